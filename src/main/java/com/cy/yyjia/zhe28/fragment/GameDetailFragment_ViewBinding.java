package com.cy.yyjia.zhe28.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;

/**
 * Binds the list of GameDetailFragment by id. The lookup throws if the view is missing or has
 * another type.
 */
public class GameDetailFragment_ViewBinding implements Unbinder {
  private GameDetailFragment target;

  public GameDetailFragment_ViewBinding(GameDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
