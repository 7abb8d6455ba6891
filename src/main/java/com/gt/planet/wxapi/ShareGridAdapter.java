package com.gt.planet.wxapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.planet.R;
import com.tencent.tauth.IUiListener;

/**
 * The share targets of ShareGridDialog: WeChat friends (position 0) and WeChat Moments
 * (position 1), each an icon over its name.
 */
public class ShareGridAdapter extends BaseAdapter {

    public static final int WECHAT_FRIEND = 0;
    public static final int WECHAT_MOMENTS = 1;

    /**
     * Receivers for QQ login and share results. The grid offers no QQ target, so no QQ request
     * is started and these stay unset.
     */
    public static IUiListener mLoginListener;
    public static IUiListener mShareListener;

    private static final String[] NAMES = {"微信好友", "朋友圈"};
    private static final int[] ICONS = {R.drawable.share_grid_wechat, R.drawable.share_grid_moments};

    private final Context mContext;

    public ShareGridAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.share_grid_item, parent, false);
        ((ImageView) view.findViewById(R.id.share_item_icon)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.share_item_name)).setText(NAMES[position]);
        return view;
    }
}
