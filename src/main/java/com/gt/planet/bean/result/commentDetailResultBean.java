/*
 * One comment with its text, its author's image and name, the shop name, a create time, a double
 * score and label strings.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class commentDetailResultBean implements Serializable {
    private String content;
    private String wxMemberImage;
    private String wxMemberName;
    private String shopName;
    private String createTime;
    private double score;
    private List<String> labelList;
    /**
     * Image rows reuse the nested type of EvaluateFinishRecordResultBean, so their shape follows
     * that class.
     */
    private List<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> imageList;
}
