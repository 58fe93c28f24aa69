/*
 * Keeps one app-wide loading dialog in static state. Showing builds and displays the dialog only
 * when none is held, and dismissing closes it and clears the reference so the next show builds a
 * fresh one. Dismissal checks the activity that the dialog was built on before it touches the
 * dialog, and then lets go of that activity.
 */
package com.garvebex.pangmaobao.util.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;

public class ProgressDialogs
{

    /**
     * Null means no dialog is held, and a non-null value makes further show calls do nothing.
     */
    private static Dialog progressDialog;

    private static Activity dialogActivity;

    public static void showProgressDialog(Activity activity)
    {
        showProgressDialog(activity, false, null);
    }

    public static void showProgressDialog(Activity activity, boolean cancelable, final CancelProgressListener listener)
    {
        // The stored activity is the one the held dialog was built on. A null activity builds no
        // dialog.
        if (progressDialog == null) dialogActivity = activity;
        if (progressDialog == null && activity != null)
        {
            View loadView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
            ImageView imgLoading = (ImageView) loadView.findViewById(R.id.img_loading);
            progressDialog = new Dialog(activity, R.style.LoadingDialog);
            // Glide's into(ImageView) must run on the main thread, so calls from other threads get
            // the dialog without the loading image.
            if(Util.isOnMainThread())
            {
                Glide.with(PangmaobaoApplication.appContext)
                        .load(R.drawable.load)
                        .into(imgLoading);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(loadView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            progressDialog.setCancelable(cancelable);
            // The cancel listener is attached only for cancelable dialogs, and a null listener
            // turns cancel into a no-op.
            if (cancelable)
            {
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        // A cancelled dialog is closed, so the next show builds a fresh one.
                        progressDialog = null;
                        if (listener != null)
                        {
                            listener.onCancelProgress();
                        }
                    }
                });
            }
            if (!progressDialog.isShowing())
            {
                progressDialog.show();
            }
        }
    }

    public static void dismissProgressDialog()
    {
        // If the stored activity is missing or destroyed, the reference is dropped without calling
        // dismiss, so no window call reaches that activity, and the next show builds a new dialog.
        if (dialogActivity == null) progressDialog = null;

        if (dialogActivity != null && dialogActivity.isDestroyed()) progressDialog = null;
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        dialogActivity = null;
    }
}
