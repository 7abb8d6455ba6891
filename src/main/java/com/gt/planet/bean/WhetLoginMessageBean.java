/*
 * Holds code and access_token. The underscore field gives the Lombok accessors getAccess_token and
 * setAccess_token.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class WhetLoginMessageBean implements Serializable {
    private String code;
    private String access_token;
}
