package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;

/** A plain web page (agreements, privacy, any page the web app names): the URL comes as "game_id". */
public class SimpleWebViewActivity extends BaseWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPageTitle();
        load(getIntent().getStringExtra("game_id"));
    }
}
