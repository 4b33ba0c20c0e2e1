/*
 * Splash screen that fills app-wide Globals, obtains privacy consent, runs a short countdown with
 * an optional ad, and then opens MainActivity. onCreate reads the API host from manifest meta-data
 * and takes the channel id from the first source that has one, then calls checkPerm. Without saved
 * consent, two non-cancelable dialogs follow, and refusing both exits the process. toMain asks the
 * server for init data, fills the Globals and a Bundle of update values, and starts a Timer whose
 * ticks run off the UI thread. The last tick, the skip tap and the ad tap open MainActivity only
 * while the shared timer field is non-null, and each one nulls it.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.by.sjlr.sy28.R;
import com.bytedance.hume.readapk.HumeSDK;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.SinglePermissionDialog;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle1;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle2;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.HttpResultModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DataCleanManager;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.kwai.monitor.payload.TurboHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 动画页
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ad)
    ImageView ad;
    @BindView(R.id.skip_splash)
    TextView skipSplash;
    @BindView(R.id.ivAdClick)
    ImageView mIvAdClick;
    @BindView(R.id.llBgContent)
    LinearLayout mLlBgContent;

    @BindView(R.id.llTipContent)
    LinearLayout mLlTipContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvText)
    TextView mTvText;

    private Activity mActivity;
    /**
     * True once the user has agreed in this launch, or when toMain runs without consent. While it
     * is true, the ticks leave the background layout showing instead of revealing the ad.
     */
    private boolean isFirstEnter;
    /**
     * Start delay in ms passed to Timer.schedule. It is only ever 0 here, so the first tick runs
     * at once.
     */
    private int delay;
    private Timer timer;
    /**
     * Stays false unless the init reply's update flag is "yes"; it is passed on as "isUpdate".
     */
    private boolean isUpdate;
    private String updateUrl;
    private String updateVersion;
    private String updateDesc;
    private String adUrl;

    /**
     * Requested after a permission result that includes READ_PHONE_STATE, with the skip label kept
     * visible.
     */
    private String[] paramsStorage = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    private String[] paramsReadPhone = {
            "android.permission.READ_PHONE_STATE"
    };
    private String[] paramsAllPermission = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * Tells the phone-state result apart from the storage one in both permission callbacks.
     */
    private String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * Number of ticks before leaving. With 4 and a period of 1000 ms, the label shows 4s, switches
     * to 3s at the first tick (right away), then 2s and 1s. The fourth tick, about 3000 ms in,
     * leaves.
     */
    private int ENTER_DELAY = 4;
    /**
     * Tick counter shared by both timer paths and never reset here.
     */
    private int times = 0;
    private int period = 1000;//计时器时间间隔 1000ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initImmer();

        try {
            ApplicationInfo applicationInfo=getPackageManager().
                    getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The manifest meta-data must hold BASE_HOST_NAME.
            Globals.API_URL= applicationInfo.metaData.getString("BASE_HOST_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // TurboHelper's channel wins, then HumeSDK's, then the packaged "CHANNEL" value. Each
        // branch sets the same globals, calls checkPerm and clearOldCache, and returns so later
        // sources are not consulted.
        if (TurboHelper.getChannel(this) != null && !TurboHelper.getChannel(this).equals("")) {
            Globals.CHANNEL_ID = TurboHelper.getChannel(this);
            Log.i("", "onCreate: KSChannelId=" + Globals.CHANNEL_ID);
            Globals.FROM_TYPE_ID = Utils.getFromTypeId(this, "tgplatform");
            checkPerm();
            //clear the old cache
            clearOldCache();
            return;
        }

        if (HumeSDK.getChannel(this) != null && !HumeSDK.getChannel(this).equals("")) {
            Globals.CHANNEL_ID = HumeSDK.getChannel(this);
            Log.i("", "onCreate: HumeChannelId=" + Globals.CHANNEL_ID);
            Globals.FROM_TYPE_ID = Utils.getFromTypeId(this, "tgplatform");
            checkPerm();
            clearOldCache();
            return;
        }

        Globals.CHANNEL_ID = Utils.getChannelId(this,
                "CHANNEL");
        Log.i("", "onCreate: ChannelId=" + Globals.CHANNEL_ID);
        Globals.FROM_TYPE_ID = Utils.getFromTypeId(this,
                "tgplatform");
        checkPerm();
        //clear the old cache
        clearOldCache();
    }

    /**
     * Wipes both cache directories when the stored flag asks for it, then clears the flag so later
     * launches skip the wipe until it is set again.
     */
    private void clearOldCache() {
        boolean needClear = SPModel.getNeedClearCache(mActivity);
        if (needClear) {
            DataCleanManager.cleanExternalCache(mActivity);
            DataCleanManager.cleanInternalCache(mActivity);
            SPModel.setNeedClearCache(mActivity, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With saved consent this goes straight to toMain. Otherwise the skip label is hidden while
     * the consent dialogs are shown.
     */
    private void checkPerm() {
        boolean isAgree = SPModel.getStatusAgreePrivacy(mActivity);
        if (isAgree) {
            toMain();
            return;
        }
        skipSplash.setVisibility(View.GONE);
        privacyDialogStyle1 privacyDialog1 = new privacyDialogStyle1(mActivity, new onDialogClickListener() {
            @Override
            public void clickOk() {
                clickAgreePrivacy();
            }

            @Override
            public void clickCancel() {
                show2Dialog();
            }
        });
        // Not cancelable, so back or an outside tap cannot bypass the choice; cancel opens the
        // second dialog instead.
        privacyDialog1.setCancelable(false);
        privacyDialog1.show();
    }

    private void clickAgreePrivacy() {
        // SDK start-up failures are only printed, so consent is still saved and the flow
        // continues.
        try {
            ((MyApplication) MyApplication.getAppContext()).initTBSSDK();
            ((MyApplication) MyApplication.getAppContext()).initSdk();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPModel.setStatusAgreePrivacy(mActivity, true);
        isFirstEnter = true;
        // With ENTER_DELAY 0, the first tick, which runs at once, makes times 1, which is not
        // below 0, so the splash leaves immediately.
        ENTER_DELAY = 0;
        delay = 0;
        toMain();
    }

    /**
     * Category 1 selects the device-information text and any other value the storage text. The tip
     * stays shown until toMain hides it.
     */
    private void showPermissionTip(int category) {
        String title = category == 1 ? "需要申请设备信息权限" : "需要申请储存权限";
        String text;
        if (category == 1) {
            text = "需要申请设备信息权限，读取Android-id、IMEI，目的为保护帐号安全。拒绝或取消授权不影响使用其他服务。";
        } else {
            text = "需要申请储存权限，目的为实现帐号、图片的缓存和使用，图片保存与分享。拒绝或取消授权不影响使用其他服务。";
        }
        mLlTipContent.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(text);
    }

    private void show2Dialog() {
        privacyDialogStyle2 privacyDialog2 = new privacyDialogStyle2(mActivity, new onDialogClickListener() {
            @Override
            public void clickOk() {
                clickAgreePrivacy();
            }

            @Override
            public void clickCancel() {
                // Refusing the second dialog ends the whole process.
                System.exit(0);
            }
        });
        privacyDialog2.setCancelable(false);
        privacyDialog2.show();
    }

    /**
     * Every request uses code 10001 with the same rationale and button strings. isAll hides the
     * skip label during the request; otherwise the label is shown.
     */
    private void getPermission(String[] perms, boolean isAll) {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 10001, perms)
                .setRationale(R.string.need_these_permissions)
                .setPositiveButtonText(R.string.sure)
                .setNegativeButtonText(R.string.cancel)
                .build());
        skipSplash.setVisibility(isAll ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The phone-state result moves on to the storage request. A result without
        // READ_PHONE_STATE, such as the storage result, continues to toMain.
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage, false);
        } else {
            toMain();
        }
    }

    /**
     * The cancel callback below is empty, so cancelling makes no request.
     */
    private void showReadOrWriteStorageDialog(final String[] perms, final boolean isAllPermission) {
        SinglePermissionDialog singlePermissionDialog = new SinglePermissionDialog(mActivity, isAllPermission,
                new onDialogClickListener() {
                    @Override
                    public void clickOk() {
                        getPermission(perms, isAllPermission);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
        singlePermissionDialog.setCancelable(false);
        singlePermissionDialog.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Same routing as onPermissionsGranted, so a refusal leads on just as a grant does.
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage, false);
        } else {
            toMain();
        }
    }

    /**
     * Hides the permission tip first. Without saved consent, this runs the plain countdown with an
     * empty Bundle and no server call; otherwise it fetches init data before starting the timer.
     */
    private void toMain() {
        mLlTipContent.setVisibility(View.GONE);
        if (!SPModel.getStatusAgreePrivacy(mActivity)) {
            isFirstEnter = true;
            timeToMain(new Bundle());
            return;
        }
        HttpModel.initAPP(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                // Set as soon as a reply arrives, before parsing, so it holds even if parsing
                // fails below.
                Globals.IS_INIT = true;
                try {
                    final AppInitInfo appInitInfo = HttpResultModel.parseSdkInitResult(json);
                    if (appInitInfo != null) {
                        // The version and description are kept only when an update is offered; the
                        // URL is copied either way.
                        if (appInitInfo.getIsUpdate().equals("yes")) {
                            isUpdate = true;
                            updateVersion = appInitInfo.getUpdateVersion();
                            updateDesc = appInitInfo.getUpdateDesc();
                        }
                        // The update URL from the init response is passed to MainActivity as "updateUrl".
                        updateUrl = appInitInfo.getUpdateUrl();
                        // Account settings from the reply are published through Globals for use
                        // elsewhere in the app.
                        Globals.PROFIT_FEE = appInitInfo.getAccountConfig().getProfitfee();
                        Globals.PROFIT_FEE_LOW = appInitInfo.getAccountConfig().getProfitfee_low();
                        Globals.MONEY_MIN = appInitInfo.getAccountConfig().getMoneymin();
                        Globals.SELLER_TIP = appInitInfo.getAccountConfig().getTips();
                        Globals.DISPUTE = appInitInfo.getAccountConfig().getDispute();
                        //开屏广告
                        adUrl = appInitInfo.getBaseInfo().getPic();
                        // Resource 0 for placeholder and error sets no substitute drawable, so
                        // without a URL the ad view keeps its layout content.
                        if (adUrl != null && !TextUtils.isEmpty(adUrl)) {
                            Glide.with(mActivity)
                                    .load(adUrl)
                                    .placeholder(0)
                                    .error(0)
                                    .into(ad);
                        }
                        // Built once per reply and shared by the ad tap, the skip tap and the last
                        // tick; the ad tap may add game fields before leaving.
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("isUpdate", isUpdate);
                        bundle.putString("updateUrl", updateUrl);
                        bundle.putString("updateVersion", updateVersion);
                        bundle.putString("updateDesc", updateDesc);
                        bundle.putBoolean("isForceUpdate", appInitInfo.isForceUpdate());

                        // Shows the starting count (ENTER_DELAY minus 0) before the first tick.
                        updateSkipSeconds();
                        mIvAdClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps do nothing unless the ad names a game; in that case game_id
                                // and dumpType are added to the bundle. The activity finishes even
                                // when the timer is already gone, but MainActivity opens only
                                // while the timer still runs.
                                if (!TextUtils.isEmpty(appInitInfo.getBaseInfo().getDumpGameId())) {
                                    bundle.putString("game_id", appInitInfo.getBaseInfo().getDumpGameId());
                                    bundle.putString("dumpType", appInitInfo.getBaseInfo().getDumpType());
                                    if (timer!=null) {
                                        JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                                        timer.cancel();
                                        timer=null;
                                    }
                                    finish();
                                }
                            }
                        });
                        skipSplash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps run on the UI thread, and the null check stops a second
                                // opening if the last tick or the ad tap got there first.
                                if (timer!=null) {
                                    JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                                    timer.cancel();
                                    timer=null;
                                    finish();
                                }
                            }
                        });

                        // Ticks run on the Timer's own thread, so the view changes they trigger go
                        // through post and runOnUiThread.
                        timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs only when consent was not given in this launch: removing
                                // the background reveals the ad.
                                if (!isFirstEnter) {
                                    showAdContent();
                                }
                                times++;
                                if (times < ENTER_DELAY) {
                                    updateSkipSeconds();
                                } else {
                                    leaveAtTheLastTick(bundle);
                                }
                            }

                        };
                        // The first tick comes after delay ms (0 here), then one every period ms.
                        timer.schedule(timerTask, delay, period);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int error, final String msg, Exception e) {
                // runOnUiThread makes the toast appear on the main thread, whichever thread calls
                // onError. The countdown still leads to MainActivity, which asks again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(SplashActivity.this
                                , msg);
                        // An empty bundle, so MainActivity receives no update values.
                        timeToMain(new Bundle());
                    }
                });
            }
        });
    }

    /**
     * Leaves on the UI thread, like the taps and onDestroy, unless one of them has already ended the
     * countdown.
     */
    private void leaveAtTheLastTick(final Bundle bundle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by back during the countdown: no later tick opens MainActivity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showAdContent() {
        // Once the background is hidden, later ticks return here without posting again.
        if (mLlBgContent.getVisibility() != View.VISIBLE) {
            return;
        }
        // Posted because the caller is the timer thread, and views may only be changed on the UI
        // thread.
        mLlBgContent.post(new Runnable() {
            @Override
            public void run() {
                mLlBgContent.setVisibility(View.GONE);
            }
        });
    }

    private void updateSkipSeconds() {
        skipSplash.post(new Runnable() {
            @Override
            public void run() {
                // Shows the ticks left: for example, ENTER_DELAY 4 and times 1 give "跳过 3s".
                skipSplash.setText("跳过 " + (ENTER_DELAY - times) + "s");
            }
        });
    }

    /**
     * Same countdown as the one in toMain's success path, but no skip or ad listeners are set
     * here, so only the last tick leaves.
     */
    private void timeToMain(final Bundle bundle) {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isFirstEnter) {
                    showAdContent();
                }
                times++;
                if (times < ENTER_DELAY) {
                    updateSkipSeconds();
                } else {
                    leaveAtTheLastTick(bundle);
                }
            }

        };
        timer.schedule(timerTask, delay, period);
    }
}
