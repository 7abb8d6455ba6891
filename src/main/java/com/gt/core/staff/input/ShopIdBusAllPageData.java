/*
 * Adds busId to shop paging search input; equality compares busId only.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ShopIdBusAllPageData extends ShopIdStaffPageData {
    private Integer busId;
}
