/*
 * Generic page: records holds the page's T items. T must itself be serializable for the whole bean
 * to serialize.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ResponseListBean<T> implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<T> records;
}
