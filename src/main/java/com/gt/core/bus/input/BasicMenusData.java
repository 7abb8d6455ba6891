/*
 * Pairs a menu code string with a merchant id as a mutable bean with value equality. equals
 * compares iDenTis, then busId, treating null as equal only to null. hashCode combines the same
 * two fields in the same order, so equal instances hash alike.
 */
package com.gt.core.bus.input;

public class BasicMenusData {
    private String iDenTis;//菜单代码
    private Integer busId;//商家

    protected boolean canEqual(final Object other) {
        return other instanceof BasicMenusData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BasicMenusData)) return false;
        final BasicMenusData other = (BasicMenusData) o;
        // other.canEqual(this) refuses a subclass that narrows canEqual, so the check holds both
        // ways.
        if (!other.canEqual((Object) this)) return false;
        final Object this$IDenTis = this.getIDenTis();
        final Object other$IDenTis = other.getIDenTis();
        if (this$IDenTis == null ? other$IDenTis != null : !this$IDenTis.equals(other$IDenTis)) return false;
        final Object this$busId = this.getBusId();
        final Object other$busId = other.getBusId();
        if (this$busId == null ? other$busId != null : !this$busId.equals(other$busId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $IDenTis = this.getIDenTis();
        // The menu code is hashed first. A null code with busId 5 gives (1*59+43)*59+5 = 6023.
        result = result * PRIME + ($IDenTis == null ? 43 : $IDenTis.hashCode());
        final Object $busId = this.getBusId();
        result = result * PRIME + ($busId == null ? 43 : $busId.hashCode());
        return result;
    }

    public void setBusId(final Integer busId) {
        this.busId = busId;
    }

    public void setIDenTis(final String iDenTis) {
        this.iDenTis = iDenTis;
    }

    @Override
    public String toString() {
        return "BasicMenusData(iDenTis=" + this.getIDenTis() + ", busId=" + this.getBusId() + ")";
    }

    public String getIDenTis() {
        return this.iDenTis;
    }

    public Integer getBusId() {
        return this.busId;
    }
}
