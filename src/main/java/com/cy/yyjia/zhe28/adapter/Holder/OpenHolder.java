/*
 * Lets OpenInfo items use the server opening row: createView and bindData go straight to one
 * OpenServerListHolder, which takes each OpenInfo as an OpenServerInfo.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;
import android.view.ViewGroup;

import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenInfo;

/** Open-server row: shown as the server opening row. */
public class OpenHolder implements IViewHolder<OpenInfo> {
    private final OpenServerListHolder row = new OpenServerListHolder();

    @Override
    public View createView(ViewGroup parent) {
        return row.createView(parent);
    }

    @Override
    public void bindData(OpenInfo item, int position) {
        row.bindData(item, position);
    }
}
