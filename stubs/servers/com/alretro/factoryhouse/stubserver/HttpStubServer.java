// Replacement for the app's backend (HTTP API), used for runs and tests: every path the app posts,
// answered as {code, msg, content} from the in-memory StubStore; uploads are kept and served at /files/<name>.
package com.alretro.factoryhouse.stubserver;

import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.alretro.factoryhouse.stubserver.StubStore.rec;

/**
 * Nothing here reaches an outside service. SMS codes, Alipay payment and the platform review are
 * never sent or awaited. Their results come from lastSmsCode, payOrder and approveApplication,
 * which the caller invokes directly on the shared StubStore.
 */
public class HttpStubServer {
    public final StubStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private ChatStubServer chat;
    private boolean seeded;

    interface Route {
        Object run(Req q) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Ok {
        final String msg;
        final Object content;

        Ok(String msg, Object content) {
            this.msg = msg;
            this.content = content;
        }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();   // {field, file name, content type, bytes}
        String base;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    public HttpStubServer() {
        this(new StubStore());
    }

    public HttpStubServer(StubStore store) {
        this.store = store;
        routes();
    }

    /** The chat server whose port userTalk/get hands out (none: port 0). */
    public void setChatServer(ChatStubServer chat) {
        this.chat = chat;
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        if (!seeded) {
            store.seed("http://127.0.0.1:" + server.getAddress().getPort());
            seeded = true;
        }
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server == null ? 0 : server.getAddress().getPort();
    }

    /** The code app/sendMsgCode last generated for this phone (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Sets the record androidUpdate/getInfo answers. */
    public void setVersion(int code, String version, String info, String path, long size, int type) {
        synchronized (store) {
            store.version = rec("code", code, "version", version, "info", info, "path", path, "size", size, "type", type);
        }
    }

    /** What Alipay's payment notice does: marks the application paid, so it goes under review (dast 4). */
    public boolean payOrder(String orderNo) {
        synchronized (store) {
            Rec a = store.find("application", "orderNo", orderNo);
            if (a == null) return false;
            a.put("dast", 4);
            Rec u = store.byId("user", a.s("usid"));
            if (u != null) u.put("applyStatus", 4);
            return true;
        }
    }

    /** What the platform's review does for a paid application: approves it and opens the applicant's shop. */
    public boolean approveApplication(String orderNo) {
        synchronized (store) {
            Rec a = store.find("application", "orderNo", orderNo);
            Rec u = a == null ? null : store.byId("user", a.s("usid"));
            if (u == null || a.i("dast") != 4) return false;
            a.put("dast", 2);
            if (store.byId("company", u.s("companyid")) == null) {
                Rec c = rec("id", store.newId(), "usid", u.s("id"), "name", a.s("companyName"), "abbrname", "", "logo", "",
                        "phone", a.s("phone"), "address", a.s("companyAddress"), "prve", a.s("prve"), "city", a.s("city"),
                        "coty", a.s("coty"), "remk", "", "sutime", "", "capital", "", "leperson", a.s("contacts"), "realName", 1,
                        "dast", 4, "isval", 1, "type1", "", "type2", "", "type3", "", "type4", "", "imgs", new ArrayList<>(),
                        "crtm", System.currentTimeMillis());
                store.table("company").add(c);
                u.put("companyid", c.s("id"));
            }
            u.put("applyStatus", 2);
            return true;
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.httpPort", 8080);
        int chatPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stub.chatPort", 9090);
        HttpStubServer http = new HttpStubServer();
        ChatStubServer chat = new ChatStubServer(http.store);
        chat.start(chatPort);
        http.setChatServer(chat);
        http.start(httpPort);
        System.out.println("HTTP stub server on http://127.0.0.1:" + http.port() + "/");
        System.out.println("Chat stub server on 127.0.0.1:" + chat.port());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int f = path.indexOf("/files/");
            if (f >= 0) {
                Object[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(f + 7));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, (String) file[1], (byte[]) file[0]);
                return;
            }
            String key = path.replaceFirst("^/+", "");
            while (!routes.containsKey(key) && key.indexOf('/') >= 0 && key.indexOf('/') != key.lastIndexOf('/'))
                key = key.substring(key.indexOf('/') + 1);
            Route route = routes.get(key);
            if (route == null) {
                send(ex, 404, "application/json", gson.toJson(rec("code", 404, "msg", "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = parse(ex);
            Rec body = rec("code", 1000, "msg", "成功");
            try {
                Object res;
                synchronized (store) {
                    res = route.run(q);
                }
                if (res instanceof Ok) {
                    body.put("msg", ((Ok) res).msg);
                    res = ((Ok) res).content;
                }
                if (res != null) body.put("content", res);
            } catch (Fail e) {
                body.with("code", e.code, "msg", e.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        form(q, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            multipart(q, body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            form(q, new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void form(Req q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req q, byte[] b, byte[] delim) {
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;   // drop the CRLF before the delimiter
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, end);
            String name = attr(head, "name"), file = attr(head, "filename"), ctype = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (file != null) q.files.add(new Object[]{name, file, ctype != null ? ctype : URLConnection.guessContentTypeFromName(file), data});
            else if (name != null) q.p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String part : head.replace("\r\n", ";").split(";")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(String msg) {
        return new Fail(1004, msg);
    }

    private static Fail gone() {
        return new Fail(1009, "该信息不存在或已删除");
    }

    private Rec me(Req q) {
        Rec u = store.userByToken(q.p("token"));
        if (u == null) throw new Fail(1003, "登录已失效，请重新登录");
        return u;
    }

    /** Token optional: "" reads as anonymous (null); a token that is not valid still fails with 1003. */
    private Rec opt(Req q) {
        return q.p("token").isEmpty() ? null : me(q);
    }

    private static String need(Req q, String k) {
        String v = q.p(k);
        if (v.isEmpty()) throw fail("请完善信息(" + k + ")");
        return v;
    }

    private static String mobile(Req q) {
        String m = q.p("mobile");
        if (!m.matches("\\d{11}")) throw fail("请输入正确手机号码");
        return m;
    }

    private static double number(String v, String what) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            throw fail(what + "格式不正确");
        }
    }

    private static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private Rec own(String table, String id, Rec me) {
        Rec r = store.byId(table, id);
        if (r == null) throw gone();
        if (!me.s("id").equals(r.s("usid")) && !me.s("id").equals(r.s("publishUser"))) throw fail("无权操作");
        return r;
    }

    private List<String> strings(String json) {
        if (json.isEmpty()) return new ArrayList<>();
        try {
            List<String> l = gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        } catch (Exception e) {
            throw fail("图片参数格式不正确");
        }
    }

    private static String fmt(Object millis) {
        return millis instanceof Number ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) millis).longValue())) : "";
    }

    @SuppressWarnings("unchecked")
    private static List<String> imgs(Rec r, String k) {
        Object v = r.get(k);
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    private static List<Rec> newestFirst(List<Rec> l, String key) {
        List<Rec> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((Rec r) -> r.get(key) instanceof Number ? ((Number) r.get(key)).longValue() : 0).reversed());
        return out;
    }

    private static Rec page(List<?> all, Req q, String pagesKey) {
        int n = Math.max(1, toInt(q.p("pageNum"), 1)), size = Math.max(1, toInt(q.p("pageSize"), 20));
        int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), from + size);
        return rec("list", new ArrayList<>(all.subList(from, to)), pagesKey, Math.max(1, (all.size() + size - 1) / size));
    }

    private List<Rec> mine(String table, Rec me) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : store.table(table)) if (me.s("id").equals(r.s("usid")) || me.s("id").equals(r.s("publishUser"))) out.add(r);
        return out;
    }

    private boolean collected(Rec user, String id, String type) {
        if (user == null) return false;
        for (Rec c : store.table("collection"))
            if (c.s("usid").equals(user.s("id")) && c.s("reinfoid").equals(id) && c.s("type").equals(type)) return true;
        return false;
    }

    /** Whether the comma list of category ids holds val, matched as id or name. */
    private boolean hasCat(String ids, String val) {
        for (String id : ids.split(",")) {
            Rec c = store.category(toInt(id, -1));
            if (id.trim().equals(val) || (c != null && c.s("name").equals(val))) return true;
        }
        return false;
    }

    /** The names of a comma list of category ids, "|"-joined (a keyword search also finds a factory by its products). */
    private String catNames(String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            Rec c = store.category(toInt(id, -1));
            if (c != null) out.append(c.s("name")).append('|');
        }
        return out.toString();
    }

    private String inviteUrl(Rec u) {
        return store.base + "/download.html?inviter=" + u.s("id");
    }

    private Rec userView(Rec u) {
        return rec("id", u.s("id"), "mobile", u.s("mobile"), "name", u.s("name"), "headimg", u.s("headimg"), "pid", u.s("pid"),
                "cate", u.i("cate"), "companyid", u.s("companyid"), "applyStatus", u.i("applyStatus"), "verified", u.i("verified"),
                "alipayAuth", u.get("alipayAuth"), "interestList", u.get("interestList"), "coinAmount", u.i("coin"), "scoreAmount", u.i("score"));
    }

    private Rec loginResult(Rec u) {
        return rec("token", store.newToken(u), "exp", System.currentTimeMillis() + 30L * 86400000L, "id", u.s("id"),
                "headimg", u.s("headimg"), "user", userView(u));
    }

    private List<Rec> goodsOf(String companyId) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : newestFirst(store.table("release"), "crtm")) if (r.i("type") == 3 && r.s("ftid").equals(companyId)) out.add(r);
        return out;
    }

    private Rec companyView(Rec c, Rec viewer) {
        Rec v = new Rec();
        v.putAll(c);
        v.remove("imgs");
        List<String> imgs = imgs(c, "imgs");
        for (int i = 1; i <= 4; i++) v.put("url" + i, i <= imgs.size() ? imgs.get(i - 1) : "");
        List<Rec> cates = new ArrayList<>();
        StringBuilder scale = new StringBuilder();
        for (int t = 1; t <= 4; t++)
            for (String id : c.s("type" + t).split(",")) {
                Rec cat = store.category(toInt(id, -1));
                if (cat == null) continue;
                cates.add(rec("id", cat.i("id"), "name", cat.s("name"), "type", t));
                if (t == 1) scale.append(scale.length() > 0 ? "," : "").append(cat.s("name"));
            }
        List<Rec> goods = goodsOf(c.s("id")), pro = new ArrayList<>();
        for (Rec g : goods.subList(0, Math.min(4, goods.size())))
            pro.add(rec("id", g.s("id"), "url1", imgs(g, "imgs").isEmpty() ? "" : imgs(g, "imgs").get(0)));
        return v.with("cateList", cates, "scale", scale.toString(), "proNum", goods.size(), "proCount", goods.size(), "proList", pro,
                "reinfoid", c.s("id"), "isco", collected(viewer, c.s("id"), "1") ? 1 : 0, "crtm", fmt(c.get("crtm")));
    }

    private Rec releaseView(Rec r, Rec viewer) {
        Rec v = new Rec();
        v.putAll(r);
        v.remove("imgs");
        v.remove("details");
        v.remove("argu");
        List<String> imgs = imgs(r, "imgs");
        for (int i = 1; i <= 4; i++) v.put("url" + i, i <= imgs.size() ? imgs.get(i - 1) : "");
        List<Rec> details = new ArrayList<>();
        for (String u : imgs(r, "details")) details.add(rec("url", u));
        Rec c = store.byId("company", r.s("ftid")), u = store.byId("user", r.s("usid"));
        if (c != null) v.with("comName", c.s("name"), "comSname", c.s("abbrname"), "comLogo", c.s("logo"), "dast", c.i("dast"));
        else v.with("comName", u == null ? "" : u.s("name"), "comSname", u == null ? "" : u.s("name"), "comLogo", u == null ? "" : u.s("headimg"), "dast", 0);
        return v.with("imgList", details, "arguList", r.get("argu"), "isco", collected(viewer, r.s("id"), "2") ? 1 : 0,
                "spcu", r.s("spcu"), "secu", r.s("secu"), "cocu", r.s("cocu"), "crtm", fmt(r.get("crtm")), "mdtm", fmt(r.get("mdtm")));
    }

    private Rec articleView(Rec a, Rec viewer) {
        Rec u = store.byId("user", a.s("usid"));
        Rec c = u == null ? null : store.byId("company", u.s("companyid"));
        return rec("id", a.s("id"), "title", a.s("title"), "content", a.s("content"), "imgurl", a.s("imgurl"), "imgList", a.s("imgList"),
                "companylogo", c != null ? c.s("logo") : u != null ? u.s("headimg") : "", "username", u == null ? "" : u.s("name"),
                "visit", a.s("visit"), "laud", a.s("laud"),
                "isLaud", viewer != null && store.likes.contains("laud:" + viewer.s("id") + ":" + a.s("id")) ? "1" : "0", "crtm", fmt(a.get("crtm")));
    }

    private Rec bbsView(Rec a, Rec viewer) {
        Rec v = new Rec();
        v.putAll(a);
        Rec u = store.byId("user", a.s("publishUser"));
        return v.with("publishTime", fmt(a.get("publishTime")), "userName", u == null ? "" : u.s("name"), "userHeadimg", u == null ? "" : u.s("headimg"),
                "isOk", viewer != null && store.likes.contains("bbs:" + viewer.s("id") + ":" + a.s("id")) ? 1 : 0);
    }

    private static Rec logView(Rec l) {
        return rec("id", l.s("id"), "type", l.s("type"), "amount", l.i("amount"), "remark", l.s("remark"), "crtm", fmt(l.get("crtm")));
    }

    private Rec logs(String table, Req q) {
        Rec me = me(q);
        List<Rec> out = new ArrayList<>();
        for (Rec l : newestFirst(mine(table, me), "crtm")) if (q.p("type").isEmpty() || l.s("type").equals(q.p("type"))) out.add(logView(l));
        return page(out, q, "totalPage");
    }

    private void checkCode(String mobile, String code) {
        String c = store.smsCodes.get(mobile);
        if (c == null || !c.equals(code)) throw fail("验证码错误");
        store.smsCodes.remove(mobile);
    }

    private static Rec item(String id, String name) {
        return rec("id", id, "name", name);
    }

    private List<Rec> items(int type) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.categories(type)) out.add(item(c.s("id"), c.s("name")));
        return out;
    }

    private static List<Rec> plus(Rec first, List<Rec> rest, Rec last) {
        List<Rec> out = new ArrayList<>();
        if (first != null) out.add(first);
        out.addAll(rest);
        if (last != null) out.add(last);
        return out;
    }

    private static Rec group(String name, List<Rec> array) {
        return rec("name", name, "array", array);
    }

    private Rec task(int op, String name, boolean done, int score) {
        return rec("id", String.valueOf(op), "operationType", op, "operateOrNot", done ? 1 : 0, "name", name, "score", score);
    }

    /** A factory's point tasks in TaskActivity's three sections: shop | publishing | sharing. */
    private List<List<Rec>> tasks(Rec me) {
        return Arrays.asList(Arrays.asList(task(2, "完善店铺资料", store.byId("company", me.s("companyid")) != null, 50)),
                Arrays.asList(task(3, "发布订单", !releasesOf(me, 1).isEmpty(), 10), task(4, "发布产品", !releasesOf(me, 3).isEmpty(), 10),
                        task(5, "发表文章", !mine("article", me).isEmpty(), 20)),
                Arrays.asList(task(6, "分享给好友", false, 10)));
    }

    /** Credits a factory once for each task it has done since the last look: points and an "earned" ledger row. */
    @SuppressWarnings("unchecked")
    private synchronized void settleTasks(Rec me) {
        if (me.i("cate") != 2) return;
        Set<Integer> awarded = (Set<Integer>) me.computeIfAbsent("tasksAwarded", k -> new java.util.HashSet<Integer>());
        for (List<Rec> section : tasks(me))
            for (Rec t : section)
                if (t.i("operateOrNot") == 1 && awarded.add(t.i("operationType"))) {
                    me.with("score", me.i("score") + t.i("score"), "scoreMonth", me.i("scoreMonth") + t.i("score"));
                    store.table("scoreLog").add(rec("id", store.newId(), "usid", me.s("id"), "type", "1", "amount", t.i("score"),
                            "remark", t.s("name"), "crtm", System.currentTimeMillis()));
                }
    }

    private List<Rec> releasesOf(Rec me, int type) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : newestFirst(store.table("release"), "crtm")) if (r.i("type") == type && r.s("usid").equals(me.s("id"))) out.add(r);
        return out;
    }

    private void r(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- the API (paths as the app posts them)

    private void routes() {
        // users and session
        r("app/sendMsgCode", q -> {
            String m = mobile(q);
            Rec u = store.userByMobile(m);
            if ("1".equals(q.p("type")) && u != null) throw fail("该手机号已注册");
            if ("3".equals(q.p("type")) && u == null) throw fail("该手机号未注册");
            String code = String.format("%04d", store.random.nextInt(10000));
            store.smsCodes.put(m, code);
            // No SMS is sent. The code is only printed and kept in smsCodes, where lastSmsCode and
            // checkCode read it.
            System.out.println("SMS code for " + m + ": " + code);
            return new Ok("验证码已发送", null);
        });
        r("app/register", q -> {
            String m = mobile(q), pwd = need(q, "password");
            if (store.userByMobile(m) != null) throw fail("该手机号已注册");
            checkCode(m, q.p("code"));
            int cate = toInt(q.p("cate"), 2);
            return new Ok("注册成功", loginResult(store.addUser(m, pwd, cate, "用户" + m.substring(7))));
        });
        r("app/login", q -> {
            Rec u = store.userByMobile(mobile(q));
            if (u == null) throw fail("该用户不存在，请先注册");
            if (!u.s("password").equals(q.p("password"))) throw fail("密码错误");
            return new Ok("登录成功", loginResult(u));
        });
        r("app/moblResetPswd", q -> {
            String m = mobile(q), pwd = need(q, "password");
            Rec u = store.userByMobile(m);
            if (u == null) throw fail("该手机号未注册");
            checkCode(m, q.p("code"));
            u.put("password", pwd);
            return new Ok("密码已重置", null);
        });
        r("app/resetPswd", q -> {
            Rec me = me(q);
            if (!me.s("password").equals(q.p("oldPassword"))) throw fail("原密码错误");
            me.put("password", need(q, "newPassword"));
            return new Ok("修改成功", null);
        });
        r("app/updateIdentity", q -> {
            Rec me = me(q);
            String cate = q.p("cate");
            if (!cate.equals("2") && !cate.equals("3")) throw fail("无法修改该身份");
            me.put("cate", Integer.parseInt(cate));
            return new Ok("修改成功", null);
        });
        r("app/validToken", q -> {
            me(q);
            return null;
        });
        r("app/upload", q -> {
            me(q);
            List<String> paths = new ArrayList<>();
            for (Object[] f : q.files)
                if ("upfile".equals(f[0])) paths.add(q.base + "/files/" + store.saveFile((String) f[1], (String) f[2], (byte[]) f[3]));
            if (paths.isEmpty()) throw fail("请选择上传的文件");
            return new Ok("上传成功", rec("listPath", paths));
        });
        r("user/getUserInfo", q -> {
            Rec me = me(q);
            settleTasks(me);
            return userView(me);
        });
        r("user/update", q -> {
            Rec me = me(q);
            for (Object[] f : q.files)
                if ("headingimg".equals(f[0])) {
                    me.put("headimg", q.base + "/files/" + store.saveFile((String) f[1], (String) f[2], (byte[]) f[3]));
                    return new Ok("修改成功", rec("headimg", me.s("headimg")));
                }
            throw fail("请选择头像");
        });
        r("user/updateName", q -> {
            me(q).put("name", need(q, "name"));
            return new Ok("修改成功", null);
        });
        r("userTalk/get", q -> {
            me(q);
            String host = q.base.substring(7).replaceFirst(":\\d+$", "");
            return rec("ip", q.base, "talkServerIp", host, "talkServerPort", chat == null ? 0 : chat.port());
        });
        r("alipay/bind", q -> {
            Rec me = me(q);
            // The account is stored as given and alipayAuth is set to 1 without any authorization
            // with Alipay.
            me.with("alipayAccount", need(q, "alipayAccount"), "alipayAuth", 1);
            return new Ok("绑定成功", null);
        });
        r("jpush/insert", q -> {
            // Only the registration id is stored. Nothing here sends a push message to it.
            me(q).put("registrationId", q.p("registrationId"));
            return null;
        });
        r("interest/get", q -> rec("list", store.table("interest")));
        r("interestLog/add", q -> {
            Rec me = me(q);
            List<Object> ids;
            try {
                ids = gson.fromJson(q.p("in_id"), new TypeToken<List<Object>>() { }.getType());
            } catch (Exception e) {
                throw fail("参数格式不正确");
            }
            if (ids == null || ids.isEmpty()) throw fail("请选择兴趣");
            List<String> list = new ArrayList<>();
            for (Object o : ids) list.add(o instanceof Number ? String.valueOf(((Number) o).intValue()) : String.valueOf(o));
            me.put("interestList", list);
            return new Ok("设置成功", null);
        });
        r("androidUpdate/getInfo", q -> store.version);
        r("recommendUser/getUrl", q -> rec("url", inviteUrl(me(q))));

        // shop application, fees, verification
        r("applyCompany/getByUsid", q -> {
            Rec a = store.find("application", "usid", me(q).s("id"));
            if (a == null) throw fail("暂无申请记录");
            return a;
        });
        r("applyCompany/insert", q -> {
            Rec me = me(q);
            Rec a = q.p("id").isEmpty() ? store.find("application", "usid", me.s("id")) : own("application", q.p("id"), me);
            if (a != null && a.i("dast") == 4) throw fail("审核中无法修改信息");
            Rec fields = rec("companyName", need(q, "companyName"), "companyAddress", q.p("companyAddress"), "contacts", need(q, "contacts"),
                    "phone", need(q, "phone"), "prve", q.p("prve"), "city", q.p("city"), "coty", q.p("coty"), "dast", 1);
            if (a == null) {
                a = rec("id", store.newId(), "usid", me.s("id"), "crtm", System.currentTimeMillis());
                store.table("application").add(a);
            }
            a.with("orderNo", "FH" + System.currentTimeMillis() + a.s("id")).putAll(fields);
            me.put("applyStatus", 1);
            return new Ok("提交成功", rec("orderNo", a.s("orderNo")));
        });
        r("annualFee/list", q -> {
            me(q);
            return rec("list", store.table("fee"));
        });
        r("pay/doAliPay", q -> {
            Rec a = q.p("orderNo").isEmpty() ? null : store.find("application", "orderNo", q.p("orderNo"));
            if (a == null) throw fail("订单不存在");
            Rec fee = store.byId("fee", q.p("annualFeeId"));
            if (fee == null) fee = store.table("fee").get(0);
            a.put("feeId", fee.i("id"));
            // This builds an unsigned string with app_id=stub and only three fields. An order
            // string for Alipay's app payment also carries sign, sign_type, charset and timestamp
            // parameters. Payment is completed only when payOrder is called with this orderNo.
            return "app_id=stub&method=alipay.trade.app.pay&biz_content=" + gson.toJson(rec("out_trade_no", a.s("orderNo"),
                    "total_amount", String.format("%.2f", fee.d("douPrice")), "subject", "实名工厂年费-" + fee.s("name")));
        });
        r("realNameProve/insert", q -> {
            Rec me = me(q);
            Rec rn = store.find("realName", "usid", me.s("id"));
            if (rn != null && rn.i("state") == 3) throw fail("审核中，请耐心等待");
            Rec fields = rec("name", need(q, "name"), "phone", need(q, "phone"), "idPhoto", need(q, "idPhoto"), "workCard", need(q, "workCard"),
                    "storeName", q.p("storeName"), "storeAddress", q.p("storeAddress"), "state", 3);
            if (rn == null) store.table("realName").add(rn = rec("id", store.newId(), "usid", me.s("id")));
            rn.putAll(fields);
            return new Ok("提交成功，请等待审核", null);
        });
        r("realNameProve/selectById", q -> {
            Rec rn = store.find("realName", "usid", me(q).s("id"));
            if (rn == null) throw fail("暂无认证信息");
            return rn;
        });

        // categories, home and search data
        r("category/list", q -> {
            me(q);
            Rec out = new Rec();
            for (int t = 1; t <= 4; t++) {
                List<Rec> l = new ArrayList<>();
                for (Rec c : store.categories(t)) l.add(rec("id", c.i("id"), "name", c.s("name"), "type", t));
                out.put("type" + t + "List", l);
            }
            return out;
        });
        r("queryParam/get", q -> {
            Rec all = item("", "全部");
            List<Rec> prices = Arrays.asList(item("0-10", "10元以下"), item("10-50", "10-50元"), item("50-200", "50-200元"), item("200-", "200元以上"));
            List<Rec> days = Arrays.asList(item("1", "一天内"), item("7", "一周内"), item("30", "一月内"));
            return Arrays.asList(
                    rec("type", "1", "logoArray", new ArrayList<>(), "array", Arrays.asList(
                            group("排序", Arrays.asList(item("1", "综合排序"), item("2", "产品最多"))), group("规模", plus(all, items(1), null)),
                            group("主营产品", items(3)), group("工厂类型", items(4)))),
                    rec("type", "2", "logoArray", plus(all, items(2), item("more", "更多查找")), "array", Arrays.asList(
                            group("排序", Arrays.asList(item("1", "最新发布"), item("2", "价格最高"))), group("订单类型", items(2)),
                            group("价格", prices), group("发布时间", days))),
                    rec("type", "3", "logoArray", plus(all, items(3), null), "array", Arrays.asList(
                            group("排序", Arrays.asList(item("1", "最新上架"), item("2", "价格最高"))), group("产品类型", items(3)),
                            group("价格", prices), group("发布时间", days))));
        });
        r("companyType/listByParam", q -> {
            List<Rec> l = new ArrayList<>();
            for (Rec c : store.categories(3)) l.add(rec("companyTypeImg", c.s("img"), "companyTypeName", c.s("name")));
            return rec("list", l);
        });
        r("sysInfoType/list", q -> rec("listCom", store.table("searchCom"), "listPro", store.table("searchPro")));
        r("homeimg/get", q -> rec("list", store.table("banner")));
        r("news/get", q -> {
            List<Rec> news = new ArrayList<>(), gczj = new ArrayList<>(), tech = new ArrayList<>();
            for (Rec n : newestFirst(store.table("news"), "crtm")) (n.s("kind").equals("gczj") ? gczj : news).add(n);
            for (Rec a : newestFirst(store.table("article"), "crtm")) tech.add(articleView(a, null));
            return rec("newsList", news, "gczjNewsList", gczj, "technologyList", tech.subList(0, Math.min(10, tech.size())));
        });
        r("news/getAll", q -> {
            List<Rec> news = new ArrayList<>(), gczj = new ArrayList<>();
            for (Rec n : newestFirst(store.table("news"), "crtm")) (n.s("kind").equals("gczj") ? gczj : news).add(n);
            return page(news, q, "totalPage").with("object", gczj);
        });
        r("systemNotice/listPage", q -> page(newestFirst(store.table("notice"), "crtm"), q, "totalPage"));
        r("tailCargo/listPage", q -> page(newestFirst(store.table("tail"), "crtm"), q, "totalPage"));
        r("yiwugouShopList/listRandom", q -> {
            me(q);
            List<Rec> l = new ArrayList<>(store.table("yiwu"));
            Collections.shuffle(l, store.random);
            return rec("list", l.subList(0, Math.min(4, l.size())));
        });

        // factories
        r("company/listNew", q -> {
            Rec viewer = opt(q);
            String name = q.p("name"), t2 = q.p("type2"), t3 = q.p("type3"), t4 = q.p("type4");
            Rec object = null;
            List<Rec> out = new ArrayList<>();
            for (Rec c : newestFirst(store.table("company"), "crtm")) {
                if (!name.isEmpty() && !(c.s("name") + "|" + c.s("abbrname") + "|" + catNames(c.s("type3"))).contains(name)) continue;
                if (!t2.isEmpty() && !hasCat(c.s("type1"), t2)) continue;
                if (!t3.isEmpty() && !hasCat(c.s("type3"), t3)) continue;
                if (!t4.isEmpty() && !hasCat(c.s("type4"), t4)) continue;
                if (!name.isEmpty() && object == null && (c.s("name").equals(name) || c.s("abbrname").equals(name))) object = companyView(c, viewer);
                else out.add(companyView(c, viewer));
            }
            if ("2".equals(q.p("type1"))) out.sort(Comparator.comparingInt((Rec c) -> c.i("proCount")).reversed());
            return page(out, q, "pages").with("object", object);
        });
        r("company/select", q -> {
            Rec viewer = opt(q);
            Rec c = store.byId("company", q.p("id"));
            if (c == null) throw gone();
            return companyView(c, viewer);
        });
        r("company/insertUpdate", q -> {
            Rec me = me(q);
            Rec c = !q.p("id").isEmpty() ? own("company", q.p("id"), me) : store.byId("company", me.s("companyid"));
            if (c != null && c.i("isval") == 0) throw fail("审核中，无法修改信息");
            Rec fields = rec("name", need(q, "name"), "abbrname", q.p("abbrname"), "logo", q.p("logo"), "address", q.p("address"), "prve", q.p("prve"),
                    "city", q.p("city"), "coty", q.p("coty"), "remk", q.p("remk"), "imgs", strings(q.p("imgList")),
                    "type1", q.p("type1"), "type2", q.p("type2"), "type3", q.p("type3"), "type4", q.p("type4"));
            if (c == null) {
                c = rec("id", store.newId(), "usid", me.s("id"), "phone", me.s("mobile"), "leperson", me.s("name"), "sutime", "",
                        "capital", "", "realName", me.i("applyStatus") == 2 ? 1 : 0, "dast", 4, "isval", 1, "crtm", System.currentTimeMillis());
                store.table("company").add(c);
                me.put("companyid", c.s("id"));
            }
            c.putAll(fields);
            return new Ok("保存成功", null);
        });

        // orders (type 1) and goods (type 3)
        r("releaseinfo/listNew", q -> {
            Rec viewer = opt(q);
            int type = toInt(q.p("type"), 1);
            String name = q.p("name"), cat = type == 1 ? q.p("ctid2") : q.p("ctid3"), t2 = q.p("type2"), t3 = q.p("type3");
            int days = toInt(q.p("type4"), 0);
            List<Rec> out = new ArrayList<>();
            for (Rec r : newestFirst(store.table("release"), "crtm")) {
                if (r.i("type") != type || (!name.isEmpty() && !r.s("name").contains(name))) continue;
                Rec c = store.byId("company", r.s("ftid"));
                String cats = type == 1 ? r.s("ctid2") : c != null ? c.s("type3") : r.s("ctid3");
                if ((!cat.isEmpty() && !hasCat(cats, cat)) || (!t2.isEmpty() && !hasCat(cats, t2))) continue;
                if (t3.contains("-")) {
                    String[] range = t3.split("-", -1);
                    if (r.d("amount") < toInt(range[0], 0) || (!range[1].isEmpty() && r.d("amount") >= toInt(range[1], Integer.MAX_VALUE))) continue;
                }
                if (days > 0 && ((Number) r.get("crtm")).longValue() < System.currentTimeMillis() - days * 86400000L) continue;
                out.add(r);
            }
            if ("2".equals(q.p("type1"))) out.sort(Comparator.comparingDouble((Rec r) -> r.d("amount")).reversed());
            List<Rec> views = new ArrayList<>();
            for (Rec r : out) views.add(releaseView(r, viewer));
            return page(views, q, "pages");
        });
        r("releaseinfo/insertOrder", q -> {
            Rec me = me(q);
            Rec r = q.p("id").isEmpty() ? null : own("release", q.p("id"), me);
            String name = need(q, "name");
            double amount = number(q.p("amount"), "价格");
            int num = (int) number(q.p("num"), "数量");
            List<Rec> argu;
            try {
                argu = q.p("argmlist").isEmpty() ? new ArrayList<>() : gson.fromJson(q.p("argmlist"), new TypeToken<List<Rec>>() { }.getType());
            } catch (Exception e) {
                throw fail("参数格式不正确");
            }
            List<String> imgs = strings(q.p("imgList")), details = strings(q.p("imgDetailList"));
            if (r == null) {
                long now = System.currentTimeMillis();
                r = rec("id", store.newId(), "type", 1, "usid", me.s("id"), "ftid", me.s("companyid").isEmpty() ? me.s("id") : me.s("companyid"),
                        "ctid3", "", "remk", "", "spcu", 0, "secu", 0, "cocu", 0, "showid", 0, "crtm", now);
                store.table("release").add(r);
            }
            r.with("name", name, "model", q.p("model"), "amount", amount, "num", num, "ctid2", q.p("ctid2"), "workcycle", q.p("workcycle"),
                    "claim", q.p("claim"), "imgs", imgs, "details", details, "argu", argu,
                    "mdtm", System.currentTimeMillis());
            return new Ok("发布成功", null);
        });
        r("releaseinfo/insertUpdateProduct", q -> {
            Rec me = me(q);
            Rec c = store.byId("company", me.s("companyid"));
            if (c == null || me.i("applyStatus") != 2) throw fail("亲，只有实名认证工厂才可以发布哦！");
            Rec r = q.p("id").isEmpty() ? null : own("release", q.p("id"), me);
            String name = need(q, "name");
            double amount = number(q.p("amount"), "价格");
            List<String> imgs = strings(q.p("imgList"));
            if (r == null) {
                long now = System.currentTimeMillis();
                r = rec("id", store.newId(), "type", 3, "usid", me.s("id"), "ftid", c.s("id"), "model", "", "num", 0, "ctid2", "",
                        "ctid3", c.s("type3").split(",")[0], "workcycle", "", "claim", "", "details", new ArrayList<>(), "argu", new ArrayList<>(),
                        "spcu", 0, "secu", 0, "cocu", 0, "showid", 0, "crtm", now);
                store.table("release").add(r);
            }
            r.with("name", name, "amount", amount, "remk", q.p("remk"), "imgs", imgs, "mdtm", System.currentTimeMillis());
            return new Ok("发布成功", null);
        });
        r("releaseinfo/listArgument", q -> {
            me(q);
            return rec("list", store.table("argument"));
        });
        r("releaseinfo/myOrder", q -> {
            Rec me = me(q);
            List<Rec> views = new ArrayList<>();
            for (Rec r : releasesOf(me, 1)) views.add(releaseView(r, me));
            return page(views, q, "pages");
        });
        r("releaseinfo/myReleaseinfo", q -> {
            Rec viewer = opt(q);
            List<Rec> views = new ArrayList<>();
            for (Rec r : goodsOf(q.p("ftid"))) views.add(releaseView(r, viewer));
            return page(views, q, "pages");
        });
        r("releaseinfo/select", q -> {
            Rec viewer = opt(q);
            Rec r = store.byId("release", q.p("id"));
            if (r == null) throw gone();
            r.put("spcu", r.i("spcu") + 1);
            return releaseView(r, viewer);
        });
        r("releaseinfo/selectMy", q -> {
            Rec me = me(q);
            return releaseView(own("release", q.p("id"), me), me);
        });
        r("releaseinfo/delete", q -> {
            Rec r = own("release", q.p("id"), me(q));
            store.table("release").remove(r);
            store.table("collection").removeIf(c -> c.s("type").equals("2") && c.s("reinfoid").equals(r.s("id")));
            return new Ok("删除成功", null);
        });

        // favourites
        r("collection/insert", q -> {
            Rec me = me(q);
            String id = q.p("reinfoid"), type = q.p("type");
            if (store.byId("1".equals(type) ? "company" : "release", id) == null) throw gone();
            if (collected(me, id, type)) throw fail("已经收藏过了");
            store.table("collection").add(rec("id", store.newId(), "usid", me.s("id"), "reinfoid", id, "type", type, "crtm", System.currentTimeMillis()));
            Rec r = store.byId("release", id);
            if ("2".equals(type)) r.put("secu", r.i("secu") + 1);
            return new Ok("收藏成功", null);
        });
        r("collection/delete", q -> {
            Rec me = me(q);
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(q.p("id").split(",")));
            boolean removed = store.table("collection").removeIf(c -> c.s("usid").equals(me.s("id"))
                    && c.s("type").equals(q.p("type")) && ids.contains(c.s("reinfoid")));
            if (!removed) throw fail("未收藏");
            return new Ok("取消收藏", null);
        });
        r("collection/list", q -> {
            Rec me = me(q);
            String type = q.p("type");
            List<Rec> out = new ArrayList<>();
            for (Rec col : newestFirst(mine("collection", me), "crtm")) {
                if (!col.s("type").equals(type)) continue;
                if ("1".equals(type)) {
                    Rec c = store.byId("company", col.s("reinfoid"));
                    if (c != null) out.add(companyView(c, me));
                } else {
                    Rec r = store.byId("release", col.s("reinfoid"));
                    if (r != null) out.add(rec("reinfoid", r.s("id"), "reinfoname", r.s("name"), "model", r.s("model"), "amount", r.d("amount"),
                            "renum", r.s("num"), "workcycle", r.s("workcycle"), "url1", imgs(r, "imgs").isEmpty() ? "" : imgs(r, "imgs").get(0)));
                }
            }
            return page(out, q, "pages");
        });

        // forum
        r("bagBbs/getByParam", q -> {
            Rec b = new Rec();
            b.putAll(store.table("bbs").get(0));
            return rec("bagBbsWithBLOBs", b.with("aritcleNumber", store.table("bbsArticle").size()));
        });
        r("bagBbsArticle/listPage", q -> {
            Rec viewer = opt(q);
            List<Rec> out = new ArrayList<>();
            for (Rec a : newestFirst(store.table("bbsArticle"), "publishTime")) out.add(bbsView(a, viewer));
            return page(out, q, "totalPage");
        });
        r("bagBbsArticle/myListPage", q -> {
            Rec me = me(q);
            List<Rec> out = new ArrayList<>();
            for (Rec a : newestFirst(mine("bbsArticle", me), "publishTime")) out.add(bbsView(a, me));
            return page(out, q, "totalPage");
        });
        r("bagBbsArticle/insert", q -> {
            Rec me = me(q);
            String imgs = q.p("publishImg").isEmpty() ? "[]" : gson.toJson(strings(q.p("publishImg")));
            store.table("bbsArticle").add(rec("id", Integer.parseInt(store.newId()), "bbsId", toInt(q.p("bbsId"), 1), "publishUser", me.s("id"),
                    "publishTime", System.currentTimeMillis(), "publishState", 1, "publishContent", need(q, "publishContent"), "publishImg", imgs,
                    "okNumber", 0, "relayNumber", 0, "commentNumber", 0));
            return new Ok("发布成功", null);
        });
        r("bagBbsArticle/delete", q -> {
            Rec a = own("bbsArticle", q.p("id"), me(q));
            store.table("bbsArticle").remove(a);
            store.table("comment").removeIf(c -> c.s("articleId").equals(a.s("id")));
            return new Ok("删除成功", null);
        });
        r("bagBbsArticleoklog/insert", q -> {
            Rec me = me(q);
            Rec a = store.byId("bbsArticle", q.p("articleId"));
            if (a == null) throw gone();
            String key = "bbs:" + me.s("id") + ":" + a.s("id");
            if ("2".equals(q.p("type"))) {
                if (!store.likes.remove(key)) throw fail("还没有点赞");
                a.put("okNumber", a.i("okNumber") - 1);
                return new Ok("已取消点赞", null);
            }
            if (!store.likes.add(key)) throw fail("已经点过赞了");
            a.put("okNumber", a.i("okNumber") + 1);
            return new Ok("点赞成功", null);
        });
        r("bagBbsComment/insert", q -> {
            Rec me = me(q);
            Rec a = store.byId("bbsArticle", q.p("articleId"));
            if (a == null) throw gone();
            store.table("comment").add(rec("id", Integer.parseInt(store.newId()), "articleId", a.i("id"), "usid", me.s("id"),
                    "commentDesc", need(q, "commentDesc"), "crtm", System.currentTimeMillis()));
            a.put("commentNumber", a.i("commentNumber") + 1);
            return new Ok("评论成功", null);
        });
        r("bagBbsComment/list", q -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : store.table("comment")) {
                if (!c.s("articleId").equals(q.p("articleId"))) continue;
                Rec u = store.byId("user", c.s("usid"));
                out.add(rec("id", c.i("id"), "articleId", c.i("articleId"), "userName", u == null ? "" : u.s("name"),
                        "userHeadimg", u == null ? "" : u.s("headimg"), "commentDesc", c.s("commentDesc"), "crtm", fmt(c.get("crtm"))));
            }
            return rec("list", out);
        });

        // technique articles
        r("technology/get", q -> {
            Rec viewer = opt(q);
            List<Rec> out = new ArrayList<>();
            for (Rec a : newestFirst(store.table("article"), "crtm")) out.add(articleView(a, viewer));
            return page(out, q, "totalPage");
        });
        r("technology/listPageUser", q -> {
            Rec me = me(q);
            List<Rec> out = new ArrayList<>();
            for (Rec a : newestFirst(mine("article", me), "crtm")) out.add(articleView(a, me));
            return page(out, q, "totalPage");
        });
        r("technology/insert", q -> {
            Rec me = me(q);
            store.table("article").add(rec("id", store.newId(), "usid", me.s("id"), "title", need(q, "title"), "content", need(q, "content"),
                    "imgurl", need(q, "imgurl"), "imgList", q.p("imgList").isEmpty() ? "[]" : gson.toJson(strings(q.p("imgList"))),
                    "visit", 0, "laud", 0, "crtm", System.currentTimeMillis()));
            return new Ok("发布成功", null);
        });
        r("technology/delete", q -> {
            Rec me = me(q);
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(q.p("id").split(",")));
            if (!store.table("article").removeIf(a -> ids.contains(a.s("id")) && a.s("usid").equals(me.s("id")))) throw gone();
            return new Ok("删除成功", null);
        });
        r("technology/visitOrLaud", q -> {
            Rec a = store.byId("article", q.p("id"));
            if (a == null) throw gone();
            if (!"laud".equals(q.p("type"))) {
                opt(q);
                a.put("visit", a.i("visit") + 1);
                return null;
            }
            String key = "laud:" + me(q).s("id") + ":" + a.s("id");
            if ("reduce".equals(q.p("handle"))) {
                if (!store.likes.remove(key)) throw fail("还没有点赞");
                a.put("laud", a.i("laud") - 1);
                return new Ok("已取消点赞", null);
            }
            if (!store.likes.add(key)) throw fail("已经点过赞了");
            a.put("laud", a.i("laud") + 1);
            return new Ok("点赞成功", null);
        });

        // points, coins, tasks
        r("score/getByUser", q -> {
            Rec me = me(q);
            settleTasks(me);
            return rec("score", rec("amount", me.i("score"), "sameMonthAmount", me.i("scoreMonth"), "ded_amount", me.i("scoreDed"),
                    "inviteSentence", "邀请好友注册工厂之家，赚取积分"));
        });
        r("scoreLog/listPage", q -> {
            settleTasks(me(q));
            return logs("scoreLog", q);
        });
        r("coin/getByUser", q -> {
            Rec me = me(q);
            return rec("coin", rec("amount", me.i("coin"), "sameMonthAmount", me.i("coinMonth"), "accAmount", me.i("coinAcc"),
                    "inviteSentence", "邀请好友注册工厂之家，赚取金币", "invitationUrl", inviteUrl(me), "userid", me.s("id"), "crtm", fmt(me.get("crtm"))));
        });
        r("coinLog/listPage", q -> logs("coinLog", q));
        r("coin/extract", q -> {
            Rec me = me(q);
            int amount = (int) number(q.p("amount"), "提现金额");
            if (me.i("verified") != 1) throw fail("请先申请实名认证");
            if (me.get("alipayAuth") == null) throw fail("请先绑定支付宝");
            if (amount <= 0 || amount > me.i("coin")) throw fail("提现金额不正确");
            // No payout is made to the bound Alipay account. Only the coin balance drops, and a
            // type "2" row is added to coinLog.
            me.put("coin", me.i("coin") - amount);
            store.table("coinLog").add(rec("id", store.newId(), "usid", me.s("id"), "type", "2", "amount", amount, "remark", "提现", "crtm", System.currentTimeMillis()));
            return new Ok("提现申请已提交", null);
        });
        r("queryParam/getScoreParam", q -> {
            Rec me = me(q);
            settleTasks(me);
            List<List<Rec>> t = tasks(me);
            return Arrays.asList(rec("type", "新手任务", "arry", t.get(0)), rec("type", "日常任务", "arry", t.get(1)),
                    rec("type", "分享任务", "arry", t.get(2)));
        });

        // jobs
        r("factoryJobList/listBySeq", q -> {
            me(q);
            return rec("list", store.table("jobGroup"));
        });
        r("jobWanted/listPage", q -> page(store.table("resume"), q, "totalPage"));
        r("recruit/listPage", q -> page(newestFirst(store.table("recruit"), "crtm"), q, "totalPage"));
        r("recruit/getById", q -> rec("list", newestFirst(mine("recruit", me(q)), "crtm")));
        Route saveRecruit = q -> {
            Rec me = me(q);
            Rec r = q.p("id").isEmpty() ? null : own("recruit", q.p("id"), me);
            Rec fields = rec("workPlace", need(q, "workPlace"), "recruitNumber", (int) number(need(q, "recruitNumber"), "招聘人数"),
                    "recruitTypeDepict", q.p("recruitTypeDepict"), "treatDepict", q.p("treatDepict"),
                    "recruitDemandDepict", q.p("recruitDemandDepict"), "phone", need(q, "phone"), "image", q.p("image").isEmpty() ? "[]" : q.p("image"));
            if (r == null) {
                r = rec("id", Integer.parseInt(store.newId()), "usid", me.s("id"), "crtm", System.currentTimeMillis());
                store.table("recruit").add(r);
            }
            r.putAll(fields);
            return new Ok("发布成功", null);
        };
        r("recruit/insert", saveRecruit);
        r("recruit/update", q -> {
            if (q.p("id").isEmpty()) throw gone();
            return saveRecruit.run(q);
        });
    }
}
