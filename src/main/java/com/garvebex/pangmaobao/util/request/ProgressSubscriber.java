/*
 * Shows the shared progress dialog when the subscription starts and hides it on the first item, on
 * completion or on error, passing items unchanged to a GenericCallback. Dialog calls go through a
 * ProgressHandler built in the constructor, so they run on the constructing thread's Looper. On
 * error the callback is told first, then the dialog is dismissed and the network popup shown. A
 * user cancel of the dialog unsubscribes.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.util.PopupUtil;
import com.garvebex.pangmaobao.util.progress.CancelProgressListener;
import com.garvebex.pangmaobao.util.progress.ProgressHandler;
import com.garvebex.pangmaobao.widget.popup.NetErrorPopupWindow;

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 在执行Observable时显示进度弹窗，返回泛型
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private Activity activity;

    private ProgressHandler progressHandler;

    private NetErrorPopupWindow popupWindow;

    public ProgressSubscriber(GenericCallback callback, Activity activity)
    {
        this.callback = callback;
        this.activity = activity;
        progressHandler = new ProgressHandler(activity, this, true);
    }

    private void showProgress()
    {
        if(progressHandler!=null)
        {
            progressHandler.obtainMessage(ProgressHandler.MSG_SHOW_PROGRESS).sendToTarget();
        }

    }

    public void dismissProgressDialog()
    {
        if(progressHandler!=null)
        {
            progressHandler.obtainMessage(ProgressHandler.MSG_DISMISS_PROGRESS).sendToTarget();
            // Nulling the handler makes later dismiss calls no-ops, so onNext followed by
            // onCompleted dismisses only once.
            progressHandler = null;
        }
    }


    @Override
    public void onStart()
    {
        showProgress();
    }

    @Override
    public void onCompleted()
    {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e)
    {
        if (callback != null)
        {
            callback.onFailed();
        }
        dismissProgressDialog();
        PopupUtil.showPopupWindow(activity);

    }

    @Override
    public void onNext(T json)
    {
        dismissProgressDialog();
        if(callback!=null)
        {
            callback.onNext(json);
        }
    }

    @Override
    public void onCancelProgress()
    {
        // Unsubscribing stops further deliveries to this subscriber.
        if (!this.isUnsubscribed())
        {
            PLog.empty();
            this.unsubscribe();
        }
    }
}
