/*
 * Paging input carrying a shop id; equals and hashCode use shopId alone.
 */
package com.gt.core.staff.input;

import com.gt.core.page.PageData;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    分页 输入类 （商家端使用）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ShopIdBranListData extends PageData {
    private Integer shopId;

}
