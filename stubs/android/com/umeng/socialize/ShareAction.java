/*
 * Stand-in for com.umeng.socialize.ShareAction of the Umeng share SDK, which is not available.
 * Share is a service that is not rebuilt here: a share with a platform, its keys and something to
 * show is reported as done. The callbacks run on the main thread, as the SDK's do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Throwable error = check();
                if (Config.DEBUG) {
                    Log.d("ShareAction", "share " + platform + " " + text + " " + media + ": "
                            + (error == null ? "ok" : error.getMessage()));
                }
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (error == null) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, error);
                }
            }
        });
    }

    private Throwable check() {
        if (platform == null) {
            return new IllegalStateException("no platform");
        }
        if (platform == SHARE_MEDIA.WEIXIN && !PlatformConfig.hasWeixin()) {
            return new IllegalStateException("no WeChat keys");
        }
        if (media != null && media.isEmpty()) {
            return new IllegalArgumentException("empty media");
        }
        return null;
    }
}
