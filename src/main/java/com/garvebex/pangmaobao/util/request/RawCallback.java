/*
 * Receives the raw response body on success, or a bare failure signal.
 */
package com.garvebex.pangmaobao.util.request;

import okhttp3.ResponseBody;

public interface RawCallback
{
    void onNext(ResponseBody response);

    void onFailed();
}
