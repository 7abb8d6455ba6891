/*
 * Callback that receives a tapped page view and the pager's current item index.
 */
package com.gt.planet.othercontrol.banner;

import android.view.View;

public interface PageItemClickListener {
    void onItemClick(View v, int position);
}
