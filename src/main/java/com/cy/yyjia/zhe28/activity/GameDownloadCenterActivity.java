/*
 * Shows the list of pending game downloads and keeps it current. initData reads every DownloadInfo
 * record from LitePal and purges the records, and optionally the APK, for any package already
 * installed. It keeps one record per remaining package and hands those to a reused
 * DownloadCenterAdapter, or shows an empty state when none remain. The list is rebuilt on create
 * and on every resume, and again when an EventBus download event reports a finished install. Other
 * events only redraw the adapter. TasksManager.enableEvent is switched on in onCreate and onResume
 * and off in onPause and onDestroy, tracking when this screen is in the foreground.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.DownloadCenterAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class GameDownloadCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view_game)
    EmptyLayout emptyGameLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife. initData creates it on its first call and later only replaces its
     * items.
     */
    private DownloadCenterAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_download_center;
    }

    /**
     * Rebuilds the list on every return to the screen, so installs finished elsewhere are purged.
     * On first start this runs right after onCreate, so initData runs twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TasksManager.enableEvent = true;
        initData();
    }

    /**
     * Registers for download events before the first load; the matching unregister is in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TasksManager.enableEvent = true;
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.activity_title_game_download_center));
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every refresh and load-more gesture is switched off, so the listener below, which
        // reloads through initData, is not reached by a user pull on this screen.
        swipeRefreshLayout.setEnabled(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * Only the iv_left back control is handled; it closes the screen through JumpUtils.
     */
    @OnClick({R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    /**
     * 删除已下载的apk安装包及下载记录
     */
    public void deletePackage(GameInfoVO bean) {
        // Runs only when the SPModel setting for deleting APKs is on. It deletes the file at the
        // path TasksManager builds from the game name, ignores whether that delete succeeded, and
        // removes that game's records by appId.
        if (SPModel.isDeleteApk(mActivity)) {
            File file = new File(TasksManager.getInstance().createPath(bean.getName()));
            file.delete();
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", bean.getGameId());
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Example: records for packages A (installed), B, B again and C. All A records are
        // deleted, the first B record is kept and the second is skipped, and the list shown is [B,
        // C]. The duplicate check scans mList linearly for each record, and findAll's order
        // decides which duplicate is kept.
        List<DownloadInfo> allList = LitePal.findAll(DownloadInfo.class);
        List<DownloadInfo> mList = new ArrayList<>();
        for (DownloadInfo mInfo : allList) {
            if (Utils.isInstallApp(mActivity, mInfo.getPkgname()))  {
                // Only the first GameInfoVO matching the package is passed on for APK cleanup.
                List<GameInfoVO> listGame = LitePal.where("androidPackage = ?  ", mInfo.getPkgname()).find(GameInfoVO.class);
                if (listGame != null && listGame.size() > 0) {
                    deletePackage(listGame.get(0));
                }
                // Removes all records for the installed package whatever the delete-APK setting
                // says, so installed games leave the list even when their APK is kept.
                LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", mInfo.getPkgname());
            } else {
                boolean alreadyListed = false;
                for (DownloadInfo downloadInfo : mList) {
                    if (downloadInfo.getPkgname().equals(mInfo.getPkgname())) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    mList.add(mInfo);
                }
            }
        }

        // The adapter exists from the first call on, so download events always have one to redraw.
        if (mAdapter == null) {
            mAdapter = new DownloadCenterAdapter();
        }
        // On an empty list, shows the empty state (type 3) and returns, leaving the adapter's rows
        // and the RecyclerView untouched.
        if (mList.size() <= 0) {
            emptyGameLayout.setShowType(EmptyLayout.NODATA);
            emptyGameLayout.setMessage("您暂时还没有下载任务");
            return;
        }
        emptyGameLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        mAdapter.clear();
        mAdapter.addItems(mList);
        // A new layout manager is set on each non-empty rebuild.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Delivered on the main thread, so the adapter and views are touched safely from here. Every
     * event redraws the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event != null) {
            mAdapter.notifyDataSetChanged();
            // 1001: install finished
            if (event.getStatus() == 1001) {
                List<GameInfoVO> listGame = LitePal.where("androidPackage = ?", event.getPackageName()).find(GameInfoVO.class);
                // For a finished install whose package matches a known game, that game's records
                // are removed by gameId and the list is rebuilt. With no match, only the redraw
                // above happens.
                if (listGame.size() > 0) {
                    LitePal.deleteAll(DownloadInfo.class, "gameId = ?", listGame.get(0).getGameId());
                    initData();
                }
            }
        }
    }


    /**
     * Turns event delivery off while the screen is not in the foreground; onResume turns it back
     * on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TasksManager.enableEvent = false;

    }

    /**
     * Unregisters from EventBus so no further download events reach this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TasksManager.enableEvent = false;
        EventBus.getDefault().unregister(this);

    }
}
