/*
 * Shows one SortInfo as a single TextView row of the sort popup, marks it selected when its sort
 * equals the option given at construction, and on a tap hands the bound item to
 * OpenActivity.sortBy.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.OpenActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SortInfo;

/** Sort option of OpenActivity's popup; option is the sort in force, shown selected. A tap sorts by the row. */
public class PopupWindowHolder implements IViewHolder<SortInfo> {
    private final String option;
    private TextView tvName;
    private SortInfo info;

    public PopupWindowHolder(String option) {
        this.option = option;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The root of item_sort must be a TextView for this cast to succeed.
        tvName = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false);
        // The click casts the context to OpenActivity, so this row works only inside that screen.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OpenActivity) v.getContext()).sortBy(info);
            }
        });
        return tvName;
    }

    @Override
    public void bindData(SortInfo item, int position) {
        info = item;
        tvName.setText(item.getName());
        tvName.setSelected(item.getSort().equals(option));
    }
}
