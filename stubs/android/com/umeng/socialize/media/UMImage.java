/*
 * Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK, which is not available.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean isEmpty() {
        return bitmap == null && resId == 0;
    }
}
