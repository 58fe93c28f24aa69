/*
 * Centered dialog with two buttons: one only closes it, the other closes it and opens
 * RiskAssessmentActivity from the owning activity. The layout is inflated and bound in onCreate,
 * which Dialog runs on the first show. show(String) then widens the window to the screen width
 * with side padding.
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
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.DensityUtil;

public class ReRiskDialog extends Dialog {
    private Activity activity;

    public ReRiskDialog(@NonNull final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public ReRiskDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_rerisk, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
    }

    public void show(String title) {
        // super.show() runs first because it triggers onCreate on first use; the window attributes
        // below are changed afterwards.
        super.show();

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // MATCH_PARENT width plus 40 dp of left and right decor padding keeps the content inset
        // from both screen edges.
        int padding = DensityUtil.dipToPixels(activity, 40);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        getWindow().setAttributes(attributes);

    }

    @OnClick({R.id.btn_dialog_rerisk_comfirm, R.id.btn_dialog_risk_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_risk_comfirm:
                dismiss();
                break;
            case R.id.btn_dialog_rerisk_comfirm:
                dismiss();
                // The dialog is dismissed before the activity is launched, and the bundle passed
                // along is empty.
                Bundle bundle = new Bundle();
                ActivityLauncher.startActivity(activity, bundle, RiskAssessmentActivity.class);
                break;
        }
    }

}
