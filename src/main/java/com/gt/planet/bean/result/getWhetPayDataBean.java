/*
 * Carries a single appid string; Lombok's @Data adds its accessors.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class getWhetPayDataBean implements Serializable {
    private String appid;
}
