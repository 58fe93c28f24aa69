/*
 * Static factories turning a raw string or a parsed fastjson object into a ResponseData.
 */
package com.garvebex.pangmaobao.util.json;

import com.alibaba.fastjson.JSONObject;

/**
 * json解析工具类
 */
@SuppressWarnings("unused")
public class ResponseParser
{
    public static final ResponseData helper(String content)
    {
        if (content == null )
        {
            new ResponseData( "" );
        }

        return new ResponseData( content );
    }

    public static final ResponseData helper(JSONObject json)
    {
        if (json == null )
        {
            new ResponseData( "" );
        }

        // A null object still works, because the constructor swaps in an empty object.
        return new ResponseData( json );
    }
}
