/*
 * Searches games by the typed word and pages the results through one PageLoader built in onCreate.
 * The request reads the keyword field, so search stores the trimmed text there before calling
 * reload. Until the first search the empty view is hidden and pull to refresh is off. The keyboard
 * action and the search button both lead to search, and the back arrow closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.NewGameListAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

/**
 * Game search: the typed word (extra "keyword" is only the hint) finds the running games whose
 * name holds it, 20 a page. An empty word does not search.
 */
public class SearchActivity extends BaseActivity {
    private ClearEditText edtKeyword;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PageLoader<GameInfo> loader;
    /**
     * Last accepted word; it stays null until the first search. Refresh and paging reuse it even
     * after the box text changes.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        edtKeyword = findViewById(R.id.edt_keyword);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
            edtKeyword.setHint(getIntent().getStringExtra("keyword"));
        }
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                // Returning true consumes every editor action, and each one runs search.
                return true;
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_search) {
                    search();
                } else {
                    JumpUtils.finish(mActivity);
                }
            }
        };
        findViewById(R.id.tv_search).setOnClickListener(click);
        findViewById(R.id.iv_left).setOnClickListener(click);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        EmptyLayout emptyLayout = findViewById(R.id.empty_view);
        loader = new PageLoader<>(mActivity, findViewById(R.id.recyclerView), swipeRefreshLayout,
                findViewById(R.id.refreshLayout), emptyLayout, new NewGameListAdapter(""), GameInfo.class,
                new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                // Same arguments as the ranking list except that the sort is empty and keyword
                // fills the search argument; the page goes as an int, 20 per page.
                HttpModel.getGamelist(mActivity, "all", "", "yunying", "", "id,name,icon,shortDesc,androidPackage,download",
                        keyword, "", "", page, "20", result);
            }
        });
        // nothing to show or refresh before the first search
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        // The first accepted search turns refresh on again.
        swipeRefreshLayout.setEnabled(false);
    }

    private void search() {
        String word = edtKeyword.getText().toString().trim();
        // A blank or spaces-only entry only shows a toast; the previous keyword and results stay.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showShortToast(mActivity, R.string.search_empty);
            return;
        }
        keyword = word;
        swipeRefreshLayout.setEnabled(true);
        // Restarts from the first page with the new keyword.
        loader.reload();
    }
}
