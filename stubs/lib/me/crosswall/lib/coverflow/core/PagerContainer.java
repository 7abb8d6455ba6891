// Stand-in for me.crosswall.lib.coverflow.core.PagerContainer (coverflow library, not served): the
// app's own com.gt.planet.othercontrol.banner.PagerContainer plus the selection callback of the
// listener that the member-card screen sets.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;

public class PagerContainer extends com.gt.planet.othercontrol.banner.PagerContainer {

    private PageItemClickListener selectListener;
    private int selectedPosition;

    private final Runnable notifySelected = new Runnable() {
        @Override
        public void run() {
            if (selectListener != null && getViewPager() != null) {
                selectListener.onItemSelected(getViewPager().getChildAt(selectedPosition), selectedPosition);
            }
        }
    };

    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerContainer(Context context, AttributeSet attrs, int flags) {
        super(context, attrs, flags);
    }

    /**
     * Taps on the centre page reach listener.onItemClick; a page selection reaches
     * listener.onItemSelected once the pager has selected it, and only the last of several quick
     * selections is reported.
     */
    public void setPageItemClickListener(PageItemClickListener listener) {
        super.setPageItemClickListener(listener);
        selectListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        selectedPosition = position;
        removeCallbacks(notifySelected);
        if (selectListener != null) {
            post(notifySelected);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(notifySelected);
        super.onDetachedFromWindow();
    }
}
