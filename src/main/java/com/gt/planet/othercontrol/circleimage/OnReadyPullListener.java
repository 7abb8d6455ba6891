package com.gt.planet.othercontrol.circleimage;

/**
 * Asked at each downward drag whether the FlexibleLayout may start a pull, e.g. only while its
 * content is scrolled to the top.
 */
public interface OnReadyPullListener {
    boolean isReady();
}
