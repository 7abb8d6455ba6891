/*
 * One page of comments: the paging counters current, total, pages and size, plus records with each
 * comment's texts, score, labels and images.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class CommentBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
        private String wxMemberImage;
        private String wxMemberName;
        private String createTime;
        private double score;
        /**
         * Lombok names the getter for this boolean field isAnonymous() and the setter
         * setAnonymous().
         */
        private boolean anonymous;
        private String content;
        private String replyContent;
        private String shopName;
        private List<String> labelList;
        private List<ImageListBean> imageList;

        @Data
        public static class ImageListBean implements Serializable {
            private String image;
        }
    }
}
