/*
 * STAND-IN: a small local backend for the app (not the product's own server code). It does what
 * shared/API.md says each endpoint must do, from in-memory state seeded from seed.json:
 *  - http://127.0.0.1:8521/help/... (form POST, JSON envelope), the web pages, the QR images and
 *    a tiny operator console under /admin/;
 *  - http://127.0.0.1:80/<key> serves uploaded objects and the seed images (img/...);
 *  - https://127.0.0.1:443 (only when -Dtest.tls.keystore is set): OSS PutObject stand-in, and a
 *    WeChat unifiedorder stand-in that gives our unpaid orders a prepay id (paying is the SDK's).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int API_PORT = 8521;
    public static final int IMAGE_PORT = 80;
    public static final int STORAGE_PORT = 443;
    static final String OK = "10001";
    static final String FAIL = "10002";
    static final String QUOTA = "20001";
    static final int PAGE_SIZE = 10;
    static final int CURSOR_PAGE = 15;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer api;
    private static HttpServer images;
    private static HttpsServer storage;
    private static ExecutorService pool;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Uploaded objects by key (OSS stand-in), served on port 80. */
    static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    static State st;

    // ---------------------------------------------------------------- start / stop

    public static synchronized void start() throws IOException {
        if (api != null) return;
        st = new State();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpServer a = null, i = null;
        HttpsServer s = null;
        try {
            a = HttpServer.create(new InetSocketAddress(lo, API_PORT), 0);
            a.createContext("/", BackendServer::handleApi);
            i = HttpServer.create(new InetSocketAddress(lo, IMAGE_PORT), 0);
            i.createContext("/", BackendServer::handleImages);
            String ks = System.getProperty("test.tls.keystore");
            if (ks != null && !ks.isEmpty()) {
                s = HttpsServer.create(new InetSocketAddress(lo, STORAGE_PORT), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
                s.createContext("/", BackendServer::handleStorage);
            }
        } catch (IOException | RuntimeException e) {
            if (a != null) a.stop(0);
            if (i != null) i.stop(0);
            if (s != null) s.stop(0);
            pool.shutdownNow();
            throw e;
        }
        for (HttpServer h : new HttpServer[]{a, i, s}) {
            if (h != null) {
                h.setExecutor(pool);
                h.start();
            }
        }
        api = a;
        images = i;
        storage = s;
        log("started: http 127.0.0.1:" + API_PORT + ", http 127.0.0.1:" + IMAGE_PORT
                + (s != null ? ", https 127.0.0.1:" + STORAGE_PORT : " (no https: test.tls.keystore not set)"));
    }

    public static synchronized void stop() {
        if (api == null) return;
        api.stop(0);
        images.stop(0);
        if (storage != null) storage.stop(0);
        pool.shutdownNow();
        api = null;
        images = null;
        storage = null;
        log("stopped");
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine(); // sets up the JDK's TLS tables now, before Robolectric puts Conscrypt first
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load key store " + path, e);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
        ex.close();
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getRawPath()
                + " -> " + status);
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    /** Query and form body together; the body wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    /** Seed images shipped beside this class (img/name.png). */
    private static byte[] seedImage(String path) throws IOException {
        String name = path.substring("/img/".length());
        if (name.isEmpty() || name.contains("/") || name.contains("..")) return null;
        try (InputStream in = BackendServer.class.getResourceAsStream("img/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    // ---------------------------------------------------------------- port 8521

    private static void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                byte[] b = seedImage(path);
                if (b == null) sendText(ex, 404, "text/plain", "not found");
                else send(ex, 200, contentType(path), b);
                return;
            }
            if (path.startsWith("/qrcode/") && path.endsWith(".png")) {
                // A user's QR code holds the phone, the key that user/searchFriendsList matches.
                String phone;
                synchronized (BackendServer.class) {
                    User u = st.users.get(path.substring("/qrcode/".length(), path.length() - 4));
                    phone = u == null ? null : u.f.get("userName");
                }
                if (phone == null) sendText(ex, 404, "text/plain", "not found");
                else send(ex, 200, "image/png", qrPng(phone));
                return;
            }
            Map<String, String> p = params(ex);
            if (path.startsWith("/admin/")) {
                admin(ex, path, p);
                return;
            }
            if (path.equals("/help/public/findPublicDetail.do")) {
                String html;
                synchronized (BackendServer.class) {
                    html = st.pages.get(p.getOrDefault("title", ""));
                }
                if (html == null) sendText(ex, 404, "text/html", page("页面不存在", "<p>没有找到该页面。</p>"));
                else sendText(ex, 200, "text/html", page(p.get("title"), html));
                return;
            }
            if (path.equals("/help/message/searchMessageDetail.do")) {
                Map<String, String> n;
                synchronized (BackendServer.class) {
                    n = st.notices.get(p.getOrDefault("id", ""));
                }
                if (n == null) sendText(ex, 404, "text/html", page("消息不存在", "<p>该消息不存在或已删除。</p>"));
                else sendText(ex, 200, "text/html", page(n.get("title"),
                        "<p style=\"color:#999\">" + esc(n.get("createTime")) + "</p>" + n.get("content")));
                return;
            }
            Route r = path.startsWith("/help/") ? ROUTES.get(path.substring("/help/".length())) : null;
            if (r == null) {
                sendText(ex, 404, "application/json", envelope("40004", "接口不存在", new JsonObject()));
                return;
            }
            String body;
            try {
                Reply reply;
                synchronized (BackendServer.class) {
                    reply = r.run(p);
                }
                body = envelope(OK, reply.msg, reply.data);
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), new JsonObject());
            }
            sendText(ex, 200, "application/json", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "application/json", envelope("50000", "服务器内部错误", new JsonObject()));
        }
    }

    private static String envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return GSON.toJson(m);
    }

    private static String page(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + bodyHtml + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(m, "PNG", o);
            return o.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    /** Operator console: read the last SMS code or the feedback, change an account (review decisions), reset. */
    private static void admin(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        synchronized (BackendServer.class) {
            if (path.equals("/admin/code")) {
                String code = st.codes.get(p.getOrDefault("phone", "") + "|" + p.getOrDefault("type", ""));
                if (code == null) sendText(ex, 404, "text/plain", "");
                else sendText(ex, 200, "text/plain", code);
            } else if (path.equals("/admin/opinions")) {
                sendText(ex, 200, "application/json", GSON.toJson(st.opinions));
            } else if (path.equals("/admin/setUser") && "POST".equals(ex.getRequestMethod())) {
                User u = st.users.get(p.getOrDefault("id", ""));
                if (u == null) {
                    sendText(ex, 200, "application/json", envelope(FAIL, "用户不存在", new JsonObject()));
                    return;
                }
                for (String k : new String[]{"isRight", "verified", "identity"}) {
                    if (p.containsKey(k)) u.f.put(k, p.get(k));
                }
                sendText(ex, 200, "application/json", envelope(OK, "修改成功", info(mineInfo(u))));
            } else if (path.equals("/admin/reset") && "POST".equals(ex.getRequestMethod())) {
                st = new State();
                OBJECTS.clear();
                sendText(ex, 200, "application/json", envelope(OK, "已恢复初始数据", new JsonObject()));
            } else {
                sendText(ex, 404, "text/plain", "not found");
            }
        }
    }

    // ---------------------------------------------------------------- port 80 and 443

    private static void handleImages(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] b = null;
        if (path.startsWith("/img/")) b = seedImage(path);
        if (b == null && path.length() > 1) b = OBJECTS.get(path.substring(1));
        if (b == null) sendText(ex, 404, "text/plain", "not found");
        else send(ex, 200, contentType(path), b);
    }

    private static void handleStorage(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (host.startsWith("api.mch.weixin.qq.com") && path.equals("/pay/unifiedorder")) {
            // pre-order stand-in: an unpaid order of ours gets the prepay id "wx" + orderNo; paying is
            // left to the WeChat SDK stand-in, which answers unpaid unless a test says so
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<out_trade_no><!\\[CDATA\\[(.*?)]]>")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            Order o;
            synchronized (BackendServer.class) {
                // The order number is found only when out_trade_no is wrapped in CDATA, so a
                // plain-text value gives no order here, although WeChat Pay accepts either form.
                o = m.find() ? st.orders.get(m.group(1)) : null;
            }
            // The answer has only return_code, result_code and prepay_id, with no appid, mch_id,
            // nonce_str, sign or trade_type, which WeChat Pay's answer carries. An unknown or
            // already paid order gets return_code FAIL here, whereas WeChat Pay reports such
            // business errors with return_code SUCCESS, result_code FAIL and an err_code such as
            // ORDERPAID.
            sendText(ex, 200, "text/xml", o == null || o.paid
                    ? "<xml><return_code>FAIL</return_code><return_msg>订单不存在</return_msg></xml>"
                    : "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>wx"
                    + o.orderNo + "</prepay_id></xml>");
            return;
        }
        // Any PUT is stored without checking the Authorization signature, unlike OSS, which
        // rejects a missing or wrong signature on a bucket that is not public-write with 403. The
        // Content-MD5 and Content-Type headers are ignored too: OSS checks Content-MD5 against the
        // body and keeps Content-Type for later reads. Port 80 instead guesses the type from the
        // key's extension.
        if ("PUT".equals(ex.getRequestMethod()) && path.length() > 1) {
            String key = path.substring(1);
            int dot = host.indexOf(".oss-");
            if (dot < 0 && key.indexOf('/') > 0) key = key.substring(key.indexOf('/') + 1); // path-style /bucket/key
            OBJECTS.put(key, body);
            ex.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", hex(randomBytes(12)).toUpperCase());
            send(ex, 200, null, new byte[0]);
            return;
        }
        // GET, HEAD and DELETE on this host end here with 404, whereas OSS serves GetObject,
        // HeadObject and DeleteObject. Uploaded bytes are read back only through the port 80
        // handler.
        sendText(ex, 404, "text/plain", "not found");
    }

    // ---------------------------------------------------------------- helpers

    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    interface Route {
        Reply run(Map<String, String> p) throws Fail;
    }

    static Fail fail(String msg) {
        return new Fail(FAIL, msg);
    }

    static Map<String, Object> info(Object x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", x);
        return m;
    }

    static Reply ok(String msg, Object info) {
        return new Reply(msg, info == null ? new JsonObject() : info(info));
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(s(p, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static <T> List<T> pageOf(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Now, but strictly after last (seconds resolution), so a cursor never meets equal times. */
    static String after(String last) {
        long t = System.currentTimeMillis() / 1000 * 1000;
        if (last != null) {
            try {
                t = Math.max(t, new SimpleDateFormat(TIME).parse(last).getTime() + 1000);
            } catch (ParseException ignored) {
            }
        }
        return new SimpleDateFormat(TIME).format(new Date(t));
    }

    static byte[] digest(String alg, byte[] b) {
        try {
            return MessageDigest.getInstance(alg).digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static User user(String id) throws Fail {
        User u = st.users.get(id == null ? "" : id.trim());
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static User byPhone(String phone) {
        for (User u : st.users.values()) {
            if (!phone.isEmpty() && phone.equals(u.f.get("userName"))) return u;
        }
        return null;
    }

    static Post post(String postsId) throws Fail {
        Post p = st.posts.get(postsId == null ? "" : postsId.trim());
        if (p == null) throw fail("帖子不存在或已被删除");
        return p;
    }

    static void checkCode(String phone, String type, String code) throws Fail {
        String want = st.codes.get(phone + "|" + type);
        if (want == null || code.isEmpty() || !want.equals(code)) throw fail("验证码错误");
    }

    static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double num(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- state

    static class User {
        final Map<String, String> f = new LinkedHashMap<>(); // the profile fields sent to the app
        String pwd = "";
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Map<String, Integer> newReply = new HashMap<>();
        final List<Map<String, String>> records = new ArrayList<>();
        int normalBalance, promotedBalance;
        String day = "";
        int dayNormal, dayPromoted;
        String verifyState = ""; // "" none, "0" paid and under review

        String id() {
            return f.get("id");
        }
    }

    static class Post {
        final Map<String, String> f = new LinkedHashMap<>(); // scalar fields (author snapshot included)
        final List<String> photos = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<Map<String, String>> comments = new ArrayList<>(); // oldest first
        long seq;
    }

    static class Msg {
        String from, to, content, createTime;
        boolean read;
        long seq;
    }

    static class Order {
        String orderNo, uid, kind, amount, price, buyType, payType, createTime;
        boolean paid;
    }

    static class State {
        final JsonObject seed;
        final Map<String, User> users = new LinkedHashMap<>();
        final Map<String, String> codes = new HashMap<>(); // phone|type -> code
        final Map<String, Post> posts = new LinkedHashMap<>();
        final Map<String, Integer> floors = new HashMap<>(); // school -> last floor
        final List<Msg> msgs = new ArrayList<>();
        final Map<String, Map<String, String>> notices = new LinkedHashMap<>();
        final Map<String, String> pages = new LinkedHashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final List<Map<String, String>> reports = new ArrayList<>();
        final List<Map<String, String>> opinions = new ArrayList<>();
        final List<Map<String, String>> verifyRequests = new ArrayList<>();
        long seq, lastUid = 10000;

        State() {
            try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
                if (in == null) throw new IllegalStateException("seed.json missing from the class path");
                seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User u = newUser();
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    u.f.put(kv.getKey(), kv.getValue().getAsString());
                }
                users.put(u.id(), u);
            }
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                Map<String, String> n = strings(e.getAsJsonObject());
                notices.put(n.get("id"), n);
            }
            for (Map.Entry<String, JsonElement> kv : seed.getAsJsonObject("pages").entrySet()) {
                pages.put(kv.getKey(), kv.getValue().getAsString());
            }
        }

        String q(String key) {
            return seed.getAsJsonObject("quota").get(key).getAsString();
        }
    }

    static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> kv : o.entrySet()) m.put(kv.getKey(), kv.getValue().getAsString());
        return m;
    }

    static final String[] USER_FIELDS = {"id", "userName", "nickName", "logoPath", "sex", "identity", "isRight",
            "verified", "status", "schoolId", "realName", "studentNo", "profession", "shortNumber", "qrcode",
            "createTime", "age", "grade", "field", "tag", "province", "city", "district", "photo"};

    static User newUser() {
        User u = new User();
        for (String k : USER_FIELDS) u.f.put(k, "");
        return u;
    }

    static Map<String, String> userInfo(User u) {
        Map<String, String> m = new LinkedHashMap<>(u.f);
        m.put("qrcode", "qrcode/" + u.id() + ".png");
        return m;
    }

    static Map<String, String> mineInfo(User u) {
        Map<String, String> m = userInfo(u);
        int posts = 0;
        for (Post p : st.posts.values()) if (u.id().equals(p.f.get("uid"))) posts++;
        m.put("postsCount", String.valueOf(posts));
        m.put("attentionCount", String.valueOf(u.follows.size()));
        m.put("buyCount", String.valueOf(u.normalBalance + u.promotedBalance));
        m.put("verifiedIdentity", "1".equals(u.f.get("verified")) ? "1" : u.verifyState);
        return m;
    }

    static Map<String, String> brief(User u) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "nickName", "logoPath", "sex", "schoolId", "verified"}) m.put(k, u.f.get(k));
        return m;
    }

    static Map<String, Object> postJson(Post p, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>(p.f);
        m.put("photos", new ArrayList<>(p.photos));
        m.put("pointStatus", p.likes.contains(viewer) ? "1" : "0");
        m.put("pointCount", String.valueOf(p.likes.size()));
        m.put("commentCount", String.valueOf(p.comments.size()));
        return m;
    }

    static List<Object> postList(List<Post> ps, String viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : ps) out.add(postJson(p, viewer));
        return out;
    }

    static List<Post> newestFirst(Iterable<Post> ps) {
        List<Post> l = new ArrayList<>();
        for (Post p : ps) l.add(p);
        l.sort((a, b) -> Long.compare(b.seq, a.seq));
        return l;
    }

    static int hotness(Post p) {
        return p.likes.size() + p.comments.size();
    }

    /** Cursor paging of API.md §5 over items sorted oldest first with unique createTime. */
    static <T> List<T> cursorPage(List<T> oldestFirst, java.util.function.Function<T, String> time,
                                  String type, String cursor, String reverse) {
        List<T> picked;
        if ("1".equals(type)) {
            picked = new ArrayList<>();
            for (T t : oldestFirst) {
                if (time.apply(t).compareTo(cursor) > 0 && picked.size() < CURSOR_PAGE) picked.add(t);
            }
        } else {
            List<T> older = new ArrayList<>();
            for (T t : oldestFirst) {
                if (!"2".equals(type) || time.apply(t).compareTo(cursor) < 0) older.add(t);
            }
            picked = new ArrayList<>(older.subList(Math.max(0, older.size() - CURSOR_PAGE), older.size()));
        }
        if ("1".equals(reverse)) Collections.reverse(picked);
        return picked;
    }

    /** Daily caps, then free normal posts, then purchased balances. */
    static void checkQuota(User u, boolean promoted) throws Fail {
        String d = today();
        if (!d.equals(u.day)) {
            u.day = d;
            u.dayNormal = 0;
            u.dayPromoted = 0;
        }
        if (promoted) {
            if (u.dayPromoted >= Integer.parseInt(st.q("promotedDailyCap")))
                throw new Fail(QUOTA, "您今天的推广帖子发布已达上限!");
            if (u.promotedBalance <= 0) throw new Fail(QUOTA, "您的推广帖子条数已用完，请先购买");
        } else {
            if (u.dayNormal >= Integer.parseInt(st.q("normalDailyCap"))) throw new Fail(QUOTA, "今日发布的帖子数已达上限");
            if (u.dayNormal >= Integer.parseInt(st.q("freeNormalPerDay")) && u.normalBalance <= 0)
                throw new Fail(QUOTA, "今日免费发帖次数已用完，请购买帖子条数");
        }
    }

    static Map<String, String> quotaInfo(User u) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("freeCount", String.valueOf(Math.max(0, Integer.parseInt(st.q("freeNormalPerDay")) - u.dayNormal)));
        m.put("normalCount", String.valueOf(u.normalBalance));
        m.put("promotedCount", String.valueOf(u.promotedBalance));
        return m;
    }

    static Order newOrder(String uid, String kind, String price, String payType) {
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++st.seq % 10000);
        o.uid = uid;
        o.kind = kind;
        o.price = price;
        o.payType = payType;
        o.createTime = now();
        st.orders.put(o.orderNo, o);
        return o;
    }

    static Map<String, String> payInfo(Order o) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("price", o.price);
        return m;
    }

    static Reply payBack(Map<String, String> p) throws Fail {
        Order o = st.orders.get(s(p, "orderNo"));
        if (o == null) throw fail("订单不存在");
        if (o.paid) return ok("订单已处理", payInfo(o));
        o.paid = true;
        User u = user(o.uid);
        if ("record".equals(o.kind)) {
            int n = Integer.parseInt(o.amount);
            boolean promoted = "2".equals(o.buyType);
            if (promoted) u.promotedBalance += n;
            else u.normalBalance += n;
            Map<String, String> r = new LinkedHashMap<>();
            r.put("remark", "购买" + (promoted ? "推广帖子" : "普通帖子") + n + "条");
            r.put("createTime", now());
            r.put("amount", String.valueOf(n));
            r.put("orderNo", o.orderNo);
            u.records.add(0, r);
        } else {
            for (Map<String, String> v : st.verifyRequests) {
                if (o.orderNo.equals(v.get("orderNo"))) v.put("status", "0");
            }
            u.verifyState = "0";
        }
        return ok("支付成功", payInfo(o));
    }

    // ---------------------------------------------------------------- endpoints

    static {
        // ---- user/* : accounts
        ROUTES.put("user/insertCodeAndGetCode.do", p -> {
            String phone = s(p, "phone"), type = s(p, "type");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            if ("1".equals(type)) {
                if (byPhone(phone) != null) throw fail("该手机号码已注册");
            } else if ("2".equals(type)) {
                if (byPhone(phone) == null) throw fail("该手机号码尚未注册");
            } else {
                throw fail("验证码类型错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(phone + "|" + type, code);
            log("SMS code for " + phone + " (type " + type + "): " + code);
            return ok("验证码已发送", null);
        });
        ROUTES.put("user/register.do", p -> {
            String phone = s(p, "userName"), pwd = s(p, "pwd");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            if (pwd.isEmpty()) throw fail("密码不能为空");
            if (byPhone(phone) != null) throw fail("该手机号码已注册");
            checkCode(phone, "1", s(p, "code"));
            st.codes.remove(phone + "|1");
            User u = newUser();
            u.f.put("id", String.valueOf(++st.lastUid));
            u.f.put("userName", phone);
            u.f.put("nickName", "用户" + phone.substring(7));
            u.f.put("verified", "0");
            u.f.put("status", "0");
            u.f.put("schoolId", s(p, "schoolId"));
            u.f.put("createTime", now());
            u.pwd = pwd;
            st.users.put(u.id(), u);
            return ok("注册成功", userInfo(u));
        });
        ROUTES.put("user/sign.do", p -> {
            User u = byPhone(s(p, "userName"));
            if (u == null || u.pwd.isEmpty() || !u.pwd.equalsIgnoreCase(s(p, "pwd"))) throw fail("账号或密码错误");
            return ok("登录成功", userInfo(u));
        });
        ROUTES.put("user/resetPassword.do", p -> {
            String phone = s(p, "userName");
            User u = byPhone(phone);
            if (u == null) throw fail("该手机号码尚未注册");
            if (s(p, "newPwd").isEmpty()) throw fail("密码不能为空");
            checkCode(phone, "2", s(p, "code"));
            st.codes.remove(phone + "|2");
            u.pwd = s(p, "newPwd");
            return ok("重设密码成功", null);
        });
        ROUTES.put("user/updatePhone.do", p -> {
            User u = byPhone(s(p, "userName"));
            if (u == null || !u.pwd.equalsIgnoreCase(s(p, "pwd"))) throw fail("当前密码错误");
            String phone = s(p, "phone");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            if (byPhone(phone) != null) throw fail("该手机号码已注册");
            checkCode(phone, "1", s(p, "code"));
            st.codes.remove(phone + "|1");
            u.f.put("userName", phone);
            return ok("更换手机号码成功", null);
        });
        ROUTES.put("user/changeSchool.do", p -> {
            User u = user(s(p, "uid"));
            if (!"1".equals(u.f.get("verified"))) throw fail("请先完成跨校发布认证");
            String school = s(p, "schoolId");
            boolean known = false;
            for (JsonElement e : st.seed.getAsJsonArray("schools")) {
                known |= school.equals(e.getAsJsonObject().get("schoolName").getAsString());
            }
            if (!known) throw fail("学校不存在");
            u.f.put("schoolId", school);
            return ok("切换学校成功", null);
        });
        ROUTES.put("user/searchInfo.do", p -> ok("查询成功", mineInfo(user(s(p, "uid")))));
        ROUTES.put("user/updateInfo.do", p -> {
            User u = user(s(p, "id"));
            boolean review = p.containsKey("isRight") && !s(p, "isRight").equals(u.f.get("isRight"));
            if (review && !"0".equals(s(p, "isRight"))) throw fail("审核状态不可修改");
            for (String k : new String[]{"logoPath", "nickName", "sex", "identity", "shortNumber", "profession",
                    "realName", "studentNo", "age", "grade", "field", "tag", "province", "city", "district", "photo"}) {
                if (p.containsKey(k)) u.f.put(k, s(p, k));
            }
            if (review) u.f.put("isRight", "0"); // a student's card goes to review
            return ok("保存成功", null);
        });
        ROUTES.put("user/validateInfo.do", p -> {
            user(s(p, "uid"));
            if (s(p, "realName").isEmpty()) throw fail("真实姓名不能为空");
            if (!validIdCard(s(p, "studentNo"))) throw fail("身份证号码不正确");
            return ok("验证通过", null);
        });
        ROUTES.put("user/getArea.do", p -> ok("查询成功", st.seed.get("area")));
        ROUTES.put("user/getVerifiedTag.do", p -> ok("查询成功", st.seed.get("personalTags")));
        ROUTES.put("user/getShareInfo.do", p -> ok("查询成功", st.seed.get("shareInfo")));
        ROUTES.put("user/searchFriendsList.do", p -> {
            List<Object> out = new ArrayList<>();
            User u = byPhone(s(p, "phone"));
            if (u != null && page(p) == 1) out.add(brief(u));
            return ok("查询成功", out);
        });
        ROUTES.put("user/operater.do", p -> {
            User from = user(s(p, "uidFrom")), to = user(s(p, "uidTo"));
            if (from == to) throw fail("不能关注自己");
            if ("1".equals(s(p, "type"))) {
                from.follows.add(to.id());
                return ok("关注成功", null);
            } else if ("2".equals(s(p, "type"))) {
                from.follows.remove(to.id());
                return ok("取消关注成功", null);
            }
            throw fail("操作类型错误");
        });
        ROUTES.put("user/getAttention.do", p -> {
            User u = user(s(p, "uid"));
            List<String> ids = new ArrayList<>(u.follows);
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : pageOf(ids, page(p))) out.add(brief(st.users.get(id)));
            return ok("查询成功", out);
        });
        ROUTES.put("user/getCollect.do", p -> {
            User u = user(s(p, "uid"));
            List<Post> ps = new ArrayList<>();
            for (String id : u.collects) if (st.posts.containsKey(id)) ps.add(st.posts.get(id));
            Collections.reverse(ps);
            return ok("查询成功", postList(pageOf(ps, page(p)), u.id()));
        });
        ROUTES.put("user/deleteCollect.do", p -> {
            User u = user(s(p, "uid"));
            if (!u.collects.remove(s(p, "collectId"))) throw fail("该收藏不存在");
            u.newReply.remove(s(p, "collectId"));
            return ok("删除成功", null);
        });
        ROUTES.put("user/indexNewReply.do", p -> {
            User u = user(s(p, "uid"));
            List<Post> ps = new ArrayList<>();
            for (Post x : st.posts.values()) {
                boolean mine = u.id().equals(x.f.get("uid"));
                if ((mine || u.collects.contains(x.f.get("postsId"))) && !x.comments.isEmpty()) ps.add(x);
            }
            ps.sort(Comparator.comparing((Post x) -> x.comments.get(x.comments.size() - 1).get("createTime")).reversed());
            List<Object> out = new ArrayList<>();
            for (Post x : pageOf(ps, page(p))) {
                String id = x.f.get("postsId");
                Map<String, String> m = new LinkedHashMap<>();
                m.put("postsId", id);
                m.put("tagId", x.f.get("tagId"));
                m.put("content", x.f.get("content"));
                m.put("photo", x.photos.isEmpty() ? "" : x.photos.get(0));
                m.put("isCollect", u.collects.contains(id) ? "1" : "0");
                m.put("newReply", String.valueOf(u.newReply.getOrDefault(id, 0)));
                m.put("replyTime", x.comments.get(x.comments.size() - 1).get("createTime"));
                out.add(m);
            }
            return ok("查询成功", out);
        });
        ROUTES.put("user/clearNewReply.do", p -> {
            User u = user(s(p, "uid"));
            for (String id : s(p, "postsIds").split(",")) u.newReply.remove(id.trim());
            return ok("操作成功", null);
        });
        ROUTES.put("user/searchRecords.do", p -> {
            User u = user(s(p, "uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("buyCount", String.valueOf(u.normalBalance + u.promotedBalance));
            m.put("record", pageOf(u.records, page(p)));
            return ok("查询成功", m);
        });
        ROUTES.put("user/saveRecord.do", p -> {
            User u = user(s(p, "uid"));
            String buyType = s(p, "buyType"), amount = s(p, "amount"), price = s(p, "price");
            if (!"1".equals(s(p, "payType")) && !"2".equals(s(p, "payType"))) throw fail("请选择支付方式");
            boolean match = false;
            for (JsonElement r : st.seed.getAsJsonArray("rules")) {
                JsonObject rule = r.getAsJsonObject();
                if (!rule.get("ruleType").getAsString().equals(buyType)) continue;
                for (JsonElement e : rule.getAsJsonArray("list")) {
                    JsonObject pk = e.getAsJsonObject();
                    try {
                        match |= pk.get("amount").getAsString().equals(amount)
                                && new BigDecimal(pk.get("price").getAsString()).compareTo(new BigDecimal(price)) == 0;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (!match) throw fail("套餐价格不正确，请刷新后重试");
            Order o = newOrder(u.id(), "record", price, s(p, "payType"));
            o.amount = amount;
            o.buyType = buyType;
            return ok("下单成功", payInfo(o));
        });
        ROUTES.put("user/saveVerified.do", p -> {
            User u = user(s(p, "uid"));
            if ("1".equals(u.f.get("verified"))) throw fail("您已通过认证");
            if ("0".equals(u.verifyState)) throw fail("认证正在审核中，请耐心等待");
            if (!s(p, "phone").matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            if (s(p, "realName").isEmpty()) throw fail("真实姓名不能为空");
            if (!validIdCard(s(p, "cardNo"))) throw fail("身份证号码不正确");
            if (s(p, "facePhoto").isEmpty()) throw fail("请上传手持身份证照片");
            if (!"1".equals(s(p, "payType")) && !"2".equals(s(p, "payType"))) throw fail("请选择支付方式");
            Order o = newOrder(u.id(), "verify", st.seed.get("verifyPrice").getAsString(), s(p, "payType"));
            Map<String, String> v = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "phone", "realName", "facePhoto", "openPhoto", "behindPhoto", "cardNo"})
                v.put(k, s(p, k));
            v.put("orderNo", o.orderNo);
            v.put("status", ""); // "" awaiting payment, "0" under review
            v.put("createTime", now());
            st.verifyRequests.add(v);
            return ok("认证请求已提交", payInfo(o));
        });

        // ---- school/*, banner/*, tag/*, rule/*
        ROUTES.put("school/searchSchoolList.do", p -> {
            String kw = s(p, "schoolName");
            double lat = num(s(p, "lat"), 23.158634), lng = num(s(p, "lng"), 113.351615);
            double near = st.seed.get("nearbyKm").getAsDouble();
            List<Map<String, String>> out = new ArrayList<>();
            Map<Map<String, String>, Double> dist = new HashMap<>();
            for (JsonElement e : st.seed.getAsJsonArray("schools")) {
                Map<String, String> sc = strings(e.getAsJsonObject());
                double d = distanceKm(lat, lng, num(sc.get("lat"), 0), num(sc.get("lng"), 0));
                sc.put("distance", String.valueOf(Math.round(d * 1000)));
                if (kw.isEmpty() ? d <= near : sc.get("schoolName").contains(kw)) {
                    out.add(sc);
                    dist.put(sc, d);
                }
            }
            if (kw.isEmpty()) out.sort(Comparator.comparing(dist::get));
            return ok("查询成功", pageOf(out, page(p)));
        });
        ROUTES.put("banner/searchBannerList.do", p -> ok("查询成功", st.seed.get("banners")));
        ROUTES.put("tag/searchTagList.do", p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("info", st.seed.get("tags"));
            m.put("popular", st.seed.get("popular"));
            return new Reply("查询成功", m);
        });
        ROUTES.put("rule/getRules.do", p -> ok("查询成功", st.seed.get("rules")));
        ROUTES.put("rule/searchTimes.do", p -> {
            User u = user(s(p, "uid"));
            checkQuota(u, "1".equals(s(p, "type")));
            return ok("可以发布", quotaInfo(u));
        });

        // ---- posts/*
        ROUTES.put("posts/searchPostsList.do", p -> {
            String school = s(p, "schoolId"), tag = s(p, "tagId");
            boolean popular = tag.equals(st.seed.getAsJsonObject("popular").get("id").getAsString());
            List<Post> ps = new ArrayList<>();
            for (Post x : newestFirst(st.posts.values())) {
                if (!school.equals(x.f.get("schoolId"))) continue;
                if (!tag.isEmpty() && !popular && !tag.equals(x.f.get("tagId"))) continue;
                ps.add(x);
            }
            if (popular) ps.sort(Comparator.comparingInt(BackendServer::hotness).reversed()); // stable: newest first within
            return ok("查询成功", postList(pageOf(ps, page(p)), s(p, "uid")));
        });
        ROUTES.put("posts/searchPostsMax.do", p -> {
            List<Post> ps = new ArrayList<>();
            for (Post x : newestFirst(st.posts.values())) {
                if (s(p, "schoolId").equals(x.f.get("schoolId")) && hotness(x) > 0) ps.add(x);
            }
            ps.sort(Comparator.comparingInt(BackendServer::hotness).reversed());
            return ok("查询成功", postList(ps.subList(0, Math.min(3, ps.size())), s(p, "uid")));
        });
        ROUTES.put("posts/getPostsInfo.do", p -> {
            List<Object> l = new ArrayList<>();
            l.add(postJson(post(s(p, "postsId")), s(p, "uid")));
            return ok("查询成功", l);
        });
        ROUTES.put("posts/sendPosts.do", p -> {
            User u = user(s(p, "uid"));
            if (s(p, "content").isEmpty()) throw fail("请输入帖子内容");
            String school = s(p, "schoolId");
            if (school.isEmpty()) throw fail("请先选择学校");
            JsonObject tag = null;
            for (JsonElement e : st.seed.getAsJsonArray("tags")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(s(p, "tagId"))) tag = e.getAsJsonObject();
            }
            if (tag == null) throw fail("请选择分类");
            boolean promoted = tag.get("id").getAsString().equals(st.seed.get("richTag").getAsString());
            checkQuota(u, promoted);
            if (promoted) {
                u.dayPromoted++;
                u.promotedBalance--;
            } else {
                if (u.dayNormal >= Integer.parseInt(st.q("freeNormalPerDay"))) u.normalBalance--;
                u.dayNormal++;
            }
            Post x = new Post();
            x.seq = ++st.seq;
            int floor = st.floors.merge(school, 1, Integer::sum);
            x.f.put("id", String.valueOf(floor));
            x.f.put("postsId", String.valueOf(x.seq));
            x.f.put("uid", u.id());
            for (String k : new String[]{"nickName", "logoPath", "sex", "verified", "shortNumber"}) x.f.put(k, u.f.get(k));
            x.f.put("phone", u.f.get("userName"));
            x.f.put("schoolId", school);
            x.f.put("tagId", tag.get("id").getAsString());
            x.f.put("logoSmall", tag.get("logoSmall").getAsString());
            x.f.put("postsType", promoted ? "1" : "0");
            x.f.put("status", "0");
            x.f.put("content", s(p, "content"));
            x.f.put("createTime", now());
            for (int i = 1; i <= 6; i++) if (!s(p, "photo" + i).isEmpty()) x.photos.add(s(p, "photo" + i));
            st.posts.put(x.f.get("postsId"), x);
            return ok("发布帖子成功", postJson(x, u.id()));
        });
        ROUTES.put("posts/postsOperation.do", p -> {
            User u = user(s(p, "uid"));
            Post x = post(s(p, "postsId"));
            if ("1".equals(s(p, "type"))) {
                if ("1".equals(s(p, "status"))) x.likes.add(u.id());
                else x.likes.remove(u.id());
                return ok("1".equals(s(p, "status")) ? "点赞成功" : "取消点赞成功", null);
            }
            if (!"2".equals(s(p, "type"))) throw fail("操作类型错误");
            if (s(p, "content").isEmpty()) throw fail("评论内容不能为空");
            Map<String, String> c = new LinkedHashMap<>();
            c.put("fromUid", u.id());
            c.put("content", s(p, "content"));
            c.put("createTime", after(x.comments.isEmpty() ? null : x.comments.get(x.comments.size() - 1).get("createTime")));
            x.comments.add(c);
            Set<String> notify = new LinkedHashSet<>();
            notify.add(x.f.get("uid"));
            for (User o : st.users.values()) if (o.collects.contains(x.f.get("postsId"))) notify.add(o.id());
            notify.remove(u.id());
            for (String id : notify) {
                User o = st.users.get(id);
                if (o != null) o.newReply.merge(x.f.get("postsId"), 1, Integer::sum);
            }
            return ok("评论成功", null);
        });
        ROUTES.put("posts/function.do", p -> {
            User u = user(s(p, "uid"));
            Post x = post(s(p, "postsId"));
            boolean owner = u.id().equals(x.f.get("uid"));
            switch (s(p, "type")) {
                case "1":
                    if (!owner) throw fail("只能操作自己的帖子");
                    x.f.put("status", "1");
                    return ok("已标记为已解决", null);
                case "2":
                    if (!owner) throw fail("只能删除自己的帖子");
                    st.posts.remove(x.f.get("postsId"));
                    return ok("删除成功", null);
                case "3":
                    u.collects.remove(x.f.get("postsId"));
                    u.collects.add(x.f.get("postsId"));
                    return ok("收藏成功", null);
                default:
                    throw fail("操作类型错误");
            }
        });
        ROUTES.put("posts/report.do", p -> {
            User u = user(s(p, "uid"));
            post(s(p, "coreId"));
            Map<String, String> r = new LinkedHashMap<>();
            r.put("uid", u.id());
            r.put("coreId", s(p, "coreId"));
            r.put("content", s(p, "content"));
            r.put("createTime", now());
            st.reports.add(r);
            return ok("举报成功", null);
        });
        ROUTES.put("posts/searchPointList.do", p -> {
            List<String> ids = new ArrayList<>(post(s(p, "postsId")).likes);
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : ids) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("uid", id);
                m.put("logoPath", st.users.get(id).f.get("logoPath"));
                out.add(m);
            }
            return ok("查询成功", out);
        });
        ROUTES.put("posts/searchCommentList.do", p -> {
            List<Map<String, String>> page = cursorPage(post(s(p, "postsId")).comments, c -> c.get("createTime"),
                    s(p, "type"), s(p, "time"), s(p, "reverse"));
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : page) out.add(chatJson(c.get("fromUid"), c.get("content"), c.get("createTime")));
            return ok("查询成功", out);
        });
        ROUTES.put("posts/searchPostsGroup.do", p -> {
            User owner = user(s(p, "uid"));
            User viewer = st.users.get(s(p, "id"));
            List<Post> ps = new ArrayList<>();
            for (Post x : newestFirst(st.posts.values())) if (owner.id().equals(x.f.get("uid"))) ps.add(x);
            List<Object> out = new ArrayList<>();
            for (Post x : pageOf(ps, page(p))) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", x.f.get("postsId"));
                m.put("tagId", x.f.get("tagId"));
                m.put("content", x.f.get("content"));
                m.put("photo1", x.photos.isEmpty() ? "" : x.photos.get(0));
                m.put("newReply", String.valueOf(viewer == null ? 0 : viewer.newReply.getOrDefault(x.f.get("postsId"), 0)));
                m.put("postsDay", x.f.get("createTime").substring(0, 10));
                out.add(m);
            }
            Map<String, Object> data = info(out);
            data.put("attention", viewer != null && viewer.follows.contains(owner.id()) ? "1" : "0");
            return new Reply("查询成功", data);
        });

        // ---- session/*, message/*, opinion/*
        ROUTES.put("session/getSessionList.do", p -> {
            User u = user(s(p, "uid"));
            Map<String, Msg> last = new LinkedHashMap<>();
            Set<String> unread = new java.util.HashSet<>();
            for (Msg m : st.msgs) {
                if (!u.id().equals(m.from) && !u.id().equals(m.to)) continue;
                String other = u.id().equals(m.from) ? m.to : m.from;
                last.put(other, m);
                if (u.id().equals(m.to) && !m.read) unread.add(other);
            }
            List<Map.Entry<String, Msg>> rows = new ArrayList<>(last.entrySet());
            rows.sort((a, b) -> Long.compare(b.getValue().seq, a.getValue().seq));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Msg> e : pageOf(rows, page(p))) {
                User o = st.users.get(e.getKey());
                Map<String, String> m = new LinkedHashMap<>();
                m.put("uid", e.getKey());
                m.put("nickName", o == null ? "" : o.f.get("nickName"));
                m.put("logoPath", o == null ? "" : o.f.get("logoPath"));
                m.put("content", e.getValue().content);
                m.put("createTime", e.getValue().createTime);
                m.put("isRead", unread.contains(e.getKey()) ? "0" : "1");
                out.add(m);
            }
            return ok("查询成功", out);
        });
        ROUTES.put("session/getSessionDetailList.do", p -> {
            User me = user(s(p, "uidFrom"));
            User other = user(s(p, "uidTo"));
            List<Msg> conv = new ArrayList<>();
            for (Msg m : st.msgs) {
                if ((m.from.equals(me.id()) && m.to.equals(other.id())) || (m.from.equals(other.id()) && m.to.equals(me.id()))) {
                    conv.add(m);
                    if (m.to.equals(me.id())) m.read = true;
                }
            }
            List<Object> out = new ArrayList<>();
            for (Msg m : cursorPage(conv, x -> x.createTime, s(p, "type"), s(p, "time"), "2")) {
                out.add(chatJson(m.from, m.content, m.createTime));
            }
            return ok("查询成功", out);
        });
        ROUTES.put("session/saveSessionDetail.do", p -> {
            User me = user(s(p, "uidFrom"));
            User other = user(s(p, "uidTo"));
            if (me == other) throw fail("不能给自己发消息");
            if (s(p, "content").isEmpty()) throw fail("消息内容不能为空");
            String lastTime = null;
            for (Msg m : st.msgs) {
                if ((m.from.equals(me.id()) && m.to.equals(other.id())) || (m.from.equals(other.id()) && m.to.equals(me.id())))
                    lastTime = m.createTime;
            }
            Msg m = new Msg();
            m.from = me.id();
            m.to = other.id();
            m.content = s(p, "content");
            m.createTime = after(lastTime);
            m.seq = ++st.seq;
            st.msgs.add(m);
            return ok("发送成功", null);
        });
        ROUTES.put("message/searchMessageList.do", p -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Map<String, String> n : st.notices.values()) {
                if (n.get("schoolId").isEmpty() || n.get("schoolId").equals(s(p, "schoolId"))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("id", n.get("id"));
                    m.put("title", n.get("title"));
                    m.put("createTime", n.get("createTime"));
                    l.add(m);
                }
            }
            l.sort(Comparator.comparing((Map<String, String> m) -> m.get("createTime")).reversed());
            return ok("查询成功", pageOf(l, page(p)));
        });
        ROUTES.put("opinion/saveOpinion.do", p -> {
            if (s(p, "content").isEmpty()) throw fail("请输入您的反馈信息");
            Map<String, String> o = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "nickName", "content"}) o.put(k, s(p, k));
            o.put("createTime", now());
            st.opinions.add(o);
            return ok("提交反馈成功", null);
        });

        // ---- payBack/* (payment providers' notifications)
        ROUTES.put("payBack/weiBack.do", BackendServer::payBack);
        ROUTES.put("payBack/alipayBack.do", BackendServer::payBack);
    }

    static Map<String, String> chatJson(String fromUid, String content, String createTime) {
        User u = st.users.get(fromUid);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("fromUid", fromUid);
        m.put("fromNickName", u == null ? "" : u.f.get("nickName"));
        m.put("fromLogoPath", u == null ? "" : u.f.get("logoPath"));
        m.put("content", content);
        m.put("createTime", createTime);
        return m;
    }
}
