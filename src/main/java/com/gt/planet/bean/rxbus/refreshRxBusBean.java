/*
 * Carries either an integer type or a pair of number strings. The int constructor leaves both
 * strings empty rather than null, while the string constructor forces type to -1, so a receiver
 * can tell the two forms apart by checking for -1, unless the int constructor itself was given -1.
 */
package com.gt.planet.bean.rxbus;

public class refreshRxBusBean {

    private int type = -1;
    private String privalegeNumber = "";
    private String ValueNumber = "";

    public refreshRxBusBean(int type)
    {
        this.type = type;
    }

    public refreshRxBusBean(String  privalegeNumber,String  ValueNumber)
    {
        this.type = -1;
        this.privalegeNumber = privalegeNumber;
        this.ValueNumber = ValueNumber;
    }

    public String getPrivalegeNumber() {
        return privalegeNumber;
    }

    public void setPrivalegeNumber(String privalegeNumber) {
        this.privalegeNumber = privalegeNumber;
    }

    public String getValueNumber() {
        return ValueNumber;
    }

    public void setValueNumber(String valueNumber) {
        ValueNumber = valueNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
