/*
 * Holds one privilege entry: a title, two icon strings named pickIcon and defaultIcon, and a list
 * of text lines in contentList. All of them are set and read through plain setters and getters.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 升星特权
 */
public class starPrivilegeResultBean implements Serializable {
    /**
     * pickIcon :
     * defaultIcon :
     * title :
     * contentList : []
     */
    private String pickIcon;
    private String defaultIcon;
    private String title;
    /**
     * Null until setContentList is called, although the sample above shows it as an empty list.
     * getContentList returns the stored list itself.
     */
    private List<String> contentList;

    public void setPickIcon(String pickIcon) {
        this.pickIcon = pickIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public String getPickIcon() {
        return pickIcon;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
