/*
 * A dialog that shows a lending amount and sends the user to the risk assessment screen.
 * show(money) places the amount in blue inside the title and sizes the window like the SMS code
 * dialog. Confirm closes the dialog and starts RiskAssessmentActivity from the activity the dialog
 * was created with.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.DensityUtil;

/**
 * 重新进行风险评测弹框
 */

public class OnlyReRiskDialog extends Dialog{

    @Bind(R.id.tv_onlyrerisk_title)
    TextView tvOnlyreriskTitle;

    private Activity activity;

    public OnlyReRiskDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public OnlyReRiskDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_onlyrerisk, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public void show(String money) {
        // The dialog is shown before the title is set, because its first show runs onCreate, and
        // onCreate is where the title view gets bound.
        super.show();

        // money is placed as-is inside a font tag and rendered through Html.fromHtml, so only the
        // amount appears in the blue colour.
        tvOnlyreriskTitle.setText(Html.fromHtml("1. 出借<font color='#0076ff'>" + money + "</font>元"));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window fills the full width minus 40 dip on each side, converted to pixels for the
        // current screen density.
        getWindow().getDecorView().setPadding(DensityUtil.dipToPixels(activity, 40), 0, DensityUtil.dipToPixels(activity, 40), 0);
        getWindow().setAttributes(params);
    }


    @OnClick(R.id.btn_onlyrerisk_comfirm)
    public void onViewClicked() {
        // The dialog is dismissed before the assessment activity is launched.
        dismiss();
        ActivityLauncher.startActivity(activity, RiskAssessmentActivity.class);
    }
}
