/*
 * Supplies one sticky header row for a vlayout DelegateAdapter, holding a search view and two
 * tappable option areas, and forwards their taps to listeners the caller sets. The holder is kept
 * in a field when it is created so the getters can hand its views to the caller. The getters only
 * work after onCreateViewHolder has run.
 */
package com.gt.planet.adapter.passDetail;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.gt.planet.R;
import com.gt.planet.adapter.BaseViewHolder;

import cydezo.com.paperplane.view.radius.RadiusRelativeLayout;

public class StickAdapter extends DelegateAdapter.Adapter<StickAdapter.StickHolder> {

    /**
     * Listener fields are read when a tap happens, not when the row is bound. Setting or replacing
     * one after binding still takes effect, and a tap with no listener set is ignored.
     */
    private OnSearchOnClickListener mOnSearchOnClickListener;
    private OnLeftTextOnClickListener mOnLeftTextOnClickListener;
    private OnRightTextOnClickListener mOnRightTextOnClickListener;
    private StickHolder mStickHolder;

    public void setOnSearchOnClickListener(OnSearchOnClickListener onSearchOnClickListener) {
        mOnSearchOnClickListener = onSearchOnClickListener;
    }

    public void setOnLeftTextOnClickListener(OnLeftTextOnClickListener onLeftTextOnClickListener) {
        mOnLeftTextOnClickListener = onLeftTextOnClickListener;
    }

    public void setOnRightTextOnClickListener(OnRightTextOnClickListener onRightTextOnClickListener) {
        mOnRightTextOnClickListener = onRightTextOnClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // StickyLayoutHelper keeps this single row pinned while the list scrolls.
        return new StickyLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type.
        return 2;
    }

    @Override
    public StickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each newly created holder overwrites the stored one, so the getters below refer to the
        // most recent holder.
        mStickHolder = new StickHolder(parent);
        return mStickHolder;
    }

    @Override
    public void onBindViewHolder(StickHolder holder, int position) {
        holder.mCareType1.setOnClickListener(view -> {
            if (mOnLeftTextOnClickListener != null) {
                mOnLeftTextOnClickListener.onLeftTextOnClick();
            }
        });
        holder.mCareType2.setOnClickListener(view -> {
            if (mOnRightTextOnClickListener != null) {
                mOnRightTextOnClickListener.onRightTextOnClick();
            }
        });
        holder.mEtSearch.setOnClickListener(view -> {
            if (mOnSearchOnClickListener != null) {
                mOnSearchOnClickListener.onSearchOnClick();
            }
        });
    }

    /**
     * Returns the search view, which is a TextView. It throws NullPointerException if no holder
     * has been created yet.
     */
    public TextView getEditText() {
        return mStickHolder.mEtSearch;
    }

    public TextView getTextleft() {
        return mStickHolder.mTvLeft;
    }

    public TextView getTextRight() {
        return mStickHolder.mTvRight;
    }

    public RadiusRelativeLayout getCare1() {
        return mStickHolder.mCareType1;
    }

    public RadiusRelativeLayout getCare2() {
        return mStickHolder.mCareType2;
    }

    public LinearLayout getContent() {
        return mStickHolder.mContent;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row.
        return 1;
    }

    class StickHolder extends BaseViewHolder {
        @BindView(R.id.et_search)
        public TextView mEtSearch;
        @BindView(R.id.tv_left)
        public TextView mTvLeft;
        @BindView(R.id.care_type1)
        public RadiusRelativeLayout mCareType1;
        @BindView(R.id.tv_right)
        public TextView mTvRight;
        @BindView(R.id.care_type2)
        public RadiusRelativeLayout mCareType2;
        @BindView(R.id.content)
        LinearLayout mContent;

        public StickHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_pass_datile_stick);
        }
    }

    public interface OnSearchOnClickListener {
        void onSearchOnClick();
    }

    public interface OnLeftTextOnClickListener {
        void onLeftTextOnClick();
    }

    public interface OnRightTextOnClickListener {
        void onRightTextOnClick();
    }
}
