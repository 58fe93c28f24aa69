/*
 * Receives a typed result on success, or a failure signal without the error.
 */
package com.garvebex.pangmaobao.util.request;

public interface GenericCallback<T>
{
    void onNext(T json);

    void onFailed();
}
