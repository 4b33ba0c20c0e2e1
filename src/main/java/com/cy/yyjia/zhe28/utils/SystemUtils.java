package com.cy.yyjia.zhe28.utils;

import android.app.Activity;

import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.WarmAuthenticationDialog;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.model.SPModel;

public class SystemUtils {
    /**
     * When real-name verification is required and the logged-in user has not passed it, asks for
     * it (on the UI thread); OK opens RealNameActivity.
     */
    public static void needVerifyRealName(final Activity activity) {
        if (!Globals.IS_AUTHEN || !SPModel.getLoginStatus(activity) || SPModel.getRealNameVerified(activity)) {
            return;
        }
        activity.runOnUiThread(() -> new WarmAuthenticationDialog(activity, new onDialogClickListener() {
            @Override
            public void clickOk() {
                JumpUtils.Jump2OtherActivity(activity, RealNameActivity.class);
            }

            @Override
            public void clickCancel() {
            }
        }).show());
    }
}
