/*
 * Shows two tabs: server openings and reservable games, each paged 20 at a time through a
 * PageLoader bound to the whole window. showTab builds a new loader on every switch. The server
 * loader is kept in servers so that sortBy can reload it, while the reservation loader is
 * discarded after it starts. The sort popup offers two SortInfo entries, and sortBy takes the
 * chosen one, closes the popup, stores its key and restarts the server list.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.OpenServerListAdapter;
import com.cy.yyjia.zhe28.adapter.OrderGameAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.adapter.PopupWindowAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.OpenServerInfo;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * 开服: tab 开服 lists server openings, coming ones (soonest first) or opened ones (latest first) as
 * chosen in the sort popup; tab 预约 lists the coming games to reserve. Extra open_sort "order"
 * starts on the second tab, anything else ("server") on the first.
 */
public class OpenActivity extends BaseActivity {
    private TextView tvSort;
    /**
     * The popup last shown; sortBy dismisses it.
     */
    private PopupWindow popup;
    /**
     * Replaced each time tab 0 is shown. sortBy reloads it, and the sort button that opens the
     * popup is visible only on tab 0.
     */
    private PageLoader<OpenServerInfo> servers;
    /**
     * Sort key read by each server request. It starts as "soon" to match the initial button text
     * and keeps its value across tab switches.
     */
    private String sort = "soon";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.open_server);
        tvSort = findViewById(R.id.tv_sort);
        tvSort.setText(R.string.open_soon);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_sort) {
                    showSortPopup();
                } else {
                    JumpUtils.finish(mActivity);
                }
            }
        };
        tvSort.setOnClickListener(click);
        findViewById(R.id.iv_left).setOnClickListener(click);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.open_server));
        // Selects the second tab while adding it when open_sort is "order"; otherwise the first
        // tab added stays selected.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.order_games), "order".equals(getIntent().getStringExtra("open_sort")));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was attached only after the tabs were added and selected, so the starting
        // tab has to be shown by hand.
        showTab(tabLayout.getSelectedTabPosition());
    }

    private void showTab(int position) {
        // The sort button applies only to the server list.
        tvSort.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            servers = new PageLoader<>(mActivity, getWindow().getDecorView(), new OpenServerListAdapter(), OpenServerInfo.class,
                    new PageLoader.Request() {
                @Override
                public void load(int page, CodeDataResult result) {
                    // sort is read when each page is requested, so a reload after sortBy uses the
                    // new order; the page number goes as a string, 20 per page.
                    HttpModel.getOpenServerList(mActivity, sort, page + "", "20", result);
                }
            });
            servers.reload();
        } else {
            // This loader is not kept in a field, so nothing else can reload it; each switch to
            // this tab builds a new one.
            new PageLoader<>(mActivity, getWindow().getDecorView(), new OrderGameAdapter(), GameInfo.class,
                    new PageLoader.Request() {
                @Override
                public void load(int page, CodeDataResult result) {
                    HttpModel.orderGame(mActivity, "list", "", page + "", "20", result);
                }
            }).reload();
        }
    }

    private void showSortPopup() {
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setBackgroundResource(R.color.white);
        // The adapter gets the current key together with the two choices, "soon" and "opened".
        PopupWindowAdapter adapter = new PopupWindowAdapter(sort);
        adapter.addItems(Arrays.asList(new SortInfo(getString(R.string.open_soon), "soon"),
                new SortInfo(getString(R.string.open_opened), "opened")));
        list.setAdapter(adapter);
        // A focusable popup (last argument true), sized to its list and shown below the sort
        // button.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(tvSort);
    }

    /** A sort of the popup was chosen: the server list starts again in that order. */
    public void sortBy(SortInfo info) {
        popup.dismiss();
        // The key is stored before the reload because the request reads it from this field.
        sort = info.getSort();
        tvSort.setText(info.getName());
        servers.reload();
    }
}
