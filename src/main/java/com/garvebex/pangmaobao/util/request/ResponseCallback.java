/*
 * Has the same shape as RawCallback; RawSubscriber delivers the ad value through it.
 */
package com.garvebex.pangmaobao.util.request;

import okhttp3.ad;

public interface ResponseCallback
{
    void onNext(ad response);

    void onFailed();
}
