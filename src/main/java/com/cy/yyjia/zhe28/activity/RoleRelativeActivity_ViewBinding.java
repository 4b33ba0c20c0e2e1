/*
 * Attaches click listeners to RoleRelativeActivity's three menu entries, each forwarding the
 * tapped view to onViewClicked(View). No activity fields are set, because the activity declares
 * none. unbind() detaches the listeners and drops the stored views, and it may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

public class RoleRelativeActivity_ViewBinding implements Unbinder {
  private RoleRelativeActivity target;

  /**
   * These references exist only so unbind can detach the listeners later.
   */
  private View roleTransactionView;

  private View orderView;

  private View integralRelativeView;

  /**
   * Uses the window's decor view as root, so all three ids must be present in the activity's
   * content.
   */
  public RoleRelativeActivity_ViewBinding(RoleRelativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleRelativeActivity_ViewBinding(final RoleRelativeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if role_transaction is missing, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.role_transaction, "method 'onViewClicked'");
    roleTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_relative, "method 'onViewClicked'");
    integralRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleRelativeActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity.
    roleTransactionView.setOnClickListener(null);
    roleTransactionView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    integralRelativeView.setOnClickListener(null);
    integralRelativeView = null;
  }
}
