/*
 * Output wrapper for one shopId, with Lombok-generated accessors, equals and hashCode.
 */
package com.gt.core.bus.output;

import lombok.Data;

@Data
public class ShopIdData {

    private Integer shopId;
}
