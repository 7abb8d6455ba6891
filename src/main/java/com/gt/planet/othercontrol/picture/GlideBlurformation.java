/*
 * A Glide transformation that hands the loaded bitmap and the target size to BlurBitmapUtil with a
 * fixed radius of 20 and returns its result; the bitmap pool is not used. All instances are equal
 * and share one cache key built from the class ID, because the radius is constant.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Gaussian blur (BlurBitmapUtil) of the image at the target size.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.gt.planet.othercontrol.picture.GlideBlurformation";
    private static final float RADIUS = 20f;
    private final Context context;

    public GlideBlurformation(Context context) {
        // Keeps the application context, so a transformation held by Glide holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, RADIUS, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
