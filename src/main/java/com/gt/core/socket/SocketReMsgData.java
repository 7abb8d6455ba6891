/*
 * Carries a received push key and message; equality ignores the inherited dent field.
 */
package com.gt.core.socket;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    收信息格式
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SocketReMsgData extends ProDentData {
    private String pushKey;
    private String pushMsg;
}
