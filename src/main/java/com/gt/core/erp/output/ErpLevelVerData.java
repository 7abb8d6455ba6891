package com.gt.core.erp.output;

import java.util.List;

import lombok.Data;

/**
 * Both lists start null; Lombok setters store the given list uncopied.
 */
@Data
public class ErpLevelVerData {

    //当前级别code
    private Integer levelCode;
    //当前级别名称
    private String levelName;
    //当前级别权限 --> 包括父id 及 子 Pid
    private List<ErpCommonMenusData> manCommonMenusList;
    //当前级别只显示父id的集合
    private List<ErpCommonMenusData> manCommonOneList;
}
