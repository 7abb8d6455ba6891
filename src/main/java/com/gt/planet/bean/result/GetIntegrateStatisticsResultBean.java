/*
 * Stores a member's points statistics: points earned per comment and per image, points usable,
 * used and acquired, and a comment-to-points figure. The class does no arithmetic and, for
 * example, does not check that usable plus used equals acquired. Each figure is only as consistent
 * as the value set into it.
 */
package com.gt.planet.bean.result;

public class GetIntegrateStatisticsResultBean {

    private double commentIntegralNumber;
    private double imageIntegralNumber;
    private double useableIntegral;
    /**
     * commentToIntegral is the only int among these figures. The others are doubles, so fractional
     * values are kept for them but not for this one.
     */
    private int commentToIntegral;
    private double usedIntegral;
    private double acquiredIntegral;


    public void setCommentIntegralNumber(double commentIntegralNumber) {
        this.commentIntegralNumber = commentIntegralNumber;
    }

    public void setImageIntegralNumber(double imageIntegralNumber) {
        this.imageIntegralNumber = imageIntegralNumber;
    }

    public void setUseableIntegral(double useableIntegral) {
        this.useableIntegral = useableIntegral;
    }

    public void setCommentToIntegral(int commentToIntegral) {
        this.commentToIntegral = commentToIntegral;
    }

    public void setUsedIntegral(double usedIntegral) {
        this.usedIntegral = usedIntegral;
    }

    public void setAcquiredIntegral(double acquiredIntegral) {
        this.acquiredIntegral = acquiredIntegral;
    }

    public double getCommentIntegralNumber() {
        return commentIntegralNumber;
    }

    public double getImageIntegralNumber() {
        return imageIntegralNumber;
    }

    public double getUseableIntegral() {
        return useableIntegral;
    }

    public int getCommentToIntegral() {
        return commentToIntegral;
    }

    public double getUsedIntegral() {
        return usedIntegral;
    }

    public double getAcquiredIntegral() {
        return acquiredIntegral;
    }
}
