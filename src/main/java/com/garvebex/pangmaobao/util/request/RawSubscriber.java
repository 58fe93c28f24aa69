/*
 * Forwards each raw response body to a ResponseCallback without any progress dialog. On error it reports
 * failure and then shows the network error popup for the activity. onStart and onCompleted do
 * nothing, and onCancelProgress only unsubscribes, because this class never creates a dialog that
 * could trigger it.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.util.PopupUtil;
import com.garvebex.pangmaobao.util.progress.CancelProgressListener;
import com.garvebex.pangmaobao.widget.popup.NetErrorPopupWindow;

import okhttp3.ResponseBody;

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 执行Observable时不显示进度弹窗，返回原始的response对象
 */
public class RawSubscriber<T> extends Subscriber<ResponseBody> implements CancelProgressListener
{
    private ResponseCallback callback;
    private NetErrorPopupWindow popupWindow;
    private Activity activity;

    public RawSubscriber(ResponseCallback callback, Activity activity)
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
        // The popup appears even when no callback is set.
        PopupUtil.showPopupWindow(activity);
    }

    @Override
    public void onNext(ResponseBody response)
    {
        if (callback != null)
        {
            callback.onNext(response);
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
