/*
 * Pairs one shop's isBusId with the menu entries that shop is permitted to use.
 */
package com.gt.core.bus.output;

import lombok.Data;

import java.util.List;

@Data
public class BasicShopMenusData {

    /**
     * 门店isId
     */
    private Integer isBusId;

    /**
     * 门店的权限菜单
     */
    private List<BasicBusMenusData> basicBusMenuList;
    
}
