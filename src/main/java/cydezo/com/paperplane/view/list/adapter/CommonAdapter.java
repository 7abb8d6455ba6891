package cydezo.com.paperplane.view.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows all use one layout; a subclass fills a row in
 * {@link #convert}. With extra slots (e.g. 1, max 6) the rows after the data are bound with a
 * null item (an "add" tile), and the list never shows more than max rows: 5 items give 6 rows
 * (the last one null), 6 items give 6 rows.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    private final int mLayoutId;
    private final int mExtraCount;
    private final int mMaxCount;
    private final int mViewType;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListner<T> mOnItemLongClickListener;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, 0, Integer.MAX_VALUE);
    }

    /** Rows of the given view type, one per item. */
    public CommonAdapter(Context context, int layoutId, int viewType) {
        this(context, layoutId, 0, Integer.MAX_VALUE, viewType);
    }

    public CommonAdapter(Context context, int layoutId, int extraCount, int maxCount) {
        this(context, layoutId, extraCount, maxCount, 0);
    }

    private CommonAdapter(Context context, int layoutId, int extraCount, int maxCount, int viewType) {
        mContext = context;
        mLayoutId = layoutId;
        mExtraCount = extraCount;
        mMaxCount = maxCount;
        mViewType = viewType;
    }

    /** Fills one row; item is null in an extra slot. */
    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder, position, getItem(position));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClick(holder, position, getItem(position));
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return Math.min(mData.size() + mExtraCount, mMaxCount);
    }

    private T getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    /** The adapter's own list of items. */
    public List<T> getData() {
        return mData;
    }

    /** Appends the items and refreshes the list. */
    public void addAll(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends one item and refreshes the list. */
    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /** Removes the item at the position (nothing when there is none) and refreshes the list. */
    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    /** Empties the list. */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListner<T> listener) {
        mOnItemLongClickListener = listener;
    }
}
