/*
 * Groups a list of ShopBranPosData rows under one staffId.
 */
package com.gt.core.staff.output;

import lombok.Data;

import java.util.List;

/**
 * 构造员工信息部门职位信息数据
 * @ClassName StaffIdsShopBranPosData
 */
@Data
public class StaffIdsShopBranPosData {
    private Integer staffId;
    private List<ShopBranPosData> shopBranPosDataList;
}
