/*
 * Connects MyGiftsActivity's annotated fields and back-button handler to real views. The
 * constructor looks up each required view by id under the source view: the list, both refresh
 * layouts, the empty layout and the title. It assigns them to the activity and sends iv_left
 * clicks through a debouncing listener to the activity's click method. unbind clears these fields
 * and the listener, and may run only once per binding.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyGiftsActivity_ViewBinding implements Unbinder {
  private MyGiftsActivity target;

  private View ivLeftView;

  public MyGiftsActivity_ViewBinding(MyGiftsActivity target) {
    // The window's decor view is the root of the whole layout, so every id below is searched
    // within it.
    this(target, target.getWindow().getDecorView());
  }

  public MyGiftsActivity_ViewBinding(final MyGiftsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view found for this id must be castable to RefreshLayout, since it is assigned through
    // that interface type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    // Kept in a field so unbind can remove the click listener it sets next.
    ivLeftView = view;
    // The debouncing listener ignores quick repeat taps, so one burst of clicks calls click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGiftsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
