/*
 * Holds paging parameters; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.gt.core.page;

import lombok.Data;

/**
 * 描述:分页基类
 */
@Data
public class PageData {
    private Integer pageSize;
    private Integer page;
    private Integer count;
    private Integer friPage;

}
