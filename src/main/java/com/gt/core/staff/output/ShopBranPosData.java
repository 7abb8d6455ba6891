/*
 * Flattens one staff member's shop, department, position and personal fields into a single row;
 * StaffBasicPageData and StaffIdsShopBranPosData hold lists of these rows.
 */
package com.gt.core.staff.output;

import lombok.Data;

/**
 * 构造查找员工信息数据
 * @ClassName ShopBranPosData
 */
@Data
public class ShopBranPosData {
    private Integer shopId;
    private Integer branId;
    private String branName;
    private Integer posId;
    private String posName;
    private String loginName;
    private String jobNumber;
    private String realName;
    private String phone;
    private Integer staffId;
    private Integer gender;
    private Integer iDenTi;
}
