/*
 * Same two fields as the bean Data, declared in the other order.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class FirstCityResultBean implements Serializable {
    private String cityName;
    private String cityCode;
}
