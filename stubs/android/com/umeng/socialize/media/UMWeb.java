/*
 * Stand-in for com.umeng.socialize.media.UMWeb of the Umeng share SDK, which is not available.
 */
package com.umeng.socialize.media;

import android.text.TextUtils;

public class UMWeb extends BaseMediaObject {

    private String url;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    @Override
    public String toString() {
        return super.toString() + " " + url + " " + thumb;
    }
}
