/*
 * Builds one PageLoader that ties the recycler view, both refresh layouts and the empty view to a
 * paged getGamelist request, then starts it with reload. The request asks for all "yunying" games
 * with the "hot" sort and only the listed fields. The back arrow closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.NewGameListAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 排行: the running games, most played first, numbered, 20 a page, with pull to refresh. */
public class RankActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.iv_left})
    public void click(View view) {
        JumpUtils.finish(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(R.string.rank);
        // The loader is not stored in a field; reload requests the first page right away.
        new PageLoader<>(mActivity, recyclerView, swipeRefreshLayout, refreshLayout, emptyLayout,
                new NewGameListAdapter("rank"), GameInfo.class, new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                // Only id, name, icon, shortDesc, androidPackage and download are requested. The
                // page goes as an int and the page size as the string "20".
                HttpModel.getGamelist(mActivity, "all", "hot", "yunying", "", "id,name,icon,shortDesc,androidPackage,download",
                        "", "", "", page, "20", result);
            }
        }).reload();
    }
}
