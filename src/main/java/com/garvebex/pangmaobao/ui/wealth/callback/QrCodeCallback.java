/*
 * Two no-argument hooks, one for saving and one for sharing a QR code, neither returning a value.
 */
package com.garvebex.pangmaobao.ui.wealth.callback;

/**
 * 保存图片或分享图片回调
 */
public interface QrCodeCallback {
    void onSaveQrCodeListener();

    void onShareQrCodeListener();
}
