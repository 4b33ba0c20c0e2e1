/*
 * Collects app-wide helpers around the package manager, intents and the WebView cookie store:
 * reading manifest meta-data, building the main page's query string, installing, opening and
 * uninstalling packages, launching other apps' URLs, and writing or clearing cookies. The methods
 * that start activities add FLAG_ACTIVITY_NEW_TASK so that any Context, not only an Activity, can
 * call them.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;

import com.cy.yyjia.zhe28.constants.Globals;

import java.io.File;

public class Utils {
    public static String checkEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Manifest meta-data key (the ad channel), "" when absent. */
    public static String getChannelId(Context context, String key) {
        return metaData(context, key);
    }

    /** Manifest meta-data key (the promotion platform), "" when absent. */
    public static String getFromTypeId(Context context, String key) {
        return metaData(context, key);
    }

    private static String metaData(Context context, String key) {
        try {
            // A missing meta-data bundle or key makes the chained call throw, and the catch turns
            // that into ""; a numeric value comes back as its decimal text.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Query string of the main web page: the channel and promotion platform. */
    public static String getUrlParams(Context context) {
        // Reads the values already stored in Globals, not the manifest; Uri.encode escapes
        // characters such as & or spaces so they cannot break the query.
        return "channelId=" + Uri.encode(Globals.CHANNEL_ID) + "&tgplatform=" + Uri.encode(Globals.FROM_TYPE_ID);
    }

    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        // From Android N a file: URI handed to another app throws, so the APK is shared through
        // FileProvider under this authority; older versions take the plain file URI.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.by.sjlr.sy28.fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means the package is installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launchable activity is ignored.
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a URL of another app's scheme (weixin://, alipays://) in that app. */
    public static void startThirdPartyApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A scheme that no installed app handles throws ActivityNotFoundException, which is
            // logged instead of crashing.
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.E("no app for " + url, e);
        }
    }

    public static void removeAllCookie(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /** Sets each "name=value" of cookies (";"-separated) on url for the WebView. */
    public static void synCookies(Context context, String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies.split(";")) {
            // Segments without "=" are skipped: "a=1; b=2;x" sets "a=1" and "b=2" on url.
            if (cookie.contains("=")) cookieManager.setCookie(url, cookie.trim());
        }
        // flush writes the cookies to persistent storage so that a WebView loaded next sees them.
        cookieManager.flush();
    }
}
