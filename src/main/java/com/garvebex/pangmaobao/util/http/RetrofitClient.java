package com.garvebex.pangmaobao.util.http;

import java.io.IOException;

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
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 接口请求：POST 请求体到 ApiUrls.getBaseURL() + url，把返回的 JSON 原文交给订阅者。
 * 请求在 io 线程执行，结果在主线程回调。
 */
public class RetrofitClient
{
    private static RetrofitClient instance;

    private ApiService apiService;

    interface ApiService
    {
        @POST
        Observable<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    private RetrofitClient()
    {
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
        apiService.post(url, body)
                .map(new Func1<ResponseBody, String>()
                {
                    @Override
                    public String call(ResponseBody responseBody)
                    {
                        try
                        {
                            return responseBody.string();
                        }
                        catch (IOException e)
                        {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
