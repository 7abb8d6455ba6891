/*
 * Adds a search string to branch paging input; equality skips inherited fields.
 */
package com.gt.core.staff.input;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class BranStaffData extends BranPosData {
    private String search;
}
