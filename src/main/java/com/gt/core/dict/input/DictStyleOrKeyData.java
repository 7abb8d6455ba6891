package com.gt.core.dict.input;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class DictStyleOrKeyData {

    /** 字典key **/
    private String dictStyle;

    /** 键 **/
    private String itemKey;
}
