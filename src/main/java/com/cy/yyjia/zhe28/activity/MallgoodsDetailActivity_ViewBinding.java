/*
 * Binds MallgoodsDetailActivity's view fields to the views in its layout, sends two clicks to the
 * activity's click method, and undoes all of it on unbind. The constructor looks up each required
 * view under the given root and writes it straight into the activity's fields. The gift receiver
 * view and the left icon also get debounced click listeners. The binding keeps the activity and
 * both clicked views so unbind can null the activity fields and detach the listeners, and unbind
 * may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

public class MallgoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MallgoodsDetailActivity target;

  /**
   * Holds the gift receiver view only so unbind can remove its listener.
   */
  private View view2131231524;

  private View view2131230884;

  public MallgoodsDetailActivity_ViewBinding(MallgoodsDetailActivity target) {
    // Uses the window's decor view as the root, so every required view must already be in the
    // activity's content, that is, this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MallgoodsDetailActivity_ViewBinding(final MallgoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view is absent or of
    // another type. A layout change that drops one of these views therefore breaks binding at
    // once.
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvInstr = Utils.findRequiredViewAsType(source, R.id.tv_gift_instr, "field 'tvInstr'", TextView.class);
    target.tvGiftUseage = Utils.findRequiredViewAsType(source, R.id.tv_gift_useage, "field 'tvGiftUseage'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_start_date, "field 'tvStartDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relateGift = Utils.findRequiredViewAsType(source, R.id.relate_gift, "field 'relateGift'", RelativeLayout.class);
    target.showIntegral = Utils.findRequiredViewAsType(source, R.id.show_integral, "field 'showIntegral'", LinearLayout.class);
    target.userMethod = Utils.findRequiredViewAsType(source, R.id.use_method, "field 'userMethod'", TextView.class);
    target.contentType = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentType'", TextView.class);
    // Looked up once and used both as the controlGift field and as a click source; the description
    // names both uses so a failure message says which.
    view = Utils.findRequiredView(source, R.id.gift_receiver, "field 'controlGift' and method 'click'");
    target.controlGift = Utils.castView(view, R.id.gift_receiver, "field 'controlGift'", RelativeLayout.class);
    view2131231524 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.giftCredit = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'giftCredit'", TextView.class);
    // The left icon gets no field, only the click, and the view is kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallgoodsDetailActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvInstr = null;
    target.tvGiftUseage = null;
    target.tvStartDate = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivIcon = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.ivBg = null;
    target.toolbar = null;
    target.relateGift = null;
    target.showIntegral = null;
    target.userMethod = null;
    target.contentType = null;
    target.controlGift = null;
    target.giftCredit = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // listeners.
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
