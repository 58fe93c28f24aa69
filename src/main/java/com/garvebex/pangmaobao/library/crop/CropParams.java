/*
 * Mutable settings for one crop request, filled with defaults: any image type, JPEG output, an
 * aspect of 1 by 1 and a 300 by 300 output size. Constructing an instance calls
 * CropHelper.buildUri for its output Uri.
 */
package com.garvebex.pangmaobao.library.crop;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropParams {

    public static final int ASPECT_RATIO_SOURCE = 1;

    public static final int DEFAULT_SIZE = 300;

    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();
    public Uri outputUri = CropHelper.buildUri();

    /*
     *  以下是可更改配置
     */
    public String mimeType = IMAGE_MIME_TYPE;
    public String outputFormat = OUTPUT_FORMAT;
    public String scaleEnabled = "true";
    public boolean showFrame = true;
    public boolean circleCrop = false;
    public boolean freeStyle = true;
    public boolean returnData = true;
    /**
     * With both aspect values at 1, the crop frame is square.
     */
    public int aspectX = ASPECT_RATIO_SOURCE;
    public int aspectY = ASPECT_RATIO_SOURCE;

    public int outputX = DEFAULT_SIZE;
    public int outputY = DEFAULT_SIZE;


}
