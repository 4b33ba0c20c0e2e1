/*
 * Connects the download center layout to GameDownloadCenterActivity. The constructor fills five
 * view fields, checking each one's type, and sends clicks on iv_left to the activity's click
 * method. unbind clears those fields, detaches the listener and marks the binding cleared; calling
 * it a second time throws.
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

public class GameDownloadCenterActivity_ViewBinding implements Unbinder {
  private GameDownloadCenterActivity target;

  /**
   * The only click target. It is kept here so unbind can remove its listener, since the activity
   * holds no field for it.
   */
  private View backView;

  public GameDownloadCenterActivity_ViewBinding(GameDownloadCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws when any id is missing from source or a view has an unexpected class, naming the field
   * in the message.
   */
  public GameDownloadCenterActivity_ViewBinding(final GameDownloadCenterActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyGameLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_game, "field 'emptyGameLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * After this, the five activity fields read null, and a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    GameDownloadCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.emptyGameLayout = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
