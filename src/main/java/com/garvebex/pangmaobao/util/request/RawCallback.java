/*
 * Receives the ad value on success, or a bare failure signal.
 */
package com.garvebex.pangmaobao.util.request;

import okhttp3.ad;

public interface RawCallback
{
    void onNext(ad response);

    void onFailed();
}
