package cydezo.com.paperplane.view.list.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * A long press on a row of a {@link CommonAdapter}; returning true consumes it.
 */
public interface OnItemLongClickListner<T> {

    boolean onItemLongClick(RecyclerView.ViewHolder holder, int position, T item);
}
