/*
 * Adds staffIds as one String to the shop id; equality ignores shopId.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    多个员工 公共输入类
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StaffIdsShopIdData extends ShopIdData {
    private String staffIds;
}
