/*
 * Carries one operator marketing entry: industry name and id, promotional logo, introduction, name
 * and site title, all held as strings with Lombok-generated accessors.
 */
package com.gt.core.oem.input;

import lombok.Data;

@Data
public class CcMsData {
    /**
    *专属图片存储域名
    */
    private String imageDomain;

    /**
    *行业名称
    */
    private String industryName;

    /**
    *运营商宣传logo url
    */
    private String logoUrl;

    /**
    *运营商介绍
    */
    private String productIntroduce;

    /**
    *运营商名称
    */
    private String productName;

    /**
    *运营商宣传工具网站标题
    */
    private String websiteTitle;

    /**
     * 行业编号
     */
    private String industryId;
}
