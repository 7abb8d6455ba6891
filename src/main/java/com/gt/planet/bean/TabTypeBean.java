/*
 * Wraps one int, tab2, which the only constructor requires and setTab2 can change later.
 */
package com.gt.planet.bean;

public class TabTypeBean {

    private int tab2;

    public TabTypeBean(int tab2) {
        this.tab2 = tab2;
    }

    public int getTab2() {
        return tab2;
    }

    public void setTab2(int tab2) {
        this.tab2 = tab2;
    }
}
