/*
 * Wraps one nested object that holds a head image string and a nickname string. getWxInfo returns
 * null until setWxInfo is called.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

@SuppressWarnings("all")
public class CheckWhetBindResultBean {

    /**
     * wxInfo : {"headImage":"...","nickName":"..."}
     */

    private WxInfoEntity wxInfo;

    public void setWxInfo(WxInfoEntity wxInfo) {
        this.wxInfo = wxInfo;
    }

    public WxInfoEntity getWxInfo() {
        return wxInfo;
    }

    /**
     * A non-static inner class, so each WxInfoEntity needs an enclosing CheckWhetBindResultBean
     * instance before it can be created.
     */
    public class WxInfoEntity implements Serializable{

        private String headImage;
        private String nickName;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
