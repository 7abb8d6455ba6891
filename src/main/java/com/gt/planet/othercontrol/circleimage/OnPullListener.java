package com.gt.planet.othercontrol.circleimage;

/**
 * Pull on a FlexibleLayout: onPull with the pulled distance in px while the finger moves,
 * onRelease when it lifts.
 */
public interface OnPullListener {
    void onPull(int pull);

    void onRelease();
}
