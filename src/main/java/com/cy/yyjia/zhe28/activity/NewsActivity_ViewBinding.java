/*
 * Looks up NewsActivity's title, tab strip and pager in a root view, routes back-arrow clicks to
 * its click method, and undoes this once on unbind. The single-argument form uses the window's
 * decor view as the root. Each lookup throws if the id is missing or the type differs.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Held only so unbind can remove the back arrow's listener.
   */
  private View ivLeftView;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.slidtab = Utils.findRequiredViewAsType(source, R.id.new_slide, "field 'slidtab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.new_vp, "field 'vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // Clearing twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.slidtab = null;
    target.vp = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
