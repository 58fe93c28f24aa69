/*
 * A bottom dialog offering two map apps and a cancel button. Unlike the centered dialogs, it
 * positions its window in onCreate through WindowUtil.bottomDialog, right after setting the
 * content view. Each map button closes the dialog and hands the activity to the matching
 * MapLauncher method.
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
import com.garvebex.pangmaobao.util.WindowUtil;
import com.garvebex.pangmaobao.ui.menu.util.MapLauncher;

/**
 * 公司地址：底部弹框选择用百度地图或高德地图打开
 */
public class SelectMapDialog extends Dialog {

    /**
     * Kept for inflating, for positioning the window and as the context passed to MapLauncher.
     */
    private Activity activity;

    public SelectMapDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_map, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);

        // Placed after setContentView, so the view being passed is already the dialog's content.
        WindowUtil.bottomDialog(activity, getWindow(), view);
    }

    @OnClick({R.id.btn_select_map_baidu, R.id.btn_select_map_gaode, R.id.btn_select_map_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_map_baidu:
                // Closed before launching, so the dialog is gone if another app opens on top.
                dismiss();
                MapLauncher.openBaiduMap(activity);
                break;
            case R.id.btn_select_map_gaode:
                dismiss();
                MapLauncher.openGaodeMap(activity);
                break;
            case R.id.btn_select_map_cancel:
                dismiss();
                break;
        }
    }
}
