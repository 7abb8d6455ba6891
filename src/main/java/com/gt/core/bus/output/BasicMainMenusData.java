/*
 * Bundles all of a merchant's app menus with the menu lists of the shops the logged-in user may
 * access.
 */
package com.gt.core.bus.output;

import lombok.Data;

import java.util.List;

@Data
public class BasicMainMenusData {

    /**
     * 商家所有的应用菜单
     */
    private List<BasicBusMenusData> basicBusMenusAllList;

    /**
     * 该登录用户有权限门店的菜单
     */
    private List<BasicShopMenusData> basicShopMenusDataList;
    
}
