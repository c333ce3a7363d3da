// Stand-in for the app's backend server (not available here): the encrypted API, uploads, static pages and the memorial page, from in-memory state seeded by stubs/server/data/seed.json.
package com.qf.qjqw.simp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qf.qjqw.simp.model.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendStub {
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;
    private static final Set<String> NEED_USER = Set.of("app/api/user/bindingPhone", "app/api/user/userInfo",
            "app/api/user/setUserInfo", "app/api/user/setUserImg", "app/api/user/cancelUser",
            "app/api/user/queryUserOnMsgCount", "app/api/user/msgList", "app/api/user/setUserMsgState",
            "app/api/user/orderList", "app/api/cemetery/collectOrCancelCemetery",
            "app/api/cemetery/userCollectCemeteryList", "app/api/cemetery/userCemeteryList",
            "app/api/cemetery/delCemetery", "app/api/cemetery/createCemetery");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dataDir = Paths.get(System.getProperty("stub.data", "stubs/server/data")).toAbsolutePath();
    private final Path uploadDir;
    private final Random random = new Random();
    private final String payKey;
    private final int photoNum;
    private final JsonArray bgList, musicList;
    private final List<JsonObject> users, cemeteries, messages, orders, sacrifices, feedback = new ArrayList<>();
    private final List<int[]> collections = new ArrayList<>(); // {user id, cemetery id}, newest last
    private int seq = 100;

    private BackendStub(int port) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("seed.json")), UTF8)).getAsJsonObject();
        photoNum = seed.get("photoNum").getAsInt();
        bgList = seed.getAsJsonArray("bgList");
        musicList = seed.getAsJsonArray("musicList");
        users = objects(seed, "users");
        cemeteries = objects(seed, "cemeteries");
        messages = objects(seed, "messages");
        orders = objects(seed, "orders");
        sacrifices = objects(seed, "sacrifices");
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            collections.add(new int[]{e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt()});
        }
        for (List<JsonObject> l : List.of(messages, orders, sacrifices)) {
            for (JsonObject o : l) o.addProperty("id", seq++);
        }
        for (JsonObject c : cemeteries) {
            for (String k : new String[]{"deceased", "photos"}) {
                if (!c.has(k)) c.add(k, new JsonArray());
                for (JsonElement e : c.getAsJsonArray(k)) e.getAsJsonObject().addProperty("id", seq++);
            }
        }
        uploadDir = Files.createTempDirectory("stub-upload");
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        payKey = Base64.getEncoder().encodeToString(kpg.generateKeyPair().getPrivate().getEncoded());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub running at " + stub.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals("/appRoute/route")) {
                json(ex, route(request(ex)));
            } else if (method.equals("POST") && path.equals("/app/api/user/addfeed")) {
                json(ex, addFeed(request(ex)));
            } else if (method.equals("GET") && path.equals("/web/cemetery/cemeteryInfo")) {
                webPage(ex);
            } else if (method.equals("GET") && path.equals("/app/yonghu_xieyi.html")) {
                html(ex, 200, page("用户协议", "<p>欢迎使用本应用。使用本应用即表示您同意本协议。</p><p>请文明祭扫，勿发布违法或不实内容。</p>"));
            } else if (method.equals("GET") && path.equals("/app/privacy_policy.html")) {
                html(ex, 200, page("隐私协议", "<p>我们仅收集提供服务所需的手机号、昵称与您上传的图片。</p><p>未经您同意，我们不会向第三方提供您的信息。</p>"));
            } else if (method.equals("GET") && path.equals("/app/about_us.jsp")) {
                html(ex, 200, page("关于我们", "<p>网上纪念园：为逝去的亲人建一座网上纪念园。</p><p>版本 1.0.2</p>"));
            } else if (method.equals("GET") && file(path) != null) {
                Path f = file(path);
                String n = f.getFileName().toString();
                String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                        : n.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(f));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** GET paths of files: uploads from the temp dir, images and audio from the data dir. */
    private Path file(String path) {
        Path base = path.startsWith("/upload/") ? uploadDir : path.startsWith("/img/") || path.startsWith("/audio/") ? dataDir : null;
        if (base == null || path.contains("..")) return null;
        Path f = base.resolve(path.startsWith("/upload/") ? path.substring(8) : path.substring(1));
        return Files.isRegularFile(f) ? f : null;
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(UTF8));
    }

    private void html(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/html; charset=utf-8", body.getBytes(UTF8));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** Text fields and file parts of a request body: form-urlencoded or multipart/form-data. */
    private static class Req {
        final Map<String, String> text = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static Req request(HttpExchange ex) throws IOException {
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req r = new Req();
        Matcher m = BOUNDARY.matcher(ct);
        if (!ct.startsWith("multipart/form-data") || !m.find()) {
            r.text.putAll(form(new String(b, UTF8)));
            return r;
        }
        byte[] dash = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, dash, 0);
        while (pos >= 0) {
            pos += dash.length;
            if (pos + 2 > b.length || b[pos] == '-' && b[pos + 1] == '-') break;
            int hs = pos + 2, he = indexOf(b, "\r\n\r\n".getBytes(UTF8), hs);
            int end = he < 0 ? -1 : indexOf(b, delim, he + 4);
            if (end < 0) break;
            String h = new String(b, hs, he - hs, UTF8), name = attr(h, "name"), fileName = attr(h, "filename");
            byte[] data = Arrays.copyOfRange(b, he + 4, end);
            if (fileName == null) r.text.put(name, new String(data, UTF8));
            else r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(data);
            pos = end + 2;
        }
        return r;
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?<![a-z])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF8), URLDecoder.decode(kv.substring(i + 1), UTF8));
        }
        return m;
    }

    // ---------------------------------------------------------------- crypto

    private static String decrypt(String para) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(Config.Aes_Key.getBytes(UTF8), 16), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(para)), UTF8);
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))));
    }

    // ---------------------------------------------------------------- JSON helpers

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A nested object the app sends as a JSON string. */
    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonObject() ? e.getAsJsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject err(String msg) {
        JsonObject o = ok(msg);
        o.addProperty("result", 0);
        return o;
    }

    /** One page of items: [(page-1)*size, page*size). */
    private static JsonObject list(JsonObject p, List<JsonObject> items) {
        int size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 20, page = Math.max(1, i(p, "page"));
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(items.size(), page * size); k++) a.add(items.get(k));
        JsonObject r = ok("成功");
        r.add("list", a);
        return r;
    }

    private String abs(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    private String save(byte[] data) throws IOException {
        String ext = data.length > 1 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 ? "jpg"
                : data.length > 1 && data[0] == (byte) 0x89 && data[1] == 'P' ? "png" : "dat";
        String name = Long.toString(System.currentTimeMillis(), 36) + "_" + seq++ + "." + ext;
        Files.write(uploadDir.resolve(name), data);
        return "/upload/" + name;
    }

    // ---------------------------------------------------------------- state lookups

    private JsonObject user(int id) {
        return users.stream().filter(u -> i(u, "id") == id && !u.has("cancelled")).findFirst().orElse(null);
    }

    private JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : users.stream()
                .filter(u -> s(u, "user_mobile_phone").equals(phone) && !u.has("cancelled")).findFirst().orElse(null);
    }

    private JsonObject cemetery(int id) {
        return cemeteries.stream().filter(c -> i(c, "id") == id).findFirst().orElse(null);
    }

    private boolean collected(int uid, int cid) {
        return collections.stream().anyMatch(c -> c[0] == uid && c[1] == cid);
    }

    private JsonObject userJson(JsonObject u, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(u, "id"));
        o.addProperty("user_img", abs(s(u, "user_img")));
        copy(u, o, "user_name");
        o.addProperty("user_sex", i(u, "user_sex"));
        copy(u, o, "user_birthday", "user_mobile_phone");
        JsonObject r = ok(msg);
        r.add("user", o);
        r.addProperty("collectNum", collections.stream().filter(c -> c[0] == i(u, "id") && cemetery(c[1]) != null).count());
        r.addProperty("cemeteryNum", cemeteries.stream().filter(c -> i(c, "user_id") == i(u, "id")).count());
        return r;
    }

    /** Dates of the first deceased, as the lists show them. */
    private static void dates(JsonObject c, JsonObject o) {
        JsonArray d = c.getAsJsonArray("deceased");
        JsonObject first = d.size() > 0 ? d.get(0).getAsJsonObject() : new JsonObject();
        copy(first, o, "deceased_birthday", "deceased_die_time");
    }

    private JsonObject hallItem(JsonObject c, int uid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "id"));
        copy(c, o, "cemetery_name", "cemetery_death_img", "cemetery_img", "cemetery_special_day");
        dates(c, o);
        o.addProperty("isCollect", collected(uid, i(c, "id")) ? "1" : "0");
        return o;
    }

    private static JsonObject manageItem(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "cemetery_look", "cemetery_type"}) o.addProperty(k, i(c, k));
        copy(c, o, "cemetery_name", "cemetery_death_img", "cemetery_bg", "cemetery_info", "cemetery_music_url");
        dates(c, o);
        return o;
    }

    private List<JsonObject> halls(JsonObject p, Predicate<JsonObject> which) {
        String search = s(p, "searchCont").trim();
        return cemeteries.stream().filter(which).filter(c -> s(c, "cemetery_name").contains(search)).collect(Collectors.toList());
    }

    /** Fields of the app's Cemetery model; its `music` is stored as cemetery_music_url. */
    private static void fill(JsonObject c, JsonObject cm) {
        c.addProperty("cemetery_look", i(cm, "cemetery_look"));
        c.addProperty("cemetery_type", i(cm, "cemetery_type"));
        copy(cm, c, "cemetery_name", "cemetery_bg", "cemetery_info");
        if (cm.has("music") || !c.has("cemetery_music_url")) c.addProperty("cemetery_music_url", s(cm, "music"));
    }

    /** deceased1 (and deceased2 for a double tomb) replace the list by position, keeping the ids. */
    private void setDeceased(JsonObject c, JsonObject p) {
        JsonArray old = c.has("deceased") ? c.getAsJsonArray("deceased") : new JsonArray(), now = new JsonArray();
        for (String k : i(c, "cemetery_type") == 1 ? new String[]{"deceased1", "deceased2"} : new String[]{"deceased1"}) {
            JsonObject d = obj(p, k);
            if (d == null) continue;
            JsonObject n = new JsonObject();
            n.addProperty("id", old.size() > now.size() ? i(old.get(now.size()).getAsJsonObject(), "id") : seq++);
            copy(d, n, "deceased_name", "deceased_sex", "deceased_birthday", "deceased_die_time");
            now.add(n);
        }
        c.add("deceased", now);
    }

    private void addPhotos(JsonObject c, List<byte[]> files) throws IOException {
        for (byte[] f : files) {
            JsonObject ph = new JsonObject();
            ph.addProperty("id", seq++);
            ph.addProperty("photo_url", save(f));
            c.getAsJsonArray("photos").add(ph);
        }
    }

    // ---------------------------------------------------------------- actions

    private JsonObject route(Req req) {
        String para = req.text.get("para");
        if (para == null) return err("缺少参数para");
        JsonObject p;
        try {
            p = JsonParser.parseString(decrypt(para)).getAsJsonObject();
        } catch (Exception e) {
            return err("参数解密失败");
        }
        synchronized (this) {
            try {
                return action(p, req.files);
            } catch (Exception e) {
                e.printStackTrace();
                return err("请求处理失败：" + e.getMessage());
            }
        }
    }

    private JsonObject action(JsonObject p, Map<String, List<byte[]>> files) throws Exception {
        String action = s(p, "action"), phone = s(p, "phoneNum").trim();
        int uid = i(p, "user_id");
        JsonObject u = user(uid);
        if (u == null && NEED_USER.contains(action)) return err("用户不存在或已注销");
        switch (action) {
            case "app/api/appPhoneLogin": {
                JsonObject found = userByPhone(phone);
                if (found == null) return err(users.stream().anyMatch(x -> s(x, "user_mobile_phone").equals(phone)) ? "该账号已注销" : "该手机号未注册");
                if (!s(found, "password").equals(s(p, "password").trim())) return err("密码错误");
                return userJson(found, "登录成功");
            }
            case "app/api/sendCode": {
                if (phone.isEmpty()) return err("请输入手机号码");
                JsonObject r = ok("发送成功");
                r.addProperty("sendCode", String.format("%06d", random.nextInt(1000000)));
                return r;
            }
            case "app/api/checkPhoneNum": {
                JsonObject r = ok("成功");
                r.addProperty("isEmploy", userByPhone(phone) == null ? "0" : "1");
                return r;
            }
            case "app/api/appPhoneRegister": {
                String pw = s(p, "password").trim();
                if (phone.isEmpty() || pw.isEmpty()) return err("请输入手机号码和密码");
                if (userByPhone(phone) != null) return err("该手机号已使用");
                JsonObject n = new JsonObject();
                n.addProperty("id", seq++);
                n.addProperty("user_mobile_phone", phone);
                n.addProperty("password", pw);
                n.addProperty("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                n.addProperty("user_img", "/img/head.png");
                users.add(n);
                return ok("注册成功");
            }
            case "app/api/setPassword": {
                JsonObject found = userByPhone(phone);
                if (found == null) return err("该手机号未注册");
                if (s(p, "password").trim().isEmpty()) return err("请输入密码");
                found.addProperty("password", s(p, "password").trim());
                return ok("修改密码成功");
            }
            case "app/api/user/bindingPhone": {
                JsonObject other = userByPhone(phone);
                if (phone.isEmpty() || other != null && other != u) return err(phone.isEmpty() ? "请输入手机号码" : "该手机号已使用");
                u.addProperty("user_mobile_phone", phone);
                return ok("绑定成功");
            }
            case "app/api/user/userInfo":
                return userJson(u, "成功");
            case "app/api/user/setUserInfo":
                for (String k : new String[]{"user_name", "user_sex", "user_birthday"}) if (p.has(k)) u.add(k, p.get(k));
                return ok("修改成功");
            case "app/api/user/setUserImg":
                if (!files.containsKey("file")) return err("请选择头像");
                u.addProperty("user_img", save(files.get("file").get(0)));
                return ok("修改头像成功");
            case "app/api/user/cancelUser":
                u.addProperty("cancelled", true);
                return ok("注销成功");
            case "app/api/user/queryUserOnMsgCount": {
                JsonObject r = ok("成功");
                r.addProperty("msgCount", messages.stream().filter(m -> i(m, "user_id") == uid && !m.has("read")).count());
                return r;
            }
            case "app/api/user/msgList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : messages) {
                    if (i(m, "user_id") != uid) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", i(m, "id"));
                    copy(m, o, "msg_title", "msg_info", "add_time");
                    l.add(0, o);
                }
                return list(p, l);
            }
            case "app/api/user/setUserMsgState":
                messages.stream().filter(m -> i(m, "user_id") == uid).forEach(m -> m.addProperty("read", true));
                return ok("成功");
            case "app/api/user/orderList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (i(o, "user_id") != uid) continue;
                    JsonObject n = new JsonObject();
                    n.addProperty("order_rmb", i(o, "order_rmb"));
                    copy(o, n, "pay_time", "order_info");
                    l.add(0, n);
                }
                return list(p, l);
            }
            case "app/api/cemetery/cemeteryList": {
                String sp = s(p, "cemetery_is_specia");
                return list(p, halls(p, c -> s(c, "cemetery_is_specia").equals(sp) && i(c, "cemetery_look") == 1)
                        .stream().map(c -> hallItem(c, uid)).collect(Collectors.toList()));
            }
            case "app/api/cemetery/collectOrCancelCemetery": {
                int cid = i(p, "cemetery_id");
                if (cemetery(cid) == null) return err("墓园不存在");
                collections.removeIf(c -> c[0] == uid && c[1] == cid);
                if (s(p, "collectState").equals("1")) collections.add(new int[]{uid, cid});
                return ok(s(p, "collectState").equals("1") ? "收藏成功" : "已取消收藏");
            }
            case "app/api/cemetery/userCollectCemeteryList": {
                List<JsonObject> mine = new ArrayList<>();
                for (int[] c : collections) if (c[0] == uid && cemetery(c[1]) != null) mine.add(0, cemetery(c[1]));
                String search = s(p, "searchCont").trim();
                return list(p, mine.stream().filter(c -> s(c, "cemetery_name").contains(search))
                        .map(c -> hallItem(c, uid)).collect(Collectors.toList()));
            }
            case "app/api/cemetery/userCemeteryList": {
                List<JsonObject> l = halls(p, c -> i(c, "user_id") == uid).stream().map(BackendStub::manageItem).collect(Collectors.toList());
                Collections.reverse(l);
                return list(p, l);
            }
            case "app/api/cemetery/delCemetery": {
                JsonObject c = cemetery(i(p, "id"));
                if (c == null) return err("墓园不存在");
                if (i(c, "user_id") != uid) return err("只能删除自己创建的墓园");
                cemeteries.remove(c);
                collections.removeIf(x -> x[1] == i(c, "id"));
                sacrifices.removeIf(x -> i(x, "cemetery_id") == i(c, "id"));
                return ok("删除成功");
            }
            case "app/api/cemetery/cemeteryInfo": {
                JsonObject c = cemetery(i(p, "id"));
                if (c == null) return err("墓园不存在");
                JsonObject o = manageItem(c);
                o.addProperty("isCollect", collected(uid, i(c, "id")) ? 1 : 0);
                o.add("photoList", c.getAsJsonArray("photos").deepCopy());
                o.add("deceasedList", c.getAsJsonArray("deceased").deepCopy());
                JsonObject r = ok("成功");
                r.add("cemetery", o);
                return r;
            }
            case "app/api/cemetery/createCemetery": {
                JsonObject cm = obj(p, "cemetery");
                if (cm == null || obj(p, "deceased1") == null) return err("请填写墓园和逝者信息");
                if (!files.containsKey("cemetery_death_img")) return err("请上传逝者照片");
                List<byte[]> photos = files.getOrDefault("photo_list", List.of());
                if (photos.size() > photoNum) return err("历史相册最多" + photoNum + "张");
                JsonObject c = new JsonObject();
                c.addProperty("id", seq++);
                c.addProperty("user_id", uid);
                c.addProperty("cemetery_is_specia", "0");
                fill(c, cm);
                setDeceased(c, p);
                c.addProperty("cemetery_death_img", save(files.get("cemetery_death_img").get(0)));
                c.add("photos", new JsonArray());
                addPhotos(c, photos);
                cemeteries.add(c);
                JsonObject r = ok("创建成功");
                r.addProperty("id", i(c, "id"));
                return r;
            }
            case "app/api/cemetery/editCemetery": {
                JsonObject cm = obj(p, "cemetery");
                JsonObject c = cm == null ? null : cemetery(i(cm, "id"));
                if (c == null) return err("墓园不存在");
                if (obj(p, "deceased1") == null) return err("请填写逝者信息");
                fill(c, cm);
                setDeceased(c, p);
                if (files.containsKey("cemetery_death_img")) c.addProperty("cemetery_death_img", save(files.get("cemetery_death_img").get(0)));
                return ok("修改成功");
            }
            case "app/api/getPhotoNum": {
                JsonObject r = ok("成功");
                r.addProperty("photoNum", photoNum);
                return r;
            }
            case "app/api/cemetery/addCemeteryPhoto": {
                JsonObject c = cemetery(i(p, "cemetery_id"));
                List<byte[]> photos = files.getOrDefault("files", List.of());
                if (c == null) return err("墓园不存在");
                if (photos.isEmpty()) return err("请选择图片");
                if (c.getAsJsonArray("photos").size() + photos.size() > photoNum) return err("历史相册最多" + photoNum + "张");
                addPhotos(c, photos);
                return ok("添加图片成功");
            }
            case "app/api/cemetery/delPhoto":
                for (JsonObject c : cemeteries) {
                    JsonArray photos = c.getAsJsonArray("photos");
                    for (int k = 0; k < photos.size(); k++) {
                        if (i(photos.get(k).getAsJsonObject(), "id") == i(p, "id")) {
                            photos.remove(k);
                            return ok("删除成功");
                        }
                    }
                }
                return err("图片不存在");
            case "app/api/cemetery/queryBgList": {
                JsonObject r = ok("成功");
                r.add("list", bgList.deepCopy());
                return r;
            }
            case "app/api/upload/img": {
                if (!files.containsKey("img")) return err("请选择图片");
                JsonObject r = ok("上传成功");
                r.addProperty("fileUrl", save(files.get("img").get(0)));
                return r;
            }
            case "app/api/cemetery/queryMusicList": {
                JsonObject r = ok("成功");
                r.add("list", musicList.deepCopy());
                return r;
            }
            case "app/api/cemetery/cemeterySacrificeList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : sacrifices) {
                    if (!p.has("cemetery_id") || i(x, "cemetery_id") != i(p, "cemetery_id")) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("sacrifice_user_img", abs(s(x, "sacrifice_user_img")));
                    copy(x, o, "sacrifice_nick_name", "sacrifice_time", "sacrifice_materials");
                    l.add(0, o);
                }
                return list(p, l);
            }
            default:
                return err("未知的接口：" + action);
        }
    }

    /** POST /app/api/user/addfeed, unencrypted multipart. */
    private synchronized JsonObject addFeed(Req req) throws IOException {
        String content = req.text.getOrDefault("content", "").trim();
        if (content.isEmpty()) return err("请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("user_id", req.text.getOrDefault("user_id", ""));
        f.addProperty("content", content);
        JsonArray imgs = new JsonArray();
        for (int k = 0; k < 9; k++) {
            for (byte[] b : req.files.getOrDefault("file" + k, List.of())) imgs.add(save(b));
        }
        f.add("imgs", imgs);
        feedback.add(f);
        return ok("反馈成功");
    }

    // ---------------------------------------------------------------- memorial web page

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A button calling window.qifu.<fn>(args), every argument a JS string. */
    private static String button(String label, String fn, String... args) {
        String call = Arrays.stream(args).map(a -> "'" + a.replace("\\", "\\\\").replace("'", "\\'") + "'")
                .collect(Collectors.joining(",", "window.qifu." + fn + "(", ")"));
        return "<button onclick=\"" + esc(call) + "\">" + esc(label) + "</button> ";
    }

    private void webPage(HttpExchange ex) throws Exception {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String userId = q.getOrDefault("user_id", ""), cid = q.getOrDefault("cemetery_id", "");
        if (!md5(userId + q.getOrDefault("now", "") + Config.MYKEY).equalsIgnoreCase(q.getOrDefault("token", ""))) {
            html(ex, 403, page("访问被拒绝", "<p>token 无效</p>"));
            return;
        }
        JsonObject c;
        synchronized (this) {
            c = cemetery(num(cid));
            c = c == null ? null : c.deepCopy();
        }
        if (c == null) {
            html(ex, 404, page("墓园不存在", "<p>该墓园不存在或已删除。</p>"));
            return;
        }
        String name = s(c, "cemetery_name"), info = s(c, "cemetery_info");
        boolean owner = userId.equals(s(c, "user_id"));
        StringBuilder b = new StringBuilder();
        b.append("<div style=\"background:#eee url('").append(esc(s(c, "cemetery_bg"))).append("');text-align:center\">");
        b.append("<script>function paySuccess(){var p=document.createElement('p');p.textContent='支付成功，祭祀已献上';")
                .append("document.getElementById('pay').appendChild(p);}</script>");
        b.append("<p>").append(button("返回", "goBack")).append("</p>");
        b.append("<p><img src=\"").append(esc(s(c, "cemetery_death_img"))).append("\" width=\"96\" height=\"96\"></p>");
        for (JsonElement e : c.getAsJsonArray("deceased")) {
            JsonObject d = e.getAsJsonObject();
            b.append("<p>").append(esc(s(d, "deceased_name") + "（" + s(d, "deceased_sex") + "） " + s(d, "deceased_birthday") + " ~ " + s(d, "deceased_die_time"))).append("</p>");
        }
        b.append("<p>").append(esc(info)).append("</p>");
        if (!s(c, "cemetery_music_url").isEmpty()) b.append("<audio src=\"").append(esc(s(c, "cemetery_music_url"))).append("\" controls loop></audio>");
        b.append("<p>");
        if (owner) b.append(button("编辑墓园", "editCemetery", cid));
        b.append(button("历史相册", "histPhoto", cid, owner ? "1" : "0"));
        b.append(button("祭祀记录", "goJisi"));
        b.append(button("我的收藏", "myCollection"));
        b.append(button("分享", "toShare", name, info, url() + s(c, "cemetery_death_img"), url() + ex.getRequestURI()));
        b.append("</p><p>献花 10元</p><p>");
        String orderId = cid + "_" + System.currentTimeMillis();
        b.append(button("支付宝支付", "toAlipay", orderId, payKey, "/img/flower.png", "献花", "祭祀" + name, "10"));
        b.append(button("微信支付", "toWxPay", orderId, "献花", "/img/flower.png", "祭祀" + name, cid, "10"));
        b.append("</p><div id=\"pay\"></div></div>");
        html(ex, 200, page(name, b.toString()));
    }
}
