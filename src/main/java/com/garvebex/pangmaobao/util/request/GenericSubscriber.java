/*
 * Passes each item unchanged to a GenericCallback, with no progress dialog. Errors call onFailed
 * and then show the network error popup for the stored activity. onStart and onCompleted are
 * empty, and cancelling only unsubscribes when still subscribed.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.util.PopupUtil;
import com.garvebex.pangmaobao.util.progress.CancelProgressListener;
import com.garvebex.pangmaobao.widget.popup.NetErrorPopupWindow;

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 执行Observable时不显示进度弹窗，返回泛型
 */
public class GenericSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private NetErrorPopupWindow popupWindow;

    private Activity activity;

    public GenericSubscriber(GenericCallback callback, Activity activity)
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
            callback.onFailed();
        }
        // The popup is shown whether or not a callback exists.
        PopupUtil.showPopupWindow(activity);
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
