/*
 * Shows short or long toasts from text or a string resource; every entry point goes through show,
 * which runs the toast on the main thread.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts; callable from any thread (off the main thread the toast is posted to it). */
public class ToastUtils {
    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        // The resource is resolved on the calling thread, before any posting.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        Runnable toast = () -> Toast.makeText(context, text, duration).show();
        // On the main thread the toast shows at once; otherwise it is posted to the main looper,
        // because a toast needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
