package com.cy.yyjia.zhe28.constants;

/** Process-wide state filled at start-up (manifest meta-data, channel readers, the init reply). */
public class Globals {
    /** The API host; from meta-data BASE_HOST_NAME. */
    public static String API_URL;
    public static String CHANNEL_ID;
    public static String FROM_TYPE_ID;
    public static String OAID;
    /** android:versionCode of the manifest. */
    public static int VERSION_CODE = 1;
    public static String HOT_KEYWORD = "";
    public static boolean IS_INIT = false;
    /** Real-name verification required (init reply baseInfo.authentication). */
    public static boolean IS_AUTHEN = false;
    public static String PROFIT_FEE;
    public static String PROFIT_FEE_LOW;
    public static String MONEY_MIN;
    public static String SELLER_TIP;
    public static String DISPUTE;
}
