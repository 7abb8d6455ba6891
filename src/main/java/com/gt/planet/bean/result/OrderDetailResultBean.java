/*
 * Holds only an int status, with Lombok accessors.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class OrderDetailResultBean implements Serializable {
    private int status;
}
