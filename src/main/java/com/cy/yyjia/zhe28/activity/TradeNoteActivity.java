/*
 * Shows the account market's trading notice by setting the trade_note title and loading
 * HttpConstants.URL_TRADE_NOTE in the base web view.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;

/** Trading notice (交易须知) of the account market. */
public class TradeNoteActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.trade_note);
        load(HttpConstants.URL_TRADE_NOTE);
    }
}
