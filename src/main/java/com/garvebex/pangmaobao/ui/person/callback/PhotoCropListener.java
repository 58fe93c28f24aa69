/*
 * Two no-argument callbacks, onCameraCrop and onCropAlbum, for one implementer to handle.
 */
package com.garvebex.pangmaobao.ui.person.callback;

public interface PhotoCropListener {

    void onCameraCrop();

    void onCropAlbum();

}
