package com.gt.planet.othercontrol.suspend;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as its header row (view type 0, pinned at the top while its rows
 * scroll by) followed by one row (view type 1) per child. mIndexMap tells, for each adapter
 * position, the group and the child (-1 on a header) it shows.
 */
public abstract class RecyclerExpandBaseAdapter<G, C, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {
    protected static final int VIEW_TYPE_ITEM_TIME = 0;
    protected static final int VIEW_TYPE_ITEM_CONTENT = 1;

    protected List<ExpandGroupItemEntity<G, C>> mDataList;
    protected List<ItemIndex> mIndexMap = new ArrayList<>();

    public List<ExpandGroupItemEntity<G, C>> getData() {
        return mDataList;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<ExpandGroupItemEntity> data) {
        mDataList = (List) data;
        mIndexMap.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                mIndexMap.add(new ItemIndex(i, -1));
                List<C> children = mDataList.get(i).getChildList();
                if (children != null) {
                    for (int j = 0; j < children.size(); j++) {
                        mIndexMap.add(new ItemIndex(i, j));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The header or row at the position was tapped to open or close its group. */
    public abstract void switchExpand(int position);

    @Override
    public int getItemCount() {
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getChildIndex() < 0 ? VIEW_TYPE_ITEM_TIME : VIEW_TYPE_ITEM_CONTENT;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return position >= 0 && position < mIndexMap.size() && getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    public static class ItemIndex {
        private final int groupIndex;
        private final int childIndex;

        public ItemIndex(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }
    }
}
