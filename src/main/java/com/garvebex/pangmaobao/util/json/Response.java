/*
 * Read access to a reply's code, message, and arbitrary keys.
 */
package com.garvebex.pangmaobao.util.json;

/**
 * 对接口返回值的wapper类sj接口中可以包含返回消息和代码。
 */
public interface Response
{
    String getContentByKey(String key);

    String getResCode();

    String getResMsg();
}
