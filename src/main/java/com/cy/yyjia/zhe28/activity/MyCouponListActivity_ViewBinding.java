/*
 * Connects MyCouponListActivity's annotated fields and back-button handler to real views. The
 * constructor finds each required view by id under the source view and assigns it to the activity.
 * It also routes clicks on iv_left through a debouncing listener to the activity's click method.
 * unbind undoes all of this and may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCouponListActivity_ViewBinding implements Unbinder {
  private MyCouponListActivity target;

  private View ivLeftView;

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    // With no source view given, it searches the activity window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponListActivity_ViewBinding(final MyCouponListActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is kept in a field only so unbind can later remove the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind call fails the null check above instead of
    // running again.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
