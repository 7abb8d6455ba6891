/*
 * Holds one page of PosBasicData position entries next to the PageData it extends.
 */
package com.gt.core.staff.output;

import com.gt.core.page.PageData;
import lombok.Data;

import java.util.List;

/**
 * 构造部门职位分页数据
 * @ClassName BranPosPageData
 */
@Data
public class BranPosPageData extends PageData {
    private List<PosBasicData> posBasicDataList;
}
