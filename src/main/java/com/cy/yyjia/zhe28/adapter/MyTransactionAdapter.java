/*
 * Displays SellSubsidiaryInfo records through BaseListAdapter. Every view type gets a new
 * MyTransactionHolder, so all rows share one holder kind.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyTransactionHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;

public class MyTransactionAdapter extends BaseListAdapter<SellSubsidiaryInfo> {

    @Override
    protected IViewHolder<SellSubsidiaryInfo> createViewHolder(int viewType) {
        return new MyTransactionHolder();
    }
}
