/*
 * Query input that pairs an agent id and search text with whatever PageData supplies.
 */
package com.gt.core.oem.input;

import com.gt.core.page.PageData;
import lombok.Data;

@Data
public class OemBusData extends PageData {
    /**
    *代理商id
    */
    private Integer agentId;

    /**
     * 搜索框
     */
    private String search;
}
