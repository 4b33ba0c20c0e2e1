/*
 * Binds H5GameFragment's annotated view field to the view in the inflated layout, found by ID and
 * checked against its declared type, and sets it back to null on unbind.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

public class H5GameFragment_ViewBinding implements Unbinder {
  private H5GameFragment target;

  public H5GameFragment_ViewBinding(H5GameFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    H5GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
