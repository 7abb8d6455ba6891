/*
 * Carries an authority flag, a dfPayUrl string and a number string through plain getters and
 * setters. tweeterMainResultBean holds the same three fields along with its money amounts and
 * invite counts.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

/**
 * 0 是否开放
 */
public class resetAuthorityResultBean implements Serializable {
    private boolean authority;
    private String dfPayUrl;
    private String number;//地产号码

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public void setDfPayUrl(String dfPayUrl) {
        this.dfPayUrl = dfPayUrl;
    }

    public boolean isAuthority() {
        return authority;
    }

    public String getDfPayUrl() {
        return dfPayUrl;
    }
}
