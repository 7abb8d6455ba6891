package com.gt.core.erp.input;

import java.util.List;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class ErpRolesMenusData extends ErpStyleMenusData {

    /** 角色id **/
    private List<Integer> roleIds;
}
