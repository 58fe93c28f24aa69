package com.garvebex.pangmaobao.util.http;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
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
 * 文件上传：以 multipart/form-data POST 各表单项到 ApiUrls.getBaseURL() + url（不签名），
 * 把返回的 JSON 原文交给订阅者。请求在 io 线程执行，结果在主线程回调。
 */
public class MultipartClient
{
    private static MultipartClient instance;

    private ApiService apiService;

    interface ApiService
    {
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    private MultipartClient()
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseURL())
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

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
        apiService.upload(url, parts)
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
