/*
 * Holds a merchant's identity for the applet output: merchant id, shop id text, login and real
 * names, and a parent merchant id. All five fields take part, in declaration order, in equals,
 * hashCode and toString. equals stops at the first field that differs. Only the setters change
 * state, and the hash follows the fields, so an instance already stored in a hash-based collection
 * must not be modified afterward.
 */
package com.gt.core.applet.output;

public class BusMemberMsg {
    private Integer busId;//商家id
    /**
     * Kept as one String, not a collection. Equality compares the whole text, so the same ids in
     * another order or spacing count as different.
     */
    private String shopIds;
    private String loginName;//登录名
    private String realName;
    private Integer pidBusId;//父商家编号

    protected boolean canEqual(final Object other) {
        return other instanceof BusMemberMsg;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BusMemberMsg)) return false;
        final BusMemberMsg other = (BusMemberMsg) o;
        // other.canEqual(this) lets a subclass that narrows canEqual decline the match, which
        // keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$busId = this.getBusId();
        final Object other$busId = other.getBusId();
        // Each field check treats two nulls as equal and null against non-null as unequal. It
        // calls equals only on a non-null value.
        if (this$busId == null ? other$busId != null : !this$busId.equals(other$busId)) return false;
        final Object this$shopIds = this.getShopIds();
        final Object other$shopIds = other.getShopIds();
        if (this$shopIds == null ? other$shopIds != null : !this$shopIds.equals(other$shopIds)) return false;
        final Object this$loginName = this.getLoginName();
        final Object other$loginName = other.getLoginName();
        if (this$loginName == null ? other$loginName != null : !this$loginName.equals(other$loginName)) return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$pidBusId = this.getPidBusId();
        final Object other$pidBusId = other.getPidBusId();
        if (this$pidBusId == null ? other$pidBusId != null : !this$pidBusId.equals(other$pidBusId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each field is folded in as result*59 plus its hash, with 43 for null. With all five
        // fields null the result steps through 102, 6061, 357642 and 21100921 to 1244954382.
        int result = 1;
        final Object $busId = this.getBusId();
        result = result * PRIME + ($busId == null ? 43 : $busId.hashCode());
        final Object $shopIds = this.getShopIds();
        result = result * PRIME + ($shopIds == null ? 43 : $shopIds.hashCode());
        final Object $loginName = this.getLoginName();
        result = result * PRIME + ($loginName == null ? 43 : $loginName.hashCode());
        final Object $realName = this.getRealName();
        result = result * PRIME + ($realName == null ? 43 : $realName.hashCode());
        final Object $pidBusId = this.getPidBusId();
        // Non-null hashes can push the product past the int range. It then wraps silently, which
        // still gives equal objects equal hashes.
        result = result * PRIME + ($pidBusId == null ? 43 : $pidBusId.hashCode());
        return result;
    }

    public void setBusId(final Integer busId) {
        this.busId = busId;
    }

    public void setLoginName(final String loginName) {
        this.loginName = loginName;
    }

    public void setPidBusId(final Integer pidBusId) {
        this.pidBusId = pidBusId;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setShopIds(final String shopIds) {
        this.shopIds = shopIds;
    }

    @Override
    public String toString() {
        return "BusMemberMsg(busId=" + this.getBusId() + ", shopIds=" + this.getShopIds() + ", loginName=" + this.getLoginName() + ", realName=" + this.getRealName() + ", pidBusId=" + this.getPidBusId() + ")";
    }

    public Integer getBusId() {
        return this.busId;
    }

    public String getShopIds() {
        return this.shopIds;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getRealName() {
        return this.realName;
    }

    public Integer getPidBusId() {
        return this.pidBusId;
    }

}
