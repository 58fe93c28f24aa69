/*
 * Base fragment for photo cropping: onActivityResult passes every result to
 * CropHelper.handleResult with this fragment as the CropCallback, and the crop callbacks here do
 * nothing until a subclass overrides them. Since getCropParams returns null here, onDestroy clears
 * the cached output file only when a subclass supplies params.
 */
package com.garvebex.pangmaobao.library.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvebex.pangmaobao.base.BasePangFragment;

public class BasePhotoCropFragment extends BasePangFragment implements CropCallback {


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onPhotoCropped(Uri uri) {

    }

    @Override
    public void onCropCancel() {

    }

    @Override
    public void onCropFailed(String message) {

    }

    @Override
    public CropParams getCropParams() {
        return null;
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public BasePhotoCropFragment getCropFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        if (getCropParams() != null) {
            CropHelper.clearCachedCropFile(getCropParams().outputUri);
        }
        super.onDestroy();
    }

    @Override
    protected int loadContentLayout() {
        // Zero is not a layout resource, so a subclass that is shown on screen must return its own
        // layout.
        return 0;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
