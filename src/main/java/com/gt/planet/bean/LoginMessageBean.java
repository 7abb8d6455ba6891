/*
 * Plain serializable holder of phone, code and deviceId, with Lombok accessors.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class LoginMessageBean implements Serializable {
    private String phone;
    private String code;
    private String deviceId;
}
