package com.gt.core.socket;

import lombok.Data;

/**
 * 描述    系统辨识
 */
@Data
public class ProDentData {
    /**
     * 客户端标识
     */
    private Integer dent;
}
