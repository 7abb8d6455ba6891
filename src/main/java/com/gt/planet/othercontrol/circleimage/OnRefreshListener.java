package com.gt.planet.othercontrol.circleimage;

/**
 * Called when a refreshable FlexibleLayout is released after a pull past its refresh distance.
 */
public interface OnRefreshListener {
    void onRefreshing();
}
