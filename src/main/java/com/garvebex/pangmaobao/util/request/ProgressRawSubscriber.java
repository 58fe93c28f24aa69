/*
 * Subscribes to a raw response body and shows the shared progress dialog from onStart until the first
 * item, completion or error. The item or the failure is then forwarded to a RawCallback. Showing
 * and dismissing go through a ProgressHandler, so they run on its Looper. Cancelling the dialog
 * unsubscribes, which stops later deliveries.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import okhttp3.ResponseBody;

import org.mym.plog.PLog;

import rx.Subscriber;

import com.garvebex.pangmaobao.util.PopupUtil;
import com.garvebex.pangmaobao.util.progress.CancelProgressListener;
import com.garvebex.pangmaobao.util.progress.ProgressHandler;

/**
 * 在执行Observable时显示进度弹窗，返回原始的response对象
 */
public class ProgressRawSubscriber<T> extends Subscriber<ResponseBody> implements CancelProgressListener
{

    private RawCallback listener;

    private Activity activity;

    private ProgressHandler progressHandler;

    public ProgressRawSubscriber(RawCallback listener, Activity activity)
    {
        this.listener = listener;
        this.activity = activity;
        // The dialog is cancelable and this subscriber is its listener, so a user cancel reaches
        // onCancelProgress.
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
            // Nulling the handler makes later dismiss and show calls no-ops, so onNext followed by
            // onCompleted posts only one dismiss message.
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
        if(listener!=null)
        {
            listener.onFailed();
        }
        // The popup is shown for every error, after the callback has run.
        PopupUtil.showPopupWindow(activity);
        dismissProgressDialog();

    }

    @Override
    public void onNext(ResponseBody response)
    {
        dismissProgressDialog();
        if(listener!=null)
        {
            listener.onNext(response);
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
