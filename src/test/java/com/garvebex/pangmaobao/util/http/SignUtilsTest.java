package com.garvebex.pangmaobao.util.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;

/**
 * Reads the request envelope back the way the server stand-in does: the context with the private
 * key in stubs/server (128-byte blocks), the sign forms with the shared sign_key.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest
{
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Test
    public void contextDecryptsToTheSourceMap() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        // long enough for several RSA blocks, with multi-byte characters across block borders
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 40; i++)
        {
            content.append("意见反馈").append(i);
        }
        map.put("content", content.toString());

        String source = SignUtils.getSource(map);
        byte[] cipherText = Base64.getDecoder().decode(SignUtils.encryptParams(context, source));

        assertEquals(0, cipherText.length % 128);
        String plain = new String(decrypt(cipherText), UTF_8);
        assertEquals(source, plain);
        assertEquals(map, JSON.parseObject(plain, new TypeReference<Map<String, String>>() {}));
    }

    @Test
    public void signFormsFollowTheSharedScheme() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        String key = context.getString(R.string.sign_key);
        PreferenceUtil.writeString("userToken", "token-42");
        String ctx = SignUtils.encryptParams(context, SignUtils.getSource(new HashMap<String, String>()));

        assertEquals(md5Hex(ctx + key), SignUtils.getSign(ctx));
        assertEquals(md5Hex(ctx + key), SignUtils.getSign(ctx, false));
        assertEquals(md5Hex(ctx + "token-42" + key), SignUtils.getSign(ctx, true));
        assertEquals(md5Hex("token-42" + key), SignUtils.getSign(true));
        assertEquals(md5Hex(key), SignUtils.getSign(false));
    }

    private static byte[] decrypt(byte[] cipherText) throws Exception
    {
        String pem = new String(Files.readAllBytes(new File("stubs/server/private_key.pem").toPath()), UTF_8);
        String base64 = pem.replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replaceAll("\\s", "");
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < cipherText.length; offset += 128)
        {
            out.write(cipher.doFinal(cipherText, offset, 128));
        }
        return out.toByteArray();
    }

    private static String md5Hex(String text) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
