/*
 * Bottom sheet that offers save, share or cancel for the invite QR code. It inflates its own
 * layout, binds the buttons, and then sizes its window to the content's measured height. Save and
 * share pass the choice to the callback set through setOnSelectForQrcodeListener and then close
 * the dialog; cancel only closes it.
 */
package com.garvebex.pangmaobao.ui.wealth.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.WindowUtil;
import com.garvebex.pangmaobao.ui.wealth.callback.QrCodeCallback;

/**
 * 长按邀请二维码弹出的底部弹框：保存图片、分享给微信好友、取消；选择结果交给 QrCodeCallback
 */
public class SelectForQrcodeDialog extends Dialog {

    /**
     * The activity supplies both the layout inflater and the screen metrics used to size the
     * window.
     */
    private Activity activity;
    private QrCodeCallback qrCodeCallback;

    /**
     * Must be set before the save or share button is tapped.
     */
    public void setOnSelectForQrcodeListener(QrCodeCallback qrCodeCallback) {
        this.qrCodeCallback = qrCodeCallback;
    }

    public SelectForQrcodeDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent drops the layout's root params; the window size is set by
        // WindowUtil instead.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_for_qrcode, null);
        // The binding runs against the inflated view, so the buttons can be found before the
        // dialog has any content.
        ButterKnife.bind(this, view);
        this.setContentView(view);

        // This must come after setContentView, because it measures the content to set the window
        // height.
        WindowUtil.bottomDialog(activity, getWindow(), view);
    }

    @OnClick({R.id.btn_select_for_qrcode_save, R.id.btn_select_for_qrcode_share, R.id.btn_select_for_qrcode_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_for_qrcode_save:
                //保存图片
                qrCodeCallback.onSaveQrCodeListener();
                // The callback runs first and the dialog is dismissed afterwards.
                dismiss();
                break;
            case R.id.btn_select_for_qrcode_share:
                //分享
                qrCodeCallback.onShareQrCodeListener();
                dismiss();
                break;
            case R.id.btn_select_for_qrcode_cancel:
                dismiss();
                break;
        }
    }
}
