/*
 * Binds GiftShopFragment's recycler view, empty layout and SmartRefreshLayout by ID with type
 * checks, and sets them back to null on unbind.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftShopFragment_ViewBinding implements Unbinder {
  private GiftShopFragment target;

  public GiftShopFragment_ViewBinding(GiftShopFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftShopFragment target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
