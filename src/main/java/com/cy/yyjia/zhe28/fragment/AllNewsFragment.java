/*
 * Fills the all-news tab with a paged list. The layout holds a refreshable list, and a PageLoader
 * fetches each page through the Request callback and shows it with a NewsAdapter.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.NewsAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;

/** The "全部" tab of NewsActivity: every category's news (op "all"), newest first, 20 a page. */
public class AllNewsFragment extends BaseFragment {
    private View root;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is kept because init hands it to the PageLoader, which works inside
        // this layout.
        return root = inflater.inflate(R.layout.item_refresh_recycelview, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // reload() starts the first load; the Request below is then asked for each page.
        new PageLoader<>(mContext, root, new NewsAdapter(), NewsInfo.class, new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                // The other filters are left empty, and fields limits the columns the server
                // returns. The page number becomes a string, so page 2 is sent as "2" with rows
                // "20".
                HttpModel.getNewsList(mContext, "all", "", "new", "", "", "",
                        "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", page + "", "20", result);
            }
        }).reload();
    }
}
