// Stand-in for the Umeng share SDK, which no registry serves: the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, YIXIN, YIXIN_CIRCLE
}
