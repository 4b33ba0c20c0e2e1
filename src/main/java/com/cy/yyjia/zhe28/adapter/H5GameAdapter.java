/*
 * Shows the list of strings given to the constructor, one text row per entry, added through
 * addItems.
 */
package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;

import java.util.List;

/** H5 games list: one row of text per entry. */
public class H5GameAdapter extends BaseListAdapter<String> {
    private final Context mContext;

    public H5GameAdapter(Context context, List<String> list) {
        mContext = context;
        addItems(list);
    }

    @Override
    protected IViewHolder<String> createViewHolder(int viewType) {
        return new IViewHolder<String>() {
            private TextView tvName;

            @Override
            public View createView(ViewGroup parent) {
                // Inflates with the constructor's context rather than the parent's. The root of
                // item_h5_game must be a TextView, or the cast throws.
                tvName = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_h5_game, parent, false);
                return tvName;
            }

            @Override
            public void bindData(String item, int position) {
                tvName.setText(item);
            }
        };
    }
}
