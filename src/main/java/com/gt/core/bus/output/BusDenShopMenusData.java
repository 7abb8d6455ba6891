/*
 * Pairs a shop ID with every menu the merchant has granted to that shop.
 */
package com.gt.core.bus.output;

import lombok.Data;

import java.util.List;

@Data
public class BusDenShopMenusData {

    /**
     * 门店Id
     */
    private Integer shopId;

    /**
     * 保存商家授权给门店下面的所有菜单
     */
    private List<BasicBusMenusData> basicBusMenusDataList;
    
}
