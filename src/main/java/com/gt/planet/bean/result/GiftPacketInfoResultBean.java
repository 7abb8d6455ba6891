/*
 * Holds one gift pack's details: id, name, current and original price, detail image, whether it
 * has been bought, and its validity as a flag, a text and a day count. Each value is stored
 * independently, with nothing derived from or checked against another.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class GiftPacketInfoResultBean  implements Serializable {
    /**
     * originalPrice and price are separate doubles that are never compared here, so any saving
     * shown to the user must be worked out by the caller.
     */
    private double originalPrice;


    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * buy : true
     * giftPackageId : 1
     * name : 全家桶尖端版APP
     * price : 8800
     * validDay : 365
     */

    private boolean valid;
    /**
     * valid, validity and validDay describe validity three ways (a flag, a text and a day count)
     * and are set separately. A bean can therefore hold validDay 365 while valid is still false.
     */
    private String validity;
    /**
     * buy defaults to false when its setter is never called.
     */
    private boolean buy;
    private String detailImage;
    private long giftPackageId;
    private String name;
    private double price;
    private int validDay;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setGiftPackageId(long giftPackageId) {
        this.giftPackageId = giftPackageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public double getPrice() {
        return price;
    }

    public boolean isBuy() {
        return buy;
    }

    public long getGiftPackageId() {
        return giftPackageId;
    }

    public String getName() {
        return name;
    }

    public int getValidDay() {
        return validDay;
    }

    public String getDetailImage() {
        return detailImage;
    }

}
