/*
 * Holds an int type and a group index, both set only in the constructor.
 */
package com.gt.planet.bean.rxbus;

public class withdrawDetailResultTypeBean {

    private int type;
    private int groupIndex;

    public withdrawDetailResultTypeBean(int type, int groupIndex) {
        this.type = type;
        this.groupIndex = groupIndex;
    }
}
