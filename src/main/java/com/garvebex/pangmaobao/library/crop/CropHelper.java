package com.garvebex.pangmaobao.library.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.library.cropimage.CropImage;

import java.io.File;
import java.util.Locale;

/**
 * Camera path of the head photo: the capture is written to CropParams.outputUri (request 128),
 * then cropped in place by the CropImage screen (request 127), and the callback gets that uri.
 */
public class CropHelper {

    private static final int REQUEST_CROP = 127;
    private static final int REQUEST_CAMERA = 128;

    private static final String CROP_CACHE_FILE_NAME = "crop_cache_file_%d.jpg";

    /**
     * A new file uri in the app's external cache (where a camera app can write), or in its cache
     * when there is no external storage.
     */
    public static Uri buildUri() {
        Context context = PangmaobaoApplication.appContext;
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return Uri.fromFile(new File(dir, String.format(Locale.US, CROP_CACHE_FILE_NAME, System.currentTimeMillis())));
    }

    public static Intent buildCaptureIntent(Uri uri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    /**
     * Handles the results of the camera and crop requests; every other request code is left alone.
     */
    public static void handleResult(CropCallback callback, int requestCode, int resultCode, Intent data) {
        if (callback == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCropCancel();
            return;
        }
        CropParams params = callback.getCropParams();
        if (params == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // A fragment starts the crop itself, so that the crop's result comes back to it.
            Activity activity = callback.getContext();
            if (callback.getCropFragment() != null && callback.getCropFragment().getActivity() != null) {
                BasePhotoCropFragment fragment = callback.getCropFragment();
                fragment.startActivityForResult(buildCropIntent(fragment.getActivity(), params), REQUEST_CROP);
            } else if (activity != null) {
                activity.startActivityForResult(buildCropIntent(activity, params), REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onPhotoCropped(params.outputUri);
            } else if (resultCode == CropImage.RESULT_ERROR) {
                Throwable error = CropImage.getError(data);
                callback.onCropFailed(error != null ? error.getMessage() : null);
            }
        }
    }

    /**
     * Crops the captured file into itself, at the params' aspect ratio and at most their output
     * size.
     */
    private static Intent buildCropIntent(Context context, CropParams params) {
        return CropImage.of(params.outputUri, params.outputUri)
                .withAspect(params.aspectX, params.aspectY)
                .withMaxSize(params.outputX, params.outputY)
                .getIntent(context);
    }

    public static boolean clearCachedCropFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        File file = new File(uri.getPath());
        return file.exists() && file.delete();
    }
}
