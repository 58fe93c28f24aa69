/*
 * Shows an optional-update dialog with a version title, a list of changes and two buttons: cancel
 * only closes it, while update closes it and opens a DownloadDialog. Unlike the mandatory variant,
 * onCreate keeps the Dialog default of being cancelable, so back presses can also close it.
 * Callers must set the version name and update text before show, because show reads both.
 */
package com.garvebex.pangmaobao.ui.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.DensityUtil;

public class UpdateNowDialog extends Dialog {

    @Bind(R.id.tv_update_now_updateContext)
    TextView tvUpdateNowUpdateContext;
    @Bind(R.id.tv_update_now_version)
    TextView tvUpdateNowVersion;

    private Activity activity;
    private String versionName;
    private String updateContext;


    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }

    public UpdateNowDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    public UpdateNowDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_update_now, null);
        ButterKnife.bind(this, view);
        setContentView(view);

    }

    @Override
    public void show() {
        // The text views exist only after super.show has run onCreate on the first show, so they
        // are filled afterwards.
        super.show();
        tvUpdateNowVersion.setText("V" + versionName + "版本更新内容");
        // Splitting on the escaped pipe and rejoining with line breaks turns "a|b|c" into three
        // lines; text without a pipe is shown unchanged, and a null text fails here.
        String[] updateContext_Split = updateContext.split("\\|");
        String upContext = "";
        for (int i = 0; i < updateContext_Split.length; i++) {
            if (i != updateContext_Split.length - 1) {
                upContext += updateContext_Split[i] + "\n";
            } else {
                upContext += updateContext_Split[i];
            }
        }
        tvUpdateNowUpdateContext.setText(upContext + "");
        // Centered, full-width window with padding from DensityUtil.dipToPixels(activity, 40) on
        // each side.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dipToPixels(activity, 40), 0, DensityUtil.dipToPixels(activity, 40), 0);
        this.getWindow().setAttributes(params);
    }

    @OnClick({R.id.btn_update_now_cancle, R.id.btn_update_now_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update_now_cancle:
                UpdateNowDialog.this.dismiss();
                break;
            case R.id.btn_update_now_update:
                UpdateNowDialog.this.dismiss();
                // The new dialog starts its download when first shown, so this click is what
                // begins fetching the APK.
                new DownloadDialog(activity, R.style.dl_undismiss).show();
                break;
        }
    }
}
