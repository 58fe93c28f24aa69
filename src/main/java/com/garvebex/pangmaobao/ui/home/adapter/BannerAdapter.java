/*
 * Feeds an endlessly looping banner carousel. It reports Integer.MAX_VALUE items and maps each
 * position onto the banner list by modulo. Each image is loaded through Glide with an error
 * placeholder, and a tap on a banner whose isStartUseUrl is "0" opens BannerActivity with that
 * banner's url and title. The banners list is a public field set by the caller; while
 * CollectionUtils reports it empty, views are inflated but get no image or click handler.
 */
package com.garvebex.pangmaobao.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.activity.BannerActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.glide.GlideImageLoader;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

/**
 * 首页 轮播
 */

public class BannerAdapter extends BaseAdapter {
    /**
     * Each map needs bannerShowUrl, isStartUseUrl, url and title. isStartUseUrl must be present,
     * because equals is called on the value looked up.
     */
    public List<Map<String, String>> banners;
    private Context context;
    private LayoutInflater inflater;

    public BannerAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PLog.empty();
    }

    /**
     * 返回一个很大的值使得图片可以循环
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position, not a banner map; callers must apply the modulo themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        BannerHolder bannerHolder;
        if (convertView == null) {
            bannerHolder = new BannerHolder();
            convertView = inflater.inflate(R.layout.item_home_banner, null);
            bannerHolder.imageView = (ImageView) convertView.findViewById(R.id.img_home_banner);
            // The holder is kept in the tag, so a recycled view reuses its ImageView without
            // another findViewById.
            convertView.setTag(bannerHolder);
        } else {
            bannerHolder = (BannerHolder) convertView.getTag();
        }
        if (!CollectionUtils.isEmpty(banners)) {
            // Position 7 with three banners shows banner 7 % 3 = 1. This is how the huge count
            // wraps back onto the real list.
            GlideImageLoader.loadError(context,
                    banners.get(position % banners.size()).get("bannerShowUrl"),
                    R.mipmap.bg_banner_error, bannerHolder.imageView);
            // The listener is replaced on every bind, so a recycled view opens the banner for its
            // current position. The modulo is recomputed at tap time against the list size at that
            // moment.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than "0" makes the tap do nothing.
                    if (banners.get(position % banners.size()).get("isStartUseUrl").equals("0")) {
                        //跳转页面
                        Bundle bundle = new Bundle();
                        bundle.putString("url", banners.get(position % banners.size()).get("url"));
                        bundle.putString("title", banners.get(position % banners.size()).get("title"));
                        ActivityLauncher.startActivity(context, bundle,BannerActivity.class);
                    }
                }
            });
        }

        return convertView;
    }

    class BannerHolder {
        private ImageView imageView;
    }
}
