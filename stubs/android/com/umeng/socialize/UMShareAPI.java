/*
 * Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share SDK, which is not available.
 * Shares here never hand off to another app, so there is no activity result to finish them and
 * nothing to release.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
