/*
 * Looks up InviteActivity's views in a layout and stores them in its fields, then attaches
 * debounced click listeners that forward to the activity's click method. The one-argument
 * constructor searches from the activity window's decor view, and the two-argument one searches
 * from any root it is given. Views that receive listeners are also kept in this object's own
 * fields so unbind can detach them. unbind nulls every field and works only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in target.ivSearch.
   */
  private View ivRightClickView;

  private View ivLeftClickView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
    // This view is both the ivSearch field and a click source, so it is found once and then cast
    // instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound only for clicks; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.tvTitle = null;
    target.tvNomore = null;
    target.ivSearch = null;

    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
