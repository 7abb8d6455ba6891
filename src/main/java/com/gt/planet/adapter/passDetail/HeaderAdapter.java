/*
 * One-row header section for a virtual-layout list that shows a header image. The holder is kept
 * when it is created. setHeaderUrl later loads a bitmap from a URL into that holder's image view
 * through Glide, so the image is set directly rather than in onBindViewHolder, which does nothing.
 * setHeaderUrl therefore needs onCreateViewHolder to have run first.
 */
package com.gt.planet.adapter.passDetail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.adapter.BaseViewHolder;
import com.gt.planet.utils.TransformationUtils;

import cydezo.com.paperplane.utils.commonutil.LogUtils;

public class HeaderAdapter extends DelegateAdapter.Adapter<HeaderAdapter.Holder> {
    private Context mContext;
    private Holder mHolder;

    public HeaderAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so that setHeaderUrl can reach the image view outside a bind.
        mHolder = new Holder(parent);
        return mHolder;

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    public void setHeaderUrl(String mUrl) {
        LogUtils.d("asdsadasda", "headerUrl:" + mUrl);
        // Shows the placeholder color until the bitmap arrives. The bitmap is then delivered to a
        // TransformationUtils target that wraps the header image view.
        Glide.with(mContext)
                .asBitmap()
                .load(mUrl)
                .apply(new RequestOptions().placeholder(R.color.color_f1f1f1))
                .into(new TransformationUtils(mHolder.mIvHeader));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type for the single row.
        return 1;
    }

    class Holder extends BaseViewHolder {
        @BindView(R.id.iv_header)
        ImageView mIvHeader;

        public Holder(ViewGroup parent) {
            super(parent, R.layout.adapter_pass_datil_header);
        }
    }
}
