package com.garvebex.pangmaobao.util.http;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 原始数据请求（如二维码图片）：POST 请求体到 ApiUrls.getBaseURL() + url，把 ResponseBody 原样交给订阅者。
 * 请求在 io 线程执行，结果在主线程回调。
 */
public class VersionClient
{
    private static VersionClient instance;

    private ApiService apiService;

    interface ApiService
    {
        @POST
        Observable<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    private VersionClient()
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseURL())
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized VersionClient getInstance()
    {
        if (instance == null)
        {
            instance = new VersionClient();
        }
        return instance;
    }

    public void result(String url, RequestBody body, Subscriber<ResponseBody> subscriber)
    {
        // 返回体已整体读入内存，主线程上读取不再访问网络
        apiService.post(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
