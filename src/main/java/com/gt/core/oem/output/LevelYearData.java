/*
 * One year option, identified by id, inside a LevelData list.
 */
package com.gt.core.oem.output;

import lombok.Data;

@Data
public class LevelYearData {
    private Integer id;
    private Integer year;
}
