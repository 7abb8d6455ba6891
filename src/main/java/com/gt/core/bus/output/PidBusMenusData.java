/*
 * Output carrier pairing denTi with a list of BasicBusMenusData records.
 */
package com.gt.core.bus.output;

import java.util.List;

import lombok.Data;

/**
 * @description: entity
 */
@Data
public class PidBusMenusData {

    private String denTi;

    private List<BasicBusMenusData> basicBusMenusDataList;
}
