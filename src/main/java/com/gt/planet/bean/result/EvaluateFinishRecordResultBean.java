/*
 * One page of evaluation records, each keyed by commentId and otherwise laid out like
 * CommentBean's records.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class EvaluateFinishRecordResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
        private long commentId;
        private String wxMemberImage;
        private String wxMemberName;
        private String createTime;
        private double score;
        @lombok.Getter(lombok.AccessLevel.NONE)
        private boolean isAnonymous;
        private String content;
        private String replyContent;
        private String shopName;
        private List<String> labelList;
        private List<ImageListBean> imageList;

        public boolean isIsAnonymous() {
            return isAnonymous;
        }

        @Data
        public static class ImageListBean implements Serializable {
            private String image;
        }
    }
}
