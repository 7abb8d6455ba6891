/*
 * Adds a pinned-header hook to RecyclerView.Adapter: subclasses mark which positions are pinned,
 * and pinned holders are created and bound through the normal adapter methods by default.
 */
package com.gt.planet.othercontrol.suspend;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 可悬挂头部的Adapter包装
 *
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
     /**
      * Returns true for positions that act as pinned headers.
      */
     public abstract boolean isPinnedPosition(int position);

     public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

     public void onBindPinnedViewHolder(VH holder, int pinnedPosition) {
        onBindViewHolder(holder, pinnedPosition);
    }
}
