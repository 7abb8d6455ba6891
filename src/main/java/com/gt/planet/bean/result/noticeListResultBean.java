/*
 * One notice in a list: title, content, a long create time, and an int type and id.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class noticeListResultBean implements Serializable {
    private String title;
    private String content;
    private long createTime;
    private int messageType;
    private int messageId;
}
