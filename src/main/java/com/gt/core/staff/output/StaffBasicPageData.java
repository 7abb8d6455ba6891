/*
 * Holds one page of ShopBranPosData staff rows next to the PageData it extends.
 */
package com.gt.core.staff.output;

import com.gt.core.page.PageData;
import lombok.Data;

import java.util.List;

/**
 * 构造员工基本信息分页数据
 * @ClassName StaffBasicPageData
 */
@Data
public class StaffBasicPageData extends PageData {
    private List<ShopBranPosData> shopBranPosDataList;
}
