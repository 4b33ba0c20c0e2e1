/*
 * Connects ResetPasswordActivity to its layout. It looks up each view by id under the given root,
 * stores it in the activity's fields, and attaches click listeners that all forward to
 * click(View). unbind() reverses this by clearing the activity's fields and detaching the
 * listeners, and it may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private ResetPasswordActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled. iv_left and btn_reset have no field in the activity, so these are their
   * only references.
   */
  private View tvSendCodeView;

  private View ivSeepasswordView;

  private View ivLeftView;

  private View btnResetView;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's content.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if an id is missing or the view has another type; the description
    // string names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap does not
    // reach click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'etConfirmPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_seepassword, "field 'ivSeepassword' and method 'click'");
    target.ivSeepassword = Utils.castView(view, R.id.iv_seepassword, "field 'ivSeepassword'", ImageView.class);
    ivSeepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'click'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtPassword = null;
    target.edtCode = null;
    target.edtMobile = null;
    target.tvSendCode = null;
    target.etConfirmPassword = null;
    target.ivSeepassword = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivSeepasswordView.setOnClickListener(null);
    ivSeepasswordView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
