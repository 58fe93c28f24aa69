/*
 * Wraps one API reply as a fastjson object and exposes its resCode, resMsg and any key as strings.
 * Both constructors substitute an empty object for null input. The string constructor also does so
 * for unparseable input, so lookups of absent keys yield "" rather than throwing.
 */
package com.garvebex.pangmaobao.util.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.mym.plog.PLog;

/**
 * 接口返回值包装解析器
 */
@SuppressWarnings("unused")
public class ResponseData implements Response
{
    private JSONObject json;

    public ResponseData( String stream )
    {
        if ( null != stream )
        {
            try
            {
                json = JSON.parseObject( stream );
            }
            catch ( Exception e )
            {
                // Malformed text falls back to an empty object, so every getter returns "".
                json = JSON.parseObject( "{}" );

                PLog.e(  "json 返回错误");
                e.printStackTrace();

            }
        }
        else
        {
            json = JSON.parseObject( "{}" );
        }
    }

    public ResponseData( JSONObject result )
    {
        if ( result == null )
        {
            result = JSON.parseObject( "{}" );
        }
        this.json = result;
    }

    @Override
    public String getResMsg()
    {
        if ( json != null && json.containsKey( "resMsg" ) )
        {
            // A numeric code such as 200 comes back as "200".
            return String.valueOf( json.get( "resMsg" ) );
        }

        return "";
    }

    @Override
    public String getContentByKey( String key )
    {
        if ( json == null )
        {
            return "";
        }

        // An absent key gives "", but a key present with a JSON null gives "null" through
        // String.valueOf.
        if ( !json.containsKey( key ) )
        {
            return "";
        }

        String content = "";

        try
        {
            content = String.valueOf( json.get( key ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return content;
    }

    @Override
    public String getResCode()
    {
        if ( json != null && json.containsKey( "resCode" ))
        {
            return String.valueOf( json.get( "resCode" ) );
        }

        return "";
    }
}
