package com.gt.core.erp.input;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class ErpStyleMenusData extends ErpStyleBasicData {

    /** 商家ID **/
    private Integer busId;
}
