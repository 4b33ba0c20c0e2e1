/*
 * Wraps SPUtils in static methods that persist login state, account details, cookies, token and
 * app flags under fixed string keys. Every method except clear passes the application context. The
 * login count and the bind-phone flag are stored per user by appending the current userId to the
 * key. setUserId must therefore run before them, otherwise they read and write under an empty
 * suffix. Stored cookies always get a channelUid entry, and the password is kept after three
 * rounds of Base64 encoding.
 */
package com.cy.yyjia.zhe28.model;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.utils.Base64Utils;
import com.cy.yyjia.zhe28.utils.SPUtils;

public class SPModel {

    /**
     * Prefix for the per-user bind-phone flag. The userId is appended with no separator, so user
     * "42" uses "KEY_SHOW_BIND_PHONE_DIALOG42".
     */
    static final String KEY_SHOW_BIND_PHONE_DIALOG = "KEY_SHOW_BIND_PHONE_DIALOG";

    /**
     * 保存登陆状态
     *
     * @param status
     */
    public static void setLoginStatus(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "isLogin", status);
    }

    public static boolean getLoginStatus(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "isLogin", false);
    }

    public static void setLoginNum(Context context, int num) {
        // The key depends on the stored userId. For userId "1001" it is "loginNum_1001". With no
        // user stored it is "loginNum_", which is shared by every call made before login.
        String userId = getUserId(context);
        SPUtils.putInt(context.getApplicationContext(), "loginNum_" + userId, num);
    }

    public static int getLoginNum(Context context) {
        String userId = getUserId(context);
        // Returns 0 for a user whose count has never been written.
        return SPUtils.getInt(context.getApplicationContext(), "loginNum_" + userId, 0);
    }

    /**
     * "cookies_string" is a separate key from "cookies", used by setCookies and getCookies.
     * Nothing here copies one to the other.
     */
    public static void setCookiesStr(Context context, String str){
        SPUtils.putString(context.getApplicationContext(), "cookies_string", str);
    }

    public static void setTokenStr(Context context, String str){
        SPUtils.putString(context.getApplicationContext(), "token_string", str);
    }

    public static String getTokenStr(Context context){
        return SPUtils.getString(context.getApplicationContext(), "token_string", "");
    }

    public static void setLoginChannel(Context context, String str){
        SPUtils.putString(context.getApplicationContext(), "login_channel", str);
    }

    public static String getLoginChannel(Context context){
        // Returns "Other" until a login channel has been saved.
        return SPUtils.getString(context.getApplicationContext(), "login_channel", "Other");
    }
    public static String getCookiesStr(Context context){
        return SPUtils.getString(context.getApplicationContext(), "cookies_string", "");
    }

    /**
     * 设置Cookies
     *
     * @param cookies
     */
    public static void setCookies(Context context, String cookies) {
        // Adds the channel entry only to non-empty cookies that lack one. It is concatenated
        // directly, so "sid=abc;" becomes "sid=abc;channelUid=" + CHANNEL_ID + ";&". Null or empty
        // input is stored unchanged.
        if (cookies != null && cookies.length() > 0 && !cookies.contains("channelUid")) {
            cookies += "channelUid=" + Globals.CHANNEL_ID + ";&";
        }
        SPUtils.putString(context.getApplicationContext(), "cookies", cookies);
    }

    /**
     * 获取cookies
     *
     * @return cookie
     */
    public static String getCookies(Context context) {
        String cookies = SPUtils.getString(context.getApplicationContext(), "cookies", "");
        // The check is a plain substring test, so any occurrence of "channelUid" counts as
        // present.
        if (cookies != null && cookies.length() > 0 && cookies.contains("channelUid")) {
            return cookies;
        } else {
            // The fallback contains only the channel entry and is returned without being saved.
            return "channelUid=" + Globals.CHANNEL_ID + ";&";
        }
    }

    /**
     * 设置用户Id
     *
     * @param userId
     */
    public static void setUserId(Context context, String userId) {
        SPUtils.putString(context.getApplicationContext(), "userId", userId);
    }

    /**
     * 获取用户Id
     *
     * @return userId
     */
    public static String getUserId(Context context) {
        // The empty default is also what the per-user keys above append when no user is logged in.
        return SPUtils.getString(context.getApplicationContext(), "userId", "");
    }

    /**
     * 设置用户名
     *
     * @param userName
     */
    public static void setUserName(Context context, String userName) {
        SPUtils.putString(context.getApplicationContext(), "userName", userName);
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getUserName(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "userName", "");
    }

    /**
     * 设置收货地址
     *
     * @param address
     */
    public static void setAddress(Context context, String address) {
        SPUtils.putString(context.getApplicationContext(), "address", address);
    }

    /**
     * 获取收货地址
     *
     * @return
     */
    public static String getAddress(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "address", "");
    }

    /**
     * 设置QQ
     *
     * @param qq
     */
    public static void setQq(Context context, String qq) {
        SPUtils.putString(context.getApplicationContext(), "qq", qq);
    }

    /**
     * 获取QQ
     *
     * @return
     */
    public static String getQq(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "qq", "");
    }

    /**
     * 是否使用第3方登陆
     */
    public static void setThirdLogin(Context context, boolean isThirdLogin) {
        SPUtils.putBoolean(context.getApplicationContext(), "isThirdLogin", isThirdLogin);
    }

    /**
     * 获取是否是第3方登陆
     *
     * @return
     */
    public static boolean isThirdLogin(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "isThirdLogin", false);
    }

    /**
     * 设置账户登陆密码
     *
     * @param password
     */
    public static void setPassword(Context context, String password) {
        try {
            // getPassword decodes exactly three times to reverse this. Both loop counts must
            // change together, or stored passwords stop round-tripping.
            for (int i = 0; i < 3; i++) {
                password = Base64Utils.getBase64(password);
            }
            SPUtils.putString(context.getApplicationContext(), "password", password);
        } catch (Exception e) {
            // If encoding throws, nothing is written and the earlier stored password stays.
            e.printStackTrace();
        }
    }

    /**
     * 获取账户的登陆密码
     *
     * @return
     */
    public static String getPassword(Context context) {
        String password = SPUtils.getString(context.getApplicationContext(), "password", "");

        // An empty stored value skips decoding and returns "" directly.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            for (int i = 0; i < 3; i++) {
                password = Base64Utils.getFromBase64(password);
            }
            return password;
        } catch (Exception e) {
            // A value that fails to decode yields "" rather than partly decoded text.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否实名验证
     *
     * @param isRealNameVerified
     */
    public static void setRealNameVerified(Context context, boolean isRealNameVerified) {
        SPUtils.putBoolean(context.getApplicationContext(), "real_name_verified", isRealNameVerified);
    }

    public static boolean getRealNameVerified(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "real_name_verified", false);
    }

    public static void setNickName(Context context, String nickname) {
        SPUtils.putString(context.getApplicationContext(), "nickName", nickname);
    }

    public static String getNickName(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "nickName");
    }

    public static void setAvatarUrl(Context context, String avatarurl) {
        SPUtils.putString(context.getApplicationContext(), "username_avatar_url", avatarurl);
    }

    public static String getAvatarUrl(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_avatar_url");
    }

    public static void setTelephone(Context context, String telephone) {
        SPUtils.putString(context.getApplicationContext(), "username_telephone", telephone);
    }

    public static String getTelephone(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_telephone");
    }

    public static void setEmail(Context context, String email) {
        SPUtils.putString(context.getApplicationContext(), "username_email", email);
    }

    public static String getEmail(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_email");
    }

    public static String getUserNamePre(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "pre_");
    }

    public static void setUserNamePre(Context context, String pre) {
        SPUtils.putString(context.getApplicationContext(), "pre_", pre);
    }

    public static void setDeleteApk(Context context, boolean isInstallDelete) {
        SPUtils.putBoolean(context.getApplicationContext(), "is_install_delete", isInstallDelete);
    }

    public static boolean isDeleteApk(Context context) {
        // Defaults to true, so the flag is on until it is explicitly set to false.
        return SPUtils.getBoolean(context.getApplicationContext(), "is_install_delete", true);
    }

    public static void setCanUseMobileNetWork(Context context, boolean canUseMobileNetWork) {
        SPUtils.putBoolean(context.getApplicationContext(), "is_can_use_mobile_network", canUseMobileNetWork);
    }

    public static boolean isCanUseMobileNetWork(Context context) {
        // Defaults to false, so use of the mobile network stays off until it is explicitly
        // enabled.
        return SPUtils.getBoolean(context.getApplicationContext(), "is_can_use_mobile_network", false);
    }

    public static void setUserMoney(Context context, String userMoney) {
        SPUtils.putString(context.getApplicationContext(), "user_money", userMoney);
    }

    public static String getUserMoney(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_money", "");
    }

    public static void setTradeMoney(Context context, String tradeMoney) {
        SPUtils.putString(context.getApplicationContext(), "trade_money", tradeMoney);
    }

    public static String getTradeMoney(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "trade_money", "");
    }

    public static void setUserCredit(Context context, String userCredit) {
        SPUtils.putString(context.getApplicationContext(), "user_allcredit", userCredit);
    }

    public static String getUserCredit(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_allcredit", "");
    }

    public static void setUserExperience(Context context, String userExperience) {
        SPUtils.putString(context.getApplicationContext(), "user_allexperience", userExperience);
    }

    public static String getUserExperience(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_allexperience", "");
    }

    public static void setBrowseDate(Context context, String browseDate) {
        SPUtils.putString(context.getApplicationContext(), "browse_date", browseDate);
    }

    public static String getBrowseDate(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "browse_date");
    }

    public static void setMessageCount(Context context, String messageCount) {
        SPUtils.putString(context.getApplicationContext(), "user_messageCount", messageCount);
    }

    public static String getMessageCount(Context context) {
        // The default is the string "0", not empty, so callers can show a count without a blank
        // check.
        return SPUtils.getString(context.getApplicationContext(), "user_messageCount", "0");
    }

    public static void setIdCard(Context context, String idCard) {
        SPUtils.putString(context.getApplicationContext(), "user_idCard", idCard);
    }

    public static String getIdCard(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_idCard", "");
    }

    public static void setRealName(Context context, String realName) {
        SPUtils.putString(context.getApplicationContext(), "user_realName", realName);
    }

    public static String getRealName(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_realName", "");
    }

    public static void setAge(Context context, String age) {
        SPUtils.putString(context.getApplicationContext(), "user_age", age);
    }

    public static String getAge(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_age", "");
    }

    public static void clear(Context context) {
        // Unlike the other methods, this passes the caller's context as given rather than its
        // application context.
        SPUtils.clear(context);
    }

    public static boolean getStatusAgreePrivacy(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "STATUS_AGREE_PRIVACY", false);
    }

    public static void setStatusAgreePrivacy(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "STATUS_AGREE_PRIVACY", status);
    }

    public static boolean isFirstGetPermission(Context context) {
        // Reads true until setFirstGetPermission(false) is stored, which marks the first-time
        // state.
        return SPUtils.getBoolean(context.getApplicationContext(), "FIRST_GET_PERMISSION", true);
    }

    public static void setFirstGetPermission(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "FIRST_GET_PERMISSION", status);
    }

    public static boolean isFirstInitEvent(Context context) {
        // Same first-time pattern as the permission flag: true until it is explicitly cleared.
        return SPUtils.getBoolean(context.getApplicationContext(), "FIRST_INIT_EVENT", true);
    }

    public static void setFirstInitEvent(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "FIRST_INIT_EVENT", status);
    }

    public static boolean isShowBindPhoneDialog(Context context) {
        String userId = getUserId(context);
        // Reads the flag under the current user's key, so after a user switch it returns the new
        // user's value, which defaults to false.
        return SPUtils.getBoolean(context.getApplicationContext(), KEY_SHOW_BIND_PHONE_DIALOG + userId, false);
    }

    public static void setShowBindPhoneDialog(Context context, boolean show) {
        String userId = getUserId(context);
        // Writes under the userId current at call time. Calling this before setUserId stores the
        // flag under the bare prefix.
        SPUtils.putBoolean(context.getApplicationContext(), KEY_SHOW_BIND_PHONE_DIALOG + userId, show);
    }

    public static boolean getNeedClearCache(Context context) {
        // Defaults to true, so the first read asks for a cache clear until
        // setNeedClearCache(false) is stored.
        return SPUtils.getBoolean(context.getApplicationContext(), "needClearCache", true);
    }

    public static void setNeedClearCache(Context context, boolean need) {
        SPUtils.putBoolean(context.getApplicationContext(), "needClearCache", need);
    }
}
