/*
 * Drives the account screens with Robolectric against the server that ServerRule starts before
 * each test. Activities are built, fields typed and buttons clicked, and results are checked
 * through toasts, started intents, activity results, EventBus messages and the values kept in
 * SPModel. A bare host Activity, rebuilt in setUp, plays the page that calls SdkJs, and the login
 * helper gives most tests their logged-in state. The tests rely on the server's fixed accounts and
 * the SMS codes it records.
 */
package com.cy.yyjia.zhe28.account;

import static com.cy.yyjia.zhe28.TestUtil.click;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.AccountInfoActivity;
import com.cy.yyjia.zhe28.activity.AgreementActivity;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.MobileRegisterActivity;
import com.cy.yyjia.zhe28.activity.ModifyAddressActivity;
import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.activity.RegisterActivity;
import com.cy.yyjia.zhe28.activity.ResetPasswordActivity;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.WarmAuthenticationDialog;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.SPModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens: log in, register, reset password, log in for a game; real name, phone, account info, address. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * ServerRule.before also resets Glide and FileDownloader state and click debouncing for each
     * test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Application context used for SPModel reads and writes and for string resources.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        // Some tests, such as registerMistakes, turn the static IS_AUTHEN on, so it is cleared
        // before each test.
        Globals.IS_AUTHEN = false;
        // A plain Activity gives SdkJs a context whose started activities can be read back through
        // shadowOf(host).
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the reply leads to; returns its text. */
    String clickForToast(Activity a, int id) throws Exception {
        // Resetting first makes sure the toast read is the one this click produced, not one left
        // from an earlier step.
        ShadowToast.reset();
        click(a, id);
        // Server replies arrive later, so the main looper is idled until any toast appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    String s(int id) {
        return ctx.getString(id);
    }

    void toast(int id) {
        assertEquals(s(id), ShadowToast.getTextOfLatestToast());
    }

    /** Logs in by password on a LoginActivity started with the intent; waits for the outcome. */
    LoginActivity login(Intent intent, String account, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(a, R.id.edt_username, account);
        type(a, R.id.edt_password, password);
        // The agreement row must be ticked first; loginMistakes shows that without it the
        // check_agreement toast appears and no request is made.
        click(a, R.id.llLoginAgreement);
        // Waits for the toast of any outcome, success or failure, so callers check the result
        // themselves.
        clickForToast(a, R.id.btn_login);
        return a;
    }

    LoginActivity login(String account, String password) throws Exception {
        return login(new Intent(ctx, LoginActivity.class), account, password);
    }

    /** SdkJs.showPage(type) from the page; returns the intent of the screen it opened. */
    Intent showPage(String type) {
        // SdkJs is built on host, so the intent it starts is read from host's shadow; null means
        // nothing was started.
        new SdkJs(host).showPage(type);
        return shadowOf(host).getNextStartedActivity();
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the message of the last MessageEventN posted on the default EventBus while registered.
     */
    public static class Events {
        String message;

        @Subscribe
        public void on(MessageEventN e) {
            message = e.getMessage();
        }
    }

    @Test
    public void logInByPasswordAndSecondAccountBySmsCode() throws Exception {
        // Registering only around the login captures the event the login posts, and unregistering
        // keeps this object off the shared default bus afterwards.
        Events events = new Events();
        EventBus.getDefault().register(events);
        LoginActivity a = login("demo", "123456");
        EventBus.getDefault().unregister(events);
        assertTrue(a.isFinishing());
        String token = SPModel.getTokenStr(ctx);
        // A successful login stores the status, token, user id and phone, plus a cookie string
        // holding the token, and the posted event carries the same token.
        assertTrue(SPModel.getLoginStatus(ctx) && !token.isEmpty());
        assertEquals("1001", SPModel.getUserId(ctx));
        assertEquals("13800000000", SPModel.getTelephone(ctx));
        assertTrue(SPModel.getCookies(ctx).contains("token=" + token));
        assertTrue(events.message.contains(token));

        // The second login uses SMS mode, and the code typed is whatever the server recorded for
        // that mobile, so no fixed code is needed.
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tvLoginPhone);
        type(a, R.id.edt_username, "13900000001");
        assertEquals("验证码已发送", clickForToast(a, R.id.tvGetPhoneCode));
        type(a, R.id.edt_password, server.lastSmsCode("13900000001"));
        click(a, R.id.llLoginAgreement);
        assertEquals(s(R.string.login_success), clickForToast(a, R.id.btn_login));
        assertEquals("1002", SPModel.getUserId(ctx));
        // Logging in while already logged in marks the result as an account switch.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isSuccessfulAccountSwitching", false));
    }

    @Test
    public void loginMistakes() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Validation runs in order (empty account, empty password, unticked agreement), and each
        // toast is checked straight after the click.
        click(a, R.id.btn_login);
        toast(R.string.username_can_not_empty);
        type(a, R.id.edt_username, "demo");
        click(a, R.id.btn_login);
        toast(R.string.password_can_not_empty);
        type(a, R.id.edt_password, "wrong-pass");
        click(a, R.id.btn_login);
        toast(R.string.check_agreement);
        click(a, R.id.llLoginAgreement);
        // Only once every check passes does a request go out, so clickForToast waits for the
        // refusal.
        assertEquals("密码错误", clickForToast(a, R.id.btn_login));
        click(a, R.id.tvLoginPhone);
        type(a, R.id.edt_username, "13800000000");
        type(a, R.id.edt_password, "000000");
        assertEquals("验证码错误", clickForToast(a, R.id.btn_login));
        // Neither failure finishes the screen or sets the login status.
        assertFalse(a.isFinishing() || SPModel.getLoginStatus(ctx));
    }

    @Test
    public void registerByNameThenLogIn() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The privacy link opens AgreementActivity with a key, and that screen loads the matching
        // page path from the server URL.
        click(a, R.id.tv_yinsixieyi);
        Intent doc = shadowOf(a).getNextStartedActivity();
        assertEquals("privacyPolicy", doc.getStringExtra("site_help_key"));
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class, doc).setup().get();
        assertEquals(ServerRule.URL + "page/privacy", shadowOf((WebView) ag.findViewById(R.id.web_view)).getLastLoadedUrl());

        type(a, R.id.edt_username, "newname1");
        type(a, R.id.edt_password, "pass123");
        type(a, R.id.edt_password_again, "pass123");
        click(a, R.id.checkbox);
        // After registration the screen starts LoginActivity, and that same intent is reused for
        // the login.
        assertEquals(s(R.string.register_successful), clickForToast(a, R.id.btn_register));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login(next, "newname1", "pass123");
        assertEquals("newname1", SPModel.getUserName(ctx));
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        MobileRegisterActivity a = Robolectric.buildActivity(MobileRegisterActivity.class).setup().get();
        type(a, R.id.edt_mobile, "13700000001");
        assertEquals("验证码已发送", clickForToast(a, R.id.tv_send_code));
        // The send button is disabled once a code has been sent.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        type(a, R.id.edt_code, server.lastSmsCode("13700000001"));
        type(a, R.id.edt_password, "pass456");
        click(a, R.id.checkbox);
        assertEquals(s(R.string.register_successful), clickForToast(a, R.id.btn_register));
        login(shadowOf(a).getNextStartedActivity(), "13700000001", "pass456");
        assertEquals("13700000001", SPModel.getTelephone(ctx));
    }

    @Test
    public void registerMistakes() throws Exception {
        // With IS_AUTHEN on, the register form shows real-name fields and requires them before the
        // agreement check.
        Globals.IS_AUTHEN = true;
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_real_name).getVisibility());
        click(a, R.id.btn_register);
        toast(R.string.username_can_not_empty);
        type(a, R.id.edt_username, "demo");
        type(a, R.id.edt_password, "pass123");
        type(a, R.id.edt_password_again, "pass123");
        click(a, R.id.btn_register);
        toast(R.string.realname_is_empty);
        type(a, R.id.edt_real_name, "张三");
        type(a, R.id.edt_id_num_code, "11010119900307777X");
        click(a, R.id.btn_register);
        toast(R.string.check_agreement);
        click(a, R.id.checkbox);
        // The account demo already exists, so a form that passes every local check is still
        // refused with the reply's text.
        assertEquals("用户名已存在", clickForToast(a, R.id.btn_register));
    }

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(a, R.id.edt_mobile, "13600000009");
        assertEquals("该手机号未注册", clickForToast(a, R.id.tv_send_code));
        a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(a, R.id.edt_mobile, "13900000004");
        assertEquals("验证码已发送", clickForToast(a, R.id.tv_send_code));
        type(a, R.id.edt_code, server.lastSmsCode("13900000004"));
        type(a, R.id.edt_password, "newpass1");
        // Mismatched passwords are caught with no request, so the toast is checked right after the
        // click.
        type(a, R.id.edt_password_again, "newpass2");
        click(a, R.id.btn_reset);
        toast(R.string.input_password_different);
        type(a, R.id.edt_password_again, "newpass1");
        assertEquals(s(R.string.resetting_successful), clickForToast(a, R.id.btn_reset));
        login(shadowOf(a).getNextStartedActivity(), "13900000004", "newpass1");
        // The user name comes from the existing record for that mobile, which shows the reset
        // applied to an existing account.
        assertEquals("player4", SPModel.getUserName(ctx));
    }

    @Test
    public void logInForACallingGame() throws Exception {
        Globals.IS_INIT = true;
        Intent game = new Intent(ctx, MainActivity.class).putExtra("packageName", "com.example.game")
                .putExtra("sdkVersion", "1").putExtra("type", "account");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        // A type of account, and also no type at all, makes MainActivity start LoginActivity for a
        // result with request code 1001 and loginType 1.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, req.requestCode);
        Intent noType = new Intent(game);
        noType.removeExtra("type");
        assertEquals(1001, shadowOf(Robolectric.buildActivity(MainActivity.class, noType).setup().get())
                .getNextStartedActivityForResult().requestCode);
        assertEquals(1, req.intent.getIntExtra("loginType", 0));
        LoginActivity a = login(req.intent, "player2", "abc123");
        // The login's result intent is fed back to MainActivity, which returns the stored token to
        // the game and finishes.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals(SPModel.getTokenStr(ctx), shadowOf(main).getResultIntent().getStringExtra("token"));
        assertTrue(main.isFinishing());

        // already logged in: one-tap authorisation returns the stored token
        a = Robolectric.buildActivity(LoginActivity.class, req.intent).setup().get();
        // Built again with the same intent while logged in, the screen shows the current account
        // name.
        assertEquals("player2", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
        click(a, R.id.btn_shouquan);
        assertEquals(SPModel.getTokenStr(ctx), shadowOf(a).getResultIntent().getStringExtra("token"));

        // With type wx, MainActivity signs in by itself and finishes with a token, so the test
        // waits for it to finish.
        game.putExtra("type", "wx");
        MainActivity wx = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        waitFor(wx::isFinishing);
        assertTrue(shadowOf(wx).getResultIntent().getStringExtra("token").length() > 0);

        // signed in with WeChat already: the stored token, and no second sign-in
        SPModel.setLoginChannel(ctx, "WeiXin");
        wx = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        // No finish is awaited here, so a fixed second of real time lets the background reply
        // arrive before the looper is idled.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SPModel.getTokenStr(ctx), shadowOf(wx).getResultIntent().getStringExtra("token"));
    }

    @Test
    public void realNameVerification() throws Exception {
        // The result dialog is taken as the screen's first fragment, and its return button closes
        // the screen.
        login("player3", "abc123");
        Intent i = showPage("certification");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class, i).setup().get();
        type(a, R.id.edt_real_name, "张三");
        type(a, R.id.edt_id_num, "11010119900307777X");
        // Verification both shows the done toast and sets the real-name flag in SPModel.
        assertEquals(s(R.string.done), clickForToast(a, R.id.btn_done));
        assertTrue(SPModel.getRealNameVerified(ctx));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        d.getDialog().findViewById(R.id.btn_return).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void realNameReminderFromThePage() {
        // With IS_AUTHEN on and the user logged in, a verified user gets no dialog, while an
        // unverified one gets WarmAuthenticationDialog, whose OK opens RealNameActivity.
        Globals.IS_AUTHEN = true;
        SPModel.setLoginStatus(ctx, true);
        SPModel.setRealNameVerified(ctx, true);
        new SdkJs(host).showVerifyRealNameDialog();
        assertNull(ShadowDialog.getLatestDialog());
        SPModel.setRealNameVerified(ctx, false);
        new SdkJs(host).showVerifyRealNameDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof WarmAuthenticationDialog);
        d.findViewById(R.id.btn_ok).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhone() throws Exception {
        login("player3", "abc123");
        Intent i = showPage("bindPhone");
        // The bindPhone page opens BindingActivity in binding mode with _type phone.
        assertTrue(i.getBooleanExtra("binding_type", false));
        assertEquals("phone", i.getStringExtra("_type"));
        BindingActivity a = Robolectric.buildActivity(BindingActivity.class, i).setup().get();
        type(a, R.id.edt_mobile, "13600000001");
        assertEquals("验证码已发送", clickForToast(a, R.id.tv_send_code));
        type(a, R.id.edt_code, server.lastSmsCode("13600000001"));
        assertEquals("绑定成功", clickForToast(a, R.id.btn_bind));
        assertTrue(a.isFinishing());
        assertEquals("13600000001", SPModel.getTelephone(ctx));
        // Once a phone is bound, asking again starts nothing and only shows the complete_bind_tip
        // toast.
        assertNull(showPage("bindPhone"));
        toast(R.string.complete_bind_tip);
    }

    @Test
    public void accountInfo() throws Exception {
        login("player2", "abc123");
        // player2 has a phone but no real name or address, so those rows show the not_verified and
        // not_filled texts.
        AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class, showPage("userInfo")).setup().get();
        assertEquals("player2", text(a, R.id.tv_account));
        assertEquals("13900000001", text(a, R.id.tv_phone));
        assertEquals(s(R.string.not_verified), text(a, R.id.tv_verify));
        assertEquals(s(R.string.not_filled), text(a, R.id.tv_address));
        click(a, R.id.ll_address);
        assertEquals(ModifyAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With a phone already bound, tapping the phone row only shows a toast instead of opening
        // binding.
        click(a, R.id.ll_phone);
        toast(R.string.complete_bind_tip);
    }

    @Test
    public void changeAddress() throws Exception {
        login("demo", "123456");
        // AccountInfoActivity is built first so the test can see it update when the address
        // changes on another screen.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        ModifyAddressActivity a = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
        type(a, R.id.edt_keyword, "北京市海淀区2号");
        click(a, R.id.tv_right);
        waitFor(a::isFinishing);
        assertEquals("北京市海淀区2号", SPModel.getAddress(ctx));
        assertEquals("北京市海淀区2号", text(info, R.id.tv_address));
        // Clearing the local copy and logging in again shows that the address was saved on the
        // server and comes back with the login.
        SPModel.setAddress(ctx, "");
        login("demo", "123456");
        assertEquals("北京市海淀区2号", SPModel.getAddress(ctx));
    }

    @Test
    public void settingsMistakes() throws Exception {
        login("demo", "123456");
        // The real-name screen checks the name, then the presence of the id, then the id's format.
        RealNameActivity r = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        click(r, R.id.btn_done);
        toast(R.string.realname_is_empty);
        type(r, R.id.edt_real_name, "李四");
        click(r, R.id.btn_done);
        toast(R.string.id_card_is_empty);
        type(r, R.id.edt_id_num, "123");
        assertEquals("身份证号码格式不正确", clickForToast(r, R.id.btn_done));

        BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // An empty number is refused at once, and a wrong code brings back an error toast without
        // finishing the screen.
        click(b, R.id.btn_bind);
        toast(R.string.mobile_num_can_not_empty);
        type(b, R.id.edt_mobile, "13600000002");
        type(b, R.id.edt_code, "000000");
        assertEquals("验证码错误", clickForToast(b, R.id.btn_bind));

        ModifyAddressActivity m = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
        click(m, R.id.tv_right);
        toast(R.string.modify_address_name);
        // No failed step closes any of the three screens.
        assertTrue(!r.isFinishing() && !b.isFinishing() && !m.isFinishing());
    }
}
