/*
 * Connects RealNameActivity's title, name and ID-number fields to its layout and sends taps on
 * iv_left and btn_done to the activity's click method. Lookups fail with an exception if a view is
 * missing or has the wrong type. unbind clears the fields and both listeners, and a second call
 * throws.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Each of these two fields holds a clicked view only so unbind can remove its listener later.
   */
  private View view2131231194;

  private View view2131230865;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", ClearEditText.class);
    target.edtIDNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num, "field 'edtIDNum'", ClearEditText.class);
    // A single lookup of iv_left serves both the ivLeft field and its click listener; castView
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_done has no field in the activity, so this reference is the only handle to it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'click'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtRealName = null;
    target.edtIDNum = null;
    target.ivLeft = null;

    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
