/*
 * Single-row footer section for a virtual-layout list that shows the paging state below the
 * content. setState stores one of four state constants and rebinds. onBindViewHolder then draws
 * the row for that state: a spinner with loading text, an end-of-list line with the side views
 * shown, a hidden row, or a failure message whose tap calls the registered OnReloadListener. The
 * listener is read only when a tap happens, so it may be set before or after the state changes.
 */
package com.gt.planet.adapter.passDetail;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gt.planet.R;
import com.gt.planet.adapter.BaseViewHolder;

public class FootAdapter extends DelegateAdapter.Adapter<FootAdapter.FootHolder> {
    public static final int STATE_NOMORE = 2;
    public static final int STATE_LODING = 1;
    public static final int STATE_FAIL = 4;
    /**
     * Starts in the loading state, so a new footer shows the spinner until setState is called.
     */
    private int mStae = STATE_LODING;
    public static final int STATE_GONE = 3;

    private OnReloadListener mListener;

    public void setOnReloadLIstener(OnReloadListener listener) {
        mListener = listener;
    }

    /**
     * Any int is accepted. A value outside the four constants matches no case, so the row stays
     * visible with no tap handler and keeps whatever the last bind drew.
     */
    public void setState(int state) {
        mStae = state;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public FootHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FootHolder(parent);
    }

    @Override
    public void onBindViewHolder(FootHolder holder, int position) {
        // Reset first because STATE_GONE hides the row, and the same holder may later be bound in
        // another state.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        switch (mStae) {
            case STATE_LODING:
                holder.mTextview.setText("正在加载中");
                holder.mProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.progressbar));
                holder.mProgressbar.setProgressDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.progressbar));
                holder.mProgressbar.setVisibility(View.VISIBLE);
                holder.mViewLeft.setVisibility(View.GONE);
                holder.mViewRight.setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                holder.mTextview.setText("我是有底线的");
                holder.mProgressbar.setVisibility(View.GONE);
                holder.mViewLeft.setVisibility(View.VISIBLE);
                holder.mViewRight.setVisibility(View.VISIBLE);
                break;
            case STATE_GONE:
                // Only the row is hidden; its text and child views keep the values from the last
                // bind.
                holder.itemView.setVisibility(View.GONE);
                break;
            // reload fires when the row is tapped while in this state. Calling setState with
            // a different state removes the tap handler on the next bind.
            case STATE_FAIL:
                // The HTML markup colors only the retry part of the message.
                holder.mTextview.setText(Html.fromHtml("加载失败<font color='#eec781'>" + " 重试" + "</font>"));
                holder.mProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(holder.mContext, R.mipmap.ic_loading_foot));
                holder.mProgressbar.setProgressDrawable(ContextCompat.getDrawable(holder.mContext, R.mipmap.ic_loading_foot));
                // The drawables are swapped even though the bar is hidden here; a later loading
                // bind sets them back.
                holder.mProgressbar.setVisibility(View.GONE);
                holder.mViewLeft.setVisibility(View.GONE);
                holder.mViewRight.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps in this state do nothing.
                        if (mListener != null) {
                            mListener.reload();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Called when the footer is tapped in STATE_FAIL.
     */
    public interface OnReloadListener {
        void reload();
    }

    @Override
    public int getItemCount() {
        // Always one row, so hiding is done through visibility, not through the item count.
        return 1;
    }


    class FootHolder extends BaseViewHolder {
        @BindView(R.id.progressbar)
        ProgressBar mProgressbar;
        @BindView(R.id.textview)
        TextView mTextview;
        @BindView(R.id.view_left)
        View mViewLeft;
        @BindView(R.id.view_right)
        View mViewRight;

        public FootHolder(ViewGroup parent) {
            super(parent, R.layout.item_foot_nodata);
        }
    }
}
