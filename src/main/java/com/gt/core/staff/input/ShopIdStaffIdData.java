/*
 * Adds a staff id to the shop id; equality ignores shopId.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    商家员工
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ShopIdStaffIdData extends ShopIdData {
    private Integer staffId;
}
