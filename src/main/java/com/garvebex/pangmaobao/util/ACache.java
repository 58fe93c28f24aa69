/*
 * String cache that keeps one file per key in the "ACache" folder of the app's cache directory.
 * get hands out a single instance for each folder path through a static map. put and getAsString
 * lock on that instance, so a write and a read of the same key on one instance do not overlap. A
 * missing file, a folder that cannot be created, or an I/O error gives no value and does not
 * throw.
 */
package com.garvebex.pangmaobao.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个key一个文件，放在应用缓存目录的ACache目录下
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by the folder's absolute path, so calls with different contexts of the same app get
     * the same instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * 保存字符串
     */
    public synchronized void put(String key, String value) {
        // If the folder cannot be created, the value is dropped without any error.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so a new value replaces the old one
            // completely.
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取字符串，没有缓存时返回null
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop below reads until it is full
            // or the stream ends.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, so a file that shrinks during the read
            // gives a shorter string.
            return new String(bytes, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O error looks the same to the caller as a missing key.
            return null;
        } finally {
            close(in);
        }
    }

    // The key's hash names the file, so any key text makes a valid file name.
    private File newFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
