/*
 * Holds an integer type and an optional title string; the one-argument constructor leaves the
 * title null, while the two-argument one sets both.
 */
package com.gt.planet.bean.rxbus;

public class H5lResultRxBusBean {

    /**
     * Both constructors assign type, so the -1 initializer is overwritten on every construction.
     */
    private int type = -1;
    private String TitleName;


    public H5lResultRxBusBean(int type) {
        this.type = type;
    }


    public H5lResultRxBusBean(int type, String titleName) {
        this.type = type;
        TitleName = titleName;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
