/*
 * Single-row section for a virtual-layout RecyclerView that shows an empty-state view from
 * item_empty. getItemCount is fixed at one. setHeight stores a height and forces a rebind so that
 * onBindViewHolder can resize the row. A height of zero keeps the layout's own height.
 */
package com.gt.planet.adapter.passDetail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gt.planet.R;
import com.gt.planet.adapter.BaseViewHolder;

public class EmptyAdapter extends DelegateAdapter.Adapter<EmptyAdapter.Holder> {

    private Holder mHolder;
    private int mHeight;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps a reference to the most recently created holder.
        mHolder = new Holder(parent);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Zero means unset. For example, setHeight(600) makes the next bind set the height to 600
        // pixels, while the default 0 skips resizing entirely.
        if(mHeight != 0){
            ViewGroup.LayoutParams params = holder.mAreaContent.getLayoutParams();
            params.height = mHeight;
            // The content area's params object, now carrying the new height, is assigned to the
            // whole row.
            holder.itemView.setLayoutParams(params);
        }
    }

    public void setHeight(int height) {
        mHeight = height;
        // Rebinds so the stored height reaches the row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
    class Holder extends BaseViewHolder {
        @BindView(R.id.empty_image)
        ImageView mIvEmpty;
        @BindView(R.id.empty_text)
        TextView mTvEmpty;
        @BindView(R.id.area_content)
        RelativeLayout mAreaContent;

        public Holder(ViewGroup parent) {
            super(parent, R.layout.item_empty);
        }
    }
}
