package com.gt.planet.othercontrol.view;

import android.view.View;

/**
 * Holds the item click callback that list pages implement.
 */
public class UniversalAdapter {

    public interface OnItemClickListen {
        void onItemClick(View view, int pos);
    }
}
