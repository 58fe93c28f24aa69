/*
 * Supplies the server root URL from a string resource, read through the application context on
 * every call.
 */
package com.garvebex.pangmaobao.util.http;

import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;

/**
 * 接口地址
 */
public class ApiUrls
{
    /**
     * 服务器根地址，取自字符串资源 api_base_url，以 "/" 结尾，接口路径直接拼在后面
     */
    public static String getBaseURL()
    {
        return PangmaobaoApplication.appContext.getString(R.string.api_base_url);
    }
}
