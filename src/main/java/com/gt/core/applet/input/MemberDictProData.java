/*
 * Carries a member request extended with a project style and a time value, as a mutable bean with
 * value equality. equals and hashCode read only projectStyle and nowTime through the getters. The
 * memberId and dictStyle inherited from MemberDictStyleData never affect either result, so two
 * instances differing only in those fields are equal.
 */
package com.gt.core.applet.input;

import java.util.Date;

public class MemberDictProData extends MemberDictStyleData {
    private Integer projectStyle;//项目分类 1为大屏 2为项目
    private Date nowTime;//当前时间

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof MemberDictProData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDictProData)) return false;
        MemberDictProData other = (MemberDictProData) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$projectStyle = this.getProjectStyle();
        Object other$projectStyle = other.getProjectStyle();
        if (this$projectStyle == null ? other$projectStyle != null : !this$projectStyle.equals(other$projectStyle))
            return false;
        Object this$nowTime = this.getNowTime();
        Object other$nowTime = other.getNowTime();
        if (this$nowTime == null ? other$nowTime != null : !this$nowTime.equals(other$nowTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, and a null field adds 43 instead.
        // With both fields null the result is (1*59+43)*59+43 = 6061.
        int result = 1;
        Object $projectStyle = this.getProjectStyle();
        result = result * 59 + ($projectStyle == null ? 43 : $projectStyle.hashCode());
        Object $nowTime = this.getNowTime();
        result = result * 59 + ($nowTime == null ? 43 : $nowTime.hashCode());
        return result;
    }

    public void setNowTime(Date nowTime) {
        this.nowTime = nowTime;
    }

    public void setProjectStyle(Integer projectStyle) {
        this.projectStyle = projectStyle;
    }

    @Override
    public String toString() {
        return "MemberDictProData(projectStyle=" + this.getProjectStyle() + ", nowTime=" + this.getNowTime() + ")";
    }

    public Integer getProjectStyle() {
        return this.projectStyle;
    }

    public Date getNowTime() {
        return this.nowTime;
    }

}
