// Stand-in for com.youth.banner.transformer.DefaultTransformer (banner 1.x, not served): the plain
// slide, pages move side by side with nothing scaled or faded.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
