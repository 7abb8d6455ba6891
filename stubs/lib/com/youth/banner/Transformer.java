// Stand-in for com.youth.banner.Transformer (banner 1.x, not served): the page animations that
// Banner.setBannerAnimation takes.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
