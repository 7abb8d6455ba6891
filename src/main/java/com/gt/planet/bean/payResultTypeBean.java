/*
 * A serializable pair of int codes for a payment result, filled through one of two constructors.
 */
package com.gt.planet.bean;

import java.io.Serializable;

public class payResultTypeBean implements Serializable {
    private int type;//1:购买星愿卡成功   2：购买电子会员卡
    private int tab1;// 1:购买成功 2:购买失败

    /**
     * With this constructor, type keeps its default 0, which is neither of the codes listed beside
     * the field.
     */
    public payResultTypeBean(int tab1) {
        this.tab1 = tab1;
    }

    public payResultTypeBean(int tab1, int type) {
        this.tab1 = tab1;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTab1() {
        return tab1;
    }

    public void setTab1(int tab1) {
        this.tab1 = tab1;
    }
}
