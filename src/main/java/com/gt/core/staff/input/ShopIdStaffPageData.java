/*
 * Paging input with shop id and search text; equality uses these two fields, ignoring paging.
 */
package com.gt.core.staff.input;

import com.gt.core.page.PageData;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    商家id 分页查询
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ShopIdStaffPageData extends PageData {
    private Integer shopId;
    private String search;
}
