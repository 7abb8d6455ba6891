package com.gt.planet.othercontrol.picture;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The screen that starts a picture pick: a fragment and its activity.
 */
public class ContextWrap {

    private final Activity activity;
    private final Fragment fragment;

    private ContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ContextWrap of(Fragment fragment) {
        return new ContextWrap(fragment.getActivity(), fragment);
    }
}
