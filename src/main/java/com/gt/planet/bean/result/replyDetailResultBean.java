/*
 * One reply: member logo, create time as text, and content.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class replyDetailResultBean implements Serializable {
    private String memberLogo;
    private String createTime;
    private String content;
}
