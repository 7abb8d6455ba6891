/*
 * Input carrier linking a merchant ID to a version ID.
 */
package com.gt.core.erp.input;

import lombok.Data;

@Data
public class ErpVersionData {

    /** 商家ID **/
    private Integer busId;

    /** 版本ID **/
    private Integer modelId;
}
