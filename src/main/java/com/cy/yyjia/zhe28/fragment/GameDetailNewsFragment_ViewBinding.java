/*
 * Fills the fragment's list, two refresh layouts and empty view from the inflated layout on
 * construction, and nulls them in unbind. The stored target is the only state, and its being null
 * marks the bindings as released, so each binding may be unbound just once.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the four views of GameDetailNewsFragment by id. Each lookup throws if the view is missing or
 * has another type.
 */
public class GameDetailNewsFragment_ViewBinding implements Unbinder {
  private GameDetailNewsFragment target;

  public GameDetailNewsFragment_ViewBinding(GameDetailNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must implement the RefreshLayout interface, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    GameDetailNewsFragment target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
  }
}
