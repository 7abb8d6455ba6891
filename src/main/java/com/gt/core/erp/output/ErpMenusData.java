package com.gt.core.erp.output;

import lombok.Data;

/**
 * @Description: ERP菜单权限保存 实体
 */
@Data
public class ErpMenusData {

    //商家id
    private Integer shopId;

    //erp菜单权限
    private ErpMenusBasicData erpMenusBasicData;


}
