/*
 * Holds one page of BranBasicData department entries next to the PageData it extends.
 */
package com.gt.core.staff.output;

import com.gt.core.page.PageData;
import lombok.Data;

import java.util.List;

/**
 * 构造某商家的部门信息分页数据
 * @ClassName ShopIdBranPageData
 */
@Data
public class ShopIdBranPageData extends PageData {
    private List<BranBasicData> branBasicDataList;
}
