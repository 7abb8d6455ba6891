/*
 * Holds a member id and a dictionary style as a mutable bean with field-by-field value equality,
 * and is the base of the other member request types. equals and hashCode read the fields through
 * the getters, not directly. A subclass that overrides a getter therefore changes what both
 * methods compare.
 */
package com.gt.core.applet.input;

public class MemberDictStyleData {
    private Integer memberId;
    private Integer dictStyle;

    /**
     * Subclasses override this with a narrower instanceof. So a MemberDictStyleData never equals a
     * MemberLoginData, even when memberId and dictStyle match.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MemberDictStyleData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDictStyleData)) return false;
        final MemberDictStyleData other = (MemberDictStyleData) o;
        // The other object is asked, not this one, so a subclass instance that narrows canEqual
        // declines the match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$memberId = this.getMemberId();
        final Object other$memberId = other.getMemberId();
        if (this$memberId == null ? other$memberId != null : !this$memberId.equals(other$memberId)) return false;
        final Object this$dictStyle = this.getDictStyle();
        final Object other$dictStyle = other.getDictStyle();
        if (this$dictStyle == null ? other$dictStyle != null : !this$dictStyle.equals(other$dictStyle)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $memberId = this.getMemberId();
        result = result * PRIME + ($memberId == null ? 43 : $memberId.hashCode());
        final Object $dictStyle = this.getDictStyle();
        result = result * PRIME + ($dictStyle == null ? 43 : $dictStyle.hashCode());
        return result;
    }

    public void setDictStyle(final Integer dictStyle) {
        this.dictStyle = dictStyle;
    }

    public void setMemberId(final Integer memberId) {
        this.memberId = memberId;
    }

    @Override
    public String toString() {
        return "MemberDictStyleData(memberId=" + this.getMemberId() + ", dictStyle=" + this.getDictStyle()  + ")";
    }

    public Integer getMemberId() {
        return this.memberId;
    }
    public Integer getDictStyle() {
        return this.dictStyle;
    }

}
