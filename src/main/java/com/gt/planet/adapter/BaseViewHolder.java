/*
 * Base RecyclerView holder that keeps the item's Context and binds the BindView fields of
 * subclasses when it is built, then offers helpers that find child views by id and set text,
 * images and click listeners on them. Subclasses such as the footer and empty holders pass a
 * parent and a layout id, so the row is inflated here before their fields are bound.
 */
package com.gt.planet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydezo.com.paperplane.utils.commonutil.Utils;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Fills the subclass fields marked with BindView; those fields stay null until this runs.
        ButterKnife.bind(this,itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the
        // parent's layout params still apply.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this,itemView);
    }

    public void setText(@IdRes int id, String text) {
        TextView tv = getView(id);
        // Null and empty text both clear the view.
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    /**
     * 设置图片
     */
    public void setImage(@IdRes int id, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), resId);
        setImage(id, drawable);
    }

    /**
     * 加载图片
     */
    public void setImage(@IdRes int id, Drawable drawable) {
        ImageView imageView = getView(id);
        imageView.setImageDrawable(drawable);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
