/*
 * Pairs a denTi string with a merchant id as a mutable bean whose equality, hash and text form
 * cover exactly these two fields. The equality test returns early on identity, rejects other
 * types, then compares denTi before busId.
 */
package com.gt.core.bus.input;

public class IDenTiBusData {
    private String denTi;
    private Integer busId;

    protected boolean canEqual(final Object other) {
        return other instanceof IDenTiBusData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof IDenTiBusData)) return false;
        final IDenTiBusData other = (IDenTiBusData) o;
        // Asks the other object, so that a subclass narrowing canEqual can decline and the result
        // stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$denTi = this.getDenTi();
        final Object other$denTi = other.getDenTi();
        if (this$denTi == null ? other$denTi != null : !this$denTi.equals(other$denTi)) return false;
        final Object this$busId = this.getBusId();
        final Object other$busId = other.getBusId();
        if (this$busId == null ? other$busId != null : !this$busId.equals(other$busId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $denTi = this.getDenTi();
        result = result * PRIME + ($denTi == null ? 43 : $denTi.hashCode());
        final Object $busId = this.getBusId();
        // busId 7 with a null denTi gives (1*59+43)*59+7 = 6025. A non-null denTi contributes its
        // String hash instead of 43.
        result = result * PRIME + ($busId == null ? 43 : $busId.hashCode());
        return result;
    }

    public void setBusId(final Integer busId) {
        this.busId = busId;
    }

    public void setDenTi(final String denTi) {
        this.denTi = denTi;
    }

    @Override
    public String toString() {
        return "IDenTiBusData(denTi=" + this.getDenTi() + ", busId=" + this.getBusId() + ")";
    }

    public String getDenTi() {
        return this.denTi;
    }

    public Integer getBusId() {
        return this.busId;
    }

}
