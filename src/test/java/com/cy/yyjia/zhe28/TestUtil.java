package com.cy.yyjia.zhe28;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Idles the main looper until a condition holds (the server's reply arrives on another thread). */
public class TestUtil {
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Clicks, then idles so ButterKnife's debounce lets the next click through. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen by its intent, with one string extra when key is not null. */
    public static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, key == null ? intent : intent.putExtra(key, value)).setup().get();
    }

    /** Row i of a laid-out list. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Waits for page 1 (20 rows), loads page 2 (total rows in all), then finds no page 3; returns the list. */
    public static RecyclerView pageThrough(Activity activity, int total) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        RefreshLayout more = activity.findViewById(R.id.refreshLayout);
        more.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == total);
        ShadowToast.reset();
        more.autoLoadMore();
        waitFor(() -> activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    /** A load-more fails, then a tap on the error view: the old rows go and page 1 (pageOne rows) comes back. */
    public static void retryAfterAFailedLoadMore(final RecyclerView list, final int pageOne) throws Exception {
        View root = list;
        while (root.findViewById(R.id.empty_view) == null) root = (View) root.getParent();
        final View empty = root.findViewById(R.id.empty_view);
        Globals.API_URL = "http://127.0.0.1:1/";
        ((RefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        Globals.API_URL = ServerRule.URL;
        empty.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == pageOne);
    }

    /** Runs FileDownloader's in-process service if the app asked to start it, as the system would. */
    public static void runStartedDownloadService() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The reply's data of a request to the server, or "" on error. */
    public static String call(Consumer<CodeDataResult> request) throws Exception {
        final String[] reply = new String[1];
        request.accept(new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                reply[0] = "";
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Logs in through the login endpoint and keeps the login in SPModel; account null: a new one. The token. */
    public static String logIn(String account, String password) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        if (account == null) {
            final String name = account = "user" + System.nanoTime() % 1000000000L;
            call(l -> HttpModel.register(ctx, name, password, "", "", "", "account", "", "", l));
        }
        final String a = account;
        String user = call(l -> HttpModel.login(ctx, a, password, l));
        SPModel.setTokenStr(ctx, JsonUtils.getObjectJson(user, "token"));
        SPModel.setUserId(ctx, JsonUtils.getObjectJson(user, "userId"));
        SPModel.setLoginStatus(ctx, true);
        return SPModel.getTokenStr(ctx);
    }
}
