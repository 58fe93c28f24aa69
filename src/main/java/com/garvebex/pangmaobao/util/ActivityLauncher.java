package com.garvebex.pangmaobao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转
 */
public class ActivityLauncher {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, null, cls);
    }

    /**
     * The bundle goes in as plain extras, so the target reads it with getIntent().getXxxExtra.
     */
    public static void startActivity(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Outside an activity there is no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, Class<?> cls) {
        startActivityForResult(activity, requestCode, null, cls);
    }

    public static void startActivityForResult(Activity activity, int requestCode, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment, so the result comes back to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
