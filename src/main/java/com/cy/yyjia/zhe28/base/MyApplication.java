package com.cy.yyjia.zhe28.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;

import org.litepal.LitePal;

public class MyApplication extends Application {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The API host until the splash screen reads it again (screens may be started directly).
        try {
            Globals.API_URL = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("BASE_HOST_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LitePal.initialize(this);
        FileDownloader.setup(this);
        // The third-party SDKs start only once the privacy terms are agreed (SplashActivity
        // starts them at that moment).
        if (SPModel.getStatusAgreePrivacy(this)) {
            initTBSSDK();
            initSdk();
        }
    }

    /** Tencent X5 web core. */
    public void initTBSSDK() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.I("X5 init finished, x5 core: " + isX5);
            }
        });
    }

    /** Umeng share / WeChat sign-in. */
    public void initSdk() {
        UMShareAPI.get(this);
    }
}
