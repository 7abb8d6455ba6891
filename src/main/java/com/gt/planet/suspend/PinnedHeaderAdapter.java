/*
 * Base adapter whose pinned-header creation and binding default to the ordinary create and bind
 * calls. Subclasses decide which positions are pinned.
 */
package com.gt.planet.suspend;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * Returns true for the positions that act as pinned headers.
     */
    public abstract boolean isPinnedPosition(int position);
}
