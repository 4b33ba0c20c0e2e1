/*
 * Starts activities from an Activity, optionally passing a Bundle's entries as intent extras, and
 * finishes an activity.
 */
package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JumpUtils {
    public static void Jump2OtherActivity(Activity activity, Class<?> cls) {
        Jump2OtherActivity(activity, cls, null);
    }

    /** Opens cls with the bundle's entries as intent extras. */
    public static void Jump2OtherActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
