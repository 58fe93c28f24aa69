package com.garvebex.pangmaobao.util.http;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 请求参数的拼接、加密与签名（服务端按同样规则解密和验签）：
 * <ul>
 * <li>getSource(map) = JSON.toJSONString(map)</li>
 * <li>encryptParams(context, source) = Base64(NO_WRAP) of RSA/ECB/PKCS1Padding over the UTF-8 bytes of
 * source in blocks of 117 bytes, the 128-byte cipher blocks joined in order; public key = string
 * resource rsa_public_key (X.509, Base64). The server decrypts blocks of 128 bytes.</li>
 * <li>getSign(c) = md5(c + sign_key); getSign(c, true) = md5(c + userToken + sign_key), userToken
 * being the stored preference "userToken" (the one the request carries); getSign(c, false) =
 * getSign(c); getSign(flag) = getSign("", flag). md5 = lowercase hex of the UTF-8 bytes
 * (DigestUtil.md5); sign_key = string resource sign_key.</li>
 * </ul>
 */
public class SignUtils
{
    private static final int ENCRYPT_BLOCK_SIZE = 117;

    /**
     * 业务参数拼接成 JSON 字符串
     */
    public static String getSource(Map<String, String> map)
    {
        return JSON.toJSONString(map);
    }

    /**
     * 业务参数加密
     */
    public static String encryptParams(Context context, String source)
    {
        try
        {
            byte[] keyBytes = Base64.decode(context.getString(R.string.rsa_public_key), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            byte[] data = source.getBytes(Charset.forName("UTF-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 超过一块的明文分块加密，密文块依次拼接
            for (int offset = 0; offset < data.length; offset += ENCRYPT_BLOCK_SIZE)
            {
                out.write(cipher.doFinal(data, offset, Math.min(ENCRYPT_BLOCK_SIZE, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 签名（不带用户令牌）
     */
    public static String getSign(String context)
    {
        return DigestUtil.md5(context + getSignKey());
    }

    /**
     * 签名，withToken 为 true 时带上保存的用户令牌
     */
    public static String getSign(String context, boolean withToken)
    {
        if (!withToken)
        {
            return getSign(context);
        }
        return DigestUtil.md5(context + PreferenceUtil.readString("userToken", "") + getSignKey());
    }

    /**
     * 无业务参数的签名
     */
    public static String getSign(boolean withToken)
    {
        return getSign("", withToken);
    }

    private static String getSignKey()
    {
        return PangmaobaoApplication.appContext.getString(R.string.sign_key);
    }
}
