package com.cy.yyjia.zhe28.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cy.yyjia.zhe28.interfaces.OnImageSelectorListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Base of the app's screens: shows getLayoutId(), binds the @BindView fields, and offers the
 * status-bar helpers, the back-key hook and the picture-selector result hand-over.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    /** Full-screen look: a transparent status bar over the content. */
    protected void initImmer() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /** Colours the status bar with dark icons; a see-through colour lets the layout draw beneath it. */
    protected void setStatusBarColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Color.alpha(color) < 255) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** dark: dark status-bar icons (light-status-bar flag) or, when false, light ones. */
    protected void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The back key; screens override it to step back inside themselves first. */
    public void keyBack() {
        finish();
    }

    /**
     * Hands each picture chosen in PictureSelector (album 188, camera 909) to the listener: the
     * compressed file if there is one, else the cropped one, else the original.
     */
    protected void onResult(int resultCode, int requestCode, Intent data, OnImageSelectorListener listener) {
        if (resultCode != RESULT_OK
                || (requestCode != PictureConfig.CHOOSE_REQUEST && requestCode != PictureConfig.REQUEST_CAMERA)) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            listener.resultForSelectImg(media.isCompressed() ? media.getCompressPath()
                    : media.isCut() ? media.getCutPath() : media.getPath());
        }
    }
}
