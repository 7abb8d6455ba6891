/*
 * Holds a single shop id, the base for shop-scoped inputs.
 */
package com.gt.core.staff.input;

import lombok.Data;

/**
 * 描述    商家id
 */
@Data
public class ShopIdData {
    private Integer shopId;
}
