/*
 * Adds a search term to position paging input; equals compares search only.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    岗位id 搜索框输入类
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PosStaffData extends PosData {
    private String search;
}
