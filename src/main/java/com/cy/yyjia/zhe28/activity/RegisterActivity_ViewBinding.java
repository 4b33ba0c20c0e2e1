/*
 * Connects RegisterActivity's form fields, checkbox, title and real-name block to its layout and
 * attaches a click listener to each of the eight clickable views. Every listener forwards to the
 * activity's single click method, which tells them apart by view id. Lookups throw if a view is
 * missing or has the wrong type. unbind clears the fields first, then removes and drops all eight
 * listeners, and it can run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these eight fields holds one clicked view so unbind can remove its listener;
   * tv_agreement's view is also stored in tvAgreement.
   */
  private View view2131231811;

  private View view2131231194;

  private View view2131231848;

  private View view2131231910;

  private View view2131231873;

  private View view2131231963;

  private View view2131230883;

  private View view2131231964;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_agreement is looked up once and used both as the tvAgreement field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131231811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These fields are bound only as references and get no listeners.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'etConfirmPassword'", ClearEditText.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", ClearEditText.class);
    target.edtIDNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num_code, "field 'edtIDNum'", ClearEditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.realNameModule = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'realNameModule'", LinearLayout.class);
    // The remaining seven clickable ids have no activity field; each gets its own listener, all
    // calling the same click method.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'click'");
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'click'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    view2131231873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'click'");
    view2131231963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "method 'click'");
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated or overlapping call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAgreement = null;
    target.edtUsername = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.etConfirmPassword = null;
    target.edtRealName = null;
    target.edtIDNum = null;
    target.checkBox = null;
    target.realNameModule = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // activity alive.
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231873.setOnClickListener(null);
    view2131231873 = null;
    view2131231963.setOnClickListener(null);
    view2131231963 = null;
    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
