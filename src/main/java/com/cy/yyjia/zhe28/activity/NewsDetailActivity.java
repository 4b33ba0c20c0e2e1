/*
 * Fetches one news item by the id in the NEWS_ID extra, then fills the title bar and the web view
 * from the "title" and "content" fields of the response. The EmptyLayout covers the page while a
 * request runs, hides on success and switches to a network error on failure. Its click listener
 * sets the loading state again and repeats the same request, so a retry goes through the same
 * callbacks as the first load.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.tencent.smtt.sdk.WebView;

/** One news article: its title in the bar, its content in the web view; a failed load retries on tap. */
public class NewsDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the news id; if the extra is missing, null goes to getNewsDetail.
     */
    public static final String NEWS_ID = "news_id";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.iv_left})
    public void click(View view) {
        JumpUtils.finish(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Loading shows before the first request, and again before each retry, so the error view
        // does not stay up while a new request waits.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        HttpModel.getNewsDetail(this, getIntent().getStringExtra(NEWS_ID), new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                tvTitle.setText(JsonUtils.getObjectJson(data, "title"));
                // The body is an HTML string loaded as UTF-8 text/html with no base URL, not
                // fetched from an address.
                webView.loadDataWithBaseURL(null, JsonUtils.getObjectJson(data, "content"),
                        "text/html", "utf-8", null);
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Only the error view is shown and the message is dropped; tapping the view
                // retries.
                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }
}
