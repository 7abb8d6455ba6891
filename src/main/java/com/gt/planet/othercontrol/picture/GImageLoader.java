/*
 * Loads images into ImageViews with Glide. The full displayNetImg overload decides whether to load
 * the URL or the placeholder resource itself, uses the view's tag to skip a repeated load of the
 * same URL, then posts the request to the view so its laid-out size can be used. getRequestOptions
 * turns the placeholder, error, size and transform-code arguments into Glide options. The
 * overloads taking five or more arguments only fill in defaults, and displayNetGifImg is a
 * separate GIF path with caching turned off.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gt.planet.R;

/**
 * 图片加载处理类
 */
public class GImageLoader {

    //加载placeholder
    public static final int LOADING_PLACEHOLDER = R.drawable.loading;

    //加载error
    public static final int LOADING_ERROR = R.drawable.error;

    //默认头像
    public static final int LOADING_DEFAULT_PHOTO = R.mipmap.personal_center_photo;

    //NOT_WINE图片
    public static final int LOADING_NOT_WINE = R.mipmap.not_wine;

    //圆形参数
    public static final int GLIDE_TRANSFORM_CIRCLE = 1;
    //带边框圆形参数
    public static final int GLIDE_TRANSFORM_CIRCLE_FRAME = 2;
    //ROUND参数
    public static final int GLIDE_TRANSFORM_ROUND = 3;
    //模糊参数
    public static final int GLIDE_TRANSFORM_GAUSSIAN = 4;
    //centerCrop
    public static final int GLIDE_TRANSFORM_CENTERCROP = 5;

    //圆圈宽度
    private static final int CIRCLE_BORDER_WIDTH = 1;
    //默认GLIDE_TRANSFORM
    public static final int GLIDE_TRANSFORM_DEFAULT = 0;


    /**
     * 加载网络图片
     *
     * @param context                上下文
     * @param imgUrl                 图片链接
     * @param imageView              view
     * @param placeholderRegId       占位图
     * @param errorRegId             错误图
     * @param imageWidth             宽度
     * @param imageHeight            高度
     * @param glideTransform         圆形，圆角
     * @param thumbnailRequestFactor 预加载比例
     * @param skipMemoryCache        忽略缓存
     * @param borderWidth            边框宽度
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, final int placeholderRegId, final int errorRegId,
                                  final int imageWidth, final int imageHeight, final int glideTransform,
                                  final float thumbnailRequestFactor, final boolean skipMemoryCache, final int borderWidth) {
        // regId stays non-zero only when there is no usable URL (null, empty or "0"), a positive
        // placeholder is given and the transform is not a circle; then the placeholder drawable
        // itself is loaded as the image. For example, imgUrl "" with R.drawable.loading and
        // transform 0 keeps regId, while the same call with a real URL, or with
        // GLIDE_TRANSFORM_CIRCLE, sets it to 0 so the URL is loaded.
        int regId = placeholderRegId;
        if (glideTransform == GLIDE_TRANSFORM_CIRCLE_FRAME || glideTransform == GLIDE_TRANSFORM_CIRCLE || ((imgUrl != null && !TextUtils.isEmpty(imgUrl.toString()) && !TextUtils.equals("0", imgUrl + "")) || placeholderRegId <= 0)) {
            regId = 0;
        }
        // Rebinding a view to the URL already in its tag does no work; the tag is cleared when a
        // load fails, so a failed URL can be tried again.
        if (imageView.getTag() != null && TextUtils.equals(imageView.getTag().toString(), imgUrl + "")) {
            return;
        }
        //setTag loadin_regId，imgUrl，使相同的图片不重复加载
        //没有loadin_regId的话，把imgUrl当做tag标识来用
        //会造成一个问题,不同imgUrl的相同loadin_regId视作相同从而不加载
        final int finalRegId = regId;
        // The tag is set synchronously, before the posted load runs, so a second call for the same
        // URL in between also returns early.
        imageView.setTag(finalRegId != 0 ? finalRegId : imgUrl);
        // Posting defers the request to the view's message queue, so when width or height is
        // passed as 0 the view's size is read after pending layout has had a chance to run rather
        // than at call time.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // A size of 0 means use the view's size; if the view still reports 0,
                // getRequestOptions skips the override and leaves sizing to Glide.
                int width = imageWidth == 0 ? imageView.getWidth() : imageWidth;
                int height = imageHeight == 0 ? imageView.getHeight() : imageHeight;
                Glide.with(context)
                        .asDrawable()
                        .load(finalRegId != 0 ? finalRegId : imgUrl)
                        .apply(getRequestOptions(context, imageView, placeholderRegId, errorRegId, width, height, glideTransform, skipMemoryCache, borderWidth))
                        .thumbnail(thumbnailRequestFactor)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Clearing the tag on failure reopens this URL to a later call;
                                // returning false lets Glide go on to show the error drawable.
                                imageView.setTag(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Success restores the key in case the tag was changed during the
                                // load; returning false lets Glide set the drawable on the view.
                                imageView.setTag(finalRegId != 0 ? finalRegId : imgUrl);
                                return false;
                            }
                        }).into(imageView);
                // The key is written again right after into() starts the request, keeping the
                // duplicate check in effect while the load is in flight.
                imageView.setTag(finalRegId != 0 ? finalRegId : imgUrl);
            }
        });
    }

    /**
     * 加载网络图片
     *
     * @param imageView        view
     * @param placeholderRegId 占位图
     * @param errorRegId       错误图
     * @param glideTransform   圆形，圆角
     * @param skipMemoryCache  忽略缓存
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, int placeholderRegId, final int errorRegId, final int glideTransform, final boolean skipMemoryCache) {
        // Uses the view's own size, a full-size thumbnail and border width 0; the caller picks the
        // transform and whether to skip the memory cache.
        displayNetImg(context, imgUrl, imageView, placeholderRegId, errorRegId, 0, 0, glideTransform, 1.0f, skipMemoryCache, 0);
    }


    /**
     * 加载网络图片
     *
     * @param context          上下文
     * @param imgUrl           图片链接
     * @param imageView        view
     * @param placeholderRegId 占位图
     * @param errorRegId       错误图
     * @param glideTransform   圆形，圆角
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, int placeholderRegId, final int errorRegId, final int glideTransform) {
        // Same defaults as above, but the memory cache is always skipped.
        displayNetImg(context, imgUrl, imageView, placeholderRegId, errorRegId, 0, 0, glideTransform, 1.0f, true, 0);
    }

    /**
     * 加载网络图片
     *
     * @param context          上下文
     * @param imgUrl           图片链接
     * @param imageView        view
     * @param placeholderRegId 占位图
     * @param errorRegId       错误图
     * @param skipMemoryCache  忽略缓存
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, int placeholderRegId, final int errorRegId, final boolean skipMemoryCache) {
        // No transform code (0), so getRequestOptions applies no transformation.
        displayNetImg(context, imgUrl, imageView, placeholderRegId, errorRegId, 0, 0, 0, 1.0f, skipMemoryCache, 0);
    }

    /**
     * 加载网络图片
     *
     * @param context          上下文
     * @param imgUrl           图片链接
     * @param imageView        view
     * @param placeholderRegId 占位图
     * @param errorRegId       错误图
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, int placeholderRegId, final int errorRegId) {
        // Simplest working overload: no transform, memory cache skipped, view-sized load.
        displayNetImg(context, imgUrl, imageView, placeholderRegId, errorRegId, 0, 0, 0, 1.0f, true, 0);
    }

    /**
     * 空实现
     *
     * @param context          上下文
     * @param imgUrl           图片链接
     * @param imageView        view
     * @param placeholderRegId 占位图
     */
    public static <T> void displayNetImg(final Context context, final T imgUrl, final ImageView imageView, int placeholderRegId) {

    }


    /**
     * Unlike displayNetImg there is no tag check here, and with disk caching off and the memory
     * cache skipped, each call fetches and decodes the GIF again.
     */
    public static <T> void displayNetGifImg(final Context context, final T imgUrl, final ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(imgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .thumbnail(1.0f)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        imageView.setTag(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setTag(imgUrl);
                        return false;
                    }
                }).into(imageView);
        // Tagging the view with the URL also makes a later displayNetImg call with the same URL on
        // this view return early.
        imageView.setTag(imgUrl);
    }


    /**
     * Arguments at or below 0 count as absent: 0 means no placeholder, no error image and no size
     * override.
     */
    public static RequestOptions getRequestOptions(final Context context, final ImageView imageView, final int placeholderRegId, final int errorRegId, final int imageWidth, final int imageHeight, final int glideTransform, final boolean skipMemoryCache, int borderWidth) {
        // RESOURCE keeps the decoded, transformed result on disk, so the same URL with the same
        // size and transform can reuse it; dontAnimate turns off the transition when the image
        // replaces the placeholder.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(skipMemoryCache)
                .dontAnimate();
        if (placeholderRegId > 0) {
            options.placeholder(placeholderRegId);
        }
        if (errorRegId > 0) {
            options.error(errorRegId);
        }
        // Both sides must be positive: 200 by 0, for instance, leaves sizing to Glide instead of
        // forcing a size.
        if (imageWidth > 0 && imageHeight > 0) {
            options.override(imageWidth, imageHeight);
        }
        // Maps the transform code to a single transformation; CIRCLE_FRAME hands borderWidth and
        // the frame_photo color to GlideCircleTransform, and GLIDE_TRANSFORM_DEFAULT (0) or any
        // unknown code leaves the image untransformed.
        switch (glideTransform) {
            case GLIDE_TRANSFORM_CIRCLE:
                options.transform(new GlideCircleTransform(context));
                break;
            case GLIDE_TRANSFORM_ROUND:
                options.transform(new GlideRoundTransform(context));
                break;
            case GLIDE_TRANSFORM_GAUSSIAN:
                options.transform(new GlideBlurformation(context));
                break;
            case GLIDE_TRANSFORM_CIRCLE_FRAME:
                options.transform(new GlideCircleTransform(context, borderWidth, ContextCompat.getColor(context, R.color.frame_photo)));
                break;
            case GLIDE_TRANSFORM_CENTERCROP:
                options.transform(new CenterCrop());
                break;
            default:
                break;
        }
        return options;
    }
}
