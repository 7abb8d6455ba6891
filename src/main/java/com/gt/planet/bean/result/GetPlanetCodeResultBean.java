/*
 * A single String code field with Lombok accessors.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class GetPlanetCodeResultBean implements Serializable {
    private String code;
}
