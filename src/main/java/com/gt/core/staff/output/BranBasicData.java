package com.gt.core.staff.output;

import lombok.Data;

/**
 * 构造部门列表数据
 * @ClassName BranBasicData
 */
@Data
public class BranBasicData {
    // 部门id
    private Integer branId;
    // 部门名称
    private String branName;
    // 部门类型
    private String descs;
    // 商家id
    private Integer shopId;
}
