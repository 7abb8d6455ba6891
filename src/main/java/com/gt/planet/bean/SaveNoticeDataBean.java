/*
 * Serializable message record; type is a String while messageType is an int.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class SaveNoticeDataBean implements Serializable {
    private int messageId;
    private int messageType;
    private String type;
    private int memberId;
    private String content;
}
