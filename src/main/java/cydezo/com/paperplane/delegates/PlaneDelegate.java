package cydezo.com.paperplane.delegates;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gt.planet.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The base of every screen. A screen gives its layout in {@link #setLayout()} (a layout id or a
 * View); its bound views (ButterKnife) are ready when {@link #initData(Bundle)} receives the
 * arguments, and {@link #init()} runs right after. A screen whose layout includes
 * layout_plane_title gets a title bar: {@link #setTitle(String)}, {@link #setRightContent(String)},
 * the left text running {@link #titleLeft()}, the right one {@link #titleRight()}, and a double
 * tap on the bar running {@link #onToolbarDoubleClick(View)}.
 */
public abstract class PlaneDelegate extends SupportFragment {

    /** Lists show their trailing blank row only when they hold more than this many items. */
    protected static final int SHOW_ITEM_NUM = 6;
    /** Two taps on the title bar closer than this (ms) make a double tap. */
    private static final long DOUBLE_CLICK_TIME = 300;

    /**
     * The screen that a screen opened for recovery (e.g. the network settings screen) pops back
     * to, inclusive; shared by all screens, set by the one that opens it.
     */
    public static Class<?> cls;

    private Unbinder mUnbinder;
    private View mTitleBar;
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private long mLastTitleClick;

    /** The screen's layout: a layout id (Integer) or a View. */
    protected abstract Object setLayout();

    /** Receives the screen's arguments (an empty Bundle when none were set), views bound. */
    protected abstract void initData(Bundle args);

    /** Sets the screen up; runs right after initData. */
    protected abstract void init();

    /** The title bar's left text was tapped. */
    protected abstract void titleLeft();

    /** The title bar's right text was tapped. */
    protected abstract void titleRight();

    /** The title bar was tapped twice in a row. */
    protected void onToolbarDoubleClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout();
        View rootView;
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new ClassCastException("setLayout() must return a layout id or a View");
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        initData(args != null ? args : new Bundle());
        init();
    }

    /**
     * Unbinds the views where the screen is destroyed, not in onDestroyView: the fragment manager
     * removes the views after onDestroyView, and a focused field then still calls its listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initTitleBar(View rootView) {
        mTitleBar = rootView.findViewById(R.id.title);
        mTvLeft = rootView.findViewById(R.id.plane_title_left);
        mTvTitle = rootView.findViewById(R.id.plane_title_text);
        mTvRight = rootView.findViewById(R.id.plane_title_right);
        if (mTvLeft != null) {
            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleLeft();
                }
            });
        }
        if (mTvRight != null) {
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleRight();
                }
            });
        }
        if (mTitleBar != null && mTvTitle != null) {
            mTitleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    if (now - mLastTitleClick < DOUBLE_CLICK_TIME) {
                        mLastTitleClick = 0;
                        onToolbarDoubleClick(v);
                    } else {
                        mLastTitleClick = now;
                    }
                }
            });
        }
    }

    /** Shows the text in the middle of the title bar. */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /** Shows the text at the right of the title bar; a tap on it runs titleRight(). */
    public void setRightContent(String content) {
        if (mTvRight != null) {
            mTvRight.setText(content);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    /** Shows or hides the title bar's left (back) text. */
    public void setLeftContent(boolean show) {
        if (mTvLeft != null) {
            mTvLeft.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Takes the back text off the title bar. */
    public void removeBackMenu() {
        setLeftContent(false);
    }

    /** The title bar's right text, or null when the layout has no title bar. */
    public TextView getMTvRight() {
        return mTvRight;
    }
}
