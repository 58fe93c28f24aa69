package com.garvebex.pangmaobao.ui.main.listener;

public interface BannerListener {
    /**
     * Gives the banner image address, its link target and the ad id.
     */
    void onBannerSuccess(String imageUrl, String url, String adid);
}
