/*
 * Connects MobileRegisterActivity's fields to its layout and routes eight clickable views to the
 * activity's click method. Views that are both fields and click sources are looked up once, cast
 * to the field type, and kept. The others are found only for their listener. Every clicked view is
 * stored in its own field so unbind can remove each listener after nulling the activity's fields.
 * unbind may run once; a second call throws.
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

public class MobileRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MobileRegisterActivity target;

  /**
   * Each of these eight fields holds one clicked view only so unbind can detach its listener.
   */
  private View view2131231922;

  private View view2131231828;

  private View view2131231194;

  private View view2131231964;

  private View view2131231811;

  private View view2131231873;

  private View view2131231963;

  private View view2131230883;

  public MobileRegisterActivity_ViewBinding(MobileRegisterActivity target) {
    // Resolves against the decor view, so this must run after the activity has set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MobileRegisterActivity_ViewBinding(final MobileRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131231922 = view;
    // Every listener is debounced and forwards the clicked view to click, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit fields are only stored; reading and checking their input happens in the activity.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    // Bound even when the real-name row is hidden, so these views must exist in the layout
    // regardless of the global flag.
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", ClearEditText.class);
    target.edtIDNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num_code, "field 'edtIDNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131231963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Required like the rest, so a layout without this checkbox fails binding rather than leaving
    // the field null.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    // From here on the views carry only a click and no field.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_register, "method 'click'");
    view2131231811 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "method 'click'");
    view2131231873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'click'");
    view2131231828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then listeners removed. Each stored view is non-null here because
    // the required lookups throw rather than return null.
    target.tvTitle = null;
    target.tvAgreement = null;
    target.edtMobile = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtRealName = null;
    target.edtIDNum = null;
    target.tvSendCode = null;
    target.checkBox = null;
    target.llRealName = null;

    // Removing the listeners drops their hold on the activity.
    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131231963.setOnClickListener(null);
    view2131231963 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231964.setOnClickListener(null);
    view2131231964 = null;
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231873.setOnClickListener(null);
    view2131231873 = null;
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
  }
}
