/*
 * Builds a share payload for a game, either an image or a web link, and sends it to a social
 * platform through the Umeng share SDK, or to the clipboard for Yixin targets. shareGame picks the
 * media type, attaches copy-ready URL and text as extras via setExtra, and then calls
 * startShareAction, which turns the numeric shareWay string into a platform. The clipboard branch
 * reads those extras back, so they must be set before startShareAction runs.
 */
package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.by.sjlr.sy28.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 调起分享功能工具类
 */

public class ShareUtils {
    /**
     * Keys under which setExtra stores values in the media's extra map; startShareAction reads
     * them back for the clipboard case.
     */
    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_SHARE_TXT = "key_share_text";

    /**
     * {@link com.umeng.socialize.media.BaseMediaObject#setmExtra(String, String)}
     * 设置复制到剪贴板用的链接和文字
     */
    public static void setExtra(BaseMediaObject object,String url,String title,String desc){
        String shareTxt = title +"  "+desc+"   " + url;
        object.setmExtra(KEY_SHARE_URL,url);
        object.setmExtra(KEY_SHARE_TXT,shareTxt);
    }

    /**
     * 调起友盟分享面板
     *
     * @param activity
     * @param shareType  "img"时分享图片,否则分享网页
     * @param imageUrl   分享的图片
     * @param webUrl     游戏详情页(web详情页)
     * @param title      游戏标题
     * @param icon       游戏图片
     * @param shareWay   分享渠道
     * @param umListener 回调函数
     */
    public static void shareGame(Activity activity,String shareType, String imageUrl, String webUrl, String title, String icon, String shareWay, UMShareListener umListener) {
        BaseMediaObject media;
        // Only the exact string img selects the image form; any other value, including null,
        // builds a web link.
        if ("img".equals(shareType)){
            //不带跳链接
            UMImage imageMedia = new UMImage(activity,imageUrl);
            imageMedia.setTitle(title);
            imageMedia.setThumb(new UMImage(activity,icon));
            media = imageMedia;
        }else {
            //带跳链接
            UMImage imageMedia = new UMImage(activity, icon);
            UMWeb web = new UMWeb(webUrl);
            String shareTxt = Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + title + "]");
            web.setTitle(title);
            web.setDescription(shareTxt);
            web.setThumb(imageMedia);
            media = web;
        }
        // Stores the media's own toUrl value and description as extras so the clipboard branch can
        // copy them later.
        setExtra(media, media.toUrl(), title, Utils.checkEmpty(media.getDescription()));

        startShareAction(media,activity,umListener,shareWay);
    }

    public static void startShareAction(BaseMediaObject uMedia, Activity activity, UMShareListener umShareListener, String shareWay){
        // A null media returns without sharing or copying anything.
        if (uMedia == null) return;
        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
        // shareWay must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. It is matched against either a share-sheet drawable resource ID
        // or a code from 1 to 7, and any value matching neither keeps the WEIXIN default.
        switch (Integer.valueOf(shareWay)){
            // The text and url drawables map to the two Yixin targets, which below become
            // copy-text and copy-link actions rather than real shares.
            case R.drawable.sheet_share_text :
                shareMedia = SHARE_MEDIA.YIXIN;
                break;
            case R.drawable.sheet_share_url :
                shareMedia = SHARE_MEDIA.YIXIN_CIRCLE;
                break;
            case R.drawable.sheet_share_qq :
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case R.drawable.sheet_share_circle :
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.drawable.sheet_share_wechat_collection :
                shareMedia = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
            case R.drawable.sheet_share_qq_zone :
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case R.drawable.sheet_share_wechat :
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            // With numeric codes, shareWay "5" selects QZONE and "6" selects YIXIN.
            case 1 :            //微信收藏
                shareMedia = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
            case 2 :             //微信/微信朋友圈
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 3 :
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 4 :            //QQ/QQ空间
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 5 :
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case 6 :            //易信
                shareMedia = SHARE_MEDIA.YIXIN;
                break;
            case 7 :
                shareMedia = SHARE_MEDIA.YIXIN_CIRCLE;
                break;
            default:
        }
        // Yixin targets are never sent to the SDK. YIXIN copies the full share text and
        // YIXIN_CIRCLE copies only the URL; for example, shareWay "7" puts just the link on the
        // clipboard. A toast then confirms the copy, and the method returns without calling the
        // listener.
        if (shareMedia == SHARE_MEDIA.YIXIN || shareMedia == SHARE_MEDIA.YIXIN_CIRCLE){
            //易信直接复制内容
            String shareTxt = (String) uMedia.getmExtra().get((shareMedia == SHARE_MEDIA.YIXIN ? KEY_SHARE_TXT : KEY_SHARE_URL));
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", shareTxt));
            Toast.makeText(activity,"已复制到剪贴板",Toast.LENGTH_SHORT).show();
            return;
        }

        // Only UMImage and UMWeb payloads are shared: each cast picks the matching withMedia
        // overload, and any other media type is skipped without notice.
        if (uMedia instanceof UMImage)new ShareAction(activity).setPlatform(shareMedia).setCallback(umShareListener).withMedia((UMImage)uMedia).share();
        if (uMedia instanceof UMWeb)new ShareAction(activity).setPlatform(shareMedia).setCallback(umShareListener).withMedia((UMWeb)uMedia).share();
    }


}
