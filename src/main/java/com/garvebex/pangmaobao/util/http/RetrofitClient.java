/*
 * Builds one Retrofit service against the configured base URL on first use and shares it with
 * RawClient and MultipartClient through the package-private apiService field. deliver wraps each
 * request observable so the call runs on the io scheduler and results reach the subscriber on the
 * Android main thread. postResult and the multipart path map bodies to strings with TO_STRING; the
 * raw path skips that step.
 */
package com.garvebex.pangmaobao.util.http;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 接口请求：POST 请求体到 ApiUrls.getBaseURL() + url，把返回的 JSON 原文交给订阅者。
 * 请求在 io 线程执行，结果在主线程回调。RawClient、MultipartClient 也经由这里的接口发请求。
 */
public class RetrofitClient
{

    private static RetrofitClient instance;

    /**
     * Package-private so the other clients in this package reuse the same OkHttp client and base
     * URL.
     */
    final ApiService apiService;

    interface ApiService
    {
        @POST
        Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    /**
     * 返回体转成 JSON 原文
     */
    static final Func1<ResponseBody, String> TO_STRING = new Func1<ResponseBody, String>()
    {
        @Override
        public String call(ResponseBody responseBody)
        {
            try
            {
                // string() reads the whole body into memory and closes it, so a body can be
                // converted only once.
                return responseBody.string();
            }
            catch (IOException e)
            {
                // Wraps the checked exception so it can leave call(); RxJava then routes it to the
                // subscriber's onError.
                throw Exceptions.propagate(e);
            }
        }
    };

    private RetrofitClient()
    {
        // The base URL is read once here, so a later change to the resource does not affect this
        // instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseURL())
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance()
    {
        if (instance == null)
        {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public void postResult(String url, RequestBody body, Subscriber<String> subscriber)
    {
        deliver(apiService.post(url, body).map(TO_STRING), subscriber);
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    static <T> void deliver(Observable<T> observable, Subscriber<T> subscriber)
    {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
