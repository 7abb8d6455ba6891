/*
 * Base RecyclerView adapter that keeps its rows in one untyped list and pairs each of its own
 * mutators with the matching notify call. Subclasses supply view holders and binding through
 * getHolderView and the overridable hooks, and every row reports one shared view type unless
 * getItemViewType is overridden.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter extends RecyclerView.Adapter {

    protected static final int DEFAULT_TYPE = -999;
    protected Context mContext = null;
    protected List list = new ArrayList();

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public BaseAdapter(Fragment fragment) {
        this(fragment.getActivity());
    }

    public void setList(List list) {
        if (list == null)
            return;
        // The old size is taken before clearing so the notify calls can compare it with the new
        // one: old 5, new 3 gives a full refresh; old 3, new 5 marks rows 0-2 changed and inserts
        // rows 3-4.
        int count = this.list.size();
        this.list.clear();
        this.list.addAll(list);
        // A shrink triggers a full refresh. Otherwise the old rows are reported changed and any
        // extra rows are reported inserted.
        if (count > this.list.size())
            notifyDataSetChanged();
        else {
            notifyItemRangeChanged(0, count);
            notifyItemRangeInserted(count, this.list.size() - count);
        }
    }

    /**
     * New rows go after the existing ones, so 4 rows plus 2 added are reported as 2 inserted at
     * position 4; a null argument changes nothing.
     */
    public void addList(List list) {
        if (list == null)
            return;
        int count = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(count, list.size());
    }

    /**
     * A position outside the list throws inside the try, which swallows it, so nothing changes and
     * no notify is sent.
     */
    public void setList(int position, Object object) {
        try {
            list.set(position, object);
            notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the backing list itself, so changes made through it reach the view only after the
     * caller sends a notify.
     */
    public List getData() {
        return list;
    }

    /**
     * Removing by index refreshes everything rather than sending a single-row removal; a bad index
     * is silently ignored.
     */
    public void removeAt(int position) {
        try {
            list.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void removeAt(Object object) {
        try {
            // The index is read before removal because indexOf cannot find the object afterwards;
            // only the first equal element is removed and reported.
            int index = list.indexOf(object);
            if (list.remove(object))
                notifyItemRangeRemoved(index, 1);
        } catch (Exception e) {
        }
    }

    public void clear() {
        try {
            getData().clear();
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and RecyclerView attaches the
     * view itself.
     */
    protected View getHolderView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return DEFAULT_TYPE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
