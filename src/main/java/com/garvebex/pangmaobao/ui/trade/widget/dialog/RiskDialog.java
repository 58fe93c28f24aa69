/*
 * Centered dialog whose confirm button closes it and then calls
 * riskContinueListener.onRiskContinue(), while its cancel button only closes it. The layout is
 * inflated and bound in onCreate, run on the first show. show(String) applies full width and 40 dp
 * side padding to the window.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.util.DensityUtil;

public class RiskDialog extends Dialog {

    /**
     * Set directly by the caller; the confirm branch calls it without a null check, so it has to
     * be assigned before the dialog is shown.
     */
    public RiskContinueListener riskContinueListener;
    private Activity activity;

    public RiskDialog(@NonNull final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public RiskDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_risk, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
    }

    public void show(String title) {
        // Must precede the attribute changes, because it triggers onCreate on first use.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = DensityUtil.dipToPixels(activity, 40);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        getWindow().setAttributes(attributes);

    }

    @OnClick({R.id.btn_dialog_risk_comfirm, R.id.btn_dialog_risk_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_risk_comfirm:
                // The dialog starts closing before the listener runs.
                dismiss();
                riskContinueListener.onRiskContinue();
                break;
            case R.id.btn_dialog_risk_cancel:
                dismiss();
                break;
        }
    }
}
