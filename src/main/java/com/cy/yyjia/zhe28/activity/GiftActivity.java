/*
 * Hosts GiftFragment in fl_content. The fragment is added only on a fresh start; after recreation
 * the fragment manager restores the existing one, and adding again would stack a second copy.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.fragment.GiftFragment;

/**
 * Description:礼包中心 (home shortcut "礼包"), the newest gift packages of GiftFragment.
 */
public class GiftActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new GiftFragment()).commit();
        }
    }
}
