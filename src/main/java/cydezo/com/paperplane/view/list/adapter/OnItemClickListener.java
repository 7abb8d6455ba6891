package cydezo.com.paperplane.view.list.adapter;

/**
 * A tap on a row of a {@link CommonAdapter}: its holder, its position and its item.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewHolder holder, int position, T item);
}
