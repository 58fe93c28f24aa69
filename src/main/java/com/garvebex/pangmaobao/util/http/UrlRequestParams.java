/*
 * Holds the user token and signature as a getter/setter bean; ContextRequestParams extends it with
 * the encrypted parameters.
 */
package com.garvebex.pangmaobao.util.http;

/**
 * 只带用户令牌和签名的请求参数，fastjson 序列化为 {"sign":…,"userToken":…}
 */
public class UrlRequestParams
{
    private String userToken;

    private String sign;

    public String getUserToken()
    {
        return userToken;
    }

    public void setUserToken(String userToken)
    {
        this.userToken = userToken;
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }
}
