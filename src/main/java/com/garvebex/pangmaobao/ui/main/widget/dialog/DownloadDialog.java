/*
 * Shows a modal dialog that downloads an update APK, mirrors its progress in the dialog and in a
 * system notification, and launches the package installer when the download finishes. onCreate
 * binds the views, sets up the state handler and the notification, then calls beginApkDownload, so
 * the download starts as soon as the dialog is first shown. beginApkDownload chains a storage
 * permission request into the RxDownload transform and keeps the result in subscription, which
 * dismiss and pauseApkDownload cancel. The action button hands StateButtonHandler.handleClick a
 * listener whose callbacks map onto the download methods here.
 */
package com.garvebex.pangmaobao.ui.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.main.broadcast.ApkIntentHelper;
import com.garvebex.pangmaobao.ui.main.broadcast.StateButtonHandler;
import com.garvebex.pangmaobao.util.DensityUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.mym.plog.PLog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;
import zlc.season.rxdownload.function.Utils;

public class DownloadDialog extends Dialog {

    @Bind(R.id.tv_download_status)
    TextView tvDownloadStatus;
    @Bind(R.id.tv_download_percent)
    TextView tvDownloadPercent;
    @Bind(R.id.pg_download)
    ProgressBar pgDownload;
    @Bind(R.id.tv_download_size)
    TextView tvDownloadSize;
    @Bind(R.id.btn_download_action)
    Button btnDownloadAction;

    /**
     * Reused for every update: the small icon is set once in initNotification, and onNext and
     * onCompleted change only text and progress before posting under id 0, so each post replaces
     * the previous notification.
     */
    private NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    private Activity activity;
    private RxDownload downloader;
    private StateButtonHandler stateButton;
    /**
     * Holds the running download chain. It is null until onCreate starts the first download, each
     * beginApkDownload replaces it, and dismiss and pauseApkDownload cancel it.
     */
    private Subscription subscription;
    private String apkFileName = "pangmaobao.apk";
    /**
     * Resolved when the dialog is constructed; installApk expects apkFileName inside this
     * directory.
     */
    private String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    /**
     * The one-argument constructor keeps this value; the themed constructor overwrites it from
     * PangmaobaoApplication.extraInitEnabled.
     */
    private String downloadUrl = "https://downloads.example/app/android/app-android-release.apk";

    public DownloadDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    public DownloadDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        // A true flag selects the release APK address and false the debug one.
        if (PangmaobaoApplication.extraInitEnabled) {
            downloadUrl = "https://downloads.example/app/android/app-android-release.apk";
        } else {
            downloadUrl = "https://downloads.example/app/android/app-android-debug.apk";
        }
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are filled from this inflated view, so they are non-null only after
        // onCreate, which the first show call triggers.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_download_progress, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Neither back presses nor outside taps close the dialog, so within this class it closes
        // only through dismiss in onCompleted.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        downloader = RxDownload.getInstance().maxThread(2).context(activity);
        stateButton = new StateButtonHandler(tvDownloadStatus, btnDownloadAction);
        // The handler starts idle; the subscriber's onStart switches it to downloading almost
        // immediately.
        stateButton.setState(new StateButtonHandler.IdleState());
        // Must run before beginApkDownload, because onNext and onCompleted use both the builder
        // and the manager.
        initNotification();

        beginApkDownload();


    }

    /**
     * Cancelling after closing stops a download that is still running, so its callbacks no longer
     * update views of a closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Utils.unSubscribe(subscription);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the window is adjusted afterwards:
        // centered, full width, content height, with padding from
        // DensityUtil.dipToPixels(activity, 10) on each side.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dipToPixels(activity, 10), 0, DensityUtil.dipToPixels(activity, 10), 0);
        this.getWindow().setAttributes(params);
    }

    @OnClick(R.id.btn_download_action)
    public void onViewClicked() {
        // Each click passes a new listener that maps start to beginApkDownload, pause to
        // pauseApkDownload and install to installApk.
        stateButton.handleClick(new StateButtonHandler.DownloadActionListener() {

            @Override
            public void startDownload() {
                beginApkDownload();
            }

            @Override
            public void pauseDownload() {
                pauseApkDownload();
            }

            @Override
            public void cancelDownload() {
            }

            @Override
            public void install() {
                installApk();
            }
        });
    }


    private void initNotification() {
        notificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(activity);
        notificationBuilder.setSmallIcon(R.mipmap.icon_app_laucher);
    }


    private void beginApkDownload() {
        // The chain requests WRITE_EXTERNAL_STORAGE, fails on denial, moves to the IO scheduler
        // for the download transform, then returns to the main thread so the subscriber can touch
        // views.
        subscription = new RxPermissions(activity)
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Throwing inside doOnNext turns a denial into onError, which sets the
                        // failed state instead of downloading.
                        if (!granted) throw new RuntimeException("no permission");
                    }
                })
                .observeOn(Schedulers.io())
                .compose(downloader.transform(downloadUrl, apkFileName, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    // Counts onNext calls for this subscriber only; every beginApkDownload creates
                    // a new subscriber, so the count restarts at zero.
                    int count = 0;

                    @Override
                    public void onStart() {
                        super.onStart();
                        stateButton.setState(new StateButtonHandler.DownloadingState());
                    }

                    @Override
                    public void onCompleted() {
                        stateButton.setState(new StateButtonHandler.CompletedState());
                        notificationBuilder.setProgress(0, 0, false);   //去掉进度条
                        // Posting again under id 0 replaces the last progress notification with
                        // one that has no bar.
                        notificationManager.notify(0, notificationBuilder.build());
                        // The installer is launched first and the dialog closed afterwards;
                        // dismiss also cancels the finished subscription.
                        installApk();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends this chain, including the denied-permission exception;
                        // only a new beginApkDownload builds another one.
                        stateButton.setState(new StateButtonHandler.FailedState());
                    }

                    @Override
                    public void onNext(DownloadStatus status) {

                        PLog.empty();
                        count++;
                        // refresh the notification only on every sixth update
                        if (count % 6 == 0) {
                            notificationBuilder.
                                    setContentText(status.getPercent() + "")
                                    .setContentTitle(status.getFormatStatusString())
                                    .setProgress((int) status.getTotalSize(), (int) status.getDownloadSize(), false);  //设置进度条
                            notificationManager.notify(0, notificationBuilder.build());
                        }


                        // The bar becomes indeterminate when status.isChunked is true; max and
                        // progress still come from the total and downloaded sizes.
                        pgDownload.setIndeterminate(status.isChunked);
                        pgDownload.setMax((int) status.getTotalSize());
                        pgDownload.setProgress((int) status.getDownloadSize());
                        tvDownloadPercent.setText(status.getPercent());
                        tvDownloadSize.setText(status.getFormatStatusString());
                    }
                });

    }

    /**
     * Cancelling the subscription stops the transfer; continuing needs a new beginApkDownload,
     * which builds a fresh chain.
     */
    private void pauseApkDownload() {
        stateButton.setState(new StateButtonHandler.FailedState());
        Utils.unSubscribe(subscription);
    }

    /**
     * Points an ACTION_VIEW intent at downloadDir/apkFileName with the package-archive MIME type
     * through ApkIntentHelper, clears the isDownloadUpdate preference, then starts the installer
     * from the activity.
     */
    private void installApk() {
        File apkFile = new File(downloadDir + File.separator + apkFileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ApkIntentHelper.setIntentDataAndType(activity,
                intent, "application/vnd.android.package-archive", apkFile, true);
        PLog.empty();
        PreferenceUtil.writeBoolean("isDownloadUpdate", false);
        activity.startActivity(intent);
    }


}
