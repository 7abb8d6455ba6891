/*
 * Holds the data shown together in a dialog: a list of card items with image, number, price and
 * name, a single discount value, and a list of discounted items with original and discounted
 * prices. Both item types are static nested classes. Unlike the inner record classes of the other
 * result beans, they can be created without an enclosing planetDialogResultBean. Every member is a
 * plain setter or getter with no computation.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 弹窗功能
 */
public class planetDialogResultBean implements Serializable {

    /**
     * cardItemList : [{"image":"","number":0,"price":0,"name":""}]
     * discount : 0
     * discountItemList : [{"image":"","originalPrice":0,"discountPrice":0,"name":""}]
     */
    private List<CardItemListEntity> cardItemList;
    /**
     * A double rather than an int, so fractional discount values keep their fraction. It reads 0.0
     * until set.
     */
    private double discount;
    /**
     * Null until setDiscountItemList is called. Like cardItemList, its getter returns the stored
     * list itself.
     */
    private List<DiscountItemListEntity> discountItemList;

    public void setCardItemList(List<CardItemListEntity> cardItemList) {
        this.cardItemList = cardItemList;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountItemList(List<DiscountItemListEntity> discountItemList) {
        this.discountItemList = discountItemList;
    }

    public List<CardItemListEntity> getCardItemList() {
        return cardItemList;
    }

    public double getDiscount() {
        return discount;
    }

    public List<DiscountItemListEntity> getDiscountItemList() {
        return discountItemList;
    }

    /**
     * Static, so new CardItemListEntity() works on its own, and serializing one writes only its
     * four fields.
     */
    public static class CardItemListEntity implements Serializable{
        /**
         * image :
         * number : 0
         * price : 0.0
         * name :
         */

        private String image;
        private int number;
        private double price;
        private String name;

        public void setImage(String image) {
            this.image = image;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public int getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Static like CardItemListEntity. originalPrice and discountPrice are separate doubles, with
     * no check that one is lower than the other.
     */
    public static class DiscountItemListEntity implements Serializable{
        /**
         * image :
         * originalPrice : 0.0
         * discountPrice : 0.0
         * name :
         */

        private String image;
        private double originalPrice;
        private double discountPrice;
        private String name;

        public void setImage(String image) {
            this.image = image;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public String getName() {
            return name;
        }
    }
}
