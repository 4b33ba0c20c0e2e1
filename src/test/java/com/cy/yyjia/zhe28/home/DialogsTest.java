/*
 * Robolectric tests that build each dialog on a bare FragmentActivity, show it, tap its controls
 * and check whether it closes and which listener method ran. The shared listener appends "ok " or
 * "cancel " to said, so a test reads the order of callbacks from one string. Helpers cover the
 * recurring flows: following a link in the consent text, the tick-before-OK gate, the cancel
 * button, and showing and closing a DialogFragment.
 */
package com.cy.yyjia.zhe28.home;

import static com.cy.yyjia.zhe28.TestUtil.runStartedDownloadService;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.RewardWebActivity;
import com.cy.yyjia.zhe28.dialog.CommonDialog;
import com.cy.yyjia.zhe28.dialog.CustomViewDialog;
import com.cy.yyjia.zhe28.dialog.Flow3Dialog;
import com.cy.yyjia.zhe28.dialog.SinglePermissionDialog;
import com.cy.yyjia.zhe28.dialog.UpdateDialog;
import com.cy.yyjia.zhe28.dialog.UseMethodDialog;
import com.cy.yyjia.zhe28.dialog.privacyDialog;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The dialogs made for other screens, each shown, used and closed. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and an empty said.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private String said = "";
    private final onDialogClickListener listener = new onDialogClickListener() {
        @Override
        public void clickOk() {
            said += "ok ";
        }

        @Override
        public void clickCancel() {
            said += "cancel ";
        }
    };

    /** Taps the link over text and returns the page the opened RewardWebActivity gets. */
    private String tapLink(Dialog d, String text) {
        TextView view = d.findViewById(R.id.tvPrivacyContent);
        Spanned s = (Spanned) view.getText();
        // One is added so the position falls inside the link's text; the spans covering that
        // single character are fetched and the first is clicked. For a link starting at index 10,
        // the lookup covers 11 to 12.
        int at = s.toString().indexOf(text) + 1;
        s.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardWebActivity.class.getName(), next.getComponent().getClassName());
        // The page path arrives in the game_id extra.
        return next.getStringExtra("game_id");
    }

    /** OK is refused until ticked (tick: the view to tap), then calls clickOk and closes. */
    private void agree(Dialog d, int tick) {
        d.show();
        d.findViewById(R.id.btn_ok).performClick();
        // Without the tick, OK only toasts and the dialog stays up.
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        d.findViewById(tick).performClick();
        assertTrue(((CheckBox) d.findViewById(R.id.btnAgreement)).isChecked());
        d.findViewById(R.id.btn_ok).performClick();
        // said must be exactly "ok ", so no callback ran before this one.
        assertEquals("ok ", said);
        assertFalse(d.isShowing());
    }

    private void cancel(Dialog d, int button) {
        d.show();
        d.findViewById(button).performClick();
        // The check uses endsWith rather than equals because agree has already left "ok " in said
        // within the same test.
        assertTrue(said.endsWith("cancel "));
        assertFalse(d.isShowing());
    }

    @Test
    public void flow3AgreementGate() {
        Flow3Dialog gate = new Flow3Dialog(activity, listener);
        assertEquals("page/agreement", tapLink(gate, "《28手游0.1折版用户协议》"));
        agree(gate, R.id.btnAgreement);
        // A new dialog is built because agree left the first one dismissed.
        cancel(new Flow3Dialog(activity, listener), R.id.btn_cancel);
    }

    @Test
    public void olderPrivacyDialog() {
        privacyDialog consent = new privacyDialog(activity, listener);
        assertEquals("page/agreement", tapLink(consent, "《用户协议》"));
        assertEquals("page/privacy", tapLink(consent, "《隐私政策》"));
        agree(consent, R.id.llAgreement);
        cancel(new privacyDialog(activity, listener), R.id.tvCancel);
    }

    @Test
    public void aFailedForcedUpdateDownloadCanBeTriedAgain() throws Exception {
        UpdateDialog d = new UpdateDialog(activity, ServerRule.URL + "update", "1.0.1", "", true);
        d.show();
        server.setInit("apk", "http://127.0.0.1:1/zhe28-latest.apk"); // nothing listens there
        // The finally block restores the file URL even if the wait below throws.
        try {
            d.findViewById(R.id.btn_ok).performClick();
            waitFor(() -> {
                // Each poll runs the download service the tap started and advances the main looper
                // by 10 ms so posted callbacks run, until the failure toast appears.
                runStartedDownloadService();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return activity.getString(R.string.download_failure).equals(ShadowToast.getTextOfLatestToast());
            });
        } finally {
            server.setInit("apk", ServerRule.URL + "files/zhe28-latest.apk");
        }
        // After the failure, the update button shows again, the progress bar is hidden and the
        // dialog stays open, so the download can be tried again.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_update_module).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.update_progress_bar).getVisibility());
        assertTrue(d.isShowing());
    }

    @Test
    public void splashPermissionDialog() {
        SinglePermissionDialog d = new SinglePermissionDialog(activity, false, listener);
        d.setCancelable(false);
        d.show();
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().startsWith("需要申请储存权限"));
        d.findViewById(R.id.btn_ok).performClick();
        assertEquals("ok ", said);
        assertFalse(d.isShowing());
    }

    @Test
    public void useMethodDialog() {
        UseMethodDialog d = new UseMethodDialog(activity, null);
        d.show();
        d.findViewById(R.id.dialog_dismiss).performClick();
        assertFalse(d.isShowing());
    }

    /** Shows f, taps view (nothing happens), then closes it with Back or dismiss(). */
    private void showAndClose(DialogFragment f, int view, boolean back) {
        f.show(activity.getSupportFragmentManager(), "d");
        // executePendingTransactions makes show() take effect at once, so getDialog() already
        // returns the shown dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog d = f.getDialog();
        assertTrue(d.isShowing());
        // A view id of 0 means there is no view to tap; instead, CommonDialog's onClick is called
        // with the decor view, a cast that holds only when f is a CommonDialog.
        if (view != 0) d.findViewById(view).performClick();
        else ((CommonDialog) f).onClick(d.getWindow().getDecorView());
        assertTrue(d.isShowing());
        if (back) d.onBackPressed();
        else f.dismiss();
        // Runs the dismissal transaction so isShowing is already false when checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(d.isShowing());
    }

    @Test
    public void permissionPageAndCommonDialog() {
        CustomViewDialog page = new CustomViewDialog();
        page.setListener(listener);
        showAndClose(page, R.id.btn_ok, true);
        // OK on CustomViewDialog calls neither listener method, so said stays empty.
        assertEquals("", said);
        showAndClose(new CommonDialog(), 0, false);
    }
}
