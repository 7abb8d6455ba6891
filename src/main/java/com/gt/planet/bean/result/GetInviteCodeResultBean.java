/*
 * Wraps the single boolean result of submitting an invite code; a bean whose setter was never
 * called reads as false.
 */
package com.gt.planet.bean.result;

//填写邀请码
public class GetInviteCodeResultBean {

    /**
     * inviteStatus : true
     */

    private boolean inviteStatus;

    public void setInviteStatus(boolean inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public boolean isInviteStatus() {
        return inviteStatus;
    }
}
