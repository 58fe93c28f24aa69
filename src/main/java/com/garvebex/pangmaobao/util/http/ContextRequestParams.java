/*
 * Adds the encrypted business parameters to the token and signature that UrlRequestParams already
 * carries, as a bean for JSON serialization.
 */
package com.garvebex.pangmaobao.util.http;

/**
 * 带加密业务参数的请求参数，fastjson 序列化为 {"context":…,"sign":…,"userToken":…}；
 * 未设置 userToken 时不输出该键
 */
public class ContextRequestParams extends UrlRequestParams
{
    /**
     * SignUtils.encryptParams 加密后的业务参数
     */
    private String context;

    public String getContext()
    {
        return context;
    }

    public void setContext(String context)
    {
        this.context = context;
    }
}
