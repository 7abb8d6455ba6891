/*
 * Pairs an integer id with a title for select-box options.
 */
package com.gt.core.set;

import lombok.Data;

/**
 * 描述:选择框租户公共类
 */
@Data
public class CommonIdTitleData {
    private Integer id;
    private String title;
}
