/*
 * Connects the seven annotated view fields of SplashActivity to views in its window, and clears
 * them again. The one-argument constructor uses the activity's decor view as the root. The
 * two-argument constructor looks up each id under that root and casts it to the field's type.
 * unbind nulls the fields and throws if it is called a second time.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the window's top-level view, so the views of the content layout are found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched type fails at binding time, and the
    // quoted field name appears in the message.
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", ImageView.class);
    target.skipSplash = Utils.findRequiredViewAsType(source, R.id.skip_splash, "field 'skipSplash'", TextView.class);
    target.mIvAdClick = Utils.findRequiredViewAsType(source, R.id.ivAdClick, "field 'mIvAdClick'", ImageView.class);
    target.mLlBgContent = Utils.findRequiredViewAsType(source, R.id.llBgContent, "field 'mLlBgContent'", LinearLayout.class);
    target.mLlTipContent = Utils.findRequiredViewAsType(source, R.id.llTipContent, "field 'mLlTipContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.ad = null;
    target.skipSplash = null;
    target.mIvAdClick = null;
    target.mLlBgContent = null;
    target.mLlTipContent = null;
    target.mTvTitle = null;
    target.mTvText = null;
  }
}
