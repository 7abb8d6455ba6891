/*
 * Loads banner images through Glide into the given ImageView, and does nothing when no Context is
 * supplied.
 */
package com.gt.planet.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
