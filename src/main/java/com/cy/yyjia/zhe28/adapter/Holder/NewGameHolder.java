/*
 * Lets NewGameInfo items use the game row: createView and bindData are passed on to one
 * NewGameListHolder made with layout "", so the rank number stays hidden.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;
import android.view.ViewGroup;

import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewGameInfo;

/** New-game row: shown as the game row. */
public class NewGameHolder implements IViewHolder<NewGameInfo> {
    private final NewGameListHolder row = new NewGameListHolder("");

    @Override
    public View createView(ViewGroup parent) {
        return row.createView(parent);
    }

    @Override
    public void bindData(NewGameInfo item, int position) {
        row.bindData(item, position);
    }
}
