/*
 * Wraps the per-level ERP menu permission entries in one list; Lombok generates its accessors.
 */
package com.gt.core.erp.output;

import java.util.List;

import lombok.Data;

@Data
public class ErpMenusBasicData {

    //erp菜单权限
    private List<ErpLevelVerData> erpLevelVerDataList;
}
