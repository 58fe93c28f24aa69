/*
 * Prompts for a risk assessment in a dialog. The layout is inflated and bound in onCreate, which
 * Dialog.show() triggers. Both buttons reach onViewClicked: cancel only dismisses, while confirm
 * dismisses and then starts the assessment screen from the held activity.
 */
package com.garvebex.pangmaobao.ui.home.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.WindowUtil;

/**
 * 未做风险评估时的提示：立即评测打开风险评估页面，取消只关闭弹框
 */
public class ImmediateEvaluationDialog extends Dialog {
    /**
     * Used to inflate the layout, to adjust the window in show(), and as the context that starts
     * the assessment screen.
     */
    private Activity activity;

    public ImmediateEvaluationDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_immediate_evaluation, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
    }

    @Override
    public void show() {
        // super.show() comes first, so onCreate has already set the content view when the window
        // is adjusted.
        super.show();
        WindowUtil.centerDialog(activity, getWindow());
    }

    @OnClick({R.id.btn_immediate_evaluation_cancel, R.id.btn_immediate_evaluation_comfirm})
    public void onViewClicked(View view) {
        // Any other id matches no case and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn_immediate_evaluation_cancel:
                dismiss();
                break;
            case R.id.btn_immediate_evaluation_comfirm:
                dismiss();
                //去做风险评估
                ActivityLauncher.startActivity(activity, RiskAssessmentActivity.class);
                break;
        }
    }
}
