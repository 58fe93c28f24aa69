/*
 * Relays show and dismiss requests for the shared progress dialog onto this handler's Looper, so
 * subscriber callbacks running on other threads never touch views themselves. Each message is
 * forwarded to ProgressDialogs with the activity, listener and cancel flag fixed when the handler
 * was built.
 */
package com.garvebex.pangmaobao.util.progress;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

/**
 * 通过Handler发送消息,它是通过Looper处理消息的侧,此时进度框会在主线程显示
 */
public class ProgressHandler extends Handler
{
    public static final int MSG_SHOW_PROGRESS = 1;

    public static final int MSG_DISMISS_PROGRESS = 2;

    private Activity activity;

    private boolean cancelable;

    private CancelProgressListener listener;

    private Dialog dialog;

    /**
     * Handler's no-argument constructor is used implicitly, so messages run on the Looper of the
     * thread that constructs this object.
     */
    public ProgressHandler(Activity activity, CancelProgressListener listener, boolean cancelable)
    {
        this.activity = activity;
        this.cancelable = cancelable;
        this.listener = listener;
    }


    @Override
    public void handleMessage(Message msg)
    {
        // Unknown message codes are ignored.
        switch (msg.what) {
            case MSG_SHOW_PROGRESS:
                ProgressDialogs.showProgressDialog(activity, cancelable, listener);
                break;
            case MSG_DISMISS_PROGRESS:
                ProgressDialogs.dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
