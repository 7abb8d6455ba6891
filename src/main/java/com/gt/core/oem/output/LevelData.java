/*
 * Groups one level number and name with its year options.
 */
package com.gt.core.oem.output;

import lombok.Data;

import java.util.List;

@Data
public class LevelData {
    private Integer level;
    private String levelName;
    private List<LevelYearData> levelYearDataList;
}
