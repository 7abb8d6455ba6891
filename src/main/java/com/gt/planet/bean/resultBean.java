/*
 * Declares no fields, so under Lombok's @Data every instance equals every other.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class resultBean implements Serializable {
}
