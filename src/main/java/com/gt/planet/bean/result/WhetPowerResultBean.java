/*
 * Holds an auth token and a login token as two independent strings, each null until set and
 * returned unchanged.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class WhetPowerResultBean implements Serializable {

    private String authToken;
    private String loginToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getAuthToken() {

        return authToken;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
