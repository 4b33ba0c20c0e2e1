package com.cy.yyjia.zhe28.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a BaseListAdapter: builds the row's view once, then shows one item in it each time
 * the row is (re)used.
 */
public interface IViewHolder<T> {
    /** Inflates the row layout (parent.getContext(), not attached to parent) and finds its views. */
    View createView(ViewGroup parent);

    /** Shows item, the list's entry at position, in the views found by createView. */
    void bindData(T item, int position);
}
