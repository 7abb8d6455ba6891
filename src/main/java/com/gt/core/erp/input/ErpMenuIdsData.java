package com.gt.core.erp.input;

import java.util.List;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class ErpMenuIdsData extends ErpStyleBasicData {

    /** 菜单id **/
    private List<Integer> menusIds;
}
