/*
 * Bridges a WebView page to the native app: each @JavascriptInterface method is a command the page
 * can call to navigate, finish the host screen, share, pick images, manage game downloads, read
 * app and request data, or change login state. Bridge calls arrive off the main thread, so most
 * methods post their UI work to the host activity with runOnUiThread. Replies to the page go
 * through callBackJSMethod, which calls a named JavaScript function with one quoted string
 * argument on the WebView given to setAndroidWebView. Until that WebView is set, every reply and
 * jumpGameDetail are silently dropped. The methods share the host activity, the WebView, login and
 * cookie state kept in SPModel, and download records held by DownloadTaskUtils and TasksManager.
 */
package com.cy.yyjia.zhe28.js;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.by.sjlr.sy28.R;
import com.bytedance.applog.GameReportHelper;
import com.cy.yyjia.zhe28.activity.AccountInfoActivity;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.MessageActivity;
import com.cy.yyjia.zhe28.activity.PlayActivity;
import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.activity.TaskWebActivity;
import com.cy.yyjia.zhe28.activity.TurnGameActivity;
import com.cy.yyjia.zhe28.activity.WebViewActivity;
import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.event.PayCompleteEvent;
import com.cy.yyjia.zhe28.fragment.TaskWebViewFragment;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.BaiduEventUtils;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.cy.yyjia.zhe28.utils.GlideCacheUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ShareUtils;
import com.cy.yyjia.zhe28.utils.SystemUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.utils.download.FileDownloadUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideEngine;
import com.google.gson.Gson;
import com.kwai.monitor.log.TurboAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkJs {

    private static final String TAG = "candy";
    /**
     * 未完成
     */
    public static final int STATUS_START_DOWNLOAD = 0x00000070;

    /**
     * 已安装
     */
    private static final int STATUS_OPEN_GAME = 0x00000072;

    /**
     * Target of every reply to the page; stays null until setAndroidWebView, and each use checks
     * for null.
     */
    private WebView androidWebView;
    /**
     * Host activity set once by the constructor and used for every navigation, toast, preference
     * access and UI-thread post, so it must not be null.
     */
    private Activity mActivity ;

    /**
     * Starts as "0" and is overwritten only by h5GameLogout with the id the page passes.
     */
    public String gameId = "0" ;

    /**
     * Only stores the host; the WebView is attached separately through setAndroidWebView.
     */
    public SdkJs(Activity mActivity) {
        this.mActivity = mActivity ;
    }
    /**
     * Registers the host activity rather than this object, so the activity's own subscriber
     * methods receive events such as PayCompleteEvent; the isRegistered guard avoids the exception
     * EventBus throws on a second registration of the same subscriber.
     */
    public  void  registerEvent(){
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
    }

    /**
     * Four-argument form; orderNo and randomStr are not read, and gameId decides whether the
     * result belongs to a game or to the app itself.
     */
    @JavascriptInterface
    public void payCompletion(final String msg, String orderNo , String randomStr, final int gameId) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Game payment, for example gameId 3: only a toast is shown, with no
                // PayCompleteEvent and no finish, so the host screen stays open.
                if (gameId>=1){
                    if ("success".equals(msg)) {
                        ToastUtils.showShortToast(mActivity ,"支付成功");
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLongToast(mActivity ,msg);
                    }

                }else{
                    // App payment, for example gameId 0 with "success": toast, PayCompleteEvent
                    // for subscribers, then the host is finished below.
                    if ("success".equals(msg)) {
                        ToastUtils.showShortToast(mActivity ,"支付成功");
                        EventBus.getDefault().post(new PayCompleteEvent());
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLongToast(mActivity ,msg);
                    }

                    // Shared by all the close methods: the main screen is never finished, so the
                    // app always keeps a root screen.
                    if (mActivity != null && !(mActivity instanceof MainActivity)) {
                        mActivity.finish();
                    }
                }

            }
        });
    }

    /**
     * Three-argument form; on "success" it posts PayCompleteEvent and reports a paid purchase to
     * the analytics SDKs, on any other non-empty message it reports an unpaid purchase and shows
     * the message.
     */
    @JavascriptInterface
    public void payCompletion(final String msg, String orderNo , String randomStr) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null or empty msg matches neither branch, so nothing is reported or shown, yet
                // the host is still finished below.
                if ("success".equals(msg)) {
                    ToastUtils.showShortToast(mActivity ,"支付成功");
                    EventBus.getDefault().post(new PayCompleteEvent());
                    GameReportHelper.onEventPurchase("order_sid","flower","008",1,"wechat",
                            "¥",true,1);
                    TurboAgent.onOrderPayed(1.0);
                    BaiduEventUtils.purchaseEventBaidu(true,100);

                } else if (!TextUtils.isEmpty(msg)) {
                    GameReportHelper.onEventPurchase("order_id","flower","008",1,"wechat",
                            "¥",false,1);

                    BaiduEventUtils.purchaseEventBaidu(false,100);
                    ToastUtils.showLongToast(mActivity ,msg);

                }

                // Runs after either outcome, so every call of this form closes a non-main host
                // screen.
                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }

            }
        });
    }


    /**
     * Single-argument form ignores orderNo and only closes the host screen, with no toast and no
     * event.
     */
    @JavascriptInterface
    public void payCompletion(final String orderNo) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }

            }
        });
    }



    /**
     * Same behaviour as webBack: closes the host unless it is the main screen.
     */
    @JavascriptInterface
    public void exitGame(){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null&& !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Lets the page leave a pushed web screen; on the main screen the call has no effect.
     */
    @JavascriptInterface
    public void webBack(){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null&& !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }
        });
    }


    /**
     * Ends the whole process with status 0 instead of finishing activities, so no lifecycle
     * callbacks run.
     */
    @JavascriptInterface
    public void exitApp(){
        System.exit(0);
    }




    /**
     * Called when the page finds its session invalid: local login state is dropped first, then the
     * login screen is opened.
     */
    @JavascriptInterface
    public void checkWebLogin() {
        // These three preference writes run on the bridge thread before the UI post, so login
        // status, token and channel are already cleared when LoginActivity starts.
        SPModel.setLoginStatus(mActivity, false);
        SPModel.setTokenStr(mActivity, "");
        SPModel.setLoginChannel(mActivity, "");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }



    /**
     * Dispatches a page-chosen target name to a native screen or event; unknown names do nothing,
     * and type must be non-null because equals is called on it.
     */
    @JavascriptInterface
    public void showPage(final String type) {

        Log.e("5", "=============showPage " + type);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The bind screen opens only when no phone number is stored (null or empty);
                // otherwise the user is told binding is already done.
                if (type.equals("bindPhone")) {

                    if (SPModel.getTelephone(mActivity) == null || SPModel.getTelephone(mActivity).equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("binding_type", true);
                        bundle.putString("_type", "phone");
                        JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);

                    } else {
                        ToastUtils.showShortToast(mActivity, R.string.complete_bind_tip);
                    }

                } else if (type.equals("certification")) {
                    Intent intent = new Intent(mActivity,RealNameActivity.class);
                    mActivity.startActivity(intent);
                } else if (type.equals("payFirst")) {
                    // These task types map to tab indexes of TaskWebViewFragment through its
                    // static showPage; several types share the same index.
                    TaskWebViewFragment.showPage(5);


                } else if (type.equals("playOneTime")) {

                    TaskWebViewFragment.showPage(6);

                } else if (type.equals("play1M")) {
                    TaskWebViewFragment.showPage(6);

                } else if (type.equals("payMoney")) {
                    TaskWebViewFragment.showPage(3);

                } else if (type.equals("rewardVideo")) {
                    TaskWebViewFragment.showPage(6);

                } else if (type.equals("clickAD")) {
                    TaskWebViewFragment.showPage(6);

                } else if (type.equals("userInfo")) {
                    Intent intent = new Intent(mActivity, AccountInfoActivity.class);
                    mActivity.startActivity(intent);

                } else if (type.equals("search")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", "大家都在搜: " + Globals.HOT_KEYWORD);
                    JumpUtils.Jump2OtherActivity(mActivity, SearchActivity.class, bundle);
                } else if (type.equals("message")) {
                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        JumpUtils.Jump2OtherActivity(mActivity, MessageActivity.class);
                    }
                } else if (type.equals("newgame")) {
                    // These entries post a MyEventModel whose eventType number is read by
                    // whichever subscriber is registered, here 0, 2, 1, 3 and 9 for the respective
                    // types.
                    MyEventModel eventModel = new MyEventModel();
                    eventModel.eventType = 0;
                    EventBus.getDefault().post(eventModel);
                } else if (type.equals("server")) {
                    MyEventModel eventModel = new MyEventModel();
                    eventModel.eventType = 2;
                    EventBus.getDefault().post(eventModel);
                } else if (type.equals("catagory")) {
                    MyEventModel eventModel = new MyEventModel();
                    eventModel.eventType = 1;
                    EventBus.getDefault().post(eventModel);
                } else if (type.equals("order")) {
                    MyEventModel eventModel = new MyEventModel();
                    eventModel.eventType = 3;
                    EventBus.getDefault().post(eventModel);
                } else if (type.equals("customer")) {
                    JumpUtils.Jump2OtherActivity(mActivity, CustomerActivity.class);
                } else if (type.equals("transaction")) {///交易中心

                    // The message, transaction and task entries check the stored login flag first
                    // and send a logged-out user to LoginActivity instead.
                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        MyEventModel eventModel = new MyEventModel();
                        eventModel.eventType = 9;
                        EventBus.getDefault().post(eventModel);
                    }

                } else if (type.equals("turngame")) {///转游
                    JumpUtils.Jump2OtherActivity(mActivity, TurnGameActivity.class);
                } else if (type.equals("login")) {///登录
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                } else if (type.equals("task")) {///任务

                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("open_url", HttpConstants.URL_GET_LOTTERY_WEB_LIST);
                        bundle.putString("open_title", "任务管理");

                        JumpUtils.Jump2OtherActivity(mActivity, TaskWebActivity.class, bundle);
                    }
                }

            }
        });

    }

    /**
     * Opens the detail screen with the id under "game_id"; it is also the fallback of
     * onGamePlayAction when the game is not installed.
     */
    @JavascriptInterface
    public void showGameDetail(final String gameId) {

        Log.e("5", "=============showGameDetail" + gameId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                JumpUtils.Jump2OtherActivity(mActivity, GameDetailActivity.class, bundle);
            }
        });

    }

    /**
     * Parsing and the dialog both run inside the UI post, so a malformed payload fails there
     * without affecting the bridge thread.
     */
    @JavascriptInterface
    public void androidShare(final String msg){

        LogUtils.I("js androidShare => msg " + msg);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareGame(msg);
            }
        });

    }


    /**
     * Expects title, desc, icon, url, media and shareType; getString throws on any missing key,
     * and the catch then means no dialog is shown.
     */
    private void shareGame(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String icon = jsonObject.getString("icon");
            String url = jsonObject.getString("url");
            String media = jsonObject.getString("media");
            String shareType = jsonObject.getString("shareType");

            BaseMediaObject shareObj = null;

            // Image share: media is the picture itself and the bundled app logo is its thumbnail;
            // url and icon are read but unused here.
            if ("img".equals(shareType)){

                UMImage image = new UMImage(mActivity, media);//网络图片
                image.setThumb(new UMImage(mActivity, R.drawable.app_logo01));
                image.setTitle(title) ;
                image.setDescription(desc);
                shareObj = image ;

            }else{

                // Any shareType other than "img" shares a web link with icon as the thumbnail;
                // media is unused in this case.
                UMImage image = new UMImage(mActivity, icon);//网络图片

                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(desc);//描述
                shareObj = web ;
            }

            // Success and failure are shown only as toasts; start and cancel do nothing, and
            // nothing is reported back to the page.
            ShareGameDialog shareGameDialog = new ShareGameDialog(mActivity);
            shareGameDialog.share(shareObj, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                    ToastUtils.showShortToast(mActivity,"分享成功了");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showShortToast(mActivity,"分享失败啦");
                    if (throwable!=null){
                        LogUtils.E("throw:" + throwable.getMessage());
                    }

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            shareGameDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Expects JSON with a "url" key; a parse failure or missing key is only logged, with no reply
     * to the page.
     */
    @JavascriptInterface
    public void saveImage(String msg){

        LogUtils.I("js saveImage => msg " + msg);

        try {

            // Runs directly on the bridge thread, with no UI-thread post, unlike most methods
            // here.
            JSONObject jsonObject = new JSONObject(msg);
            String imgUrl = jsonObject.getString("url");
            downLoadImage(imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches a file for the url through FileDownloadUtils and stores it in the gallery with an
     * empty name argument; only IOException is caught here.
     */
    private void downLoadImage(String url){
        try {
            File file = FileDownloadUtils.getFile(url) ;
            FileDownloadUtils.saveImageToGallery(mActivity,file, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 打开消息页面
    @JavascriptInterface
    public  void showMessage(){
        // Opens the message screen without the login check that showPage("message") does.
        try{

                JumpUtils.Jump2OtherActivity(mActivity, MessageActivity.class);

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Delegates to SystemUtils with the host; any exception is logged and swallowed.
     */
    @JavascriptInterface
    public void showVerifyRealNameDialog(){
        try{
            SystemUtils.needVerifyRealName(mActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Opens the game when its package is installed; otherwise falls back to the native detail
     * screen for gameId.
     */
    @JavascriptInterface
    public void onGamePlayAction(String gameId ,String pkgName){
        Log.e("webview", pkgName + "  " + gameId);
        if (Utils.isInstallApp(mActivity, pkgName)) {
            Utils.openApp(mActivity, pkgName);
        } else {
            showGameDetail(gameId);
        }
    }

    /**
     * Builds the download record from page data: gameId fills both gameId and id, and the value
     * object is copied and saved before the download starts.
     */
    private void startTask(String gameName,String downloadUrl,String gameId,String pkgName,String gameIcon) {

        GameInfo gameInfo = new GameInfo();
        gameInfo.setAndroidPackage(pkgName);
        gameInfo.setName(gameName);
        gameInfo.setDownload(downloadUrl);
        gameInfo.setGameId(gameId);
        gameInfo.setId(gameId);
        gameInfo.setIcon(gameIcon);

        GameInfoVO gameInfoVO = new GameInfoVO();
        gameInfoVO.copy(gameInfo);
        gameInfoVO.save();
        // Starting the task after save() means the stored copy already exists when the download
        // begins.
        DownloadTaskUtils.getInstance().startTask(mActivity, gameInfo);
    }

    /**
     * Installs from the path recorded for pkgName; without a record, the package name itself goes
     * to createPath to form the path.
     */
    @JavascriptInterface
    public void installApp(String pkgName) {
        DownloadInfo info = DownloadTaskUtils.getInstance().getOriginDownloadInfo(pkgName);
        // The same null check falls back to pkgName whenever getOriginDownloadInfo finds no
        // record.
        Utils.installApk(mActivity,TasksManager.getInstance().createPath(info != null ? info.getPath() : pkgName));
    }

    /**
     * Removes the installed package through Utils; the page gets no reply.
     */
    @JavascriptInterface
    public void uninstallApp(String pkgName) {
        Utils.uninstallApp(mActivity,pkgName);
    }

    /**
     * Launches the installed package through Utils; installed-state checks are the caller's job,
     * as in onGamePlayAction.
     */
    @JavascriptInterface
    public void openApp(String packageName) {
        Utils.openApp(mActivity,packageName);
    }

    /**
     * The bridge takes gameId, packageName, gameName, downloadUrl, gameIcon, while startTask takes
     * gameName, downloadUrl, gameId, pkgName, gameIcon; the call below reorders them, so both
     * lists must be changed together.
     */
    @JavascriptInterface
    public void downloadApp(String gameId,String packageName,String gameName,String downloadUrl,String gameIcon) {
        LogUtils.I(TAG + " downloadApp  gameId" + gameId + "\n " + " packageName :"  + packageName +"\n "+ " gameName  :" + gameName +"\n "+ " downloadUrl :" + downloadUrl  );
        startTask(gameName,downloadUrl,gameId,packageName,gameIcon);
    }

    /**
     * Sends the common request parameters to the page's setBaseRequestParams as a JSON string.
     */
    @JavascriptInterface
    public void getBaseRequestParams(){
        JSONObject jsonObject = HttpModel.necessaryParams(mActivity);
        // A null from necessaryParams becomes an empty object, so the page still receives "{}"
        // rather than no call.
        if (null ==jsonObject) {
            jsonObject = new JSONObject();
        }
        // evaluateJavascript must run on the WebView's thread, not the page's bridge thread.
        callBackJSMethod(jsonObject.toString(), "setBaseRequestParams");



    }
    /**
     * Must be called with the page's WebView before any reply can reach it.
     */
    public void setAndroidWebView(WebView androidWebView) {
        this.androidWebView = androidWebView;
    }

    /**
     * JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
     * control characters, so data cannot end the argument early; for example a"b becomes "a\"b",
     * and the page receives JSON payloads as strings that it must parse itself.
     */
    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value);
    }



    /**
     * Opens the download center with an empty bundle, posted to the UI thread.
     */
    @JavascriptInterface
    public void jumpDownloadCenter(){
        LogUtils.I(TAG + "  jumpDownloadCenter" );

        //跳转下载中心
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mActivity !=null){

                    Bundle bundle = new Bundle();
                    JumpUtils.Jump2OtherActivity(mActivity, GameDownloadCenterActivity.class, bundle);
                }
            }
        });



    }

    /**
     * Looks up the record, pauses its FileDownloader task by id and returns the record as JSON to
     * pauseDownloadCallback; with no record for pkgName, nothing is paused and no reply is sent.
     */
    @JavascriptInterface
    public void pauseDownloadApp(String pkgName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadInfo tempDownloadInfo = DownloadTaskUtils.getInstance().getOriginDownloadInfo(pkgName);
                if (null !=tempDownloadInfo ){
                    //暂停下载
                    FileDownloader.getImpl().pause(tempDownloadInfo.getTaskId());
                    // The record is sent as it is after pause is requested, so its status field
                    // may not yet reflect the pause.
                    Gson gson = new Gson();//创建Gson转换器
                    String data = gson.toJson(tempDownloadInfo);
                    callBackJSMethod(data,"pauseDownloadCallback");

                }
            }
        });

    }


    /**
     * Always replies to the page's downloadInfo function, even for unknown packages, with a
     * DownloadInfo whose downloadStatus holds the game's state.
     */
    @JavascriptInterface
    public void getDownloadInfo(String pkgname){

        LogUtils.I("candycandy" + "  getDownloadInfo ==》"  + pkgname );

        // Starts as a fresh record carrying only the package name and the not-downloaded status,
        // which is what the page gets when nothing else is known.
        DownloadInfo downloadInfo = new DownloadInfo();

        //默认是未下载状态
        int gameStatus =STATUS_START_DOWNLOAD;
        downloadInfo.setDownloadStatus(gameStatus);
        downloadInfo.setPkgname(pkgname);

        //判断应用是否安装过
        boolean isInstall = Utils.isInstallApp(mActivity,pkgname);
        // An installed package wins over any download record: the status becomes the open-game
        // value and the fresh record is kept.
        if (isInstall){
            gameStatus = STATUS_OPEN_GAME;
        }else{

            // When a download record exists it replaces the fresh object, so the package name set
            // above is dropped in favour of the record's own fields.
            DownloadInfo tempDownloadInfo = DownloadTaskUtils.getInstance().getOriginDownloadInfo(pkgname);
            if (null !=tempDownloadInfo ){
                downloadInfo = tempDownloadInfo;
                // TasksManager works out the status from the task id and file path; with no
                // record, the not-downloaded default stays.
                gameStatus = TasksManager.getInstance().getStatus(downloadInfo.getTaskId(), downloadInfo.getPath());
            }

        }
        // Applied last, so the chosen status is on whichever object gets serialized.
        downloadInfo.setDownloadStatus(gameStatus);
        Gson gson = new Gson();//创建Gson转换器
        String data = gson.toJson(downloadInfo);
        Log.e(TAG, "getDownloadInfo: downloadInfo = " + data );
        callBackJSMethod(data,"downloadInfo");

    }




    /**
     * Sends the image cache size as reported by GlideCacheUtils to the page's setCacheSize.
     */
    @JavascriptInterface
    public void getCacheSize(){
        callBackJSMethod(GlideCacheUtils.getInstance().getCacheSize(mActivity),"setCacheSize");
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or null all
     * store false.
     */
    @JavascriptInterface
    public void setDeleteInstallPkg(String flag){
        SPModel.setDeleteApk(mActivity, Boolean.parseBoolean(flag));
    }

    /**
     * Clears Glide's image caches with no reply to the page.
     */
    @JavascriptInterface
    public void clearnCache(){
        GlideCacheUtils.getInstance().clearImageAllCache(mActivity);
    }


    /**
     * Echoes the login data back to the page's loginSuccess, then copies the stored cookies into
     * the WebView cookie store for the app's web base URL.
     */
    @JavascriptInterface
    public void setLoginSuccessData(String data){

        callBackJSMethod(data,"loginSuccess");

        //登录成功set Cookie
        Utils.synCookies(mActivity, "https://app.example/dist/",SPModel.getCookies(mActivity));


    }

    /**
     * Also exposed to the page, so it can trigger calls on itself; data is quoted, but method is
     * inserted as written and must be a callable name.
     */
    @JavascriptInterface
    public void callBackJSMethod(String data,String method){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LogUtils.I(TAG + "  callBackJSMethod  method:" + method  +"\n"+  data);
                // A call made before setAndroidWebView is logged and then dropped.
                if (null != androidWebView){
                    androidWebView.evaluateJavascript(method + "(" + toJsStringLiteral(data) + ")", null);

                }
            }
        });



    }


    /**
     * Reads the share fields, shares through ShareUtils and reports "200" on success or "500" on
     * error to the page's shareGameV1; cancel sends nothing.
     */
    @JavascriptInterface
    public void shareGameV1(String data){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Defaults let the share proceed with empty fields when parsing fails.
                String shareUrl ="";
                String gameName ="";
                String  gameLogo ="";
                String  sharePlatform = "";
                String shareType = "";
                String imgUrl  = "";

                try {
                    // getString stops at the first missing key, so later fields keep their empty
                    // defaults; for example a missing gameLogo leaves gameLogo, sharePlatform,
                    // shareType and imgUrl all "".
                    JSONObject jsonObject = new JSONObject(data);
                    shareUrl = jsonObject.getString("shareUrl");
                    gameName = jsonObject.getString("gameName");
                    gameLogo = jsonObject.getString("gameLogo");
                    sharePlatform = jsonObject.getString("sharePlatform");
                    // shareType is only kept when imgUrl is present as well
                    String tempShareType = jsonObject.getString("shareType");
                    imgUrl = jsonObject.getString("imgUrl");
                    shareType = tempShareType;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ShareUtils.shareGame(mActivity,shareType,imgUrl,shareUrl,gameName,gameLogo,sharePlatform,new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        callBackJSMethod("200","shareGameV1");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        callBackJSMethod("500","shareGameV1");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        });

    }




    /**
     * Opens the picture picker with options from the page; the picked images go to the host
     * activity's result handling under the request code passed to forResult.
     */
    @JavascriptInterface
    public   void chooseImage(String data){

        // Null or empty data opens nothing.
        if (null ==data || data.length() <=0){
            return;
        }

        //  "sourceType": "album",     // album或 camera，分别为从相册选择或相机拍摄 默认相册
        //  "isEnableCrop": false,    //  true 开启剪切  false 不开启（默认不开启）
        //  "aspectRatioX": "1", // 选择框比例-X轴
        //  "aspectRatioY": "1", // 选择框比例-Y轴
        //  "quality": "50", // 压缩品质 1-100数值越大，图片品质越高
        //number: "1”  //可选择图片数量
        String sourceType ="album";
        boolean isEnableCrop = false ;
        int aspectRatioX =1;
        int aspectRatioY = 1;
        int quality  =  50;
        int number = 1 ;
        // Keys are read in this order and parsing stops at the first missing or mistyped one;
        // values read before it are kept and cropping is forced off, so without "number" the
        // picker uses the given sourceType, ratios and quality, one image and no crop.
        try {
            JSONObject jsonObject = new JSONObject(data);
            sourceType = jsonObject.getString("sourceType");
            aspectRatioX = jsonObject.getInt("aspectRatioX");
            aspectRatioY = jsonObject.getInt("aspectRatioY");
            quality = jsonObject.getInt("quality");
            number  =jsonObject.getInt("number");
            isEnableCrop = jsonObject.getBoolean("isEnableCrop");
        } catch (JSONException e) {
            e.printStackTrace();
            isEnableCrop=false;

        }
        // Gallery mode uses multiple selection only when number is above 1, and number also caps
        // how many may be picked.
        if ("album".equals(sourceType)){

            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_choose_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(number>1?PictureConfig.MULTIPLE:PictureConfig.SINGLE)
                    .isSingleDirectReturn(false)
                    .isCamera(false)
                    .isEnableCrop(isEnableCrop)
                    .previewImage(false)
                    .cutOutQuality(quality)// 裁剪输出质量
                    .withAspectRatio(aspectRatioX,aspectRatioY)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .compress(true)
                    .maxSelectNum(number)// 最大图片选择数量 int
                    .forResult(PictureConfig.CHOOSE_REQUEST);


        }

        // Camera mode ignores number and takes one shot; any sourceType other than "album" or
        // "camera" opens nothing.
        if ("camera".equals(sourceType)){

            // 相机裁剪样式
            PictureCropParameterStyle cropParameterStyle = new PictureCropParameterStyle(
                    ContextCompat.getColor(mActivity, R.color.black),
                    ContextCompat.getColor(mActivity, R.color.black),
                    ContextCompat.getColor(mActivity, R.color.black),
                    ContextCompat.getColor(mActivity, R.color.white),
                    true);
            PictureSelector.create(mActivity)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_choose_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .withAspectRatio(aspectRatioX,aspectRatioY)
                    .cutOutQuality(quality)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .compress(true)
                    .isEnableCrop(isEnableCrop)
                    .setPictureCropStyle(cropParameterStyle)

                    .forResult(PictureConfig.REQUEST_CAMERA);
        }



    }


    /**
     * Needs name, icon and url; any missing key means the play screen is not opened.
     */
    @JavascriptInterface
    public void playH5Game(String data){

        try {
            JSONObject jsonObject = new JSONObject(data);

            String name = jsonObject.getString("name");//游戏名称
            String icon = jsonObject.getString("icon");
            String url = jsonObject.getString("url");

            Bundle bundle = new Bundle();
            bundle.putString("play_url", url);
            bundle.putString("game_icon",icon );
            bundle.putString("game_name", name);

            // PlayActivity reads the address under "play_url", the icon under "game_icon" and the
            // name under "game_name".
            JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }



    /**
     * Replies to the page's setAppInfo with versionCode, versionName and packageName taken from
     * the app's own package entry.
     */
    @JavascriptInterface
    public void getAppInfo() {

        try {
            PackageManager packageManager = MyApplication.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // Uses the int versionCode field, so codes wider than int are not represented.
            int versionCode = packageInfo.versionCode;
            String packageName = packageInfo.packageName;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("versionName", versionName);
            jsonObject.put("packageName", packageName);

            callBackJSMethod(jsonObject.toString(), "setAppInfo");


        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Opens SimpleWebViewActivity, which receives the url under the "game_id" key, so the
     * receiving screen must read that key.
     */
    @JavascriptInterface
    public void startWebViewAct(String url){

        try{
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", url);
                    JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears the WebView cookies, syncs the stored cookies back, then clears the login flag, token
     * and channel; it opens no screen, unlike checkWebLogin.
     */
    @JavascriptInterface
    public void logout(){
        Utils.removeAllCookie(mActivity);
        Log.i("candy","logout: ");
        Utils.synCookies(mActivity, "https://app.example/dist/",SPModel.getCookies(mActivity));
        SPModel.setLoginStatus(mActivity, false);
        SPModel.setTokenStr(mActivity, "");
        SPModel.setLoginChannel(mActivity, "");

    }


    /**
     * "0" sets a white status bar and "1" a pink one; any other value does nothing.
     */
    @JavascriptInterface
    public void changeStatusBarColor(String type){

        switch (type){
            case  "0":{//白色状态栏
                // For either SDK level it adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which
                // setStatusBarColor has no effect, and posts the change to the UI thread.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    mActivity.runOnUiThread(() -> {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mActivity.getWindow().setStatusBarColor(Color.rgb(0xff, 0xff, 0xff));
                    });
                } else {
                    mActivity.runOnUiThread(() -> {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mActivity.getWindow().setStatusBarColor(Color.rgb(0xff, 0xff, 0xff));
                    });
                }

            }
            break;

            case  "1":{//粉色状态栏
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    mActivity.runOnUiThread(() -> {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mActivity.getWindow().setStatusBarColor(Color.rgb(0xff, 0x84, 0x94));
                    });
                } else {
                    mActivity.runOnUiThread(() -> {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mActivity.getWindow().setStatusBarColor(Color.rgb(0xff, 0x84, 0x94));
                    });
                }
            }

            break;

            default:break;
        }

    }

    /**
     * Not a bridge method: native code calls it, and after 3000 ms it asks the page to open the
     * detail for gameId; new Handler() binds to the calling thread's Looper, so that thread must
     * have one.
     */
    public  void  jumpGameDetail(final String gameId){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != androidWebView){
                    // The id is quoted like every other reply, so any gameId string arrives in the
                    // page as a string.
                    androidWebView.evaluateJavascript("jumpGameDetail(" + toJsStringLiteral(gameId) + ")", null);

                }
            }
        }, 3000);
    }


    /**
     * Opens the payment address in WebViewActivity only when the required payment app package is
     * installed; otherwise shows a toast and returns.
     */
    @JavascriptInterface
    public void openWeiXinPay(String url){


        if (!Utils.isInstallApp(mActivity, "com.tencent.mm")) {

            ToastUtils.showShortToast(mActivity,"请先安装微信");
            return;
        }

        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);

    }


    /**
     * Records the game id, then on the WebView's thread steps back, runs the page's logoutGameBox,
     * clears login state and opens the login screen; nothing at all happens while no WebView is
     * set.
     */
    @JavascriptInterface
    public void h5GameLogout(String gameId){

        this.gameId = gameId ;
        if (androidWebView !=null){
            Log.i("candy","h5GameLogout: gameId=" + this.gameId);
            // Posting to the WebView keeps goBack and loadUrl on the thread that owns the WebView,
            // since this method runs on the bridge thread.
            androidWebView.post(new Runnable() {
                @Override
                public void run() {
                    androidWebView.goBack();
                    androidWebView.loadUrl("javascript:logoutGameBox()");
                    // Login state is cleared before the login screen opens, so the screen starts
                    // from a logged-out state.
                    SPModel.setLoginStatus(mActivity, false);
                    SPModel.setTokenStr(mActivity, "");
                    SPModel.setLoginChannel(mActivity, "");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity != null){
                                // Started for a result with request code 1002, which the host
                                // activity's onActivityResult must recognise to act after login.
                                mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),1002);

                            }
                        }
                    });

                }
            });

        }
    }






}
