package com.garvebex.pangmaobao.util;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    /**
     * Despite the name, every caller hands in dp and uses the result as pixels, so this turns dp
     * into px: 20 on a density of 2 gives 40.
     */
    public static int pixelsToDip(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
