/*
 * Sets a file as an intent's data and MIME type, choosing the Uri form by Android version.
 */
package com.garvebex.pangmaobao.ui.main.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 把文件交给Intent：7.0及以上经FileProvider给出content Uri并授权，以下直接用文件Uri
 */
public class ApkIntentHelper {

    /**
     * Declared in the manifest's provider, with the paths of @xml/file_paths.
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus the suffix, so package a.b gives
            // a.b.fileprovider; getUriForFile throws if the file lies outside the provider's
            // configured paths.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below Android 7.0 a file Uri may be passed in an intent, so no grant flags are added
            // and writeAble has no effect.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
