// Replacement for the app's backend data, used for runs and tests: the in-memory store behind
// HttpStubServer and ChatStubServer (users, tokens, uploads, and every record the app lists), with seed data.
package com.alretro.factoryhouse.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubStore {
    /** One record: JSON keys as the app reads them. */
    public static class Rec extends LinkedHashMap<String, Object> {
        public Rec with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        public String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        public int i(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        public double d(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : 0;
        }
    }

    public static Rec rec(Object... kv) {
        return new Rec().with(kv);
    }

    private final Map<String, List<Rec>> tables = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();        // token -> user id
    public final Map<String, String> smsCodes = new HashMap<>();      // mobile -> last code
    public final Map<String, Object[]> files = new HashMap<>();       // name -> {bytes, content type}
    public final Set<String> likes = new HashSet<>();                 // "bbs:<user>:<article>", "laud:<user>:<article>"
    public Rec version = rec("code", 1, "version", "1.0", "info", "", "path", "", "size", 0L, "type", 1);
    public final Random random = new Random();
    private int nextId = 1000;
    public String base = "http://127.0.0.1";

    public synchronized List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public Rec find(String table, String key, Object value) {
        for (Rec r : table(table)) if (String.valueOf(value).equals(r.s(key))) return r;
        return null;
    }

    public Rec byId(String table, String id) {
        return find(table, "id", id);
    }

    public Rec userByMobile(String mobile) {
        return find("user", "mobile", mobile);
    }

    public Rec userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("user", id);
    }

    public String newToken(Rec user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.s("id"));
        return t;
    }

    public Rec addUser(String mobile, String password, int cate, String name) {
        Rec u = rec("id", UUID.randomUUID().toString().replace("-", ""), "mobile", mobile, "password", password,
                "name", name, "headimg", "", "pid", "", "cate", cate, "companyid", "", "applyStatus", 0, "verified", 0,
                "alipayAuth", null, "interestList", null, "score", 0, "scoreMonth", 0, "scoreDed", 0, "coin", 0,
                "coinMonth", 0, "coinAcc", 0, "crtm", System.currentTimeMillis());
        table("user").add(u);
        return u;
    }

    public String saveFile(String originalName, String contentType, byte[] data) {
        String ext = originalName != null && originalName.lastIndexOf('.') >= 0
                ? originalName.substring(originalName.lastIndexOf('.')).toLowerCase() : "";
        String name = newId() + ext;
        files.put(name, new Object[]{data, contentType == null ? "application/octet-stream" : contentType});
        return name;
    }

    public Rec category(int id) {
        return byId("category", String.valueOf(id));
    }

    public List<Rec> categories(int type) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : table("category")) if (c.i("type") == type) out.add(c);
        return out;
    }

    private String png(int rgb) {
        try {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 120, 120);
            g.setColor(Color.WHITE);
            g.fillOval(30, 30, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return base + "/files/" + saveFile("seed.png", "image/png", out.toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    /** Fills the store with the data a fresh backend would hold; base is the public http base for image URLs. */
    public synchronized void seed(String base) {
        this.base = base;
        long now = System.currentTimeMillis(), day = 86400000L;
        String[] img = new String[6];
        int[] colors = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B};
        for (int i = 0; i < img.length; i++) img[i] = png(colors[i]);

        String[][] cats = {
                {"1", "1-10", "11", "10-50", "12", "50-200", "13", "200以上"},   // scale: the app adds "人"
                {"21", "来料加工", "22", "包工包料", "23", "贴牌代工", "24", "打样开发", "25", "配件采购"},
                {"31", "拉杆箱", "32", "双肩包", "33", "手提包", "34", "钱包", "35", "腰包", "36", "旅行袋", "37", "电脑包", "38", "化妆包"},
                {"41", "生产厂家", "42", "加工厂", "43", "贸易公司", "44", "工作室"}};
        for (int t = 0; t < cats.length; t++)
            for (int i = 0; i < cats[t].length; i += 2)
                table("category").add(rec("id", Integer.parseInt(cats[t][i]), "name", cats[t][i + 1], "type", t + 1,
                        "img", img[(i / 2) % img.length]));

        Rec f1 = addUser("13800000001", "123456", 2, "张厂长");
        Rec f2 = addUser("13800000002", "123456", 2, "李经理");
        Rec f3 = addUser("13800000003", "123456", 2, "王师傅");
        Rec buyer = addUser("13800000004", "123456", 3, "赵采购");
        Object[][] shops = {
                {f1, "广州示例箱包厂", "示例箱包", "广东省", "广州市", "白云区", "专业生产拉杆箱、旅行袋，二十年工厂。", "12", "31,36", "22,23", "41"},
                {f2, "样本皮具有限公司", "样本皮具", "广东省", "广州市", "花都区", "真皮钱包、手提包设计生产。", "11", "33,34", "21", "41"},
                {f3, "王记背包加工厂", "王记背包", "浙江省", "金华市", "义乌市", "双肩包、电脑包来料加工。", "1", "32,37", "21,24", "42"}};
        int k = 0;
        for (Object[] s : shops) {
            Rec u = (Rec) s[0];
            String cid = newId();
            table("company").add(rec("id", cid, "usid", u.s("id"), "name", s[1], "abbrname", s[2], "logo", img[k],
                    "phone", u.s("mobile"), "address", s[5] + "工业园" + (k + 1) + "号", "prve", s[3], "city", s[4], "coty", s[5],
                    "remk", s[6], "sutime", "2008-06-0" + (k + 1), "capital", "500万", "leperson", u.s("name"),
                    "realName", 1, "dast", 4, "isval", 1, "type1", s[7], "type2", s[9], "type3", s[8], "type4", s[10],
                    "imgs", new ArrayList<>(Arrays.asList(img[k], img[k + 1])), "crtm", now - (10 - k) * day));
            u.with("companyid", cid, "applyStatus", 2, "verified", 1, "headimg", img[k], "score", 120, "scoreMonth", 20);
            String[] goods = {s[2] + "经典款", s[2] + "新款", s[2] + "爆款"};
            for (int g = 0; g < goods.length; g++) {
                table("release").add(rec("id", newId(), "type", 3, "usid", u.s("id"), "ftid", cid, "name", goods[g],
                        "model", "", "amount", 39.0 + 40 * g + k, "num", 0, "ctid2", "", "ctid3", s[8].toString().split(",")[0],
                        "workcycle", "", "claim", "", "remk", "优质面料，做工精细，支持定制。", "imgs", new ArrayList<>(Arrays.asList(img[(k + g) % 6], img[(k + g + 1) % 6])),
                        "details", new ArrayList<>(), "argu", new ArrayList<>(), "spcu", 10 * g, "secu", g, "cocu", 0, "showid", 0,
                        "crtm", now - (5 - g) * day - k * 3600000L, "mdtm", now - (5 - g) * day));
            }
            k++;
        }
        buyer.with("headimg", img[5], "verified", 1, "alipayAuth", 1, "alipayAccount", buyer.s("mobile"), "coin", 50, "coinMonth", 10, "coinAcc", 80);
        Object[][] orders = {{"拉杆箱20寸订单", "ABS-20", 85.0, 500, "22", "30", 2},
                {"双肩包来料加工", "BP-01", 18.5, 2000, "21", "15", 0}};
        for (Object[] o : orders) {
            table("release").add(rec("id", newId(), "type", 1, "usid", buyer.s("id"), "ftid", buyer.s("id"), "name", o[0],
                    "model", o[1], "amount", o[2], "num", o[3], "ctid2", o[4], "ctid3", "", "workcycle", o[5],
                    "claim", "按样品要求生产，质量合格后结算。", "remk", "", "imgs", new ArrayList<>(Arrays.asList(img[4])),
                    "details", new ArrayList<>(Arrays.asList(img[5])),
                    "argu", new ArrayList<>(Arrays.asList(rec("id", "1", "name", "材质", "value", "牛津布"))),
                    "spcu", 3, "secu", 0, "cocu", 0, "showid", 0, "crtm", now - (Integer) o[6] * day, "mdtm", now));
        }
        String[][] params = {{"1", "材质"}, {"2", "颜色"}, {"3", "尺寸"}, {"4", "工艺"}, {"5", "包装"}};
        for (String[] p : params) table("argument").add(rec("id", p[0], "name", p[1]));

        table("banner").add(rec("url", img[0], "type", 1, "companyid", table("company").get(0).s("id")));
        table("banner").add(rec("url", img[1], "type", 2, "companyid", ""));
        table("banner").add(rec("url", img[2], "type", 3, "companyid", ""));
        Rec c1 = table("company").get(0), o1 = find("release", "type", 1), g1 = find("release", "type", 3);
        table("news").add(rec("id", newId(), "kind", "gczj", "title", "工厂之家平台上线，欢迎入驻", "remk", "实名工厂免费展示", "type", 1, "comId", c1.s("id"), "oid", "", "url", null, "crtm", now));
        table("news").add(rec("id", newId(), "kind", "gczj", "title", "新订单：" + o1.s("name"), "remk", "欢迎接单", "type", 2, "comId", "", "oid", o1.s("id"), "url", null, "crtm", now));
        table("news").add(rec("id", newId(), "kind", "news", "title", c1.s("name") + "入驻平台", "remk", c1.s("remk"), "type", 1, "comId", c1.s("id"), "oid", "", "url", null, "crtm", now - day));
        table("news").add(rec("id", newId(), "kind", "news", "title", "热卖：" + g1.s("name"), "remk", "工厂直供", "type", 3, "comId", "", "oid", g1.s("id"), "url", null, "crtm", now - 2 * day));
        table("news").add(rec("id", newId(), "kind", "news", "title", "箱包行业春季展会通知", "remk", "展会时间与地点", "type", 0, "comId", "", "oid", "",
                "url", base + "/files/" + saveFile("expo.html", "text/html; charset=utf-8", "<html><body><h3>箱包行业春季展会</h3><p>展会时间与地点另行通知。</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "crtm", now - 3 * day));
        table("article").add(rec("id", newId(), "usid", f1.s("id"), "title", "拉杆箱轮子的选择", "content", "<p>万向轮与单向轮的区别……</p>", "imgurl", img[3], "imgList", "[]", "visit", 12, "laud", 3, "crtm", now - day));
        table("article").add(rec("id", newId(), "usid", f2.s("id"), "title", "真皮保养小技巧", "content", "<p>皮具保养要点……</p>", "imgurl", img[4], "imgList", "[]", "visit", 30, "laud", 5, "crtm", now - 2 * day));

        table("bbs").add(rec("id", 1, "bbsName", "箱包行业加油站", "bbsDesc", "箱包手袋产业资源共创、共享、共利、共赢的交流平台。",
                "masterUser", null, "state", 1, "memberNumber", 1021, "hotNumber", 10001,
                "featuredFirstJson", "[{\"id\":\"" + c1.s("id") + "\",\"title\":\"" + c1.s("name") + "\",\"intro\":\"" + c1.s("remk") + "\",\"img\":\"" + img[0] + "\"}]",
                "choiceCommentsJson", null));
        int bid = Integer.parseInt(newId());
        table("bbsArticle").add(rec("id", bid, "bbsId", 1, "publishUser", f1.s("id"), "publishTime", now - day, "publishState", 1,
                "publishContent", "本厂接拉杆箱订单，欢迎来样。", "publishImg", "[\"" + img[0] + "\"]", "okNumber", 0, "relayNumber", 0, "commentNumber", 1));
        table("bbsArticle").add(rec("id", Integer.parseInt(newId()), "bbsId", 1, "publishUser", buyer.s("id"), "publishTime", now - 2 * day, "publishState", 1,
                "publishContent", "求推荐做双肩包的工厂。", "publishImg", "[]", "okNumber", 0, "relayNumber", 0, "commentNumber", 0));
        table("comment").add(rec("id", Integer.parseInt(newId()), "articleId", bid, "usid", buyer.s("id"), "commentDesc", "请问起订量多少？", "crtm", now - 3600000L));

        String[] interests = {"拉杆箱", "双肩包", "手提包", "钱包", "皮具", "箱包配件"};
        for (int i = 0; i < interests.length; i++) table("interest").add(rec("id", String.valueOf(i + 1), "name", interests[i], "img", img[i]));
        table("fee").add(rec("id", 1, "name", "一年", "douPrice", 1980.0, "content", "实名工厂展示一年"));
        table("fee").add(rec("id", 2, "name", "两年", "douPrice", 3580.0, "content", "实名工厂展示两年"));
        table("fee").add(rec("id", 3, "name", "三年", "douPrice", 4980.0, "content", "实名工厂展示三年"));
        table("scoreLog").add(rec("id", newId(), "usid", f1.s("id"), "type", "1", "amount", 100, "remark", "开通实名店铺", "crtm", now - 5 * day));
        table("scoreLog").add(rec("id", newId(), "usid", f1.s("id"), "type", "1", "amount", 20, "remark", "发布产品", "crtm", now - day));
        for (Rec f : new Rec[]{f1, f2, f3}) f.put("tasksAwarded", new HashSet<>(f == f3 ? Arrays.asList(2, 4) : Arrays.asList(2, 4, 5))); // seeded work already rewarded
        table("coinLog").add(rec("id", newId(), "usid", buyer.s("id"), "type", "1", "amount", 80, "remark", "邀请好友", "crtm", now - 4 * day));
        table("coinLog").add(rec("id", newId(), "usid", buyer.s("id"), "type", "2", "amount", 30, "remark", "提现", "crtm", now - day));
        String[][] jobs = {{"车间", "车工", "裁床", "质检", "包装"}, {"办公室", "跟单", "文员", "设计师"}};
        for (String[] j : jobs) {
            List<Rec> list = new ArrayList<>();
            for (int i = 1; i < j.length; i++) list.add(rec("id", newId(), "name", j[i]));
            table("jobGroup").add(rec("id", newId(), "name", j[0], "factoryJobList", list));
        }
        table("recruit").add(rec("id", Integer.parseInt(newId()), "usid", f1.s("id"), "workPlace", "广州市白云区", "recruitNumber", 5,
                "recruitTypeDepict", "车工", "treatDepict", "5000-8000元/月", "recruitDemandDepict", "一年以上经验", "phone", f1.s("mobile"), "image", "[]", "crtm", now));
        table("resume").add(rec("id", newId(), "name", "陈师傅", "phone", "13900000001", "gender", 1, "age", 35, "workType", "车工", "workDepict", "十年箱包车工经验", "wagesDepict", "6000元/月", "headImage", img[2]));
        table("resume").add(rec("id", newId(), "name", "刘女士", "phone", "13900000002", "gender", 2, "age", 28, "workType", "质检", "workDepict", "五年质检经验", "wagesDepict", "4500元/月", "headImage", img[3]));
        table("tail").add(rec("id", newId(), "title", "库存拉杆箱200个", "depict", "20寸ABS拉杆箱尾货，颜色齐全。", "price", "45", "amount", "200",
                "image", img[0], "phone", f1.s("mobile"), "address", "广东省广州市白云区", "crtm", now - day));
        table("tail").add(rec("id", newId(), "title", "双肩包面料清仓", "depict", "牛津布500米。", "price", "8", "amount", "500",
                "image", img[1], "phone", f3.s("mobile"), "address", "浙江省义乌市", "crtm", now - 2 * day));
        table("notice").add(rec("id", newId(), "title", "系统通知", "content", "欢迎使用工厂之家。", "crtm", now - day));
        table("notice").add(rec("id", newId(), "title", "入驻优惠", "content", "实名工厂年费限时优惠。", "crtm", now - 2 * day));
        String[] yiwu = {"义乌国际商贸城A区箱包行", "小商品城皮具店", "福田市场背包批发", "篁园服装箱包城", "宾王市场钱包档口", "义乌箱包配件店"};
        for (int i = 0; i < yiwu.length; i++)
            table("yiwu").add(rec("id", newId(), "shopName", yiwu[i], "shopLogo", img[i], "shopTel", "1357000000" + i,
                    "shopWeixin", "yiwu" + i, "shopAddress", "浙江省义乌市" + (i + 1) + "区" + (100 + i) + "号", "shopMajorBusiness", interests[i]));
        for (String s : new String[]{"拉杆箱", "背包", "皮具"}) table("searchCom").add(rec("typeName", s));
        for (String s : new String[]{"拉杆箱", "双肩包", "来料加工"}) table("searchPro").add(rec("typeName", s));
    }
}
