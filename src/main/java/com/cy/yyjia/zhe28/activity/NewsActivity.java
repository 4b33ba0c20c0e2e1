/*
 * Builds a tabbed news screen: an "all" tab followed by one tab per entry the news request
 * returns. onCreate sets the title and requests the list. On success, names and ids are collected
 * into titleList and mCategoryId. init then builds the tab titles and fragments in matching order
 * and attaches them to the ViewPager through the SlidingTabLayout. The pager stays empty until
 * that request succeeds.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.fragment.AllNewsFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {


    @BindView(R.id.new_slide)
    SlidingTabLayout slidtab;

    @BindView(R.id.new_vp)
    ViewPager vp;

    /**
     * Tab titles as an array, built from mList in init.
     */
    private String[] list;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * mList holds the tab titles and fragments the pages. Index i of one belongs to index i of the
     * other, with the "all" entry at 0.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mCategoryId = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.main_news));
        requestData();
    }

    private void init() {
        initTitle();
        initFragment();
        // Titles and fragments must be built first, since the tab layout pairs them by position.
        list = mList.toArray(new String[mList.size()]);
        LogUtils.E("" + mList.size());
        slidtab.setViewPager(vp, list, this, (ArrayList<Fragment>) fragments);
    }


    private void requestData() {
        // Only the first page of 20 entries is fetched, so at most 20 category tabs appear besides
        // "all".
        HttpModel.getNewsList(this, "list", "", "new", "", "", "",
                "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "20", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        String json = JsonUtils.getObjectJson(data, "list");
                        if (!TextUtils.isEmpty(json)) {
                            List<NewsInfo> items = JsonUtils.jsonToList(json, NewsInfo.class);
                            if (items == null || items.size() <= 0) {
                                ToastUtils.showShortToast(getApplication(), "无资讯");
                            } else {
                                // Each entry's name becomes a tab title and its id the argument of
                                // that tab's fragment; both lists grow together to keep positions
                                // aligned.
                                for (int i = 0; i < items.size(); i++) {
                                    titleList.add(items.get(i).getName());
                                    mCategoryId.add(items.get(i).getId());
                                }
                                init();
                                LogUtils.E(mCategoryId.size() + "");
                            }
                        } else {
                            ToastUtils.showShortToast(getApplication(), "无资讯");
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {

                    }
                });
    }

    private List<Fragment> initFragment() {
        fragments.add(new AllNewsFragment());
        // Example: ids [a, b] give fragments [AllNewsFragment, fragment for a, fragment for b],
        // matching titles ["all" title, name of a, name of b].
        for (int i = 0; i < mCategoryId.size(); i++) {
            fragments.add(SingleTypeNewsFragment.newInstance(mCategoryId.get(i)));
        }
        return fragments;
    }

    private List<String> initTitle() {
        mList.add("全部");
        mList.addAll(titleList);
        return mList;
    }
}
