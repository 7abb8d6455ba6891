/*
 * Base input for ERP requests, extended here by ErpStyleMenusData and ErpMenuIdsData.
 */
package com.gt.core.erp.input;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class ErpStyleBasicData {

    /** 用户登录id **/
    private Integer loginUc;

    private Integer erpStyle;

    /** 层级 **/
    private Integer levelCode;
}
