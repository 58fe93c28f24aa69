/*
 * Has the same shape as RawCallback; RawSubscriber delivers the ad value through it.
 */
package com.garvebex.pangmaobao.util.request;

import okhttp3.ResponseBody;

public interface ResponseCallback
{
    void onNext(ResponseBody response);

    void onFailed();
}
