/*
 * Hosts the app's main web page in a WebView and routes the launch intent to native screens,
 * including a WeChat or account login that returns a token to the caller. onCreate builds the
 * WebView and its SdkJs bridge first, fetches app config once per process, then runs initData to
 * act on the intent's extras. Later intents go through InitArg, and results from child screens
 * come back through onActivityResult. Download, login and image-pick events are forwarded to page
 * JavaScript through SdkJs. On first launch it shows a tip panel and asks for phone-state, then
 * storage, permissions.
 */
package com.cy.yyjia.zhe28.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.by.sjlr.sy28.R;
import com.bytedance.hume.readapk.HumeSDK;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.broadcast.PackageBroadCastReceiver;
import com.cy.yyjia.zhe28.broadcast.UnzipBroadCastReceiver;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.dialog.UpdateDialog;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.interfaces.OnImageSelectorListener;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.HttpResultModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.BaiduEventUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ThirdPayUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.kwai.monitor.payload.TurboHelper;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements EasyPermissions callbacks so the phone-state result can chain into the storage
 * request; BaseActivity supplies mActivity, keyBack dispatch and onResult.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Tip panel that stays visible during permission steps 1 and 2 and is hidden at step 3.
     */
    @BindView(R.id.llTipContent)
    LinearLayout mLlTipContent;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvText)
    TextView mTvText;

    private long lastTime = 0;
    private int mIndex = 0;
    /**
     * Requested as the second permission step, after the phone-state request has been answered.
     */
    private String[] paramsStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Checked against the permission list in the EasyPermissions callbacks to tell the first step
     * from the second.
     */
    private String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    private String[] paramsReadPhone = {Manifest.permission.READ_PHONE_STATE};
    private UnzipBroadCastReceiver unzipBroadCastReceiver;
    public EventBus eventBus;
    private PackageBroadCastReceiver packageBroadCastReceiver;
    private boolean isUpdate;
    /**
     * Bridge exposed to the page as "SDK"; created in initWebView, so any method that calls it
     * must run after that.
     */
    private SdkJs mSdkJs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Re-routes a new launch intent using the same extras as initData, with three differences: a
     * game id always opens the detail through the bridge, any sdkVersion starts the WEIXIN login
     * with no cached-token shortcut, and there is no update or real-name check. The checks are
     * exclusive and run in order, so game_id wins over role_id, action and packageName.
     */
    public void InitArg() {
        String game_id = getIntent().getStringExtra("game_id");
        String role_id = getIntent().getStringExtra("role_id");
        String action = getIntent().getStringExtra("action");
        String packageName = getIntent().getStringExtra("packageName");
        if (!TextUtils.isEmpty(game_id)) {
            mSdkJs.jumpGameDetail(game_id);
        } else if (!TextUtils.isEmpty(role_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("roleId", role_id);
            JumpUtils.Jump2OtherActivity(mActivity, TransactionDetailActivity.class, bundle);
        } else if (!TextUtils.isEmpty(action)) {
            JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
        } else if (!TextUtils.isEmpty(packageName)) {
            String sdkVersion = getIntent().getStringExtra("sdkVersion");
            if (!TextUtils.isEmpty(sdkVersion)) {

                // The dialog is stopped in every auth callback, and again around the server login,
                // so it does not stay on screen when auth fails or is cancelled.
                LoadingDialog.startDialog(mActivity);
                UMShareConfig config = new UMShareConfig();
                // Asks the share SDK to run authorization before fetching user info, so the
                // returned map holds openid and unionid.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        LoadingDialog.stopDialog();
                        String openId = "";
                        // When the platform is not WEIXIN or data is null, only the dialog is
                        // closed; no result is set and the activity stays open.
                        if (("WEIXIN".equals(platform.name())) && (data != null)) {
                            openId = data.get("openid");
                            String unionId = data.get("unionid");
                            String iconUrl = data.get("iconurl");
                            String name = data.get("name");
                            LoadingDialog.startDialog(mActivity);
                            // Exchanges the WEIXIN profile for this app's own login; the server's
                            // token is what the calling app receives.
                            HttpModel.loginWithWX(mActivity, openId, unionId, name, iconUrl, new CodeDataResultV1() {
                                @Override
                                public void onSuccess(String json) {
                                    LoadingDialog.stopDialog();
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        // getString throws JSONException when "token" is missing,
                                        // which lands in the failure toast instead of finishing.
                                        String token = object.getString("token");
                                        Intent intent = new Intent();
                                        intent.putExtra("token", token);
                                        // RESULT_OK with the token extra is the reply the starting
                                        // app reads before this activity finishes.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.showLongToast(mActivity, R.string.login_failure);
                                        LoadingDialog.stopDialog();
                                    }
                                }

                                @Override
                                public void onError(int code, String msg, Exception e) {
                                    ToastUtils.showLongToast(mActivity, msg);
                                    LoadingDialog.stopDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        LoadingDialog.stopDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        LoadingDialog.stopDialog();
                    }
                });
            } else {
                // No sdkVersion means a plain login screen, with loginType taken from the intent
                // and defaulting to 0.
                Bundle bundle = new Bundle();
                bundle.putString("packageName", packageName);
                bundle.putInt("loginType", getIntent().getIntExtra("loginType", 0));
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class, bundle);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before InitArg because InitArg reads getIntent(); without it the old
        // extras would be routed again.
        setIntent(intent);
        InitArg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Through API 29 the translucent status flag is cleared so the white status bar colour set
        // above shows.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before initData, which may call mSdkJs.jumpGameDetail; mSdkJs is null until
        // initWebView creates it.
        initWebView();
        packageBroadCastReceiver = new PackageBroadCastReceiver();
        unzipBroadCastReceiver = new UnzipBroadCastReceiver();
        // Both receivers are unregistered in onDestroy, so every creation registers exactly one of
        // each.
        registerReceivers();//包监听广播
        registerUnzipReceivers();//解压缩监听广播
        eventBus = new EventBus();
        // Globals.IS_INIT becomes true only in the success callback, so a failed init request is
        // tried again the next time this activity is created.
        if (!Globals.IS_INIT) {
            try {
                ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // Base API host comes from the manifest meta-data "BASE_HOST_NAME"; on lookup
                // failure the exception is only printed and API_URL keeps its previous value.
                Globals.API_URL = appInfo.metaData.getString("BASE_HOST_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Channel sources override in order: a non-empty Turbo channel is set first, and a
            // non-empty Hume channel then replaces it; with Turbo "k1" and Hume "", CHANNEL_ID
            // stays "k1".
            if (TurboHelper.getChannel(this) != null && !TurboHelper.getChannel(this).equals("")) { //快手
                Globals.CHANNEL_ID = TurboHelper.getChannel(this);
                Log.i("", "onCreate: KSChannelId=" + Globals.CHANNEL_ID);
            }
            if (HumeSDK.getChannel(this) != null && !HumeSDK.getChannel(this).equals("")) { //头条
                Globals.CHANNEL_ID = HumeSDK.getChannel(this);
                Log.i("", "onCreate: HumeChannelId=" + Globals.CHANNEL_ID);
            }
            // Falls back to the packaged "CHANNEL" value when no SDK supplied one or the value is
            // "0", null or empty.
            if ("0".equals(Globals.CHANNEL_ID) || Globals.CHANNEL_ID == null || Globals.CHANNEL_ID.equals("")) { //其他
                Globals.CHANNEL_ID = Utils.getChannelId(this, "CHANNEL");
                Log.i("", "onCreate: ChannelId=" + Globals.CHANNEL_ID);
            }
            Globals.FROM_TYPE_ID = Utils.getFromTypeId(this, "tgplatform");

            // initData is called from both callbacks, so intent routing waits for the init reply
            // but still runs when the request fails.
            HttpModel.initAPP(mActivity, new CodeDataResult() {
                @Override
                public void onSuccess(String json) {
                    Globals.IS_INIT = true;
                    AppInitInfo appInitInfo = HttpResultModel.parseSdkInitResult(json);
                    if (appInitInfo != null) {
                        // getIsUpdate and getAuthentication are compared with equals on the
                        // returned value, so a null field would throw here.
                        if (appInitInfo.getIsUpdate().equals("yes")) {
                            isUpdate = true;
                        }
                        Globals.PROFIT_FEE = appInitInfo.getAccountConfig().getProfitfee();
                        Globals.PROFIT_FEE_LOW = appInitInfo.getAccountConfig().getProfitfee_low();
                        Globals.MONEY_MIN = appInitInfo.getAccountConfig().getMoneymin();
                        Globals.SELLER_TIP = appInitInfo.getAccountConfig().getTips();
                        Globals.DISPUTE = appInitInfo.getAccountConfig().getDispute();
                        String authentication = appInitInfo.getBaseInfo().getAuthentication();
                        // IS_AUTHEN is read at the end of initData to decide whether a logged-in
                        // but unverified user is sent to real-name verification.
                        if (authentication.equals("yes")) {
                            Globals.IS_AUTHEN = true;
                        } else {
                            Globals.IS_AUTHEN = false;
                        }
                    }
                    initData();
                }

                @Override
                public void onError(int code, String msg, Exception e) {
                    initData();
                }
            });
        } else {
            // Config was already loaded in this process, so routing runs straight away.
            initData();
        }
        // Connection changes of the download service are posted as DownloadEvent on the default
        // EventBus; onDownloadEvent forwards only statuses 1001 and 1002 to the page.
        TasksManager.getInstance().onCreate(new FileDownloadConnectListener() {
            @Override
            public void connected() {
                EventBus.getDefault().post(new DownloadEvent());
            }

            @Override
            public void disconnected() {
                EventBus.getDefault().post(new DownloadEvent());
            }
        });

        initSDK();
        // Runs last; it only acts on the first launch, as recorded in SPModel.
        initPermission();
    }

    private void test() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSdkJs.chooseImage("");
                return false;
            }
        });
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.D("---web url-------" + url);
                // Payment interception runs first; when it handles the URL, the WebView must not
                // load it.
                boolean result = ThirdPayUtils.aliPayInterceptor(mActivity, null, view, url);
                if (result) return true;

                // 处理微信支付跳转微信
                if (url.startsWith("weixin://wap/pay?")) {
                    if (Utils.isInstallApp(mActivity, "com.tencent.mm")) {
                        Utils.startThirdPartyApp(mActivity, url);
                    }
                    return true;
                }

                // 处理支付宝跳转支付宝
                if ((url.startsWith("alipays:") || url.startsWith("alipay"))
                        && Utils.isInstallApp(mActivity, "com.eg.android.AlipayGphone")) {
                    // Alipay URLs are taken over only when the Alipay app is installed; otherwise
                    // they fall through to the default handling below.
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }
                // The default WebViewClient returns false, so any other URL loads inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error stops the page load; there is no path that proceeds.
                handler.cancel(); //取消加载页面
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                Log.i("", "onConsoleMessage: message:" + msg);
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Empty full-size frame shown while a video is loading.
                FrameLayout result = new FrameLayout(MainActivity.this);
                result.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return result;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video enters and leaves through showCustomView and hideCustomView,
                // which share the customView state.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        // 是否可以访问本地文件，默认是true
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 关闭WebView的缩放功能，只有当设置可以缩放时才能有效执行
        webSettings.setSupportZoom(false);
        //显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 是否支持多窗口特性，默认是false
        webSettings.setSupportMultipleWindows(false);
        //启动应用缓存
        webSettings.setAppCacheEnabled(true);
        // 是否打开DOM Storage功能，HTML5本地存储的一种，默认是false
        webSettings.setDomStorageEnabled(true);
        // 让JavaScript可用
        webSettings.setJavaScriptEnabled(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置是否需要用户交互来开始媒体播放，默认为true(即需要手势)。
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        //设置缓存大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置缓冲的路径
        webSettings.setAppCachePath(mActivity.getDir("appcache", Context.MODE_PRIVATE).getPath());
        //设置数据库路径
        webSettings.setDatabasePath(mActivity.getDir("databases", Context.MODE_PRIVATE).getPath());
        //地理定位数据库路径
        webSettings.setGeolocationDatabasePath(mActivity.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        //设置是否支持插件（如视频）
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The bridge gets the WebView before registerEvent and before it is exposed, so bridge
        // methods can call back into the page.
        mSdkJs = new SdkJs(mActivity);
        mSdkJs.setAndroidWebView(mWebView);
        mSdkJs.registerEvent();
        // Page JavaScript reaches the bridge as the global object SDK.
        mWebView.addJavascriptInterface(mSdkJs, "SDK");
        // Stored cookies are copied into the WebView before the first load, so the initial request
        // already carries the saved session.
        Utils.synCookies(mActivity, "https://app.example/dist/", SPModel.getCookies(mActivity));

        // Device and app parameters from Utils.getUrlParams are appended as the query string of
        // the start page.
        String url = "https://app.example/dist/?" + Utils.getUrlParams(mActivity);
        LogUtils.I("dev ==> url" + url);
        mWebView.loadUrl(url);
    }

    /**
     * Non-null only while a fullscreen video view is shown; keyBack checks it first.
     */
    private View customView;
    private FrameLayout fullscreenContainer;//全屏容器
    /**
     * Kept so the WebView can be told when fullscreen ends.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Puts the WebView's fullscreen video view over the whole window inside a black holder added
     * to the decor view.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view at a time: a second request is ended at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The same static COVER_SCREEN_PARAMS instance sizes both the holder in the decor and the
        // video view in the holder.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Hides the status bar so the video covers the full screen.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }


    /**
     * Undoes showCustomView: the status bar returns, the holder leaves the decor view, the state
     * is cleared and the WebView is told through the saved callback.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the FLAG_FULLSCREEN mask; visible=false passes
        // FLAG_FULLSCREEN and sets it, while visible=true passes 0 and clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black container for fullscreen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps on the fullscreen area do not reach the views
            // underneath.
            return true;
        }
    }

    /**
     * Full-width, full-height parameters shared by both views added in showCustomView.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    private void initPermission() {
        // The flag is cleared before the request, so the permission sequence runs only once per
        // install even if it is interrupted.
        if (!SPModel.isFirstGetPermission(mActivity)) return;
        SPModel.setFirstGetPermission(mActivity, false);
        // Posting on a view with a 1000 ms delay runs the request on the main thread after the
        // layout is attached.
        mTvText.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaiduSdkPermission();
            }
        }, 1000);
    }

    /**
     * Receives a login result message and passes it into the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventN event) {
        // Null, empty or whitespace-only messages are ignored.
        if (event.getMessage() != null && event.getMessage().trim().length() > 0) {
            mSdkJs.setLoginSuccessData(event.getMessage());
            // Login updates the stored cookies, so they are copied into the WebView again.
            Utils.synCookies(mActivity, "https://app.example/dist/", SPModel.getCookies(mActivity));
            LogUtils.I("dev -----mSdkJs setLoginSuccessData=   ");
        }
    }

    /**
     * Clears the first-init flag once, then reports the purchase event.
     */
    private void initSDK() {
        if (SPModel.isFirstInitEvent(mActivity)) SPModel.setFirstInitEvent(mActivity, false);
        // Catches Error rather than Exception, so an Error thrown from the reporting call is
        // printed instead of ending onCreate.
        try {
            BaiduEventUtils.purchaseEventBaiduCoin(mActivity);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Step 1 of the permission chain: shows the phone-state tip and requests READ_PHONE_STATE with
     * code 10001 on Android 6.0 and above.
     */
    public void getBaiduSdkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPermissionTip(1);
            getPermission(paramsReadPhone); //获取设备信息权限
        } else {
            String[] Permissions = {Manifest.permission.READ_PHONE_STATE};
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TasksManager.getInstance().onDestroy();
        // Matches the registrations made in onCreate.
        unregisterReceiver(packageBroadCastReceiver);//解除包监听广播
        unregisterReceiver(unzipBroadCastReceiver);//解除解压缩监听广播
    }

    /**
     * Acts once on the launch intent: an update request shows UpdateDialog; otherwise the first
     * non-empty of game_id, role_id, action or packageName picks the target. Afterwards, unless a
     * cached token already finished the activity, a logged-in user without real-name verification
     * is sent to RealNameActivity when IS_AUTHEN is set.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getBooleanExtra("isUpdate", false)) {
            String updateUrl = getIntent().getStringExtra("updateUrl");
            String updateVersion = getIntent().getStringExtra("updateVersion");
            String updateDesc = getIntent().getStringExtra("updateDesc");
            boolean isForceUpdate = getIntent().getBooleanExtra("isForceUpdate", false);
            new UpdateDialog(mActivity, updateUrl,
                    updateVersion, updateDesc, isForceUpdate).show();
        } else if (getIntent() != null) {
            String game_id = getIntent().getStringExtra("game_id");
            String role_id = getIntent().getStringExtra("role_id");
            String action = getIntent().getStringExtra("action");
            String packageName = getIntent().getStringExtra("packageName");
            String dumpType = getIntent().getStringExtra("dumpType");
            if (!TextUtils.isEmpty(game_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", game_id);
                // A game id with dumpType "reward" opens RewardWebActivity; any other dumpType
                // opens the game detail in the page.
                if (!TextUtils.isEmpty(dumpType) && "reward".equals(dumpType)) {
                    JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
                } else {
                    mSdkJs.jumpGameDetail(game_id);
                }
            } else if (!TextUtils.isEmpty(role_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("roleId", role_id);
                JumpUtils.Jump2OtherActivity(mActivity, TransactionDetailActivity.class, bundle);
            } else if (!TextUtils.isEmpty(action)) {
                JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
            } else if (!TextUtils.isEmpty(packageName)) {
                String sdkVersion = getIntent().getStringExtra("sdkVersion");
                String type = getIntent().getStringExtra("type");
                // With sdkVersion present the caller expects a token back: type "wx" uses WEIXIN
                // login, and any other type goes to LoginActivity for a result.
                if (!TextUtils.isEmpty(sdkVersion)) {
                    if ("wx".equals(type)) {
                        // Shortcut: when already logged in through the "WeiXin" channel with a
                        // non-empty stored token, that token is returned at once; return also
                        // skips the real-name check below.
                        if (SPModel.getLoginStatus(mActivity) && SPModel.getLoginChannel(mActivity).equals("WeiXin") && !SPModel.getTokenStr(mActivity).equals("")) {
                            String token = SPModel.getTokenStr(mActivity);
                            Intent intent = new Intent();
                            intent.putExtra("token", token);
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        // Same WEIXIN auth and server login flow as in InitArg, except that auth
                        // errors also show the error message.
                        LoadingDialog.startDialog(mActivity);
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(this).setShareConfig(config);
                        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                LoadingDialog.stopDialog();
                                String openId = "";
                                if (("WEIXIN".equals(platform.name())) && (data != null)) {
                                    openId = data.get("openid");
                                    String unionId = data.get("unionid");
                                    String iconUrl = data.get("iconurl");
                                    String name = data.get("name");
                                    LoadingDialog.startDialog(mActivity);
                                    HttpModel.loginWithWX(mActivity, openId, unionId, name, iconUrl, new CodeDataResultV1() {
                                        @Override
                                        public void onSuccess(String json) {
                                            LoadingDialog.stopDialog();
                                            try {
                                                JSONObject object = new JSONObject(json);
                                                // A reply without "token" throws here and shows the
                                                // login-failure toast, leaving the activity open.
                                                String token = object.getString("token");
                                                Intent intent = new Intent();
                                                intent.putExtra("token", token);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtils.showLongToast(mActivity, R.string.login_failure);
                                                LoadingDialog.stopDialog();
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg, Exception e) {
                                            ToastUtils.showLongToast(mActivity, msg);
                                            LoadingDialog.stopDialog();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                LoadingDialog.stopDialog();
                                ToastUtils.showLongToast(mActivity, t.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                                LoadingDialog.stopDialog();
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("packageName", packageName);
                        bundle.putInt("loginType", 1);
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtras(bundle);
                        // Request code 1001 is matched in onActivityResult, which passes
                        // LoginActivity's token on to this activity's caller.
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    // Without sdkVersion the login screen is opened normally, and nothing is
                    // returned to the caller.
                    Bundle bundle = new Bundle();
                    bundle.putString("packageName", packageName);
                    bundle.putInt("loginType", getIntent().getIntExtra("loginType", 0));
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class, bundle);
                }

            }
        }
        // Runs after every routing branch except the cached-token return, so it may open on top of
        // a screen started above.
        if (Globals.IS_AUTHEN) {
            if (SPModel.getLoginStatus(mActivity) && !SPModel.getRealNameVerified(mActivity)) {
                JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
            }
        }
    }

    //region 下载监听注册区间
    private void registerReceivers() {
        // Listens for install, removal and replacement of apps.
        IntentFilter filter = new IntentFilter();
        // 添加某种Action，让该广播接受者可以响应该Action
        filter.addAction("android.intent.action.PACKAGE_ADDED");  //接收安装广播
        filter.addAction("android.intent.action.PACKAGE_REMOVED");//接收删除广播
        filter.addAction("android.intent.action.PACKAGE_REPLACED");//如果是更新安，会先走删除，再走替换
        filter.addAction("com.info.UNZIP_SUCCESS");//接收解压缩成功的广播
        // With a data scheme set, only intents whose data is a package: URI match this filter,
        // which is why unzip broadcasts also go through the scheme-less filter below.
        filter.addDataScheme("package");
        registerReceiver(packageBroadCastReceiver, filter);
    }

    //注册解压缩监听广播事件
    private void registerUnzipReceivers() {
        IntentFilter filter = new IntentFilter();
        // No data scheme here, so a plain UNZIP_SUCCESS broadcast with no data matches.
        filter.addAction("com.info.UNZIP_SUCCESS");
        registerReceiver(unzipBroadCastReceiver, filter);
    }

    //endregion

    @Override
    public void keyBack() {
        // Back goes first out of fullscreen video, then back through web history, and finally to
        // the page's goBack handler.
        if (customView != null) {
            hideCustomView();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mSdkJs.callBackJSMethod("", "goBack");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        // Only request code 1024 is handled here; the chain in getPermission uses 10001 and is
        // handled through the EasyPermissions callbacks.
        if (requestCode == 1024) {
            try {
                // When any permission is refused, a toast is shown and the app's system settings
                // page is opened.
                if (!hasAllPermissionsGranted(grantResults)) {
                    Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(localIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false at the first denied entry; an empty array returns true, and {GRANTED, DENIED}
     * returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Phone-state answered means step 2: show the storage tip and request storage; a storage grant
     * means step 3 and hides the panel.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage);
        } else {
            showPermissionTip(3);
        }
    }

    /**
     * Same chain as the granted callback, so refusing phone state still goes on to the storage
     * request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage);
        } else {
            showPermissionTip(3);
        }
    }

    /**
     * Step 1 shows the phone-state text, steps 2 and above show the storage text, and any step
     * above 2 hides the panel.
     */
    private void showPermissionTip(int step) {
        String title = step == 1 ? "需要申请设备信息权限" : "需要申请储存权限";
        String text = step == 1 ? "需要申请设备信息权限，读取Android-id、IMEI，目的为保护帐号安全。拒绝或取消授权不影响使用其他服务。"
                : "需要申请储存权限，目的为实现帐号、图片的缓存和使用，图片保存与分享。拒绝或取消授权不影响使用其他服务。";

        mLlTipContent.setVisibility(step > 2 ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(text);
    }


    private void getPermission(String[] myPermission) {
        // Every request in the chain uses code 10001, with a rationale dialog that has confirm and
        // cancel buttons.
        PermissionRequest.Builder request = new PermissionRequest.Builder(this, 10001, myPermission);

        request.setRationale(R.string.need_these_permissions)
                .setPositiveButtonText(R.string.sure)
                .setNegativeButtonText(R.string.cancel);
        EasyPermissions.requestPermissions(request.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10011 reloads the page and does not return, so the same result also goes through
        // the branches below.
        if (requestCode == 10011) {
            mWebView.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the LoginActivity started in initData: its token is passed to this
        // activity's caller. When data is null, the result falls to the image-selector branch
        // instead.
        if (requestCode == 1001 && data != null) {
            String token = data.getStringExtra("token");
            Intent intent = new Intent();
            intent.putExtra("token", token);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 1002 && data != null) {
            // 账号切换
            boolean isSuccessfulAccountSwitching = data.getBooleanExtra("isSuccessfulAccountSwitching", false);
            if (isSuccessfulAccountSwitching) {
                // A gameId of "0" means no game is waiting to be reopened after the account
                // switch.
                if (!Objects.equals(mSdkJs.gameId, "0")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                // After a 1000 ms delay the page's openH5Game is called with the
                                // stored game id, which is then reset to "0" so it opens only
                                // once.
                                mWebView.loadUrl("javascript:openH5Game('" + mSdkJs.gameId + "')");
                                mSdkJs.gameId = "0";
                            }
                        }
                    }, 1000);
                }
            }
        } else {
            // Any other result is handed to BaseActivity.onResult; a selected image URL is sent to
            // the page's chooseImage callback.
            onResult(resultCode, requestCode, data, new OnImageSelectorListener() {
                @Override
                public void resultForSelectImg(String Url) {
                    try {
                        mSdkJs.callBackJSMethod(Url, "chooseImage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    // This method will be called when a DownloadEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // Statuses 1001 and 1002 go to the page's sendBroadcast handler; any other status is only
        // logged.
        if (event != null) {
            Log.i("", "onDownloadEvent: downloadEventJson=" + event.toJson());
            String downloadEventJson = event.toJson();
            if (1001 == event.getStatus()) {
                mSdkJs.callBackJSMethod(downloadEventJson, "sendBroadcast");
            } else if (1002 == event.getStatus()) {
                mSdkJs.callBackJSMethod(downloadEventJson, "sendBroadcast");
            }
        }
    }
}
