/*
 * Binds LoginActivity's layout views into its fields and routes clicks on twelve views to its
 * single click method, which receives the clicked view. Views are found under the activity
 * window's decor view unless another root is given. Each lookup names the field or method it
 * serves, so a missing or wrongly typed view fails with that description. Seven clickable views
 * are also exposed as activity fields, and five others are kept only here. unbind clears every
 * target field, removes each listener, nulls the kept views and may be called once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the bindings as
   * released.
   */
  private LoginActivity target;

  /**
   * Each ...ClickView field keeps a view that got a click listener so unbind can reach it,
   * including views the activity has no field for.
   */
  private View tvGetPhoneCodeClickView;

  private View tvForgetPwdClickView;

  private View btnLoginClickView;

  private View tvLoginAccountClickView;

  private View tvLoginPhoneClickView;

  private View llShouquanClickView;

  private View ivSeepasswordClickView;

  private View ivLeftClickView;

  private View tvLoginWxClickView;

  private View llLoginAgreementClickView;

  private View btnShouquanClickView;

  private View tvChangeAccountClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are bound with a type check only and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_appIcon, "field 'ivAppIcon'", ImageView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.btnAgreement = Utils.findRequiredViewAsType(source, R.id.btnAgreement, "field 'btnAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode' and method 'click'");
    // castView checks the view already found against TextView instead of searching again.
    target.tvGetPhoneCode = Utils.castView(view, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode'", TextView.class);
    tvGetPhoneCodeClickView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // double tap normally reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'click'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginAccount, "field 'tvLoginAccount' and method 'click'");
    target.tvLoginAccount = Utils.castView(view, R.id.tvLoginAccount, "field 'tvLoginAccount'", TextView.class);
    tvLoginAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginPhone, "field 'tvLoginPhone' and method 'click'");
    target.tvLoginPhone = Utils.castView(view, R.id.tvLoginPhone, "field 'tvLoginPhone'", TextView.class);
    tvLoginPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouquan, "field 'llShouquan' and method 'click'");
    target.llShouquan = Utils.castView(view, R.id.ll_shouquan, "field 'llShouquan'", LinearLayout.class);
    llShouquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Field tvUsernameLabel takes the view with id tv_loginphone, while tv_username goes to
    // tvUsername on the next line; renaming either id must keep this pairing.
    target.tvUsernameLabel = Utils.findRequiredViewAsType(source, R.id.tv_loginphone, "field 'tvUsernameLabel'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_seepassword, "field 'ivSeepassword' and method 'click'");
    target.ivSeepassword = Utils.castView(view, R.id.iv_seepassword, "field 'ivSeepassword'", ImageView.class);
    ivSeepasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.llPhoneLogin, "field 'llPhoneLogin'", LinearLayout.class);
    // From here on, views are bound for clicks alone, and the activity reaches them only through
    // the View passed to click.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginWx, "method 'click'");
    tvLoginWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginAgreement, "method 'click'");
    llLoginAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // btn_shouquan and ll_shouquan are different ids, so click can receive either one separately.
    view = Utils.findRequiredView(source, R.id.btn_shouquan, "method 'click'");
    btnShouquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'click'");
    tvChangeAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold views after unbinding.
    target.tvTitle = null;
    target.ivAppIcon = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnAgreement = null;
    target.tvAgreement = null;
    target.tvGetPhoneCode = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvLoginAccount = null;
    target.tvLoginPhone = null;
    target.llShouquan = null;
    target.tvUsernameLabel = null;
    target.tvUsername = null;
    target.ivSeepassword = null;
    target.llPhoneLogin = null;

    // Each listener is removed before its kept view is dropped; the removal needs the field still
    // set, so the two lines of each pair cannot swap.
    tvGetPhoneCodeClickView.setOnClickListener(null);
    tvGetPhoneCodeClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvLoginAccountClickView.setOnClickListener(null);
    tvLoginAccountClickView = null;
    tvLoginPhoneClickView.setOnClickListener(null);
    tvLoginPhoneClickView = null;
    llShouquanClickView.setOnClickListener(null);
    llShouquanClickView = null;
    ivSeepasswordClickView.setOnClickListener(null);
    ivSeepasswordClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvLoginWxClickView.setOnClickListener(null);
    tvLoginWxClickView = null;
    llLoginAgreementClickView.setOnClickListener(null);
    llLoginAgreementClickView = null;
    btnShouquanClickView.setOnClickListener(null);
    btnShouquanClickView = null;
    tvChangeAccountClickView.setOnClickListener(null);
    tvChangeAccountClickView = null;
  }
}
