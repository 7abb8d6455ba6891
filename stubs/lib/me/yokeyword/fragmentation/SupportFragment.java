// Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation 1.x): a screen in a stack
// of fragments kept in one container. Each screen is added with its class name as tag and back
// stack name (so popBackStackImmediate(Class.getName(), ...) and findFragment work), the one below
// is hidden, and popping shows it again. Results from startForResult reach the starter's
// onFragmentResult when the started screen is removed; onLazyInitView, onSupportVisible and
// onSupportInvisible follow what the user can see. Transactions run at once (state is visible
// right after the call); no swipe-back gesture runs here.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.List;

public class SupportFragment extends Fragment {

    /** Result code of a screen that finished its job (as Activity.RESULT_OK). */
    public static final int RESULT_OK = -1;
    /** Launch mode: an instance already in the stack is brought back instead of a new one. */
    private static final int SINGLETASK = 2;
    private static final String EXECUTING = "FragmentManager is already executing transactions";

    /** While above zero, show/hide changes wait for one visibility update at the end. */
    private static int sHoldHidden;

    protected FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;
    private SwipeBackLayout mSwipeBackLayout;

    // Set on a screen opened by startForResult: who gets the result, and the result so far
    // (RESULT_CANCELED, 0, and no data until setFragmentResult).
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (sHoldHidden == 0) {
            updateSupportVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen opened for a result hands it to its starter once it leaves the stack (popped,
        // popped to, or replaced by startWithPop), after the running transaction.
        if (mResultTarget != null && isRemoving()) {
            final SupportFragment target = mResultTarget;
            final int requestCode = mRequestCode;
            final int resultCode = mResultCode;
            final Bundle data = mResultData;
            mResultTarget = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (target.isAdded()) {
                        target.onFragmentResult(requestCode, resultCode, data);
                    }
                }
            });
        }
    }

    /**
     * Called once, the first time this screen becomes visible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called each time this screen becomes visible to the user.
     */
    public void onSupportVisible() {
    }

    /**
     * Called each time this screen stops being visible (hidden, covered, or paused).
     */
    public void onSupportInvisible() {
    }

    /**
     * Back was pressed while this screen is in front: true consumes it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * The result of a screen that this one opened with startForResult.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * The result handed to the starter when this screen leaves the stack.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, 0);
    }

    /**
     * Opens toFragment on top of this one. With launch mode 2 (single task) an instance of the
     * same class already in the stack is shown again, with the screens above it closed.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        SupportFragment host = host();
        FragmentManager fm = host.getFragmentManager();
        String tag = toFragment.getClass().getName();
        if (launchMode == SINGLETASK && fm.findFragmentByTag(tag) != null) {
            popTo(fm, tag, false);
            return;
        }
        addToStack(fm, host.getId(), toFragment);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    /**
     * Closes this screen and opens toFragment in its place.
     */
    public void startWithPop(final SupportFragment toFragment) {
        // As in the library, the swap is carried out once the caller's code has run: the caller
        // may still use its own views right after the call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    swapWithPop(toFragment);
                }
            }
        });
    }

    private void swapWithPop(SupportFragment toFragment) {
        SupportFragment host = host();
        FragmentManager fm = host.getFragmentManager();
        int containerId = host.getId();
        // The screen below stays hidden throughout: it is not reported visible in between.
        sHoldHidden++;
        try {
            popTo(fm, host.getTag(), true);
            addToStack(fm, containerId, toFragment);
        } finally {
            sHoldHidden--;
        }
        updateSupportVisible(fm);
    }

    /**
     * Closes the top screen of this screen's stack.
     */
    public void pop() {
        popOnce(host().getFragmentManager());
    }

    /**
     * Closes the screens above the newest one of targetFragmentClass (and that one too when
     * includeTargetFragment), then runs afterPopTransactionRunnable. Nothing closes when no such
     * screen is in the stack. As in the library, the pop is carried out once the caller's code
     * has run, and, where closing screens leave after their exit animation, they are still
     * attached while the runnable runs, and leave right after it.
     */
    public void popTo(final Class<?> targetFragmentClass, final boolean includeTargetFragment, final Runnable afterPopTransactionRunnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    popToNow(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
                }
            }
        });
    }

    private void popToNow(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        FragmentManager fm = host().getFragmentManager();
        fm.popBackStack(targetFragmentClass.getName(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
        sHoldHidden++;
        try {
            fm.executePendingTransactions();
        } finally {
            sHoldHidden--;
        }
        updateSupportVisible(fm);
    }

    /**
     * The newest fragment of that class in this screen's stack, or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return findIn(getFragmentManager(), fragmentClass);
    }

    /**
     * The newest fragment of that class among this screen's children, or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findIn(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Adds several child screens to containerId (tabs); only the one at showPosition is shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(toFragments[i]);
            }
        }
        commit(fm, ft);
    }

    /**
     * Shows one child screen and hides the others.
     */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != showFragment) {
                ft.hide(fragment);
            }
        }
        commit(fm, ft);
    }

    /**
     * Swipe-back is accepted but has no gesture in this stand-in, so there is nothing to switch.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout();
        }
        return mSwipeBackLayout;
    }

    /**
     * A page of a ViewPager opens screens in its parent's stack.
     */
    private SupportFragment host() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment && parent.getView() != null
                && parent.getView().findViewById(getId()) instanceof ViewPager) {
            return ((SupportFragment) parent).host();
        }
        return this;
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible;
        // A screen on its way out (popped with others at once) is not shown again in between.
        boolean visible = mResumed && !isHidden() && !isRemoving() && getUserVisibleHint() && parentVisible;
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /**
     * Adds toFragment on top of containerId's stack, hiding what showed there.
     */
    static void addToStack(FragmentManager fm, int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == containerId && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.add(containerId, toFragment, tag);
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    static <T extends SupportFragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    /**
     * Offers back to the screen in front, its children first, then its parents.
     */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).mSupportVisible) {
                SupportFragment front = (SupportFragment) fragment;
                return dispatchBack(front.getChildFragmentManager()) || front.onBackPressedSupport();
            }
        }
        return false;
    }

    // When the manager is already running transactions (the call comes from a screen's lifecycle
    // method), the commit or pop is queued and that same run carries it out. A call from another
    // thread (a socket's event) is carried out on the main thread, as the library does.

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            if (!EXECUTING.equals(e.getMessage())) {
                throw e;
            }
        }
    }

    static void popOnce(FragmentManager fm) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fm.popBackStack();
            return;
        }
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            if (!EXECUTING.equals(e.getMessage())) {
                throw e;
            }
            fm.popBackStack();
        }
    }

    /**
     * Pops down to the newest entry called name. The screens between are not shown on the way.
     */
    private static void popTo(FragmentManager fm, String name, boolean inclusive) {
        int flags = inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        sHoldHidden++;
        try {
            fm.popBackStackImmediate(name, flags);
        } catch (IllegalStateException e) {
            if (!EXECUTING.equals(e.getMessage())) {
                throw e;
            }
            fm.popBackStack(name, flags);
        } finally {
            sHoldHidden--;
        }
        if (sHoldHidden == 0) {
            updateSupportVisible(fm);
        }
    }

    private static void updateSupportVisible(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof SupportFragment) {
                ((SupportFragment) fragment).updateSupportVisible();
            }
        }
    }
}
