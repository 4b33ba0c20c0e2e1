/*
 * Connects RankActivity's view fields to the views in its layout and sends taps on iv_left to the
 * activity's click method; unbind undoes both. Each lookup searches the given root view, and
 * ButterKnife's Utils throws if a required view is missing or has the wrong type, so the layout
 * must already be in place when the constructor runs. unbind works once and throws on a second
 * call.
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

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * Holds the iv_left view only so unbind can remove the listener attached to it.
   */
  private View view2131231194;

  /**
   * The window's decor view is the search root, so ids anywhere in the activity's layout are
   * found.
   */
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view2131231194 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.tvTitle = null;

    // Fields are nulled before the listener is removed; the activity is already detached from this
    // binding at this point.
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
  }
}
