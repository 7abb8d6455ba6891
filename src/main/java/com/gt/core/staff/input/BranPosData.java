/*
 * Paging input with a branch id; equals compares only branId, not the paging fields.
 */
package com.gt.core.staff.input;

import com.gt.core.page.PageData;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述:店铺ID 分页输入类
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BranPosData extends PageData {
    private Integer branId;
}
