/*
 * Holds fixed strings only: a key and web-page paths. Each path is relative with no leading slash,
 * so it is appended to Globals.API_URL, e.g. a host ending in "/" plus "page/help".
 */
package com.cy.yyjia.zhe28.constants;

/** Key of the authcode replies and the web pages of the API host (relative to Globals.API_URL). */
public class HttpConstants {
    public static final String SIGN_KEY = "zhe28-box-7Qm2xKp9";

    public static final String URL_APP_AGREEMENT = "page/agreement";
    public static final String URL_PRIVACY = "page/privacy";
    public static final String URL_THIRD_INFO = "page/third_info";
    public static final String URL_USE_RULES = "page/use_rules";
    public static final String URL_APP_HELP = "page/help";
    /**
     * The path is page/task despite the constant's name.
     */
    public static final String URL_GET_LOTTERY_WEB_LIST = "page/task";
    public static final String URL_RECHARGE = "page/recharge";
    public static final String URL_MESSAGE = "page/message";
    public static final String URL_REWARD = "page/reward";
    public static final String URL_CUSTOMER = "page/customer";
    public static final String URL_TURN_GAME = "page/turngame";
    public static final String URL_TRADE_NOTE = "page/trade_note";
}
