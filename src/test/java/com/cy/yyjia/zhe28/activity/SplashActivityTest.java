/*
 * Robolectric tests of SplashActivity. On first launch they cover the consent dialog: OK without
 * ticking only gives a toast, ticking saves consent and opens MainActivity, and cancel brings up a
 * second dialog. On later launches they cover the countdown, the ad click and an init error.
 * Results are read from dialogs, toasts, SPModel preferences and the intent the splash starts. The
 * static helper next is shared with MainActivityTest. Tests that must skip the dialog save consent
 * in SPModel before building the activity.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle1;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle2;
import com.cy.yyjia.zhe28.model.SPModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Polls until the splash has started an activity. getNextStartedActivity removes the intent it
     * returns, so the non-null result is kept in the array inside the lambda instead of being
     * asked for again.
     */
    static Intent next(SplashActivity splash) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMain() throws Exception {
        // setup runs create, start and resume. Globals are read here and the consent dialog is
        // already up when setup returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ServerRule.URL, Globals.API_URL);
        assertEquals("official", Globals.CHANNEL_ID);
        assertEquals("box", Globals.FROM_TYPE_ID);
        assertFalse(SPModel.getNeedClearCache(splash));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof privacyDialogStyle1);
        // Without the box ticked, OK only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.btnAgreement)).setChecked(true);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Ticking and clicking OK saves consent before MainActivity is started.
        assertTrue(SPModel.getStatusAgreePrivacy(splash));
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // updateUrl is API_URL with "update" appended. Because getBooleanExtra here defaults to
        // true, reading false proves isUpdate was put as false.
        assertEquals(ServerRule.URL + "update", main.getStringExtra("updateUrl"));
        assertEquals(ServerRule.URL, Globals.API_URL);
        assertFalse(main.getBooleanExtra("isUpdate", true));
    }

    @Test
    public void decliningShowsTheSecondDialog() {
        // Cancel on the first dialog brings up the second style, which stays showing.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof privacyDialogStyle2);
        assertTrue(second.isShowing());
    }

    @Test
    public void laterLaunchCountsDownAndTheAdOpensItsGame() throws Exception {
        // Consent is saved before the activity exists, so no dialog appears, as the next line
        // asserts.
        SPModel.setStatusAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        TextView skip = splash.findViewById(R.id.skip_splash);
        ImageView ad = splash.findViewById(R.id.ad);
        // The pattern accepts 1 to 4 seconds left, so the countdown has begun and not yet ended;
        // the ad image must also have loaded.
        waitFor(() -> skip.getText().toString().matches("跳过 [1-4]s") && ad.getDrawable() != null);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Clicking the ad opens MainActivity with game id 3 and dumpType game, and the splash
        // finishes.
        splash.findViewById(R.id.ivAdClick).performClick();
        Intent main = next(splash);
        assertEquals("3", main.getStringExtra("game_id"));
        assertEquals("game", main.getStringExtra("dumpType"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initErrorShowsTheServerMessage() throws Exception {
        SPModel.setStatusAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        // The init answer now carries a maintenance message, restored in finally. The toast shows
        // that text, and the countdown still opens MainActivity.
        server.setInit("maintenance", "服务器维护中");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
            // the countdown still leads on, and MainActivity asks again
            assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            server.setInit("maintenance", "");
        }
    }
}
