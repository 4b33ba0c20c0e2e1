/*
 * Hand-written ButterKnife binding of GiftDetailActivity (no annotation processor runs): binds its @BindView
 * fields and sends iv_left and gift_receiver clicks to click(View); unbind undoes it once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

/**
 * Holds the views that GiftDetailActivity's click(View) and fields depend on. Every lookup is
 * required, so a layout missing any of these ids fails at construction rather than later.
 */
public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GiftDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View giftReceiverView;

  /**
   * Same as giftReceiverView: held to detach its click listener in unbind.
   */
  private View ivLeftView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text in each lookup only names the field or method in the exception raised when a
   * view is missing or has the wrong type.
   */
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCatagoryName = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name, "field 'tvCatagoryName'", TextView.class);
    // Field names and ids need not match: tvGameName reads tv_catagory_name2.
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name2, "field 'tvGameName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_start_date, "field 'tvStartDate'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvGiftUseage = Utils.findRequiredViewAsType(source, R.id.tv_gift_useage, "field 'tvGiftUseage'", TextView.class);
    // gift_receiver is looked up once and serves both as the controlGift field, cast to
    // RelativeLayout, and as a click source.
    view = Utils.findRequiredView(source, R.id.gift_receiver, "field 'controlGift' and method 'click'");
    target.controlGift = Utils.castView(view, R.id.gift_receiver, "field 'controlGift'", RelativeLayout.class);
    giftReceiverView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    target.rlChangeTime = Utils.findRequiredViewAsType(source, R.id.rl_change_time, "field 'rlChangeTime'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gift_detail_recycle, "field 'recyclerView'", RecyclerView.class);
    target.aboveRecycle = Utils.findRequiredViewAsType(source, R.id.above_recycle, "field 'aboveRecycle'", TextView.class);
    target.tvInstr = Utils.findRequiredViewAsType(source, R.id.tv_gift_instr, "field 'tvInstr'", TextView.class);
    target.giftCredit = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'giftCredit'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_gift_condition, "field 'tvCondition'", TextView.class);
    target.rlGetCondition = Utils.findRequiredViewAsType(source, R.id.rl_get_condition, "field 'rlGetCondition'", RelativeLayout.class);
    target.relateGift = Utils.findRequiredViewAsType(source, R.id.relate_gift, "field 'relateGift'", RelativeLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.showIntegral = Utils.findRequiredViewAsType(source, R.id.show_integral, "field 'showIntegral'", LinearLayout.class);
    // iv_left has no field; only its click listener is installed.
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
    GiftDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvCatagoryName = null;
    target.tvGameName = null;
    target.tvStartDate = null;
    target.tvPercent = null;
    target.tvGiftUseage = null;
    target.controlGift = null;
    target.tvReceive = null;
    target.tvChangeTime = null;
    target.rlChangeTime = null;
    target.recyclerView = null;
    target.aboveRecycle = null;
    target.tvInstr = null;
    target.giftCredit = null;
    target.tvCondition = null;
    target.rlGetCondition = null;
    target.relateGift = null;
    target.llCode = null;
    target.progressBar = null;
    target.showIntegral = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    giftReceiverView.setOnClickListener(null);
    giftReceiverView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
