/*
 * Looks up MyWalletActivity's coin row, voucher row, title and back arrow in a root view and
 * stores the typed views in the activity's fields. Clicks on the two rows and the arrow go to its
 * click method. Binding happens in the constructor, and unbind reverses it by nulling the fields
 * and removing the three listeners. Any missing id or wrong view type makes the lookup throw.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The three clickable views are held here so unbind can clear their listeners even after the
   * activity's fields are nulled.
   */
  private View imvPlatformCoinsView;

  private View imvVouchersView;

  private View ivLeftView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, because the same instance serves as both the bound
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.imv_platform_coins, "field 'imvConis' and method 'click'");
    target.imvConis = Utils.castView(view, R.id.imv_platform_coins, "field 'imvConis'", ItemMenuView.class);
    imvPlatformCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_vouchers, "field 'imvVouchers' and method 'click'");
    target.imvVouchers = Utils.castView(view, R.id.imv_vouchers, "field 'imvVouchers'", ItemMenuView.class);
    imvVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    MyWalletActivity target = this.target;
    // Calling unbind twice throws; target is nulled first, so this check catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvConis = null;
    target.imvVouchers = null;
    target.tvTitle = null;

    imvPlatformCoinsView.setOnClickListener(null);
    imvPlatformCoinsView = null;
    imvVouchersView.setOnClickListener(null);
    imvVouchersView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
