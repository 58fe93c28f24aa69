/*
 * Wraps Glide requests that load an image URL into an ImageView. load attaches a listener that
 * sees success and failure but leaves both to Glide's default handling. loadError shows one
 * drawable resource both while the image loads and when loading fails.
 */
package com.garvebex.pangmaobao.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvebex.pangmaobao.PangmaobaoApplication;

/**
 * 图片加载，回调监听
 */
public class GlideImageLoader {

    /**
     * 加载图片并监听回调
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load(final Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so a request started
        // from an Activity is paused and cleared along with it.
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on as usual, for example by showing any
                        // error drawable. Returning true would mean the listener has handled the
                        // target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false here too lets Glide set the loaded drawable into the
                        // ImageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载本地错误资源图
     *
     * @param context
     * @param url
     * @param resourceErrorId
     * @param imageView
     */
    public static void loadError(Context context, String url, int resourceErrorId, ImageView imageView) {
        // Uses the application context held by PangmaobaoApplication instead of the context
        // argument, so the request follows the application's lifetime rather than an Activity's.
        Glide.with(PangmaobaoApplication.appContext)
                .load(url)
                .placeholder(resourceErrorId)
                .error(resourceErrorId)
                .into(imageView);
    }
}
