/*
 * Carries a merchant login name and password as a mutable bean. equals and hashCode compare both
 * fields by value, treating null as equal only to null. Two requests with the same credentials are
 * therefore equal and share a hash.
 */
package com.gt.core.bus.input;

public class BusLoginData {
    private String loginName;//登录账号
    private String passWord;//登录密码

    protected boolean canEqual(final Object other) {
        return other instanceof BusLoginData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BusLoginData)) return false;
        final BusLoginData other = (BusLoginData) o;
        // Reached only once o is known to be a BusLoginData. A subclass that overrides canEqual
        // with a narrower type returns false here, so the answer is the same whichever side calls
        // equals.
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
        // The login name is folded in first, then the password. With both null the result is
        // (1*59+43)*59+43 = 6061.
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
        return "BusLoginData(loginName=" + this.getLoginName() + ", passWord=" + this.getPassWord() + ")";
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getPassWord() {
        return this.passWord;
    }
}
