package com.cy.yyjia.zhe28.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T; each row is an IViewHolder made by createViewHolder for
 * the row's view type.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.RowHolder<T>> {
    private final List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RowHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> row = createViewHolder(viewType);
        return new RowHolder<>(row.createView(parent), row);
    }

    @Override
    public void onBindViewHolder(RowHolder<T> holder, int position) {
        holder.row.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** Appends items after the rows already shown. */
    public void addItems(List<? extends T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    /** Replaces all rows with items. */
    public void refreshItem(List<T> items) {
        mList.clear();
        addItems(items);
    }

    public static class RowHolder<T> extends RecyclerView.ViewHolder {
        final IViewHolder<T> row;

        RowHolder(View itemView, IViewHolder<T> row) {
            super(itemView);
            this.row = row;
        }
    }
}
