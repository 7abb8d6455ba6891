/*
 * One search hit: a member id with its name, address and a distance held as text.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class SearchResultBean implements Serializable {
    private int memberId;
    private String memberName;
    private String memberAddress;
    private String distance;
}
