/*
 * Reads formData out of the response, takes "url" as the target, and URL-encodes every other entry
 * into a key=value body joined by "&". The WebView then loads that target with postUrl.
 */
package com.garvebex.pangmaobao.util;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.pangmaobao.util.json.ResponseData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 新网存管表单提交：服务端返回的 formData 中 "url" 为存管网关地址，其余各项（含 reqData）
 * 作为表单字段（application/x-www-form-urlencoded，UTF-8）POST 到该地址，页面在 WebView 中打开。
 * 对象类型的字段值按其 JSON 文本提交。
 */
public class WebPostHelper
{
    public static void getXingwangPost(Activity activity, WebView webView, ResponseData data)
    {
        JSONObject formData = JSON.parseObject(data.getContentByKey("formData"));
        String url = formData.getString("url");
        StringBuilder postData = new StringBuilder();
        try
        {
            // Fields go out in the JSONObject's entry order.
            for (Map.Entry<String, Object> entry : formData.entrySet())
            {
                if ("url".equals(entry.getKey()))
                {
                    continue;
                }
                // The separator goes only between pairs, never at the start.
                if (postData.length() > 0)
                {
                    postData.append("&");
                }
                // Keys and values are encoded as UTF-8: key "a b" with value "x&y" becomes
                // "a+b=x%26y".
                postData.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        webView.postUrl(url, postData.toString().getBytes());
    }
}
