/*
 * Staff list row that keeps department and position names but not their ids, with busId where
 * ShopBranPosData has shopId.
 */
package com.gt.core.staff.output;

import lombok.Data;

/**
 * 构造shopId查询员工信息列表数据
 * @ClassName StaffIdsShopIdListData
 */
@Data
public class StaffIdsShopIdListData {
    private Integer busId;
    private Integer iDenTi;
    private String jobNumber;
    private String realName;
    private String branName;
    private String posName;
    private String loginName;
}
