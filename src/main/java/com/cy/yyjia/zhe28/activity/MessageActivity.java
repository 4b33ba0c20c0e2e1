package com.cy.yyjia.zhe28.activity;

import android.net.Uri;
import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.model.SPModel;

/** Message centre page of the logged-in user; the binding sets the inherited webView. */
public class MessageActivity extends BaseWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(HttpConstants.URL_MESSAGE + "?token=" + Uri.encode(SPModel.getTokenStr(this)));
    }
}
