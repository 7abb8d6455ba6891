package cydezo.com.paperplane.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gt.planet.R;

/**
 * Wraps a list or page (its children in the layout) and switches between that content and an
 * empty view. The empty view is a layout given to {@link #setEmpty(int)} (added at once, hidden,
 * so its views can be looked up), or by default an image of {@link #setEmptyImage(int)}.
 */
public class LoadingLayout extends FrameLayout {

    private View mEmptyView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Uses the layout as the empty view (replacing an earlier one), hidden until showEmpty. */
    public LoadingLayout setEmpty(int layoutId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
        return this;
    }

    /** Shows the image in the default empty view. */
    public LoadingLayout setEmptyImage(int resId) {
        if (mEmptyView == null) {
            setEmpty(R.layout._loading_layout_empty);
        }
        View image = mEmptyView.findViewById(R.id.loading_layout_empty_image);
        if (image instanceof ImageView) {
            ((ImageView) image).setImageResource(resId);
        }
        return this;
    }

    /** Hides the content and shows the empty view. */
    public void showEmpty() {
        if (mEmptyView == null) {
            setEmpty(R.layout._loading_layout_empty);
        }
        setContentVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    /** Shows the content and hides the empty view. */
    public void showContent() {
        setContentVisibility(VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    /** Every child but the empty view is content. */
    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mEmptyView) {
                child.setVisibility(visibility);
            }
        }
    }
}
