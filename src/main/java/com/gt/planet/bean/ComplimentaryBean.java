/*
 * Serializable item record; @Data adds getters, setters, equals, hashCode and toString over its
 * five fields.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class ComplimentaryBean implements Serializable {
    private long id;
    private String name;
    private double price;
    private int number;
    private String image;
}
