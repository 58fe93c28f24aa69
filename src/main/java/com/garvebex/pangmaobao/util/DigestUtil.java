/*
 * Computes MD5 digests of text as lowercase hex. The text is encoded as UTF-8, digested, and each
 * byte is written as two hex characters. GetMD5Code only hands the call on to md5.
 */
package com.garvebex.pangmaobao.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class DigestUtil
{
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String md5(String text)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            // MD5 gives 16 bytes, so there are 32 characters.
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++)
            {
                // The shift sign-extends negative bytes, and the mask keeps only the high nibble:
                // byte 0xAB gives 'a' here and 'b' below.
                chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(chars);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // This is reached only when MD5 is not available.
        return "";
    }

    /**
     * 与 md5 相同的摘要（注册存的和登录发的要一致）
     */
    public static String GetMD5Code(String text)
    {
        return md5(text);
    }
}
