/*
 * Wraps a list of image entries. The nested class carries its own @Data, because the outer one
 * does not reach nested classes.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class PrivilegeList implements Serializable {
    private List<PrivilegeListBean> privilegeList;

    @Data
    public static class PrivilegeListBean implements Serializable {
        private String image;
    }
}
