// Stand-in of the app's server and of the bank-depository gateway (stubs/server, test root): StubServer.java, see the class comment.
package com.garvebex.pangmaobao.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server and for the bank-depository gateway (server stand-in, test root).
 * Listens on the host and port of the app's api_base_url setting; reads the sign key from the
 * same settings file, the RSA private key from stubs/server/private_key.pem and the seed data
 * from stubs/server/seed.json (all relative to the project directory).
 * <p>
 * Requests are JSON bodies {context, userToken, sign}, sent as application/json (anything else
 * gets 415): sign is the MD5 of context + userToken + sign_key (userToken left out when not
 * signed with one), context the Base64 of the
 * RSA/ECB/PKCS1Padding blocks of the JSON parameter map. Tests: {@link #start()}, {@link #state()}
 * (lock on it while changing it), {@link #lastSmsCode(String)}, {@link #browse(String, Map)}
 * (plays the browser on a gateway form), {@link #call(String, Map, String)}, {@link #post}.
 */
public class StubServer {

    public static final String SETTINGS = "src/main/res/values/settings.xml";
    public static final String PRIVATE_KEY = "stubs/server/private_key.pem";
    public static final String SEED = "stubs/server/seed.json";

    private static StubServer instance;
    /** The JVM-wide note (a system property holding the stopper) of the running server. */
    private static final String RUNNING = "pangmaobao.stub.server";
    /** The last page that {@link #browse} got from the gateway. */
    public static String lastPage;

    public final State state;
    /** The base URL, ending with "/". */
    public final String base;
    final String signKey;
    final Api api;
    final Web web;
    private final PrivateKey privateKey;
    private final PublicKey publicKey;
    private final HttpServer http;
    private final ExecutorService executor;
    /** Stops this server; a Runnable, as sandboxes share only the JVM's own classes. */
    private final Runnable stopper;
    /** uploaded and generated images by name under files/ */
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        String settings = read(SETTINGS);
        base = resource(settings, "api_base_url");
        signKey = resource(settings, "sign_key");
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        publicKey = rsa.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(resource(settings, "rsa_public_key"))));
        String pem = read(PRIVATE_KEY).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        state = new State(read(SEED));
        api = new Api(this);
        web = new Web(this);
        URI uri = URI.create(base);
        // HttpServer answers plain HTTP only, so an https api_base_url would still be served
        // without TLS; only the host and port of the URL are used, and any path in it is ignored
        // for binding.
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        stopper = () -> {
            http.stop(0);
            executor.shutdownNow();
        };
        System.out.println("[stub server] listening at " + base);
    }

    /**
     * Starts the server once (later calls return the running one). Each Robolectric sandbox (one per
     * graphics mode, set of shadows, ...) loads this class anew, so the running server is also
     * noted JVM-wide: a start in another sandbox stops it first, to free the port.
     */
    public static synchronized StubServer start() {
        if (instance != null && System.getProperties().get(RUNNING) != instance.stopper) {
            instance = null;
        }
        if (instance == null) {
            Object other = System.getProperties().get(RUNNING);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server could not start (run it from the project directory; port free?): " + e, e);
            }
            System.getProperties().put(RUNNING, instance.stopper);
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            // already stopped if another sandbox's start took the port
            if (System.getProperties().remove(RUNNING, instance.stopper)) {
                instance.stopper.run();
            }
            instance = null;
        }
    }

    public static State state() {
        return start().state;
    }

    /** The last SMS code sent to the mobile (any purpose), or null. */
    public static String lastSmsCode(String mobile) {
        State state = state();
        synchronized (state) {
            return state.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        for (State.User u : server.state.users) {
            System.out.println("[stub server] user " + u.mobile + " depository " + u.depository + " balance " + u.balance);
        }
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    static class Reply {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new HashMap<>();

        static Reply bytes(String type, byte[] body) {
            Reply r = new Reply();
            r.type = type;
            r.body = body;
            return r;
        }

        static Reply json(JSONObject o) {
            return bytes("application/json;charset=UTF-8", JSON.toJSONString(o).getBytes(UTF_8));
        }

        static Reply html(String html) {
            return bytes("text/html;charset=UTF-8", html.getBytes(UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (state) {
                r = route(ex, path, body);
            }
            if (r == null) {
                r = Reply.html(Web.page("404", "<p>页面不存在</p>"));
                r.status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = Reply.json(Api.reply("999999", "服务器错误"));
            r.status = 500;
        }
        System.out.println("[stub server] " + ex.getRequestMethod() + " " + path + " -> " + r.status
                + (r.type.startsWith("application/json") ? " " + new String(r.body, UTF_8).replaceAll("^.*\"resCode\":\"(\\w+)\".*$", "$1") : ""));
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        // A HEAD reply carries the Content-Length of the body it would have sent, but no body.
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body.length));
            ex.sendResponseHeaders(r.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(r.body);
        out.close();
    }

    private Reply route(HttpExchange ex, String path, byte[] body) throws Exception {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        boolean post = "POST".equals(ex.getRequestMethod());
        if (path.startsWith("files/")) {
            return file(path.substring(6));
        }
        if (state.settings.getJSONObject("apk").getJSONArray("paths").contains(path)) {
            return apk(ex.getRequestHeaders().getFirst("Range"));
        }
        if (path.equals("mobile/callback")) {
            return Reply.html(web.callbackPage(q));
        }
        if (path.equals("xw/gateway") || path.equals("xw/gateway/confirm")) {
            q.putAll(form(new String(body, UTF_8)));
            return Reply.html(path.endsWith("confirm") ? web.confirm(q) : web.gateway(q));
        }
        if (path.equals("direct/setting/modify/headImg")) {
            return headImg(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
        }
        if (path.startsWith("direct/common/protocol/") || path.startsWith("open/") && !path.startsWith("open/notice/")) {
            if (post) {
                q.putAll(form(new String(body, UTF_8)));
            }
            String page = web.show(path, q, post);
            return page == null ? null : Reply.html(page);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/json")) {
            Reply r = Reply.json(Api.reply("000001", "请求格式错误"));
            r.status = 415;
            return r;
        }
        return envelope(path, body);
    }

    /** A signed JSON request: checks sign, decrypts context, finds the user, asks the Api. */
    private Reply envelope(String path, byte[] body) {
        JSONObject env;
        try {
            env = JSON.parseObject(new String(body, UTF_8));
        } catch (Exception e) {
            env = null;
        }
        if (env == null) {
            return Reply.json(Api.reply("000001", "请求格式错误"));
        }
        String context = env.getString("context") == null ? "" : env.getString("context");
        String token = env.getString("userToken") == null ? "" : env.getString("userToken");
        boolean withToken = md5(context + token + signKey).equals(env.getString("sign"));
        if (!withToken && !md5(context + signKey).equals(env.getString("sign"))) {
            return Reply.json(Api.reply("000002", "签名校验失败"));
        }
        Map<String, String> params = new HashMap<>();
        if (!context.isEmpty()) {
            try {
                JSONObject map = JSON.parseObject(decrypt(context));
                for (String k : map.keySet()) {
                    params.put(k, map.getString(k));
                }
            } catch (Exception e) {
                return Reply.json(Api.reply("000003", "参数解密失败"));
            }
        }
        Object r = api.handle(path, params, withToken ? state.byToken(token) : null);
        return r == null ? null : r instanceof Reply ? (Reply) r : Reply.json((JSONObject) r);
    }

    private Reply headImg(Map<String, byte[]> parts) {
        State.User u = state.byToken(parts.containsKey("userToken") ? new String(parts.get("userToken"), UTF_8) : null);
        if (u == null) {
            return Reply.json(Api.reply("010203", "登录已失效,请重新登录"));
        }
        byte[] image = parts.get("file");
        if (image == null || image.length == 0) {
            return Reply.json(Api.reply("060001", "请选择图片"));
        }
        u.headImg = "head/u" + u.id + "_" + state.nextId();
        files.put(u.headImg, image);
        JSONObject o = Api.reply("000000", "上传成功");
        o.put("headImgUrl", base + "files/" + u.headImg);
        return Reply.json(o);
    }

    /** Uploaded head images, and drawn ones: head/default.png and banner/N.png. */
    private Reply file(String name) throws IOException {
        byte[] b = files.get(name);
        Matcher banner = Pattern.compile("banner/(\\d+)\\.png").matcher(name);
        if (b == null && name.equals("head/default.png")) {
            b = drawHead();
        } else if (b == null && banner.matches() && Integer.parseInt(banner.group(1)) < state.banners.size()) {
            b = drawBanner(Integer.parseInt(banner.group(1)));
        }
        if (b == null) {
            return null;
        }
        files.put(name, b);
        boolean png = b.length > 4 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        return Reply.bytes(png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", b);
    }

    /** The install package named by the download: a zip naming the version on offer. */
    private Reply apk(String range) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
        zip.write(("versionCode=" + state.version.getString("newestVersion") + "\n").getBytes(UTF_8));
        // The download is a zip holding only META-INF/version.txt and a stored block of seeded
        // random bytes of the configured size. With no AndroidManifest.xml and no signature,
        // Android's package installer would not accept it as an APK. Random(7) makes the bytes the
        // same on every request, so ranged parts fetched separately join up into the same file.
        byte[] payload = new byte[state.settings.getJSONObject("apk").getIntValue("size")];
        new Random(7).nextBytes(payload);
        ZipEntry entry = new ZipEntry("assets/payload.bin");
        CRC32 crc = new CRC32();
        crc.update(payload);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(payload.length);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(payload);
        zip.close();
        byte[] all = out.toByteArray();
        Reply r = Reply.bytes("application/vnd.android.package-archive", all);
        r.headers.put("Accept-Ranges", "bytes");
        // Only a single "bytes=from-to" or "bytes=from-" range is honoured; the end is capped at
        // the last byte, so bytes=0-99999 on a 5000-byte zip gives 0-4999/5000. Suffix ranges such
        // as bytes=-500, and lists of ranges, get the whole body with status 200, which HTTP
        // allows a server to do.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
            r.body = Arrays.copyOfRange(all, from, to + 1);
            r.status = 206;
            r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        return r;
    }

    // ---- images ----

    private byte[] drawBanner(int i) throws IOException {
        Color c = new Color(Integer.parseInt(state.banners.getJSONObject(i).getString("color"), 16));
        return fill(750, 300, c);
    }

    private static byte[] drawHead() throws IOException {
        return fill(120, 120, new Color(255, 145, 41));
    }

    /** A PNG of one solid fill. */
    private static byte[] fill(int width, int height, Color c) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return png(img);
    }

    /** A PNG of the QR code of the text. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- crypto and parsing ----

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String context) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(context);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decrypting in 128-byte steps fits a 1024-bit key, whose PKCS#1 v1.5 blocks are 128 bytes
        // and carry at most 117 bytes of data each; encrypt below cuts at 117 for the same reason.
        // For example, 300 bytes of JSON become blocks of 117, 117 and 66 bytes, which give 384
        // bytes of ciphertext and so three decrypt steps here.
        for (int i = 0; i < data.length; i += 128) {
            out.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
        }
        return new String(out.toByteArray(), UTF_8);
    }

    /** What the app's SignUtils.encryptParams does: 117-byte blocks with the public key, Base64. */
    String encrypt(String source) throws Exception {
        byte[] data = source.getBytes(UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 117) {
            out.write(cipher.doFinal(data, i, Math.min(117, data.length - i)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
        return m;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] delim = ("--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "")).getBytes(UTF_8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, head - start, UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, head + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) {
                if (data[i + k] != what[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String resource(String xml, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException(name + " missing in " + SETTINGS);
        }
        return m.group(1).trim();
    }

    // ---- client side, for tests and tries ----

    /** POSTs a body (a JSON request, else urlencoded form fields) and returns the reply text. */
    public static String post(String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.getBytes(UTF_8));
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(readAll(in), UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a request the way the app does (params null for a token-only body) and returns the reply. */
    public static String call(String path, Map<String, String> params, String token) {
        StubServer s = start();
        try {
            JSONObject env = new JSONObject(true);
            String context = params == null ? "" : s.encrypt(JSON.toJSONString(params));
            if (params != null) {
                env.put("context", context);
            }
            env.put("userToken", token);
            env.put("sign", md5(context + (token == null ? "" : token) + s.signKey));
            return post(s.base + path, env.toJSONString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plays the browser on a depository step: posts the formData fields (the reply's formData
     * text) to its url, fills the gateway form with the inputs and confirms. Returns the
     * callback URL the page navigates to, or null when the page refused (see {@link #lastPage}).
     */
    public static String browse(String formData, Map<String, String> inputs) {
        JSONObject f = JSON.parseObject(formData);
        StringBuilder b = new StringBuilder();
        for (String k : f.keySet()) {
            if (!k.equals("url")) {
                field(b, k, f.getString(k));
            }
        }
        return browse(f.getString("url"), b.toString(), inputs);
    }

    /** As {@link #browse(String, Map)}, from the URL and urlencoded body that WebView.postUrl got. */
    public static String browse(String url, String body, Map<String, String> inputs) {
        String page = post(url, body);
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
        if (form.find()) {
            StringBuilder b = new StringBuilder();
            Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
            while (hidden.find()) {
                field(b, hidden.group(1), hidden.group(2));
            }
            for (Map.Entry<String, String> e : inputs.entrySet()) {
                field(b, e.getKey(), e.getValue());
            }
            page = post(form.group(1).replace("&amp;", "&"), b.toString());
        }
        lastPage = page;
        Matcher callback = Pattern.compile("id=\"callback\" href=\"([^\"]+)\"").matcher(page);
        return callback.find() && !page.contains("操作失败") ? callback.group(1).replace("&amp;", "&") : null;
    }

    private static void field(StringBuilder b, String k, String v) {
        try {
            b.append(b.length() == 0 ? "" : "&").append(URLEncoder.encode(k, "UTF-8")).append('=').append(URLEncoder.encode(v, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
