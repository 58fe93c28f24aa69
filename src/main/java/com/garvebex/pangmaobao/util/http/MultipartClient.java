/*
 * Keeps one lazily made instance and sends uploads through RetrofitClient's shared service,
 * turning each response body into a string before delivery.
 */
package com.garvebex.pangmaobao.util.http;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Subscriber;

/**
 * 文件上传：以 multipart/form-data POST 各表单项到 ApiUrls.getBaseURL() + url（不签名），
 * 把返回的 JSON 原文交给订阅者。请求在 io 线程执行，结果在主线程回调。
 */
public class MultipartClient
{

    private static MultipartClient instance;

    public static synchronized MultipartClient getInstance()
    {
        if (instance == null)
        {
            instance = new MultipartClient();
        }
        return instance;
    }

    public void result(String url, List<MultipartBody.Part> parts, Subscriber<String> subscriber)
    {
        // An IOException while reading the body is wrapped by TO_STRING and so reaches the
        // subscriber's onError.
        RetrofitClient.deliver(RetrofitClient.getInstance().apiService.upload(url, parts).map(RetrofitClient.TO_STRING), subscriber);
    }
}
