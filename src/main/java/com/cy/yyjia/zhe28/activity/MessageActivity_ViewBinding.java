/*
 * Binds MessageActivity's single web view field to the layout's web_view view and clears it on
 * unbind, throwing if unbind is called twice.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.tencent.smtt.sdk.WebView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The expected type is the imported com.tencent.smtt.sdk WebView, not android.webkit's, so the
    // layout must declare that class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
