package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page with a back button and a load progress bar. "game_id" is either a page URL
 * (agreement, privacy, help) or a game id, whose reward page is shown.
 */
public class RewardWebActivity extends BaseWebActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String id = getIntent().getStringExtra("game_id");
        load(!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) ? HttpConstants.URL_REWARD + "?game_id=" + id : id);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
