/*
 * A FrameLayout that wraps a ViewPager as its first child, turns off child clipping so
 * neighbouring pages show, and forwards every touch to the pager. A short, nearly still press is
 * also classified: outside the pager's central band it pages left or right, inside it reports an
 * item click for the page under the finger. As the pager's page-change listener, it redraws while
 * scrolling and, with overlap on, lifts the selected page above its neighbours. onFinishInflate
 * must run first, since it sets mPager.
 */
package com.gt.planet.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container的目的是让ViewPager变得小一点，不占用整个屏幕
 * 当然这里也处理了具体的事件交给ViewPager，不然touch事件肯定是不行的
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

  private ViewPager mPager;
  /**
   * Set by onPageScrollStateChanged while the pager is not idle, and read by onPageScrolled to
   * decide whether to redraw.
   */
  boolean mNeedsRedraw = false;
  boolean isOverlapEnabled = false;
  private float startX;
  private float endX;
  /**
   * True from ACTION_DOWN until the finger moves more than 10dp sideways; only then can ACTION_UP
   * count as a tap.
   */
  private boolean stayedWithinClickDistance;
  private long pressStartTime;
  private float middle;
  private float range;

  public PagerContainer(Context context) {
    super(context);
    init();
  }

  public PagerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    //Disable clipping of children so non-selected pages are visible
    //这个属性没设置的话，滑动之间ViewPager遮挡住，而不是显示出他的半边
    setClipChildren(false);
    //Child clipping doesn't work with hardware acceleration in Android 3.x/4.x
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  /**
   * 描述这个ViewPager是否和左右的重合在一起
   */
  public void setOverlapEnabled(boolean enabled) {
    this.isOverlapEnabled = enabled;
  }

  private PageItemClickListener pageItemClickListener;

  public void setPageItemClickListener(PageItemClickListener pageItemClickListener) {
    this.pageItemClickListener = pageItemClickListener;
  }

  @SuppressLint("MissingSuperCall")
  @Override
  protected void onFinishInflate() {
    try {
      // With no child, getChildAt(0) returns null, and a non-ViewPager child fails the cast; both
      // errors are caught and rethrown as IllegalStateException.
      mPager = (ViewPager) getChildAt(0);
      mPager.addOnPageChangeListener(this);
    } catch (Exception e) {
      throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
    }
  }

  // 拿到ViewPager
  public ViewPager getViewPager() {
    return mPager;
  }

  // 视图的中心点
  private Point mCenter = new Point();

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mCenter.x = w / 2;
    mCenter.y = h / 2;
  }

  /**
   * 当这个操作事件发生的时候，把这个MotionEvent转交给ViewPager处理
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Both values are recomputed on every event, each by integer division: middle is half the
    // container width and range is half the pager width. With a 1080px container and a 600px
    // pager, middle is 540 and range is 300, so the central band runs from 240 to 840.
    range = mPager.getWidth() / 2;
    middle = this.getWidth() / 2;
    int vpIndex = -1;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressStartTime = System.currentTimeMillis();
        stayedWithinClickDistance = true;
        startX = ev.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        if (stayedWithinClickDistance && Math.abs(ev.getX() - startX) > Utils
            .convertDpToPixel(10, getContext())) {
          stayedWithinClickDistance = false;
        }
        break;
      case MotionEvent.ACTION_UP:
        long pressDuration = System.currentTimeMillis() - pressStartTime;
        if (pressDuration < 1000 && stayedWithinClickDistance) {
          endX = ev.getX();
          // This second test is in raw pixels, so at a density of 3 the finger must end under 10px
          // from the start, even though the move check allowed up to 30px.
          if (Math.abs(endX - startX) < 10) {
            vpIndex = mPager.getCurrentItem();
            if (endX > middle + range && vpIndex < mPager.getAdapter().getCount()) {
              mPager.setCurrentItem(vpIndex + 1);
            } else if (endX < middle - range && vpIndex > 0) {
              mPager.setCurrentItem(vpIndex - 1);
            } else if (endX < middle + range && endX > middle - range && pageItemClickListener != null) {
              pageItemClickListener.onItemClick(findPageAt(endX), vpIndex);
            }
          }
        }
        break;
    }

    // Every event, tap or not, still reaches the pager so swiping works, and the pager's result is
    // returned.
    return mPager.dispatchTouchEvent(ev);

  }

  private View findPageAt(float x) {
    // Maps the container x into the pager's scrolled content space: with the pager's left at 240,
    // scrollX 1200 and x 500, px is 1460, which falls in a child at x 1200 with width 600.
    float px = x - mPager.getLeft() + mPager.getScrollX();
    for (int i = 0; i < mPager.getChildCount(); i++) {
      View child = mPager.getChildAt(i);
      if (px >= child.getX() && px < child.getX() + child.getWidth()) {
        return child;
      }
    }
    return null;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    //Force the container to redraw on scrolling.
    //Without this the outer pages render initially and then stay static
    if (mNeedsRedraw) {
      invalidate();
    }
  }

  @Override
  public void onPageSelected(int position) {
    //  设置中间页的高度，把左右两页压在他的下一层
    if (isOverlapEnabled)
      for (int i = (position >= 2) ? position - 2 : 0; i < mPager.getAdapter().getCount() && i < (position + 2); i++) {
        Object obj = mPager.getAdapter().instantiateItem(mPager, i);

        // Fragments are raised through their root view; any other item is cast to ViewGroup, so an
        // adapter returning another type makes this throw.
        if (obj instanceof Fragment) {
          Fragment fragment = (Fragment) obj;
          if (i == position) {
            ViewCompat.setElevation(fragment.getView(), 8);
          } else {
            ViewCompat.setElevation(fragment.getView(), 0);
          }
        } else {
          ViewGroup viewGroup = (ViewGroup) obj;
          if (i == position) {
            ViewCompat.setElevation(viewGroup, 8);
          } else {
            ViewCompat.setElevation(viewGroup, 0);
          }
        }
      }
  }

  /**
   * ViewPager的滑动状态改变，非空闲状态时需要重绘
   */
  @Override
  public void onPageScrollStateChanged(int state) {
    mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
  }

}
