/*
 * A centered confirmation dialog with continue and quit buttons. It is inflated and bound in
 * onCreate, which Dialog runs on the first show, and show then centers the window. Continue only
 * closes; quit closes and then calls continueListener.onRiskContinue, leaving to the caller what
 * quitting does.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.util.WindowUtil;

/**
 * 风险评估答题中途返回时的确认：确定退出关闭弹框后调用 continueListener，继续评估只关闭弹框
 */
public class SaveStateDialog extends Dialog {

    /**
     * Public and set by the caller; it must be assigned before the quit button can be pressed.
     */
    public RiskContinueListener continueListener;
    private Activity activity;

    public SaveStateDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_save_state, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show, when onCreate has already set the content view.
        WindowUtil.centerDialog(activity, getWindow());
    }

    @OnClick({R.id.btn_save_state_continue, R.id.btn_save_state_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_state_continue:
                // Continue only closes the dialog; the listener is not told.
                dismiss();
                break;
            case R.id.btn_save_state_quit:
                // Dismissed before the callback, so the dialog is already closed when the callback
                // runs.
                dismiss();
                continueListener.onRiskContinue();
                break;
        }
    }
}
