/*
 * Thin static wrappers over fastjson that parse a JSON string into one bean, a bean list, or a
 * list of string maps.
 */
package com.garvebex.pangmaobao.util.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 解析json数据
 */
@SuppressWarnings("unused")
public class JsonUtil
{
    /**
     * 获取一个JavaBean
     */
    public static <T> T getObject( String json , Class<T> clazz )
    {
        return JSON.parseObject( json , clazz );
    }

    /**
     * 获取一个列表JavaBean
     */
    public static <T> List<T> getObjects( String json , Class<T> clazz )
    {
        return JSON.parseArray( json , clazz );
    }

    /**
     * 获取一个键值对的列表
     */
    public static List<Map<String , String>> getKeyMapsList( String json )
    {
        // The empty anonymous subclass keeps the full generic type at runtime, so fastjson can
        // build maps rather than untyped objects.
        return JSON.parseObject( json , new TypeReference<List<Map<String , String>>>()
        {
        } );
    }
}
