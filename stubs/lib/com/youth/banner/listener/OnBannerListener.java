// Stand-in for com.youth.banner.listener.OnBannerListener (banner 1.x, not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the banner's image at position (index in the list given to setImages). */
    void OnBannerClick(int position);
}
