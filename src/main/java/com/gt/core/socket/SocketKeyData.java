/*
 * Adds a push key, login style and onlyDent to the inherited dent; equals and hashCode ignore
 * dent.
 */
package com.gt.core.socket;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述    reidisKey
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SocketKeyData extends ProDentData {
    private String pushKey;
    private Integer loginStyle;
    private String onlyDent;

}
