/*
 * Binds packetDetailDelegate's recycler view and title bar from source by id and clears both on
 * unbind. The constructor is marked to run on the UI thread. unbind works once: it nulls target
 * before the fields, so a second call throws IllegalStateException.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class packetDetailDelegate_ViewBinding implements Unbinder {
  private packetDetailDelegate target;

  @UiThread
  public packetDetailDelegate_ViewBinding(packetDetailDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    packetDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
  }
}
