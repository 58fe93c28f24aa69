/*
 * Handles progress the same way as ProgressSubscriber, but treats each item as a JSON string and
 * parses it before delivery. When the parsed result code matches the one checked below, the
 * activity is finished, the login screen is started, three stored flags are reset and the server
 * message is shown as a toast; the callback never sees that item. On error the dialog is dismissed
 * first, then failure is reported and the network popup is shown.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.PopupUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.progress.CancelProgressListener;
import com.garvebex.pangmaobao.util.progress.ProgressHandler;
import com.garvebex.pangmaobao.widget.popup.NetErrorPopupWindow;

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 在执行Observable时显示进度弹窗，返回泛型
 */
public class ProgressLoginSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private Activity activity;

    private ProgressHandler progressHandler;

    private NetErrorPopupWindow popupWindow;

    public ProgressLoginSubscriber(GenericCallback callback, Activity activity)
    {
        this.callback = callback;
        this.activity = activity;
        // The handler is built here, so its Looper is the constructing thread's.
        progressHandler = new ProgressHandler(activity, this, true);
    }

    private void showProgress()
    {
        if (progressHandler != null)
        {
            progressHandler.obtainMessage(ProgressHandler.MSG_SHOW_PROGRESS).sendToTarget();
        }

    }

    public void dismissProgressDialog()
    {
        if (progressHandler != null)
        {
            progressHandler.obtainMessage(ProgressHandler.MSG_DISMISS_PROGRESS).sendToTarget();
            // The handler is cleared and never restored, so repeat dismisses are no-ops and the
            // dialog can appear at most once per subscriber.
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
        dismissProgressDialog();
        if (callback != null)
        {
            callback.onFailed();
        }
        PopupUtil.showPopupWindow(activity);
    }

    @Override
    public void onNext(T json)
    {
        dismissProgressDialog();
        if (callback != null)
        {
            // T must be String here or the cast throws ClassCastException, and nothing is parsed
            // when no callback is set.
            ResponseData data = ResponseParser.helper((String) json);
            // 该返回码时清除登录状态并跳转登录页
            if (data.getResCode().equals("010203"))
            {
                PLog.e("response", (String) json);
                activity.finish();
                ActivityLauncher.startActivity(activity, LoginActivity.class);

                // The three stored flags are written false together, and the return below keeps
                // the callback from running.
                PreferenceUtil.writeBoolean("isLoginSuccess", false);
                PreferenceUtil.writeBoolean("isOpenGesture", false);
                PreferenceUtil.writeBoolean("isUserActivate", false);
                ToastUtil.showMessage(data.getResMsg());
                return;
            }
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
