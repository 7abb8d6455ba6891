/*
 * Callbacks that give, for a list position, a group name and a header View.
 */
package com.gt.planet.othercontrol.date;

import android.view.View;

public interface PowerGroupListener {
    /**
     * 根据位置获取到指定字母
     */
    public String getGroupName(int position);

    /**
     * 获取指定的view用于头部的展示，你当然可以根据这个position 展示一个有图片和文字的view
     */
    public View getGroupView(int position);
}
