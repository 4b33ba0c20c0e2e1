package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * Plays an H5 game ("play_url") full screen; its icon and name cover it until the page has loaded.
 * The game leaves through window.SDK (exitGame, webBack).
 */
public class PlayActivity extends BaseWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmer();
        addSdkJs(this, webView);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("game_name"));
        GlideTool.getInstance().loadImage(this, getIntent().getStringExtra("game_icon"),
                (ImageView) findViewById(R.id.iv_icon), 12);
        final View loading = findViewById(R.id.ll_loading);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });
        load(getIntent().getStringExtra("play_url"));
    }
}
