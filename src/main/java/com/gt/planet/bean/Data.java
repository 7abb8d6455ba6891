/*
 * The annotation is written by its full name, because the simple name Data here means this class
 * itself.
 */
package com.gt.planet.bean;

import java.io.Serializable;

@lombok.Data
public class Data implements Serializable {
    private String cityName;
    private String cityCode;
}
