/*
 * Dialog-free version of ProgressLoginSubscriber. Each item is cast to String, parsed and checked
 * against the result code below. A match finishes the activity, starts the login screen, resets
 * three stored flags and shows the message as a toast instead of calling back. Other items reach
 * the callback unchanged, and errors report failure and then show the network popup.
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

import org.mym.plog.PLog;

import rx.Subscriber;

/**
 * 执行Observable时不显示进度弹窗，返回泛型
 */
public class LoginSubscriber<T> extends Subscriber<T> implements CancelProgressListener
{

    private GenericCallback callback;

    private Activity activity;


    public LoginSubscriber(GenericCallback callback, Activity activity)
    {
        this.callback = callback;
        // The activity is used both for the error popup and for the login redirect, so it must be
        // non-null whenever either can happen.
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
        PopupUtil.showPopupWindow(activity);
    }

    @Override
    public void onNext(T json)
    {
        if (callback != null)
        {
            // Throws ClassCastException if T is not String; with a null callback nothing is
            // parsed.
            ResponseData data = ResponseParser.helper((String) json);
            // 该返回码时清除登录状态并跳转登录页
            if (data.getResCode().equals("010203"))
            {
                PLog.e("response", (String) json);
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
