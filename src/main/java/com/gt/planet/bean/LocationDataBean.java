/*
 * City plus coordinates. Latitude and longitude are doubles here, unlike the String coordinates in
 * MemberInfoResultBean.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class LocationDataBean implements Serializable {
    private String cityCode;
    private String cityName;
    private double latitude;
    private double longitude;
}
