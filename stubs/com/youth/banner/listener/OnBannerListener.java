// Stand-in for banner 1.x (com.youth.banner), which no registry serves: tap on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
