/*
 * Carries a login name and password for a member login, and extends MemberDictStyleData. Equality
 * and the hash cover only the two login fields. Two instances with the same credentials but a
 * different memberId or dictStyle are therefore equal and hash alike.
 */
package com.gt.core.applet.input;

public class MemberLoginData extends MemberDictStyleData {
    private String loginName;//登录账号
    private String passWord;//登录密码

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof MemberLoginData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberLoginData)) return false;
        final MemberLoginData other = (MemberLoginData) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$loginName = this.getLoginName();
        final Object other$loginName = other.getLoginName();
        if (this$loginName == null ? other$loginName != null : !this$loginName.equals(other$loginName)) return false;
        final Object this$passWord = this.getPassWord();
        final Object other$passWord = other.getPassWord();
        if (this$passWord == null ? other$passWord != null : !this$passWord.equals(other$passWord)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $loginName = this.getLoginName();
        // Starts from 1*59, and a null field contributes 43. Both fields null gives 102*59+43 =
        // 6061. Large string hashes can overflow, and int arithmetic wraps silently.
        result = result * PRIME + ($loginName == null ? 43 : $loginName.hashCode());
        final Object $passWord = this.getPassWord();
        result = result * PRIME + ($passWord == null ? 43 : $passWord.hashCode());
        return result;
    }

    public void setLoginName(final String loginName) {
        this.loginName = loginName;
    }

    public void setPassWord(final String passWord) {
        this.passWord = passWord;
    }

    @Override
    public String toString() {
        return "MemberLoginData(loginName=" + this.getLoginName() + ", passWord=" + this.getPassWord()  + ")";
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getPassWord() {
        return this.passWord;
    }

}
