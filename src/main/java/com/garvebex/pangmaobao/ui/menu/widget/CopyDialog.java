/*
 * A centered dialog that shows one string and can copy it to the clipboard. setContent may be
 * called before or after the dialog is shown: the string is kept in content, and onCreate, which
 * Dialog runs during the first show, puts it on the view. Copy places the same string on the
 * clipboard, shows a toast and closes; cancel only closes.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.garvebex.pangmaobao.util.common.ToastUtil;

/**
 * 显示一段文字（微信号、邮箱、公众号等），复制把它放进剪贴板
 */
public class CopyDialog extends Dialog {

    /**
     * Null until onCreate binds it, which is why setContent checks it.
     */
    @Bind(R.id.tv_copy_content)
    TextView tvCopyContent;

    private Activity activity;
    /**
     * The single source for both the shown and the copied text.
     */
    private String content;

    /**
     * 设置要显示和复制的文字；弹框已创建时直接换掉显示的文字
     */
    public void setContent(String content) {
        this.content = content;
        // Before the first show the view does not exist yet; onCreate applies the stored string
        // later.
        if (tvCopyContent != null) {
            tvCopyContent.setText(content);
        }
    }

    public CopyDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_copy, null);
        // Bound before setContentView and before the setText below, which needs the field.
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
        // Applies text set by setContent before the dialog was created.
        tvCopyContent.setText(content);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the content view is already set.
        WindowUtil.centerDialog(activity, getWindow());
    }

    @OnClick({R.id.btn_copy_cancel, R.id.btn_copy_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_cancel:
                dismiss();
                break;
            case R.id.btn_copy_copy:
                //复制到剪贴板
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The "content" label is only a description of the clip; the pasted text is the
                // content field.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("content", content));
                ToastUtil.showMessage("复制成功");
                // Dismissed after the toast, so copy always closes the dialog.
                dismiss();
                break;
        }
    }
}
