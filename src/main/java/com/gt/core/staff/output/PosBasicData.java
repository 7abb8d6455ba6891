package com.gt.core.staff.output;

import lombok.Data;

/**
 * 构造职位信息列表数据
 * @ClassName PosBasicData
 */
@Data
public class PosBasicData {
    // 职位id
    private Integer posId;
    // 职位名称
    private String posName;
    // 职位类型
    private String descs;
    // 商家id
    private Integer shopId;
}
