// Stand-in for the Umeng share SDK / WeChat sign-in, which no registry serves: getPlatformInfo
// answers with the identity written in stubs/umeng-identity.properties (openid, unionid, name,
// iconurl; read from the working directory), on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    public static final String IDENTITY_FILE = "stubs/umeng-identity.properties";
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        // Stored but never read: nothing in this stub consults the config, whereas the Umeng SDK
        // applies it to later requests.
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The activity and the platform are ignored, so every platform gets the same
                // identity from the file, with no authorisation step in another app as the SDK
                // makes.
                listener.onStart(platform);
                Properties p = new Properties();
                try (Reader in = new InputStreamReader(new FileInputStream(IDENTITY_FILE), "UTF-8")) {
                    p.load(in);
                } catch (Exception e) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, e);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                for (String key : p.stringPropertyNames()) {
                    data.put(key, p.getProperty(key));
                }
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }
}
