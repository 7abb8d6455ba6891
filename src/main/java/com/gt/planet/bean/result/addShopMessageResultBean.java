/*
 * Shop details for one enterprise: names, phone, email, address, city, an int industry id, and two
 * image lists, one of shop photos and one of business license images. Lombok's @Data adds
 * accessors to the outer class and to both row types.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class addShopMessageResultBean implements Serializable {
    private String enterpriseName;
    private String directorName;
    private String directorPhone;
    private String directorEmail;
    private String enterpriseAddress;
    private String city;
    private int industryId;
    private List<ShopPhotoListBean> shopPhotoList;
    private List<BusinessLicenseImageListBean> businessLicenseImageList;

    /**
     * The two row types each hold only an image string, yet they are separate classes, so each
     * list keeps its own element type.
     */
    @Data
    public static class ShopPhotoListBean implements Serializable {
        private String image;
    }

    @Data
    public static class BusinessLicenseImageListBean implements Serializable {
        private String image;
    }
}
