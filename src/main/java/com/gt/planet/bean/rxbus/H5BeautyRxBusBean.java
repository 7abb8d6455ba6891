/*
 * Holds one phone string, given to the constructor or replaced by setPhone, for getPhone to
 * return.
 */
package com.gt.planet.bean.rxbus;

public class H5BeautyRxBusBean {

    private String mPhone;

    public H5BeautyRxBusBean(String phone)
    {
        mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }
}
