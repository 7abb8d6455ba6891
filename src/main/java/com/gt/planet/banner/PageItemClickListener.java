/*
 * Callback for a tap on a pager page, with the page view, which may be null, and the current
 * index.
 */
package com.gt.planet.banner;

import android.view.View;

public interface PageItemClickListener {
  public void onItemClick(View view,int position);
}
