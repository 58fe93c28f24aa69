package com.garvebex.pangmaobao.library.crop;

import android.app.Activity;
import android.net.Uri;

/**
 * getContext and getCropFragment give the caller an activity or a fragment to start the crop from.
 */
public interface CropCallback {

    /** 剪裁成功 */
    public void onPhotoCropped(Uri uri);
    /** 取消剪裁 */
    public void onCropCancel();
    /** 剪裁失败 */
    public void onCropFailed(String message);


    public CropParams getCropParams();
    public Activity getContext();
    public BasePhotoCropFragment getCropFragment();
}
