/*
 * Carries one nickname string; Lombok's @Data adds its accessors.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class WhetBindResultBean implements Serializable {
    private String nickName;
}
