/*
 * Lists MallGoodsInfo items, giving every row, whatever its viewType, a new MallGoodsHolder that
 * draws it.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MallGoodsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;

/** Mall goods in the points shop grid. */
public class MallGoodsAdapter extends BaseListAdapter<MallGoodsInfo> {
    @Override
    protected IViewHolder<MallGoodsInfo> createViewHolder(int viewType) {
        return new MallGoodsHolder();
    }
}
