/*
 * Forwards items and failures straight to a GenericCallback, with no dialog, no popup and no
 * response parsing. The Throwable is discarded, so the callback learns only that something failed.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.util.progress.CancelProgressListener;

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 不处理异常，全部抛出给回调方法
 */
public class QuietSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private Activity activity;

    public QuietSubscriber(GenericCallback callback, Activity activity)
    {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onError(Throwable e)
    {
        if (callback != null)
        {
            // With a null callback, errors produce no effect at all.
            callback.onFailed();
        }
    }

    @Override
    public void onNext(T json)
    {
        if (callback != null)
        {
            callback.onNext(json);
        }
    }

    @Override
    public void onCancelProgress()
    {
        if (!this.isUnsubscribed())
        {
            PLog.empty();
            this.unsubscribe();
        }
    }
}
