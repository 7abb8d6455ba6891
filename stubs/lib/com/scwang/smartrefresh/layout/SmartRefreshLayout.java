// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x API as
// the app calls it): a layout around one content view (its XML child) with a header above and a
// footer below. Pulling down at the top of the content past the header's height refreshes,
// pulling up at the bottom past the footer's height loads more; autoRefresh/autoLoadmore do the
// same without a pull. Each step goes to the header, the footer and the listeners as RefreshState
// changes. Finishing retracts at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The library creates a default header and footer when none is set, but this layout adds neither.
 * Without one, only the content moves, measured against the 100dp or 60dp default height.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Pulled distance per distance the finger moves. */
    private static final float DRAG_RATE = 0.5f;
    /** How far past its own height a header or footer may be pulled, in heights. */
    private static final float EXTEND_RATE = 1.5f;
    private static final int DEFAULT_HEADER_DP = 100;
    private static final int DEFAULT_FOOTER_DP = 60;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    // Heights last announced through onInitialized.
    private int mHeaderInitHeight;
    private int mFooterInitHeight;
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private RefreshState mState = RefreshState.None;
    /** Positive: the header shows this many pixels; negative: the footer does. */
    private int mSpinner;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore;
    private boolean mManualLoadmore;
    private boolean mEnableLoadmoreWhenContentNotFull = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children: a RefreshHeader, a RefreshFooter, and the content (the first other view).
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitHeight = 0;
        addEdgeView(header);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterInitHeight = 0;
        addEdgeView(footer);
        if (mNoMoreData) {
            footer.setLoadmoreFinished(true);
        }
    }

    private void addEdgeView(RefreshInternal edge) {
        View view = edge.getView();
        // Added last, so it is drawn over the content when the content does not move with it.
        if (view.getLayoutParams() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(view);
        }
        moveSpinner(mSpinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Sets both listeners; load-more turns on with it unless setEnableLoadmore decided.
     */
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            mEnableLoadmore = listener != null;
        }
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
    }

    /**
     * Whether pulling up loads more when the content is too short to scroll.
     */
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
    }

    /**
     * Whether the content moves down with the header while pulling (else the header slides over it).
     */
    public void setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
    }

    /**
     * Whether the content scrolls on by the footer's height when loading more finishes, so the
     * new rows take the footer's place.
     */
    public void setEnableScrollContentWhenLoaded(boolean enable) {
        mEnableScrollContentWhenLoaded = enable;
    }

    /**
     * Accepted; here the footer shows only while it is pulled, with or without more data.
     */
    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
    }

    /**
     * Starts refreshing as if the user had pulled far enough. False when it cannot start now.
     */
    public boolean autoRefresh() {
        // Every step, from the pull states to the refresh listener, happens within this call. The
        // library animates the header open first and calls the listener once that animation ends.
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    /**
     * Starts loading more as if the user had pulled up far enough. False when it cannot start now.
     */
    public boolean autoLoadmore() {
        if (mState != RefreshState.None || !mEnableLoadmore || mNoMoreData) {
            return false;
        }
        setState(RefreshState.PullToUpLoad);
        setState(RefreshState.ReleaseToLoad);
        startLoadmore();
        return true;
    }

    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        if (mHeader != null) {
            mHeader.onFinish(this, true);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderFinish(mHeader, true);
        }
        setState(RefreshState.RefreshFinish);
        // The header leaves at once, within this call, while the library animates it back out
        // after any delay the header's finish asks for.
        retract();
        setState(RefreshState.None);
    }

    public void finishLoadmore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        if (mFooter != null) {
            mFooter.onFinish(this, true);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterFinish(mFooter, true);
        }
        setState(RefreshState.LoadFinish);
        int shown = -mSpinner;
        // This snaps back with no animation, unlike the library, and the scroll below still waits
        // until the posted runnable runs after layout.
        retract();
        if (mEnableScrollContentWhenLoaded && shown > 0) {
            scrollContentBy(shown);
        }
        setState(RefreshState.None);
    }

    /**
     * Finishes loading and marks that nothing more is to come: pulling up no longer loads.
     */
    public void finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(true);
        }
    }

    /**
     * More data may come again: pulling up loads once more.
     */
    public void resetNoMoreData() {
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContent != null) {
            // With a set size the content fills the layout, whatever its own layout_height says.
            LayoutParams lp = mContent.getLayoutParams();
            int widthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width);
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            mContent.measure(widthSpec, heightSpec);
            contentWidth = mContent.getMeasuredWidth();
            contentHeight = mContent.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        mHeaderHeight = measureEdge(mHeader, width, DEFAULT_HEADER_DP);
        mFooterHeight = measureEdge(mFooter, width, DEFAULT_FOOTER_DP);
        setMeasuredDimension(width, height);
    }

    /**
     * Measures a header or footer at the layout's width; its height is its own (fixed or wrapped),
     * or the default when that comes out as nothing.
     */
    private int measureEdge(RefreshInternal edge, int width, int defaultDp) {
        int fallback = dp(defaultDp);
        if (edge == null) {
            return fallback;
        }
        View view = edge.getView();
        LayoutParams lp = view.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        if (view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.EXACTLY));
        return fallback;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            int left = getPaddingLeft();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            bottom = top + mContent.getMeasuredHeight();
        }
        // The header waits just above the content and the footer just below it, out of sight
        // until the spinner moves them in.
        if (mHeader != null) {
            mHeader.getView().layout(0, top - mHeaderHeight, width, top);
            if (mHeaderInitHeight != mHeaderHeight) {
                mHeaderInitHeight = mHeaderHeight;
                mHeader.onInitialized(mKernel, mHeaderHeight, extend(mHeaderHeight));
            }
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, bottom, width, bottom + mFooterHeight);
            if (mFooterInitHeight != mFooterHeight) {
                mFooterInitHeight = mFooterHeight;
                mFooter.onInitialized(mKernel, mFooterHeight, extend(mFooterHeight));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mTouchY;
                if (!mDragging && mState == RefreshState.None && isEnabled() && mContent != null) {
                    if (dy > mTouchSlop && canPullDown()) {
                        mDragging = true;
                        mDraggingDown = true;
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        mDragging = true;
                        mDraggingDown = false;
                    }
                    if (mDragging) {
                        // The content stops following this gesture; the pull counts from here.
                        mTouchY = event.getY();
                        dy = 0;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    drag(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canPullDown() {
        return mEnableRefresh && !canScroll(mContent, -1);
    }

    private boolean canPullUp() {
        // Content that cannot scroll either way is "not full".
        return mEnableLoadmore && !canScroll(mContent, 1)
                && (mEnableLoadmoreWhenContentNotFull || canScroll(mContent, -1));
    }

    private void drag(float dy) {
        if (mDraggingDown) {
            int headerHeight = headerHeight();
            int offset = (int) Math.min(Math.max(dy * DRAG_RATE, 0), headerHeight + extend(headerHeight));
            float percent = (float) offset / headerHeight;
            setState(percent >= 1 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset);
            if (mHeader != null) {
                mHeader.onPullingDown(percent, offset, headerHeight, extend(headerHeight));
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderPulling(mHeader, percent, offset, headerHeight, extend(headerHeight));
            }
        } else {
            int footerHeight = footerHeight();
            int offset = (int) Math.min(Math.max(-dy * DRAG_RATE, 0), footerHeight + extend(footerHeight));
            float percent = (float) offset / footerHeight;
            setState(percent >= 1 ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            moveSpinner(-offset);
            if (mFooter != null) {
                mFooter.onPullingUp(percent, offset, footerHeight, extend(footerHeight));
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterPulling(mFooter, percent, offset, footerHeight, extend(footerHeight));
            }
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            // Letting go past the line puts the header straight at its full height, while the
            // library animates it there from the point where the finger let go.
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad && !mNoMoreData) {
            startLoadmore();
        } else if (mDraggingDown) {
            setState(RefreshState.PullDownCanceled);
            retract();
            setState(RefreshState.None);
        } else {
            setState(RefreshState.PullUpCanceled);
            retract();
            setState(RefreshState.None);
        }
    }

    private void startRefresh() {
        int headerHeight = headerHeight();
        setState(RefreshState.RefreshReleased);
        moveSpinner(headerHeight);
        if (mHeader != null) {
            mHeader.onRefreshReleased(this, headerHeight, extend(headerHeight));
        }
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, headerHeight, extend(headerHeight));
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mHeader, headerHeight, extend(headerHeight));
            mMultiPurposeListener.onRefresh(this);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        int footerHeight = footerHeight();
        setState(RefreshState.LoadReleased);
        moveSpinner(-footerHeight);
        if (mFooter != null) {
            mFooter.onLoadmoreReleased(this, footerHeight, extend(footerHeight));
        }
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, footerHeight, extend(footerHeight));
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterStartAnimator(mFooter, footerHeight, extend(footerHeight));
            mMultiPurposeListener.onLoadmore(this);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /**
     * Moves the header or footer back out of sight.
     */
    private void retract() {
        int spinner = mSpinner;
        moveSpinner(0);
        if (spinner > 0) {
            int headerHeight = headerHeight();
            if (mHeader != null) {
                mHeader.onReleasing(0, 0, headerHeight, extend(headerHeight));
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderReleasing(mHeader, 0, 0, headerHeight, extend(headerHeight));
            }
        } else if (spinner < 0) {
            int footerHeight = footerHeight();
            if (mFooter != null) {
                mFooter.onPullReleasing(0, 0, footerHeight, extend(footerHeight));
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterReleasing(mFooter, 0, 0, footerHeight, extend(footerHeight));
            }
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(spinner, 0));
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner > 0 && !mEnableHeaderTranslationContent ? 0 : spinner);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, oldState, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, oldState, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    /**
     * After the new rows are laid out, scrolls the list on by dy so they show where the footer was.
     */
    private void scrollContentBy(final int dy) {
        post(new Runnable() {
            @Override
            public void run() {
                View target = mContent == null ? null : findScrollable(mContent);
                if (target instanceof AbsListView) {
                    ((AbsListView) target).scrollListBy(dy);
                } else if (target != null) {
                    target.scrollBy(0, dy);
                }
            }
        });
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the view, or a list inside it, can still scroll that way (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int headerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : dp(DEFAULT_HEADER_DP);
    }

    private int footerHeight() {
        return mFooterHeight > 0 ? mFooterHeight : dp(DEFAULT_FOOTER_DP);
    }

    private static int extend(int height) {
        return (int) (height * EXTEND_RATE);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
