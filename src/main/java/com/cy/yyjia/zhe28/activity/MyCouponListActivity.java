/*
 * Shows the user's coupons as three swipeable pages with a matching tab strip. onCreate builds one
 * MyCouponListFragment per coupon state, passing "canUse", "used" or "beOverdue" as the "op"
 * argument in that order, and hands the list to a FragmentPagerAdapter on the ViewPager.
 * initMagicIndicator then builds tabs from Constants.MYCOUPON_TAG and binds them to the same
 * pager. Tabs are counted from the tag array and pages from the fragment list, so both must keep
 * the same length and order for tab N to open page N.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.CouponListAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.fragment.MyCouponListFragment;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Description:我的代金券界面
 */
public class MyCouponListActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int indexPage = 1;
    private List<Fragment> fragments;
    private CouponListAdapter mCouponListAdatper;

    private String type="canUse";//canUse=可使用   used=已使用  beOverdue=已过期
    /**
     * Holds string resource ids, not text; each entry becomes one tab title, and its position must
     * match the fragment at the same pager position.
     */
    private int[] MyCouponTag;

    @OnClick({R.id.iv_left})
    public void click(View v) {
        // Only iv_left is bound to this handler, so any other view id does nothing.
        if (v.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoupon_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Runs after super.onCreate because the bound views are used here and must already be set.
        tvTitle.setText(getResources().getString(R.string.my_coupon_list_title));
        // Must be set before initMagicIndicator, whose tab adapter reads this array for its count
        // and titles.
        MyCouponTag = Constants.MYCOUPON_TAG;

        fragments = new ArrayList<>();
        //代金券可使用
        MyCouponListFragment canUseFragment = new MyCouponListFragment();
        Bundle canUseArgs = new Bundle();
        // Added first, so this list becomes pager position 0 and the first tab.
        canUseArgs.putString("op", "canUse");
        canUseFragment.setArguments(canUseArgs);
        fragments.add(canUseFragment);

        //代金券已使用
        MyCouponListFragment usedFragment = new MyCouponListFragment();
        Bundle usedArgs = new Bundle();
        // Position 1; the order of add() calls sets the position.
        usedArgs.putString("op", "used");
        usedFragment.setArguments(usedArgs);
        fragments.add(usedFragment);
        //代金券已过期
        MyCouponListFragment overdueFragment = new MyCouponListFragment();
        Bundle overdueArgs = new Bundle();
        // Position 2, the last page.
        overdueArgs.putString("op", "beOverdue");
        overdueFragment.setArguments(overdueArgs);
        fragments.add(overdueFragment);

        // Always returns the prebuilt fragments from the list, so the pager shows these three
        // instances with the arguments set above.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are left empty because the MagicIndicator draws its own tab text from the
                // tag array.
                return "";
            }
        });
        // With three pages the limit is 3 - 1 = 2, so from any page the other two stay attached
        // and are not rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        initMagicIndicator();
        // Called after the indicator is bound so the pager and tab strip both start on the first
        // tab.
        viewPager.setCurrentItem(0);
    }
    private void initMagicIndicator() {
        LogUtils.E(" initMagicIndicator  1111");
        CommonNavigator mCommonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tag array gives zero tabs rather than a NullPointerException.
                return MyCouponTag == null ? 0 : MyCouponTag.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.E(" initMagicIndicator  22222");

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mActivity);
                // setText(int) resolves the entry as a string resource id.
                simplePagerTitleView.setText(MyCouponTag[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured final index moves the pager to the page that matches this
                        // tab.
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LogUtils.E(" initMagicIndicator  3333");

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (15dp) rather than the
                // width of the tab text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The line starts moving with acceleration and its end settles with a deceleration
                // factor of 2.0, so it stretches and then shrinks as it slides between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));

                return indicator;
            }
        });
        LogUtils.E(" initMagicIndicator  4444");

        magicIndicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it follows swipes
        // as well as tab taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initFrames(Integer ignored) {
    }


    private void requestData() {
    }
}
