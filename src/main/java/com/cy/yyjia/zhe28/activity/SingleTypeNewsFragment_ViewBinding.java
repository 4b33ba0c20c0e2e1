/*
 * Connects the four annotated view fields of SingleTypeNewsFragment to views inside its inflated
 * layout, and later disconnects them. The constructor looks up each view by id under the given
 * root and casts it to the field's type. unbind sets the fields back to null and works only once
 * per binding.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleTypeNewsFragment_ViewBinding implements Unbinder {
    private SingleTypeNewsFragment target;

    public SingleTypeNewsFragment_ViewBinding(SingleTypeNewsFragment target,
                                              View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at binding time,
        // and the quoted field name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        SingleTypeNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.refreshLayout = null;
        target.emptyView = null;

    }
}
