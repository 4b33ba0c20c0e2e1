/*
 * Lists the stored downloads, giving each row a new DownloadCenterHolder that reads status and
 * progress from TasksManager and FileDownloader when bound.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.DownloadCenterHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.download.DownloadInfo;

/** Download centre rows (GameDownloadCenterActivity), one per stored download. */
public class DownloadCenterAdapter extends BaseListAdapter<DownloadInfo> {
    @Override
    protected IViewHolder<DownloadInfo> createViewHolder(int viewType) {
        return new DownloadCenterHolder();
    }
}
