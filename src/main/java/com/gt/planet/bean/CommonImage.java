/*
 * Serializable, so a list of these can travel in an Intent extra, as ImageDetailsActivity reads
 * it.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class CommonImage implements Serializable {
    private String image;
    private String number;
}
