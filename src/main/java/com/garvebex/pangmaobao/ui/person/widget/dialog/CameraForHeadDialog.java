/*
 * Shows a bottom-anchored dialog that offers three choices: take a photo, pick one from the album,
 * or cancel. onCreate inflates the layout, binds its clicks to onViewClicked, then sizes the
 * window to the full screen width and the layout's natural height. The camera and album choices
 * forward to the PhotoCropListener and then dismiss; cancel only dismisses.
 */
package com.garvebex.pangmaobao.ui.person.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.person.callback.PhotoCropListener;

public class CameraForHeadDialog extends Dialog {


    private Activity         activity;
    private PhotoCropListener cropListener;


    /**
     * Must be called before the camera or album button is tapped, since onViewClicked calls the
     * listener without a null check.
     */
    public void setOnPhotoCropListener(PhotoCropListener cropListener){
        this.cropListener=cropListener;
    }

    public CameraForHeadDialog(@NonNull Activity   context){
        super(context);
        this.activity=context;
    }

    public CameraForHeadDialog(@NonNull Activity context, @StyleRes int themeResId){
        super(context, themeResId);
        this.activity=context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through the constructor's activity with no parent, so the root's
        // own layout params are not applied.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_camera_for_head, null);
        ButterKnife.bind(this,view);
        this.setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = (int) activity.getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with 0, 0 means unspecified width and height, so the measured height is the
        // content's natural height, and that becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.btn_camera_for_head_camera, R.id.btn_camera_for_head_album, R.id.btn_camera_for_head_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_camera_for_head_camera:
                //拍照
                cropListener.onCameraCrop();
                dismiss();
                break;
            case R.id.btn_camera_for_head_album:
                //相册
                cropListener.onCropAlbum();
                dismiss();
                break;
            case R.id.btn_camera_for_head_cancel:
                dismiss();
                break;
        }
    }
}
