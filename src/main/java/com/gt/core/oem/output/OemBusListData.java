/*
 * Extends PageData with a list of merchant rows, each one a BusUserExtendData.
 */
package com.gt.core.oem.output;

import com.gt.core.page.PageData;
import lombok.Data;

import java.util.List;

@Data
public class OemBusListData extends PageData {

    private List<BusUserExtendData> busUserExtendDataList;
}
