/*
 * Adds branId, posId and search to staff ids; equals compares only these three fields.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    商家 分店  匹配工作
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StaffIdsShopPosData extends StaffIdsShopIdData {
    private Integer branId;
    private Integer posId;
    private String search;
}
