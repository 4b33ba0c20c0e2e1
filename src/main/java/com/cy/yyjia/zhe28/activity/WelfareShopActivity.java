/*
 * Builds the points shop screen: a white status bar, a back arrow, and a SlidingTabLayout over a
 * ViewPager with one GiftShopFragment per tab title.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.fragment.GiftShopFragment;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Description:积分商城, two GiftShopFragment tabs: gift cards ("礼包卡券") and mall goods.
 */
public class WelfareShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.welfare_shop);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        // Each fragment is built from its own tab title. Tab i shows fragments.get(i), so the two
        // lists must keep the same order and length.
        String[] titles = {getString(R.string.gift_shop_cards), getString(R.string.gift_shop_goods)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(GiftShopFragment.newGiftShopFragement(title));
        }
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        // The activity is passed in so the tab layout can page the fragments through its fragment
        // manager.
        tabLayout.setViewPager((ViewPager) findViewById(R.id.view_pager), titles, this, fragments);
    }
}
