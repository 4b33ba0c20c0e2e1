/*
 * Lists the gift centre with default GiftHolder rows, using the item_gift layout, which includes
 * the icon.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GiftHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/** Gift centre rows (GiftFragment). */
public class GiftAdapter extends BaseListAdapter<GiftInfo> {
    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new GiftHolder();
    }
}
