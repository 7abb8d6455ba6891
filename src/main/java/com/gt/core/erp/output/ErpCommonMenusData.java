package com.gt.core.erp.output;

import lombok.Data;

/**
 * @Description: ERP 基础数据 菜单权限实体
 */
@Data
public class ErpCommonMenusData {

    private Integer id;
    //菜单名
    private String menusName;
    //icon
    private String icon;
    //icon_lan
    private String iconLan;
    //链接
    private String url;
    //同级顺序
    private Integer menusOrder;
    //父id
    private Integer menusPid;
    //请求方式
    private String requestMode;
    //备注
    private String remarks;
    //唯一标识
    private String iDenTi;


}
