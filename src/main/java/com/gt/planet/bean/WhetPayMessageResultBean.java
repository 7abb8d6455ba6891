/*
 * Serializable pair of an image string and an int type, with Lombok accessors.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class WhetPayMessageResultBean implements Serializable {
    private String image;
    private int type;
}
