/*
 * A mutable Lombok holder pairing a module's style and name with its login URL.
 */
package com.gt.core.oem.output;

import lombok.Data;

@Data
public class ErpLoginData {

    /**
     * 模块种类
     */
    private String erpStyle;

    /**
     * 模块名字
     */
    private String erpName;

    /**
     * 登录地址
     */
    private String loginUrl;
}
