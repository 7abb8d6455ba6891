package com.gt.planet.othercontrol.smart;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/**
 * 刷新头接口
 */
public interface RefreshHeader extends RefreshInternal {
}
