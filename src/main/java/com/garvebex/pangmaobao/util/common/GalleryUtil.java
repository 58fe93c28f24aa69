/*
 * Writes a bitmap as a JPEG into a "pangmaobao" folder under the public Pictures directory. It
 * then asks the media scanner to index the file so that gallery apps list it. The result is false
 * if the bitmap is null, the folder cannot be created, or writing fails.
 */
package com.garvebex.pangmaobao.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到相册
 */
public class GalleryUtil {

    /**
     * 保存到 Pictures/pangmaobao 下，并通知媒体库扫描，使相册可见
     *
     * @return 是否保存成功；bitmap为null时不保存
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pangmaobao");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The name comes from the current time in milliseconds, so saves at least a millisecond
        // apart get different files.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; compress reports false when it could not
            // write the image.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan starts only after the stream is closed, so the scanner sees the whole file; the
        // application context keeps the scan from holding on to an activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
        return true;
    }
}
