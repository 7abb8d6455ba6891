/*
 * Adds a String roleId to the shop id; equality compares roleId alone.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    商家员工添加角色
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StaffIdShopRoleData extends ShopIdData {

    private String roleId;

}
