/*
 * Sends every server call as a URL-encoded form POST. Each public method supplies an API method
 * name and key/value parameter pairs; api prefixes Globals.API_URL plus "api/" to the name. send
 * adds the common parameters, does the network work on a pool thread, and returns the body or the
 * failure to the listener on the main thread. A null value is sent as an empty string.
 */
package com.cy.yyjia.zhe28.model;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Every request to the API host: POST Globals.API_URL + "api/<method>" with the common parameters. */
public class HttpModel {

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones. The threads
     * are daemons named "http", so they do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http");
        t.setDaemon(true);
        return t;
    });

    /** The parameters every request carries (also handed to the web page). */
    public static JSONObject necessaryParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            // Null globals become "" because JSONObject.put with a null value removes the key, and
            // the parameter would then be missing from the form.
            params.put("channel", Globals.CHANNEL_ID == null ? "" : Globals.CHANNEL_ID);
            params.put("tgplatform", Globals.FROM_TYPE_ID == null ? "" : Globals.FROM_TYPE_ID);
            params.put("versionCode", String.valueOf(Globals.VERSION_CODE));
            // The token and userId are read from SPModel on each call. If either is null, put
            // drops that key and the request goes without it.
            params.put("token", SPModel.getTokenStr(context));
            params.put("userId", SPModel.getUserId(context));
            params.put("os", "android");
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
        } catch (JSONException e) {
            // A null result makes send throw when it reads the keys; that exception is reported to
            // the listener as a network error.
            return null;
        }
        return params;
    }

    /**
     * Carries only the common parameters.
     */
    public static void initAPP(Context context, CodeDataResult listener) {
        api(context, "initAPP", listener);
    }

    /** url: the updateUrl of the init reply. */
    public static void getAppDownloadUrl(String url, CodeDataResultV1 listener) {
        // The url is used as given, without the API_URL prefix. The application context is passed
        // because the caller supplies none.
        send(MyApplication.getAppContext(), url, listener);
    }

    public static void getAgreement(Context context, CodeDataResult listener) {
        api(context, "getAgreement", listener);
    }

    public static void getGameComments(Context context, String op, String keyword, String sort, String tag,
                                       String categoryId, String gameId, String fields, String page,
                                       String rows, String userId, CodeDataResult listener) {
        // Parameters are passed as alternating key, value strings. This call also sends "userId",
        // so the form carries userId twice: once from the common parameters and once here.
        api(context, "getGameComments", listener, "op", op, "keyword", keyword, "sort", sort, "tag", tag,
                "categoryId", categoryId, "gameId", gameId, "fields", fields, "page", page, "rows", rows,
                "userId", userId);
    }

    public static void getGameGiftList(Context context, String op, String userId, String gameId,
                                       String categoryId, String page, String rows, CodeDataResult listener) {
        api(context, "getGameGiftList", listener, "op", op, "userId", userId, "gameId", gameId,
                "categoryId", categoryId, "page", page, "rows", rows);
    }

    public static void getGamelist(Context context, String type, String sort, String status, String categoryId,
                                   String fields, String keyword, String tag, String gameId, int page,
                                   String rows, CodeDataResult listener) {
        // page is an int here and is converted to text; most other methods take it as a String.
        api(context, "getGamelist", listener, "type", type, "sort", sort, "status", status,
                "categoryId", categoryId, "fields", fields, "keyword", keyword, "tag", tag, "gameId", gameId,
                "page", String.valueOf(page), "rows", rows);
    }

    /** op "detail"/"gift" (claim) use giftId, "list" gameId, sort, page and rows. */
    public static void getGiftList(Context context, String op, String userId, String gameId, String giftId,
                                   String sort, String page, String rows, CodeDataResult listener) {
        api(context, "getGiftList", listener, "op", op, "userId", userId, "gameId", gameId, "giftId", giftId,
                "sort", sort, "page", page, "rows", rows);
    }

    public static void getInvitationInfo(Context context, CodeDataResult listener) {
        api(context, "getInvitationInfo", listener);
    }

    /** type "invite" or "income". */
    public static void getInviteList(Context context, String type, int page, String rows, CodeDataResult listener) {
        // page is converted from int to its decimal text, so 1 is sent as "1".
        api(context, "getInviteList", listener, "type", type, "page", String.valueOf(page), "rows", rows);
    }

    public static void getMallgoodsInfo(Context context, String op, String goodsId, String page, String rows,
                                        CodeDataResult listener) {
        api(context, "getMallgoodsInfo", listener, "op", op, "goodsId", goodsId, "page", page, "rows", rows);
    }

    /** The user's coupons, op "canUse", "used" or "beOverdue". */
    public static void getCouponList(Context context, String op, String page, String rows, CodeDataResult listener) {
        api(context, "getCouponList", listener, "op", op, "page", page, "rows", rows);
    }

    /** type "gift" (claimed gifts) or "play" (played games). */
    public static void getMy(Context context, String userId, String type, String gameId, String sort,
                             String page, String rows, CodeDataResult listener) {
        api(context, "getMy", listener, "userId", userId, "type", type, "gameId", gameId, "sort", sort,
                "page", page, "rows", rows);
    }

    public static void getNewsList(Context context, String op, String keyword, String sort, String tag,
                                   String categoryId, String gameId, String fields, String page, String rows,
                                   CodeDataResult listener) {
        api(context, "getNewsList", listener, "op", op, "keyword", keyword, "sort", sort, "tag", tag,
                "categoryId", categoryId, "gameId", gameId, "fields", fields, "page", page, "rows", rows);
    }

    /** One news item with its content. */
    public static void getNewsDetail(Context context, String newsId, CodeDataResult listener) {
        api(context, "getNewsDetail", listener, "newsId", newsId);
    }

    public static void getSubjectList(Context context, String op, String keyword, String sort, String page,
                                      String rows, CodeDataResult listener) {
        api(context, "getSubjectList", listener, "op", op, "keyword", keyword, "sort", sort, "page", page,
                "rows", rows);
    }

    public static void loginWithWX(Context context, String openId, String unionId, String name, String iconUrl,
                                   CodeDataResultV1 listener) {
        // Uses the V1 result type for its reply, unlike most calls here.
        api(context, "loginWithWX", listener, "openId", openId, "unionId", unionId, "name", name,
                "iconUrl", iconUrl);
    }

    /** account: user name or mobile. */
    public static void login(Context context, String account, String password, CodeDataResult listener) {
        api(context, "login", listener, "account", account, "password", password);
    }

    /** Login by mobile and the SMS code sent to it. */
    public static void loginByCode(Context context, String areaCode, String mobile, String code,
                                   CodeDataResult listener) {
        api(context, "loginByCode", listener, "areaCode", areaCode, "mobile", mobile, "code", code);
    }

    /** type "phone" (account = mobile, code = SMS code) or "account". */
    public static void register(Context context, String account, String password, String code, String areaCode,
                                String email, String type, String idNum, String realName,
                                CodeDataResult listener) {
        api(context, "register", listener, "account", account, "password", password, "code", code,
                "areaCode", areaCode, "email", email, "type", type, "idNum", idNum, "realName", realName);
    }

    public static void resetPassword(Context context, String areaCode, String mobile, String password, String code,
                                     CodeDataResult listener) {
        api(context, "resetPassword", listener, "areaCode", areaCode, "mobile", mobile, "password", password,
                "code", code);
    }

    /** type "reg", "lostPasswd", "bind" or "code" (login, sale). */
    public static void sendPhoneCode(Context context, String areaCode, String mobile, String type,
                                     CodeMsgResult listener) {
        api(context, "sendPhoneCode", listener, "areaCode", areaCode, "mobile", mobile, "type", type);
    }

    public static void bindPhone(Context context, String mobile, String code, CodeMsgResult listener) {
        api(context, "bindPhone", listener, "mobile", mobile, "code", code);
    }

    public static void setAddress(Context context, String op, String address, CodeMsgResult listener) {
        api(context, "setAddress", listener, "op", op, "address", address);
    }

    /** type "idcard": real-name verification with realName and idNum. */
    public static void setUserInfo(Context context, String userId, String type, String nickName, String avatar,
                                   String sex, String birthday, String qq, String email, String areaCode,
                                   String mobile, String realName, String idNum, String code,
                                   CodeDataResult listener) {
        api(context, "setUserInfo", listener, "userId", userId, "type", type, "nickName", nickName,
                "avatar", avatar, "sex", sex, "birthday", birthday, "qq", qq, "email", email,
                "areaCode", areaCode, "mobile", mobile, "realName", realName, "idNum", idNum, "code", code);
    }

    /** One game with its gift count and next server (serverName, openTime). */
    public static void getGameDetail(Context context, String gameId, CodeDataResult listener) {
        api(context, "getGameDetail", listener, "gameId", gameId);
    }

    /** sort "soon" (coming, soonest first) or "opened" (latest first). */
    public static void getOpenServerList(Context context, String sort, String page, String rows,
                                         CodeDataResult listener) {
        api(context, "getOpenServerList", listener, "sort", sort, "page", page, "rows", rows);
    }

    /** op "list": the coming games to reserve (page, rows); "order": reserves gameId for the user. */
    public static void orderGame(Context context, String op, String gameId, String page, String rows,
                                 CodeDataResult listener) {
        api(context, "orderGame", listener, "op", op, "gameId", gameId, "page", page, "rows", rows);
    }

    /** The trading centre: roles on sale, newest first. */
    public static void getSellRoles(Context context, String page, String rows, CodeDataResult listener) {
        api(context, "getSellRoles", listener, "page", page, "rows", rows);
    }

    /** One role's sale. */
    public static void getRoleDetail(Context context, String roleId, CodeDataResult listener) {
        api(context, "getRoleDetail", listener, "roleId", roleId);
    }

    /** The seller confirms the sale of their role with the SMS code sent to their bound mobile. */
    public static void sellRole(Context context, String roleId, String mobile, String code, CodeMsgResult listener) {
        api(context, "sellRole", listener, "roleId", roleId, "mobile", mobile, "code", code);
    }

    private static void api(Context context, String method, HttpResultListener<String> listener, String... params) {
        // Appends "api/" and the method name to the base URL; for example, method "login" posts to
        // API_URL + "api/login".
        send(context, Globals.API_URL + "api/" + method, listener, params);
    }

    /** The one sender: form POST off the main thread, reply or failure back on the main thread. */
    private static void send(final Context context, final String url, final HttpResultListener<String> listener,
                             String... params) {
        // The form is built on the calling thread before any network work. If building it fails,
        // nothing is sent.
        final StringBuilder form = new StringBuilder();
        try {
            JSONObject common = necessaryParams(context);
            // Common parameters are written first and the call's own pairs follow. A key in both,
            // such as userId, therefore appears twice in the form.
            for (Iterator<String> it = common.keys(); it.hasNext(); ) {
                String key = it.next();
                append(form, key, common.getString(key));
            }
            // Pairs are read two at a time; an odd trailing item is ignored. With five items,
            // indexes 0/1 and 2/3 are sent and index 4 is dropped.
            for (int i = 0; i + 1 < params.length; i += 2) append(form, params[i], params[i + 1]);
        } catch (Exception e) {
            // Early failures are still posted to the main thread, so the listener sees errors the
            // same way whether or not a request started.
            deliver(context, listener, null, e);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The request waits up to 10 s to connect and up to 20 s between reads.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any status other than 200 becomes an exception, so the listener never receives
                // the body of an error response.
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " " + url);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // InputStream.read returns -1 at end of stream, so the loop copies the whole
                    // body into memory.
                    for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                    // The body is decoded as UTF-8. deliver only posts it, so exceptions thrown
                    // later by the listener are not caught here.
                    deliver(context, listener, body.toString("UTF-8"), null);
                } finally {
                    // The connection is released once the body has been read or reading has
                    // failed.
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Bad URLs, timeouts, non-200 statuses and I/O errors all arrive here and are
                // reported through the same error path.
                deliver(context, listener, null, e);
            }
        });
    }

    private static void append(StringBuilder form, String key, String value) throws IOException {
        // '&' goes only between pairs, so the first pair has no leading separator.
        if (form.length() > 0) form.append('&');
        // Keys and values are URL-encoded in UTF-8, and a null value becomes empty. For example,
        // "name" with "a b" gives "name=a+b".
        form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static void deliver(final Context context, final HttpResultListener<String> listener,
                                final String body, final Exception error) {
        // A new Handler on the main looper runs the callback on the UI thread, always after send
        // has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                // On success the raw body is handed to setResponse; the listener's result class
                // decodes it and reports success or error.
                listener.setResponse(context, body);
            } else {
                // Every failure is reported with code 1002 and the same message; the cause is
                // available only in the exception passed along.
                listener.onError(1002, "网络连接失败，请稍后重试", error);
            }
        });
    }
}
