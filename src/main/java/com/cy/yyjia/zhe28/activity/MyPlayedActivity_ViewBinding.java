/*
 * Binds the views of MyPlayedActivity's layout into its fields, sends back-arrow clicks to its
 * click method, and undoes both on unbind. The two-argument constructor looks the views up under a
 * given root view. The one-argument form uses the activity window's decor view as that root. Each
 * lookup throws if the id is missing or the view has the wrong type, so the layout must contain
 * every id used here.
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

public class MyPlayedActivity_ViewBinding implements Unbinder {
  private MyPlayedActivity target;

  /**
   * Kept so unbind can detach the click listener; the back arrow has no field on the activity.
   */
  private View ivLeftView;

  public MyPlayedActivity_ViewBinding(MyPlayedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPlayedActivity_ViewBinding(final MyPlayedActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    // The debouncing listener keeps a rapid double tap from calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPlayedActivity target = this.target;
    // unbind may run once: the first call nulls target, so a repeat fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
