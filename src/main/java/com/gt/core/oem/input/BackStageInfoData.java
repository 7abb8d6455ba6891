/*
 * Holds the branding and contact settings for an operator's dedicated back office as plain
 * strings, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.gt.core.oem.input;

import lombok.Data;

@Data
public class BackStageInfoData {
    /**
    *专属后台logo
    */
    private String backStageLogUrl;

    /**
    *专属图片存储域名
    */
    private String imageDomain;

    /**
    *服务电话
    */
    private String serviceTel;

    /**
    *服务QQ
    */
    private String serviceQq;

    /**
    *技能宝服务支持logo
    */
    private String skillSupportLogoUrl;

    /**
    *运营商logo
    */
    private String vipcnLogoUrl;

    /**
    *运营商名称
    */
    private String vipcnName;

    /**
    *运营商二维码
    */
    private String vipcnQrCode;

    /**
    *网站标题
    */
    private String webSiteTitle;

    private String iphoneQrCode;

    /**
     * Lombok capitalizes only the first letter, so the accessors for this field are getIPadQrCode
     * and setIPadQrCode.
     */
    private String iPadQrCode;

    private String androidQrCode;

}
