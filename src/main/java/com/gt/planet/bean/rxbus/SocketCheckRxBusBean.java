/*
 * Holds one item line: image, name, an int count and a double price, with Lombok accessors.
 */
package com.gt.planet.bean.rxbus;

import java.io.Serializable;
import lombok.Data;

@Data
public class SocketCheckRxBusBean implements Serializable {
    private String image;
    private String name;
    private int number;
    private double price;
}
