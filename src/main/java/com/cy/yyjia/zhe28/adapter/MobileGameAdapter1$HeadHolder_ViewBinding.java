/*
 * Wires the three views of a MobileGameAdapter1.HeadHolder to its fields by looking up their ids
 * in the inflated row, failing fast if any id is missing or has the wrong type. unbind detaches
 * them again.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.by.sjlr.sy28.R;

public class MobileGameAdapter1$HeadHolder_ViewBinding implements Unbinder {
  private MobileGameAdapter1.HeadHolder target;

  public MobileGameAdapter1$HeadHolder_ViewBinding(MobileGameAdapter1.HeadHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_topic_module, "field 'recyclerView'", RecyclerView.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileGameAdapter1.HeadHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields on a
    // holder that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.llScreen = null;
  }
}
