/*
 * Works like ProgressLoginSubscriber, including the result-code check that finishes the activity
 * and opens the login screen. Errors, however, are quiet: onError dismisses the progress dialog and
 * calls onFailed, and no network popup appears.
 */
package com.garvebex.pangmaobao.util.request;

import android.app.Activity;

import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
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
public class QuietProgressLoginSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private Activity activity;

    private ProgressHandler progressHandler;

    private NetErrorPopupWindow popupWindow;

    public QuietProgressLoginSubscriber(GenericCallback callback, Activity activity)
    {
        this.callback = callback;
        this.activity = activity;
        // This subscriber is the cancel listener, so cancelling the dialog unsubscribes.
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
            // The handler is cleared after posting, so onNext followed by onCompleted posts a
            // single dismiss.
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
    }

    @Override
    public void onNext(T json)
    {
        dismissProgressDialog();
        if (callback != null)
        {
            // T must be a String. When no callback is set, parsing is skipped, so the login-code
            // check never runs either.
            ResponseData data = ResponseParser.helper((String) json);
            // 该返回码时清除登录状态并跳转登录页
            if (data.getResCode().equals("010203"))
            {
                PLog.e("response", (String) json);
                // The current activity is finished and the login screen started before the flags
                // are reset and the server message is shown.
                activity.finish();
                ActivityLauncher.startActivity(activity, LoginActivity.class);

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
