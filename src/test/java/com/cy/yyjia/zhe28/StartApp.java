/*
 * Runs the app's first launch under Robolectric against the server that ServerRule starts. It
 * builds the splash screen, accepts the privacy dialog, follows the intent the splash starts into
 * the main screen, and waits for initialisation. Along the way it saves three screenshots, and
 * shot lays each view out at a fixed 1080x1920 size before rendering it into a PNG.
 */
package com.cy.yyjia.zhe28;

import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.SplashActivity;
import com.cy.yyjia.zhe28.constants.Globals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README: mvn test -Dtest=StartApp; not part of the test run): the stand-in
 * server, the splash with its privacy dialog, agreement, then the main screen, each saved as a PNG
 * in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash.getWindow().getDecorView(), "1-splash");
        // The privacy dialog is taken as the latest dialog shown, so the splash must open it
        // during setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot(privacy.getWindow().getDecorView(), "2-privacy-dialog");
        ((CheckBox) privacy.findViewById(R.id.btnAgreement)).setChecked(true);
        privacy.findViewById(R.id.btn_ok).performClick();
        final Intent[] next = new Intent[1];
        // The splash may start the next screen only later, so the intent is polled with waitFor
        // and kept in a one-element array the lambda can write to.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Globals.IS_INIT turning true marks that the main screen has its init data. The extra
        // second of main-looper time lets delayed work such as the permission tip appear before
        // the shot.
        waitFor(() -> Globals.IS_INIT);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the permission tip
        shot(main.getWindow().getDecorView(), "3-main");
        System.out.println("Screens written to target/screens/");
    }

    private static void shot(View view, String name) throws Exception {
        // An exact 1080x1920 measure gives every screenshot the same size whatever the Robolectric
        // display is, and the white fill shows under transparent areas.
        int w = 1080, h = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
