/*
 * Paging input keyed by position id; equality ignores the page fields.
 */
package com.gt.core.staff.input;

import com.gt.core.page.PageData;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *岗位
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PosData extends PageData {
    private Integer posId;
}
