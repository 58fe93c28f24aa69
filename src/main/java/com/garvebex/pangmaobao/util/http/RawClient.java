/*
 * Keeps one lazily made instance and passes the response body, unconverted, to the subscriber
 * through RetrofitClient's shared service and threading.
 */
package com.garvebex.pangmaobao.util.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * 原始数据请求（如二维码图片）：POST 请求体到 ApiUrls.getBaseURL() + url，把 ResponseBody 原样交给订阅者。
 * 请求在 io 线程执行，结果在主线程回调。
 */
public class RawClient
{

    private static RawClient instance;

    public static synchronized RawClient getInstance()
    {
        if (instance == null)
        {
            instance = new RawClient();
        }
        return instance;
    }

    /**
     * The subscriber gets the body object itself, so reading and closing it are left to the
     * subscriber.
     */
    public void result(String url, RequestBody body, Subscriber<ResponseBody> subscriber)
    {
        // 返回体已整体读入内存，主线程上读取不再访问网络
        RetrofitClient.deliver(RetrofitClient.getInstance().apiService.post(url, body), subscriber);
    }
}
