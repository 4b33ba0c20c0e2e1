package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;

/** Game transfer (转游) page: its rules and the games it moves to. */
public class TurnGameActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.turn_game);
        load(HttpConstants.URL_TURN_GAME);
    }
}
