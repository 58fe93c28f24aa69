/*
 * A centered dialog showing a fixed service number, with cancel and call buttons. The layout is
 * inflated and bound in onCreate, which Dialog runs during the first show, so the number view
 * exists only from then on. show then centers the window through WindowUtil. Call closes the
 * dialog and opens the dialer.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.WindowUtil;

/**
 * 拨打客服电话：呼叫打开拨号界面并填好号码，取消只关闭弹框
 */
public class CallPhoneDialog extends Dialog {

    /**
     * 客服电话
     */
    private static final String SERVICE_PHONE = "400-000-0000";

    /**
     * Filled by ButterKnife.bind in onCreate; null before the first show.
     */
    @Bind(R.id.tv_call_phone_number)
    TextView tvCallPhoneNumber;

    /**
     * Kept for inflating, centering and starting the dialer, which need the activity rather than
     * the dialog.
     */
    private Activity activity;

    public CallPhoneDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_call_phone, null);
        // Binding must come before the setText below, which uses the bound field.
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
        tvCallPhoneNumber.setText(SERVICE_PHONE);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, by which point onCreate has set the content view.
        WindowUtil.centerDialog(activity, getWindow());
    }

    @OnClick({R.id.btn_call_phone_cancel, R.id.btn_call_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call_phone_cancel:
                dismiss();
                break;
            case R.id.btn_call_phone_call:
                // Closed first so the dialog is not left on top when the user comes back from the
                // dialer.
                dismiss();
                // ACTION_DIAL only fills in the number, so no call permission is needed
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE.replace("-", "")));
                // The dashes are stripped first, so "400-000-0000" becomes "tel:4000000000".
                activity.startActivity(intent);
                break;
        }
    }
}
