/*
 * Bundles an operator's back-office settings, its list of marketing entries and its agent id into
 * one input object.
 */
package com.gt.core.oem.input;

import java.util.List;

import lombok.Data;

@Data
public class OemData {
    /**
    *专属后台
    */
    private BackStageInfoData operatorBackStageInfo;

    /**
    *营销集合
    */
    private List<CcMsData> operatorCcmss;

    /**
    *运营商代理商id
    */
    private Integer agentId;

}
