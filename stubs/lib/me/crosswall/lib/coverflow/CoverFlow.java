// Stand-in for me.crosswall.lib.coverflow.CoverFlow (coverflow library, not served): a page
// transformer for a ViewPager that shrinks the pages beside the current one.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverFlow {

    private final float scale;
    private final float spaceSize;

    private CoverFlow(Builder builder) {
        this.scale = builder.scale;
        this.spaceSize = builder.spaceSize;
        if (builder.hasPagerMargin) {
            builder.viewPager.setPageMargin((int) builder.pagerMargin);
        }
        builder.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    /**
     * position is the page's offset from the current page in page widths: 0 for the current page,
     * -1 and 1 for its neighbours. A neighbour is drawn at (1 - scale) of its size and moved
     * spaceSize pixels towards the centre for each page of offset.
     */
    private void transform(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float factor = 1f - scale * offset;
        page.setScaleX(factor);
        page.setScaleY(factor);
        page.setTranslationX(-position * spaceSize);
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private boolean hasPagerMargin;
        private float spaceSize;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            this.hasPagerMargin = true;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
