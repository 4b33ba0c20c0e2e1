package com.cy.yyjia.zhe28.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final String[] reply = new String[2];

    @Before
    public void setUp() {
        Globals.API_URL = ServerRule.URL;
    }

    private CodeDataResult listener() {
        return new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                reply[1] = code + " " + msg;
            }
        };
    }

    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 100 && reply[0] == null && reply[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initAppDeliversTheServersInitData() throws Exception {
        HttpModel.initAPP(context, listener());
        awaitReply();
        AppInitInfo info = HttpResultModel.parseSdkInitResult(reply[0]);
        assertEquals(ServerRule.URL, info.getUpdateUrl());
        assertEquals("no", info.getIsUpdate());
        assertEquals("5", info.getAccountConfig().getProfitfee());
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() throws Exception {
        HttpModel.login(context, "demo", "wrong-password", listener());
        awaitReply();
        assertTrue(reply[0] == null);
        assertEquals("1001 密码错误", reply[1]);
    }
}
