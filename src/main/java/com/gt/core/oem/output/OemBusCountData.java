package com.gt.core.oem.output;

import lombok.Data;

/**
 * @Description Oem工作台商户统计数据
 */
@Data
public class OemBusCountData {

    /**
     * 已开通商户数量
     */
    private Integer allCount;

    /**
     * 本月开通数量
     */
    private Integer monthAddCount;

    /**
     * 本月通过数量
     */
    private Integer monthPassCount;

    /**
     * 通过数量
     */
    private Integer allPassCount;
}
