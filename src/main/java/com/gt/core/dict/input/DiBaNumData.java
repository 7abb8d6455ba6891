/*
 * Input carrier bundling a merchant ID with dictionary and module keys.
 */
package com.gt.core.dict.input;

import lombok.Data;

@Data
public class DiBaNumData {

    /** 商家ID **/
    private Integer busId;

    /** 字典key **/
    private String dictStyle;

    /** 模块Key **/
    private String modelStyle;
}
