package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

/**
 * Binds shopPicturesDelegate's list and title views to its fields; with no click bindings, unbind
 * only nulls the two fields, and a second call throws because target is cleared first.
 */
public class shopPicturesDelegate_ViewBinding implements Unbinder {
  private shopPicturesDelegate target;

  @UiThread
  public shopPicturesDelegate_ViewBinding(shopPicturesDelegate target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has a different type.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shopPicturesDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mTitle = null;
  }
}
