/*
 * Holds one menu entry: its ID, name, target URL, sort order, pid, logo, description, child flag,
 * WeChat-display flag, icon style, title, unique key, request method, and the merchant IDs that
 * shops use to filter out menus they have not opened.
 */
package com.gt.core.bus.output;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; isWx is an Integer, not a
 * boolean, so its getter is getIsWx.
 */
@Data
public class BasicBusMenusData {

    /**
     * 主键
     */
    private Integer menusId;

    /**
     * 名字
     */
    private String menusName;

    /**
     * 跳转地址
     */
    private String url;

    /**
     * 顺序
     */
    private Integer menusOrder;

    /**
     * 等级
     */
    private Integer pid;

    /**
     * logo
     */
    private String logo;

    /**
     * 应用介绍
     */
    private String remarks;

    /**
     * 子菜单
     */
    private Integer childMenu;

    /**
     * 是否在微信显示
     */
    private Integer isWx;

    /**
     * 图标
     */
    private String menusStyles;

    /**
     *  标题
     */
    private String meTitle;

    /**
     * 唯一标识
     */
    private String iDenTi;

    /**
     * 请求方式
     */
    private String requestMode;

    /**
     * 提供给门店过滤没有开通菜单用的商家ID集合
     */
    private List<Integer> shopIds;
    
}
