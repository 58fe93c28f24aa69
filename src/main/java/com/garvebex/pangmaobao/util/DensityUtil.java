package com.garvebex.pangmaobao.util;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    /**
     * Turns dp into px: 20 on a density of 2 gives 40.
     */
    public static int dipToPixels(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
