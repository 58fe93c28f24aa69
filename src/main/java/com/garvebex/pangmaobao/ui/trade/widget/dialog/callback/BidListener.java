package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 投标回调
 */

public interface BidListener {
    // 投标
    void onBuyWithoutCoupon();

    // 跳转到投标界面
    void onChooseCoupon();

}
