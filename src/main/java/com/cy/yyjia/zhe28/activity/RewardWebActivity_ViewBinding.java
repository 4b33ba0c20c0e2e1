/*
 * Binds RewardWebActivity's back image, its web view and its progress bar from the given root.
 * Taps on the back image go to the no-argument onViewClicked(). The web view is
 * com.tencent.smtt.sdk.WebView, not android.webkit's. unbind() clears everything once, and a
 * second call throws.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.tencent.smtt.sdk.WebView;

public class RewardWebActivity_ViewBinding implements Unbinder {
  private RewardWebActivity target;

  /**
   * Kept only so unbind can detach the back image's listener.
   */
  private View ivBackView;

  public RewardWebActivity_ViewBinding(RewardWebActivity target) {
    // Uses the decor view, so these ids must be in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  public RewardWebActivity_ViewBinding(final RewardWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The type check is against com.tencent.smtt.sdk.WebView, so web_view must be that class in
    // the layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RewardWebActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mWebView = null;
    target.progressBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
