// Stand-in for me.crosswall.lib.coverflow.core.PageItemClickListener (coverflow library, not
// served): the app's own com.gt.planet.othercontrol.banner.PageItemClickListener (tap on the
// centre page) plus the selection callback that the member-card screen implements.
package me.crosswall.lib.coverflow.core;

import android.view.View;

public interface PageItemClickListener extends com.gt.planet.othercontrol.banner.PageItemClickListener {

    /**
     * Called when the pager has settled on a page: position is the selected page.
     */
    void onItemSelected(View view, int position);
}
