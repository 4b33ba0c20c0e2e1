/*
 * Binds InvitationActivity's three text fields and sends clicks from share, back and the two
 * record buttons to target.click through debouncing listeners. Each clickable view is kept in its
 * own field only so unbind can remove its listener. unbind also clears the text fields and may be
 * called only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View view7f0804b8;

  private View view7f0801da;

  private View view7f080477;

  private View view7f080473;

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_rewardnum, "field 'tvRewardNum'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invitenum, "field 'tvInviteNum'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The four click views have no matching fields on the activity. All of them go to the same
    // click method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    view7f0804b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitenum_btn, "method 'click'");
    view7f080477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_incomenum_btn, "method 'click'");
    view7f080473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardNum = null;
    target.tvInviteNum = null;
    target.tvRule = null;

    // Detaching each listener drops its reference to target, and each view field is then nulled as
    // well.
    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f080477.setOnClickListener(null);
    view7f080477 = null;
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
  }
}
