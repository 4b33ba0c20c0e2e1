package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

/** A plain web page (agreements, privacy, any page the web app names): the URL comes as "game_id". */
public class SimpleWebViewActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPageTitle();
        load(getIntent().getStringExtra("game_id"));
    }
}
