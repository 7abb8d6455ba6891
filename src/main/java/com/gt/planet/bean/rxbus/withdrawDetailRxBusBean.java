/*
 * Holds an int type and a group index, set in the constructor, with getters for both and no
 * setters.
 */
package com.gt.planet.bean.rxbus;

public class withdrawDetailRxBusBean {

    private int type;
    private int groupIndex;

    public withdrawDetailRxBusBean(int type, int groupIndex) {
        this.type = type;
        this.groupIndex = groupIndex;
    }

    public int getType() {
        return type;
    }

    public int getGroupIndex() {
        return groupIndex;
    }
}
