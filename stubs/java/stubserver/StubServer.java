// Stand-in for the app's backend API server (the real one cannot be had). Plain Java + Gson on
// com.sun.net.httpserver: POST /api/<method> for every HttpModel call, POST / for the app
// download address, GET /files/<name> and GET /page/<name>. Catalogue data from
// stubs/server-data.json; users, tokens, SMS codes, gift claims, addresses, real names in memory.
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class StubServer {

    /** One API method: reads the request, answers in the form its result class parses. */
    interface Endpoint {
        String handle(Req r) throws IOException;
    }

    private static StubServer running;

    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    /** path after /api/ → handler; add an endpoint with one put in the constructor. */
    private final Map<String, Endpoint> api = new HashMap<>();
    /** page name → the handler making it from the request (before the fixed pages of the data). */
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final JsonObject data;
    /** The init data: the latest version (versionCode, updateVersion, ...), baseInfo, ... */
    private final JsonObject init;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsLog = new HashMap<>();
    private final Map<String, String> smsPending = new HashMap<>();
    /** userId → (gift or goods id → code handed out) */
    private final Map<String, Map<String, String>> claims = new HashMap<>();
    private final Map<String, Integer> claimed = new HashMap<>();
    private int nextUserId = 2000;
    /** userId → ids of the games reserved */
    private final Map<String, Set<String>> orders = new HashMap<>();
    /** Seconds at start: a server's openIn minutes count from here. */
    private final long started = System.currentTimeMillis() / 1000;

    static class User {
        String userId, username, password, mobile = "", nickname = "", avatar = "", address = "", realName = "",
                idNum = "", email = "", unionId = "";
        List<String> played = new ArrayList<>();
        int credit;
    }

    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) running = new StubServer(port);
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in API server at " + start(18080).baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    /** The last SMS code "sent" to this mobile (as written to the log), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsLog.get(mobile);
    }

    /** Changes a value of the init data, e.g. ("versionCode", "2") or ("baseInfo.authentication", "yes"). */
    public synchronized void setInit(String path, String value) {
        String[] p = path.split("\\.");
        (p.length == 2 ? init.getAsJsonObject(p[0]) : init).addProperty(p[p.length - 1], value);
    }

    private StubServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        try (Reader in = new InputStreamReader(Files.newInputStream(new File("stubs/server-data.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = absolute(JsonParser.parseReader(in)).getAsJsonObject();
        }
        init = data.getAsJsonObject("init");
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.userId, u);
        }
        api.put("initAPP", this::initAPP);
        api.put("getAgreement", this::getAgreement);
        api.put("getGameComments", this::getGameComments);
        api.put("getGameGiftList", this::getGameGiftList);
        api.put("getGamelist", this::getGamelist);
        api.put("getGiftList", this::getGiftList);
        api.put("getCouponList", this::getCouponList);
        api.put("getInvitationInfo", this::getInvitationInfo);
        api.put("getInviteList", this::getInviteList);
        api.put("getSellRoles", this::getSellRoles);
        api.put("getRoleDetail", this::getRoleDetail);
        api.put("sellRole", this::sellRole);
        api.put("getMallgoodsInfo", this::getMallgoodsInfo);
        api.put("getMy", this::getMy);
        api.put("getNewsList", this::getNewsList);
        api.put("getNewsDetail", this::getNewsDetail);
        api.put("getSubjectList", this::getSubjectList);
        api.put("loginWithWX", this::loginWithWX);
        api.put("login", this::login);
        api.put("loginByCode", this::loginByCode);
        api.put("register", this::register);
        api.put("resetPassword", this::resetPassword);
        api.put("sendPhoneCode", this::sendPhoneCode);
        api.put("bindPhone", this::bindPhone);
        api.put("setAddress", this::setAddress);
        api.put("setUserInfo", this::setUserInfo);
        api.put("getGameDetail", this::getGameDetail);
        api.put("getOpenServerList", this::getOpenServerList);
        api.put("orderGame", this::orderGame);
        pages.put("recharge", this::rechargePage);
        pages.put("wxpay", this::wxpayPage);
        pages.put("message", this::messagePage);
        pages.put("reward", this::rewardPage);
        pages.put("task", this::taskPage);
        pages.put("play", this::playPage);
        pages.put("customer", this::customerPage);
        pages.put("turngame", this::turnGamePage);
        pages.put("trade_note", this::tradeNotePage);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool()); // a held APK download must not stop the rest
        http.start();
    }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path);
        try {
            Req r = new Req(ex);
            if (path.startsWith("/api/") && api.containsKey(path.substring(5))) {
                String body;
                synchronized (this) {
                    body = api.get(path.substring(5)).handle(r);
                }
                send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/update")) {
                send(ex, 200, "application/json; charset=utf-8", appDownload().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && path.endsWith(".apk")) {
                sendApk(ex, path.substring(7));
            } else if (path.startsWith("/files/")) {
                byte[] file = file(path.substring(7));
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                        : "application/vnd.android.package-archive", file);
            } else if (path.startsWith("/page/") && pages.containsKey(path.substring(6))) {
                String html;
                synchronized (this) {
                    html = pages.get(path.substring(6)).handle(r);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/") && data.getAsJsonObject("pages").has(path.substring(6))) {
                JsonObject p = data.getAsJsonObject("pages").getAsJsonObject(path.substring(6));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(p, "title")
                        + "</title></head><body><h1>" + str(p, "title") + "</h1><p>" + str(p, "text")
                        + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's form and query parameters and the caller's login. */
    class Req {
        final Map<String, String> p = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
            parse(new String(b.toByteArray(), StandardCharsets.UTF_8));
        }

        private void parse(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user the token belongs to, or null. */
        User user() {
            String id = tokens.get(get("token"));
            return id == null ? null : users.get(id);
        }
    }

    /** Authcode form {status, data, message} (CodeDataResult, CodeMsgResult). */
    private String reply(String status, Object data, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("data", data == null ? "" : data instanceof String ? (String) data : gson.toJson(data));
        o.addProperty("message", message);
        return URLEncoder.encode(AuthcodeUtils.authcodeEncode(o.toString(), HttpConstants.SIGN_KEY, 0), "UTF-8");
    }

    private String ok(Object data) throws IOException {
        return reply("success", data, "");
    }

    private String done(String message) throws IOException {
        return reply("success", "", message);
    }

    private String fail(String message) throws IOException {
        return reply("error", "", message);
    }

    private String logout() throws IOException {
        return reply("logout", "", "请先登录");
    }

    /** Plain form {code, data, msg} (CodeDataResultV1). */
    private String v1(int code, Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        o.addProperty("msg", msg);
        return gson.toJson(o);
    }

    // ---- catalogue helpers ----

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("files/") || s.startsWith("page/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> items(String name, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private JsonObject byId(String name, String id) {
        List<JsonObject> l = items(name, o -> str(o, "id").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Filter value: empty in the request means no filter. */
    private static boolean match(String want, JsonObject o, String key) {
        return want.isEmpty() || want.equals(str(o, key));
    }

    private static Comparator<JsonObject> desc(String key) {
        return (a, b) -> Long.compare(Long.parseLong("0" + str(b, key)), Long.parseLong("0" + str(a, key)));
    }

    /** {"list": page of the items} by the request's page (from 1) and rows. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int rows = Math.max(1, r.num("rows", 20)), from = (Math.max(1, r.num("page", 1)) - 1) * rows;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + rows); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** A gift or goods item with what is left (percent) and the code the user holds ("null" if none). */
    private JsonObject claimable(JsonObject o, User u) {
        int total = o.get("total").getAsInt(), left = total - claimed.getOrDefault(str(o, "id"), 0);
        o.addProperty("percent", String.valueOf(total == 0 ? 0 : left * 100 / total));
        String code = u == null ? null : claims.getOrDefault(u.userId, new HashMap<>()).get(str(o, "id"));
        o.addProperty("code", code == null ? "null" : code);
        if (o.has("gameId")) {
            JsonObject game = byId("games", str(o, "gameId"));
            if (game != null) {
                o.addProperty("gameName", str(game, "name"));
                o.addProperty("icon", str(game, "icon"));
            }
        }
        return o;
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("address", u.address);
        o.addProperty("realName", u.realName);
        o.addProperty("idCard", u.idNum);
        o.addProperty("realNameVerified", u.idNum.isEmpty() ? "no" : "yes");
        if (token != null) o.addProperty("token", token);
        return o;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.userId);
        return t;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    private User byAccount(String account) {
        for (User u : users.values()) if (account.equals(u.username) || account.equals(u.mobile)) return u;
        return null;
    }

    private User newUser(String username) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.username = username;
        u.nickname = username;
        users.put(u.userId, u);
        return u;
    }

    /** Checks and uses up the code last sent to this mobile. */
    private boolean useSmsCode(String type, String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsPending.get(type + ":" + mobile))) return false;
        smsPending.remove(type + ":" + mobile);
        return true;
    }

    private static boolean validIdNum(String id) {
        return id.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    private String authenticationError(Req r) {
        if (!"yes".equals(str(init.getAsJsonObject("baseInfo"), "authentication"))) return null;
        if (r.get("realName").length() < 2) return "请输入真实姓名";
        return validIdNum(r.get("idNum")) ? null : "身份证号码格式不正确";
    }

    // ---- endpoints ----

    private String initAPP(Req r) throws IOException {
        // A maintenance notice in the init data closes the box for everyone.
        if (!str(init, "maintenance").isEmpty()) return fail(str(init, "maintenance"));
        JsonObject o = init.deepCopy();
        o.remove("apk");
        o.remove("versionCode");
        // An update is offered when the data's latest version is above the app's own.
        boolean newer = Integer.parseInt(str(init, "versionCode")) > r.num("versionCode", 0);
        o.addProperty("isUpdate", newer ? "yes" : "no");
        o.addProperty("updateUrl", base + "update");
        return ok(o);
    }

    /** POST to the updateUrl: where the new APK is. */
    private synchronized String appDownload() {
        JsonObject d = new JsonObject();
        d.addProperty("content", str(init, "apk"));
        return v1(200, d, "ok");
    }

    private String getAgreement(Req r) throws IOException {
        JsonObject o = data.getAsJsonObject("pages").getAsJsonObject("agreement").deepCopy();
        o.addProperty("url", base + HttpConstants.URL_APP_AGREEMENT);
        return ok(o);
    }

    private String getGameComments(Req r) throws IOException {
        String gameId = r.get("gameId");
        List<JsonObject> all = items("comments", o -> match(gameId, o, "gameId"));
        all.sort(desc("dateline"));
        JsonObject o = page(all, r);
        int[] stars = new int[6];
        int sum = 0;
        for (JsonObject c : all) {
            int s = Math.max(1, Math.min(5, Integer.parseInt(str(c, "score"))));
            stars[s]++;
            sum += s;
        }
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) o.addProperty(names[i], String.valueOf(stars[i]));
        o.addProperty("count", String.valueOf(all.size()));
        o.addProperty("score", all.isEmpty() ? "0" : String.format("%.1f", sum / (double) all.size()));
        return ok(o);
    }

    private String getGameGiftList(Req r) throws IOException {
        User u = r.user();
        List<JsonObject> all = items("gifts", o -> match(r.get("gameId"), o, "gameId")
                && match(r.get("categoryId"), o, "categoryId"));
        all.sort(desc("dateline"));
        for (JsonObject g : all) claimable(g, u);
        return ok(page(all, r));
    }

    private String getGamelist(Req r) throws IOException {
        String type = r.get("type"), sort = r.get("sort"), keyword = r.get("keyword");
        List<JsonObject> all = items("games", o -> ("all".equals(type) || match(type, o, "type"))
                && match(r.get("status"), o, "status") && match(r.get("categoryId"), o, "catagoryId")
                && match(r.get("gameId"), o, "id") && str(o, "name").contains(keyword)
                && (!"recommend".equals(sort) || o.get("recommend").getAsBoolean()));
        if ("new".equals(sort)) all.sort(desc("dateline"));
        if ("hot".equals(sort)) all.sort(desc("playNum"));
        return ok(page(all, r));
    }

    private String getGiftList(Req r) throws IOException {
        User u = r.user();
        String op = r.get("op"), id = r.get("giftId");
        if ("list".equals(op)) {
            List<JsonObject> all = items("gifts", o -> match(r.get("gameId"), o, "gameId"));
            if ("new".equals(r.get("sort"))) all.sort(desc("dateline"));
            for (JsonObject g : all) claimable(g, u);
            return ok(page(all, r));
        }
        boolean goods = byId("gifts", id) == null;
        JsonObject item = goods ? byId("goods", id) : byId("gifts", id);
        if (item == null) return fail("礼包不存在");
        if ("detail".equals(op)) return ok(claimable(item, u));
        if (!"gift".equals(op)) return fail("不支持的操作");
        if (u == null) return logout();
        Map<String, String> mine = claims.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
        String code = mine.get(id);
        if (code == null) {
            long now = System.currentTimeMillis() / 1000, end = Long.parseLong("0" + str(item, "endTime"));
            if (end != 0 && end < now) return fail("活动已结束");
            if (claimed.getOrDefault(id, 0) >= item.get("total").getAsInt()) return fail("已经领完了");
            int cost = Integer.parseInt("0" + str(item, "credit"));
            if (u.credit < cost) return fail("积分不足");
            u.credit -= cost;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = sb.toString();
            mine.put(id, code);
            claimed.merge(id, 1, Integer::sum);
        }
        if (goods) return ok(code);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return ok(o);
    }

    /** The user's coupons in one state, op: canUse, used, beOverdue (not used, end time passed). */
    private String getCouponList(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        long now = System.currentTimeMillis() / 1000;
        String op = r.get("op");
        List<JsonObject> all = items("coupons", o -> {
            boolean used = "yes".equals(str(o, "used")), over = !used && Long.parseLong(str(o, "endTime")) < now;
            return str(o, "userId").equals(u.userId) && op.equals(used ? "used" : over ? "beOverdue" : "canUse");
        });
        return ok(page(all, r));
    }

    private String getInvitationInfo(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        JsonObject o = data.getAsJsonObject("invitation").deepCopy();
        double reward = 0;
        for (JsonObject i : items("income", x -> str(x, "userId").equals(u.userId))) reward += Double.parseDouble(str(i, "amount"));
        o.addProperty("inviteCount", String.valueOf(items("invites", x -> str(x, "userId").equals(u.userId)).size()));
        o.addProperty("inviteReward", String.format("%.2f", reward));
        o.addProperty("inviteUrl", str(o, "inviteUrl") + "?code=" + u.userId);
        return ok(o);
    }

    private String getInviteList(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        String type = r.get("type");
        if (!"invite".equals(type) && !"income".equals(type)) return fail("不支持的类型");
        List<JsonObject> all = items("invite".equals(type) ? "invites" : "income", x -> str(x, "userId").equals(u.userId));
        all.sort(desc("dateline"));
        return ok(page(all, r));
    }

    /** A role of the "roles" data (the stored object itself) with its game's name and icon added. */
    private JsonObject role(String id) {
        for (JsonElement e : data.getAsJsonArray("roles")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) {
                JsonObject game = byId("games", str(o, "gameId"));
                o.addProperty("gameName", game == null ? "" : str(game, "name"));
                o.addProperty("icon", game == null ? "" : str(game, "icon"));
                return o;
            }
        }
        return null;
    }

    private String getSellRoles(Req r) throws IOException {
        List<JsonObject> all = items("roles", o -> "selling".equals(str(o, "status")));
        all.sort(desc("dateline"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) out.add(role(str(o, "id")));
        return ok(page(out, r));
    }

    private String getRoleDetail(Req r) throws IOException {
        JsonObject o = role(r.get("roleId"));
        return o == null ? fail("角色不存在") : ok(o);
    }

    /** The seller puts a pending role on sale, checked with the code sent to their bound mobile. */
    private String sellRole(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        JsonObject o = role(r.get("roleId"));
        if (o == null) return fail("角色不存在");
        if (!str(o, "userId").equals(u.userId)) return fail("只能出售自己的角色");
        if (!"pending".equals(str(o, "status"))) return fail("该角色已在出售中或已售出");
        if (!u.mobile.equals(r.get("mobile"))) return fail(u.mobile.isEmpty() ? "请先绑定手机号" : "手机号与绑定手机不一致");
        if (!useSmsCode("code", u.mobile, r.get("code"))) return fail("验证码错误");
        o.addProperty("status", "selling");
        o.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        return done("提交成功，角色已上架");
    }

    private String getMallgoodsInfo(Req r) throws IOException {
        User u = r.user();
        if ("detail".equals(r.get("op"))) {
            JsonObject g = byId("goods", r.get("goodsId"));
            return g == null ? fail("商品不存在") : ok(claimable(g, u));
        }
        List<JsonObject> all = items("goods", o -> true);
        all.sort(desc("dateline"));
        for (JsonObject g : all) claimable(g, u);
        return ok(page(all, r));
    }

    private String getMy(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        List<JsonObject> all = new ArrayList<>();
        if ("gift".equals(r.get("type"))) {
            for (String id : claims.getOrDefault(u.userId, new HashMap<>()).keySet()) {
                JsonObject g = byId("gifts", id);
                if (g != null) all.add(0, claimable(g, u));
            }
        } else if ("play".equals(r.get("type"))) {
            for (String id : u.played) {
                JsonObject g = byId("games", id);
                if (g != null) all.add(g);
            }
        } else {
            return fail("不支持的类型");
        }
        return ok(page(all, r));
    }

    /** Without category and game: the news categories (op "all": every news); else that category's / game's news. */
    private String getNewsList(Req r) throws IOException {
        String cat = r.get("categoryId"), gameId = r.get("gameId");
        if (cat.isEmpty() && gameId.isEmpty() && !"all".equals(r.get("op")))
            return ok(page(items("newsCategories", o -> true), r));
        List<JsonObject> all = items("news", o -> match(cat, o, "catagoryId") && match(gameId, o, "gameId"));
        all.sort(desc("hot".equals(r.get("sort")) ? "viewNum" : "dateline"));
        return ok(page(all, r));
    }

    private String getNewsDetail(Req r) throws IOException {
        JsonObject o = byId("news", r.get("newsId"));
        return o == null ? fail("资讯不存在") : ok(o);
    }

    private String getSubjectList(Req r) throws IOException {
        List<JsonObject> all = items("subjects", o -> true);
        all.sort(desc("dateline"));
        for (JsonObject s : all) {
            JsonArray games = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("gameIds")) {
                JsonObject g = byId("games", id.getAsString());
                if (g != null) games.add(g);
            }
            s.add("games", games);
        }
        return ok(page(all, r));
    }

    private String loginWithWX(Req r) {
        String union = r.get("unionId").isEmpty() ? r.get("openId") : r.get("unionId");
        if (union.isEmpty()) return v1(400, null, "微信授权信息缺失");
        User u = null;
        for (User x : users.values()) if (union.equals(x.unionId)) u = x;
        if (u == null) {
            u = newUser("wx_" + nextUserId);
            u.unionId = union;
        }
        if (!r.get("name").isEmpty()) u.nickname = r.get("name");
        if (!r.get("iconUrl").isEmpty()) u.avatar = r.get("iconUrl");
        return v1(200, userJson(u, newToken(u)), "登录成功");
    }

    private String login(Req r) throws IOException {
        User u = byAccount(r.get("account"));
        if (u == null || r.get("account").isEmpty()) return fail("账号不存在");
        if (!r.p.getOrDefault("password", "").equals(u.password)) return fail("密码错误");
        return ok(userJson(u, newToken(u)));
    }

    private String loginByCode(Req r) throws IOException {
        User u = byMobile(r.get("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!useSmsCode("code", u.mobile, r.get("code"))) return fail("验证码错误");
        return ok(userJson(u, newToken(u)));
    }

    private String register(Req r) throws IOException {
        String account = r.get("account"), password = r.p.getOrDefault("password", "");
        boolean phone = "phone".equals(r.get("type"));
        if (phone ? !account.matches("1\\d{10}") : !account.matches("[A-Za-z0-9_]{4,20}"))
            return fail(phone ? "手机号码格式不正确" : "用户名须为4-20位字母、数字或下划线");
        if (password.length() < 6) return fail("密码不能少于6位");
        if (byAccount(account) != null || byMobile(account) != null) return fail(phone ? "该手机号已注册" : "用户名已存在");
        String err = authenticationError(r);
        if (err != null) return fail(err);
        if (phone && !useSmsCode("reg", account, r.get("code"))) return fail("验证码错误");
        User u = newUser(account);
        u.password = password;
        if (phone) u.mobile = account;
        u.email = r.get("email");
        if (validIdNum(r.get("idNum")) && !r.get("realName").isEmpty()) {
            u.realName = r.get("realName");
            u.idNum = r.get("idNum");
        }
        System.out.println("[stub] registered user " + u.userId + " " + account);
        return ok(userJson(u, null));
    }

    private String resetPassword(Req r) throws IOException {
        User u = byMobile(r.get("mobile"));
        if (u == null) return fail("该手机号未注册");
        String password = r.p.getOrDefault("password", "");
        if (password.length() < 6) return fail("密码不能少于6位");
        if (!useSmsCode("lostPasswd", u.mobile, r.get("code"))) return fail("验证码错误");
        u.password = password;
        return ok(userJson(u, null));
    }

    private String sendPhoneCode(Req r) throws IOException {
        String mobile = r.get("mobile"), type = r.get("type");
        if (!mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if ("reg".equals(type) && byMobile(mobile) != null) return fail("该手机号已注册");
        if (("lostPasswd".equals(type) || "code".equals(type)) && byMobile(mobile) == null) return fail("该手机号未注册");
        if ("bind".equals(type) && byMobile(mobile) != null) return fail("该手机号已被绑定");
        String code = String.format("%06d", random.nextInt(1000000));
        smsPending.put(type + ":" + mobile, code);
        smsLog.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your code is " + code);
        return done("验证码已发送");
    }

    private String bindPhone(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        String mobile = r.get("mobile");
        User other = byMobile(mobile);
        if (other != null && other != u) return fail("该手机号已被绑定");
        if (!useSmsCode("bind", mobile, r.get("code"))) return fail("验证码错误");
        u.mobile = mobile;
        return done("绑定成功");
    }

    private String setAddress(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        if (!"update".equals(r.get("op"))) return fail("不支持的操作");
        if (r.get("address").isEmpty()) return fail("地址不能为空");
        u.address = r.get("address");
        return done("修改成功");
    }

    private String setUserInfo(Req r) throws IOException {
        User u = r.user();
        if (u == null) return logout();
        if (!"idcard".equals(r.get("type"))) return fail("不支持的操作");
        if (r.get("realName").length() < 2) return fail("请输入真实姓名");
        if (!validIdNum(r.get("idNum"))) return fail("身份证号码格式不正确");
        u.realName = r.get("realName");
        u.idNum = r.get("idNum");
        return ok(userJson(u, null));
    }

    // ---- game detail, server openings, reservations ----

    /** Server openings with openTime (seconds), game name and icon: coming ones soonest first, else opened ones latest first. */
    private List<JsonObject> servers(boolean coming) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> all = items("servers", s -> started + s.get("openIn").getAsLong() * 60 > now == coming);
        for (JsonObject s : all) {
            s.addProperty("openTime", String.valueOf(started + s.get("openIn").getAsLong() * 60));
            JsonObject game = byId("games", str(s, "gameId"));
            s.addProperty("gameName", game == null ? "" : str(game, "name"));
            s.addProperty("icon", game == null ? "" : str(game, "icon"));
        }
        all.sort(coming ? desc("openTime").reversed() : desc("openTime"));
        return all;
    }

    /** The game with its gift count and its next server opening. */
    private String getGameDetail(Req r) throws IOException {
        JsonObject game = byId("games", r.get("gameId"));
        if (game == null) return fail("游戏不存在");
        game.addProperty("giftNum", String.valueOf(items("gifts", o -> str(o, "gameId").equals(r.get("gameId"))).size()));
        for (JsonObject s : servers(true)) {
            if (str(s, "gameId").equals(r.get("gameId"))) {
                game.addProperty("serverName", str(s, "serverName"));
                game.addProperty("openTime", str(s, "openTime"));
                break;
            }
        }
        return ok(game);
    }

    private String getOpenServerList(Req r) throws IOException {
        return ok(page(servers(!"opened".equals(r.get("sort"))), r));
    }

    /** op "list": coming games (status "order") with isOrder for the caller; "order": reserves one. */
    private String orderGame(Req r) throws IOException {
        User u = r.user();
        Set<String> mine = u == null ? new HashSet<>() : orders.computeIfAbsent(u.userId, k -> new HashSet<>());
        if ("list".equals(r.get("op"))) {
            List<JsonObject> all = items("games", o -> "order".equals(str(o, "status")));
            all.sort(desc("dateline").reversed());
            for (JsonObject g : all) g.addProperty("isOrder", mine.contains(str(g, "id")) ? "yes" : "no");
            return ok(page(all, r));
        }
        if (!"order".equals(r.get("op"))) return fail("不支持的操作");
        if (u == null) return logout();
        JsonObject game = byId("games", r.get("gameId"));
        if (game == null || !"order".equals(str(game, "status"))) return fail("该游戏不可预约");
        mine.add(r.get("gameId"));
        return done("预约成功");
    }

    // ---- web pages: GET /page/<name>, made from the data and the request ----

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** An HTML list of the items, or the none text when there are none. */
    private static String list(List<JsonObject> items, Function<JsonObject, String> row, String none) {
        if (items.isEmpty()) return "<p>" + none + "</p>";
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject o : items) b.append("<li>").append(row.apply(o)).append("</li>");
        return b + "</ul>";
    }

    /** The caller's recharge amounts, each paid through the page bridge's WeChat pay. */
    private String rechargePage(Req r) {
        User u = r.user();
        if (u == null) return html("平台币充值", "<p>请先登录</p>");
        StringBuilder b = new StringBuilder("<p>充值账号：" + u.username + "</p>");
        for (JsonElement a : data.getAsJsonArray("recharge")) {
            b.append("<p><a href=\"javascript:SDK.openWeiXinPay('page/wxpay?amount=").append(a.getAsInt())
                    .append("')\">").append(a.getAsInt()).append("元 = ").append(a.getAsInt() * 10).append("平台币</a></p>");
        }
        return html("平台币充值", b.toString());
    }

    /** Stands in for WeChat's H5 cashier: hands the payment to WeChat by its weixin:// link. */
    private String wxpayPage(Req r) {
        String amount = r.get("amount");
        for (JsonElement a : data.getAsJsonArray("recharge")) {
            if (a.getAsString().equals(amount)) return html("微信支付", "<p>支付金额：" + amount
                    + "元</p><a href=\"weixin://wap/pay?amount=" + amount + "\">打开微信支付</a>");
        }
        return html("微信支付", "<p>无效的充值金额</p>");
    }

    /** The caller's messages and those to everyone. */
    private String messagePage(Req r) {
        User u = r.user();
        if (u == null) return html("消息中心", "<p>请先登录</p>");
        return html("消息中心", list(items("messages", o -> match(u.userId, o, "userId") || str(o, "userId").isEmpty()),
                o -> "<b>" + str(o, "title") + "</b> " + str(o, "content"), "暂无消息"));
    }

    private String rewardPage(Req r) {
        JsonObject game = byId("games", r.get("game_id"));
        if (game == null) return html("返利活动", "<p>未找到该游戏</p>");
        return html(str(game, "name") + " 返利活动", list(items("rewards", o -> match(str(game, "id"), o, "gameId")),
                o -> str(o, "text"), "暂无返利活动"));
    }

    /** Task centre; page n lists the tasks of type n, each asking the app for its page by its action. */
    private String taskPage(Req r) {
        JsonObject p = data.getAsJsonObject("pages").getAsJsonObject("task");
        int n = r.num("page", 0);
        return html(str(p, "title"), "<p>" + str(p, "text") + "</p>" + list(items("tasks", o -> n == 0 || n == o.get("type").getAsInt()),
                o -> "<a href=\"javascript:SDK.showPage('" + str(o, "action") + "')\">" + str(o, "name") + "</a> " + str(o, "reward"),
                "暂无任务"));
    }

    /** An H5 game. */
    private String playPage(Req r) {
        JsonObject game = byId("games", r.get("game_id"));
        if (game == null) return html("H5游戏", "<p>未找到该游戏</p>");
        return html(str(game, "name"), "<p>" + str(game, "shortDesc") + "</p><a href=\"javascript:SDK.exitGame()\">退出游戏</a>");
    }

    private String customerPage(Req r) {
        JsonObject c = data.getAsJsonObject("customer");
        return html("客服中心", "<p>客服QQ：" + str(c, "qq") + "</p><p>客服电话：" + str(c, "phone") + "</p><p>服务时间："
                + str(c, "time") + "</p>");
    }

    private String turnGamePage(Req r) {
        return html("转游中心", "<p>" + data.get("turngame").getAsString() + "</p>"
                + list(items("games", o -> "yunying".equals(str(o, "status"))), o -> str(o, "name"), "暂无可转游戏"));
    }

    /** The account market's notice from the init reply's accountConfig. */
    private String tradeNotePage(Req r) {
        JsonObject c = init.getAsJsonObject("accountConfig");
        return html("交易须知", "<p>出售成功将收取" + str(c, "profitfee") + "%手续费。</p>" + str(c, "tips") + "<p>"
                + str(c, "dispute") + "</p>");
    }

    // ---- game APKs (FileDownloader asks for byte ranges) ----

    private final Object apkLock = new Object();
    private boolean holdApk;

    /** While on, an APK download sends half of its bytes and waits (a slow network, so a user can pause). */
    public void holdDownloads(boolean on) {
        synchronized (apkLock) {
            holdApk = on;
            apkLock.notifyAll();
        }
    }

    /** The APK (its name repeated to 128 KB): whole (200) or the part "Range: bytes=a-[b]" asks for (206). */
    private void sendApk(HttpExchange ex, String name) throws IOException {
        byte[] line = ("stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8), apk = new byte[128 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = line[i % line.length];
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = apk.length - 1;
        if (range != null) {
            String[] ft = range.replace("bytes=", "").split("-", -1);
            from = Integer.parseInt(ft[0]);
            if (!ft[1].isEmpty()) to = Math.min(to, Integer.parseInt(ft[1]));
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return;
        }
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
        int half = from + (to - from + 1) / 2;
        try (OutputStream out = ex.getResponseBody()) {
            out.write(apk, from, half - from);
            out.flush();
            synchronized (apkLock) {
                while (holdApk && half > from) apkLock.wait();
            }
            out.write(apk, half, to + 1 - half);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    // ---- files ----

    /** A small PNG (colour from the name) or the 2-second trailer (stubs/trailer.mp4) for any video. */
    private static byte[] file(String name) throws IOException {
        if (name.endsWith(".mp4")) return Files.readAllBytes(new File("stubs/trailer.mp4").toPath());
        if (!name.endsWith(".png")) return null;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
