/*
 * Has the same shape as RawCallback; RawSubscriber delivers the raw response body through it.
 */
package com.garvebex.pangmaobao.util.request;

import okhttp3.ResponseBody;

public interface ResponseCallback
{
    void onNext(ResponseBody response);

    void onFailed();
}
