package com.gt.core.dict.input;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class DictKeyValueData {

    /** key **/
    private String itemKey;

    /** value **/
    private String itemValue;

    /** 显示值 **/
    private String itemRemark;
}
