/*
 * Stand-in for the app's backend, which can't be had here. On 127.0.0.1 only, at the host and port of
 * the system property am.server (default http://127.0.0.1:18089), it serves:
 *   /spi/...               the AM service (AMApiService: JSON POST bodies, HttpResult envelope; sys/upload multipart)
 *   /api/cas/seatingLogin  the report service (YXApiService)
 *   /v1/chat/completions   the chat-completion service (ApiService), answered by a small date/keyword parser
 *   /files/ /download/ /h5/  uploaded files, the update package and plain placeholder pages
 * State is in memory, seeded from /standin/data.json ("${server}" there becomes the base URL); what one call
 * stores, the next call returns. Sign-in codes are made here and printed to the log.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class StandInServer {
    private static final String DEFAULT_SERVER = "http://127.0.0.1:18089";
    private static final int PAGE_SIZE = 10;
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static ExecutorService pool;
    private static String base;
    private static JsonObject db;
    /** "digits|useType" -> {code, timestr}; digits as the request sent them, area prefix included. */
    private static final Map<String, String[]> codes = new HashMap<>();
    /** digits -> last code made for them, newest last. */
    private static final Map<String, String> lastCodes = new LinkedHashMap<>();
    /** service ticket -> userId (one use each, for seatingLogin). */
    private static final Map<String, String> tickets = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static long sequence;

    private StandInServer() {
    }

    /** Starts the server once (later calls return the same port) and returns its port; after stop it keeps what was stored. */
    public static synchronized int start() {
        if (server != null) return server.getAddress().getPort();
        base = System.getProperty("am.server", DEFAULT_SERVER).replaceAll("/+$", "");
        URI uri = URI.create(base);
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        if (db == null) reset();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server cannot bind 127.0.0.1:" + port, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", StandInServer::handle);
        server.start();
        System.out.println("[standin] serving " + base);
        return port;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    /** Drops everything the calls stored and reloads the seed data. */
    public static synchronized void reset() {
        if (base == null) base = System.getProperty("am.server", DEFAULT_SERVER).replaceAll("/+$", "");
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) throw new IllegalStateException("/standin/data.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", base);
            db = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codes.clear();
        lastCodes.clear();
        tickets.clear();
        files.clear();
    }

    /** The last sign-in code made for this mobile (the bare number or with its area prefix), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        String digits = digits(mobile);
        String found = null;
        for (Map.Entry<String, String> e : lastCodes.entrySet()) {
            if (!digits.isEmpty() && e.getKey().endsWith(digits)) found = e.getValue();
        }
        return found;
    }

    /** Copies of the trial applications sys/saveTryUse.spi has stored, oldest first (no endpoint lists them). */
    public static synchronized List<JsonObject> tryUseApplications() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("tryUse")) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** Copies of the feedback sys/saveFeedback.spi has stored, oldest first (no endpoint lists them). */
    public static synchronized List<JsonObject> feedback() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("feedback")) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** Runs the server standalone, e.g. {@code java -cp <classes>:gson.jar standin.StandInServer}. */
    public static void main(String[] args) throws InterruptedException {
        int port = start();
        System.out.println("[standin] try: curl -s -X POST -H 'Content-Type: application/json' -d '{\"userId\":\"U1001\"}' "
                + "http://127.0.0.1:" + port + "/spi/user/getUserInfo.spi");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        System.out.println("[standin] " + ex.getRequestMethod() + " " + path);
        try {
            synchronized (StandInServer.class) {
                if (path.equals("/spi/sys/upload")) {
                    out = json(upload(ex.getRequestHeaders().getFirst("Content-Type"), in));
                } else if (path.startsWith("/spi/")) {
                    out = json(envelope(path.substring(5), body(in)));
                } else if (path.equals("/api/cas/seatingLogin")) {
                    out = json(seatingLogin(query(ex.getRequestURI().getRawQuery(), "ticket")));
                } else if (path.equals("/v1/chat/completions")) {
                    out = json(chat(body(in)));
                } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    out = files.get(path.substring(7));
                    type = URLConnection.guessContentTypeFromName(path);
                } else if (path.startsWith("/files/") && path.endsWith(".png")) {
                    out = placeholderPng(path.substring(7));
                    type = "image/png";
                } else if (path.startsWith("/download/") && str(db.getAsJsonObject("appVersion"), "updateUrl").endsWith(path)) {
                    out = updatePackage();
                    type = "application/vnd.android.package-archive";
                } else if (path.startsWith("/h5/")) {
                    String q = ex.getRequestURI().getQuery();
                    out = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>" + path
                            + (q == null ? "" : "?" + q) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    status = 404;
                    out = json(obj("message", "not found: " + path));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = json(obj("message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A refused call: answered inside the envelope with this code and message. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonObject envelope(String api, JsonObject b) {
        JsonObject r = new JsonObject();
        try {
            JsonElement data = call(api, b);
            r.addProperty("code", 200);
            r.addProperty("message", "success");
            r.add("data", data);
        } catch (Refused e) {
            r.addProperty("code", e.code);
            r.addProperty("message", e.getMessage());
            r.add("data", JsonNull.INSTANCE);
        }
        return r;
    }

    // ---------------------------------------------------------------- /spi endpoints

    private static JsonElement call(String api, JsonObject b) {
        switch (api) {
            // sign-in
            case "sys/v2/getSmsCheckCode.spi": return smsCode(req(b, "mobile"), str(b, "useType"));
            case "sys/checkCaptchaCode.spi": {
                String err = checkCode(req(b, "mobile"), str(b, "useType"), str(b, "timestr"), str(b, "checkCode"));
                return err == null ? common("SUCCESS", "验证成功") : common("FAIL", err);
            }
            case "sys/v2/checkLogin.spi": return checkLogin(req(b, "mobile"), str(b, "uuid"));
            case "sys/v2/logins.spi": {
                String mobile = digits(req(b, "loginName"));
                JsonObject u = first(array("users"), x -> sameMobile(x, mobile) && str(x, "companyCode").equals(str(b, "companyCode")));
                if (u == null) throw new Refused(404, "账号不存在");
                u.addProperty("loginToken", "T" + hex(16));
                JsonObject r = new JsonObject();
                r.add("accountDetail", account(u));
                return r;
            }
            // user
            case "user/getUserInfo.spi": return userInfo(user(b));
            case "user/updateUser.spi": return updateUser(user(b), b);
            case "user/modifyMobile.spi": return modifyMobile(user(b), req(b, "mobile"), str(b, "timestr"), str(b, "checkCode"));
            case "sys/getMerchantAdmin.spi": {
                JsonObject u = user(b);
                JsonArray list = new JsonArray();
                for (JsonObject a : all(array("users"), x -> x.get("admin").getAsBoolean() && same(x, u, "companyCode"))) {
                    list.add(obj("name", str(a, "name"), "username", str(a, "mobile")));
                }
                JsonObject r = new JsonObject();
                r.add("adminUserInfoList", list);
                return r;
            }
            // app start
            case "productAdv/getProductAdv.spi": {
                JsonObject ads = db.getAsJsonObject("ads");
                String userId = str(b, "userId");
                return ads.has(userId == null ? "" : userId) ? ads.get(userId) : ads.get("default");
            }
            case "sys/checkVersion.spi": {
                JsonObject v = db.getAsJsonObject("appVersion");
                if (compareVersions(str(b, "sourceVersion"), str(v, "version")) >= 0) return new JsonObject();
                return pick(v, "id", "version", "memo", "force", "apkSize", "updateUrl");
            }
            // products
            case "product/getUserProducts.spi": return userProducts(user(b));
            case "product/getProducts.spi": {
                JsonArray list = new JsonArray();
                for (JsonElement e : array("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject d = obj("id", str(p, "productId"), "productName", str(p, "productName"));
                    d.addProperty("isSelected", false);
                    list.add(d);
                }
                JsonObject r = new JsonObject();
                r.add("productsList", list);
                return r;
            }
            case "sys/getRestCasSt.spi": return appTicket(user(b), product(req(b, "productId")));
            case "userMapping/saveUserMapping.spi": return saveMapping(user(b), product(req(b, "productId")), str(b, "mappingLoginName"));
            case "productInfo/getProductInfoList.spi": return solutions(str(b, "userId"), req(b, "productType"));
            case "productInfo/getProductInfoState.spi": return solutionState(user(b), req(b, "productInfoId"));
            case "sys/saveTryUse.spi": return saveTryUse(b);
            case "sys/saveFeedback.spi": {
                user(b);
                if (isEmpty(str(b, "question"))) return common("FAIL", "请填写问题描述");
                JsonObject f = b.deepCopy();
                f.addProperty("createdAt", System.currentTimeMillis());
                array("feedback").add(f);
                return common("SUCCESS", "提交成功");
            }
            // growth
            case "sys/getPeixunBaoAddr.spi": {
                JsonObject u = user(b);
                JsonObject g = db.getAsJsonObject("growth");
                JsonObject r = obj("url", str(g, "url") + "?userId=" + str(u, "userId"));
                r.add("menuList", g.get("menuList"));
                return r;
            }
            case "sys/getPeixunBaoSt.spi": {
                req(b, "targetUrl");
                return obj("serviceTicket", "ST-" + hex(12));
            }
            // messages
            case "msg/getMsgNum.spi": return messageNum(user(b));
            case "msg/getProductMsg.spi": return productMessages(user(b));
            case "msg/getMessageList.spi": return messageList(user(b), str(b, "msgType"), str(b, "productCode"), page(b));
            case "msg/readMsg.spi": {
                JsonObject u = user(b);
                String code = str(b, "productCode");
                for (JsonObject m : all(array("messages"), x -> same(x, u, "userId")
                        && (isEmpty(code) ? "2".equals(str(x, "msgType")) : code.equals(str(x, "productCode"))))) {
                    m.addProperty("read", true);
                }
                return common("SUCCESS", "已读");
            }
            case "msg/getApplyMsgDetail.spi": return applyDetail(message(req(b, "msgId")));
            case "msg/getMappingMsgDetail.spi": return mappingDetail(message(req(b, "msgId")));
            case "msg/updateApplyMsg.spi": return operateMessage(user(b), message(req(b, "msgId")), req(b, "operate"), str(b, "reason"));
            // news
            case "infomation/getInfomationList.spi": return newsList(str(b, "userId"), str(b, "typeId"), page(b));
            case "infomation/getComment.spi": return comments(str(b, "userId"), str(b, "type"), req(b, "informationId"), str(b, "commentId"), page(b));
            case "infomation/saveComment.spi": {
                JsonObject u = user(b);
                String infoId = news(req(b, "informationId"));
                if (isEmpty(str(b, "content"))) return common("FAIL", "请输入评论内容");
                String parent = str(b, "parentCommentId");
                if (!isEmpty(parent) && first(array("comments"), x -> parent.equals(str(x, "id"))) == null) {
                    throw new Refused(404, "评论不存在");
                }
                JsonObject c = obj("id", "C" + nextId(), "informationId", infoId, "parentCommentId", isEmpty(parent) ? null : parent,
                        "userId", str(u, "userId"), "content", str(b, "content"));
                c.addProperty("createdAt", System.currentTimeMillis());
                array("comments").add(c);
                return common("SUCCESS", "评论成功");
            }
            case "infomation/saveCommentState.spi": {
                JsonObject u = user(b);
                String infoId = news(req(b, "informationId"));
                String commentId = str(b, "commentId");
                boolean like = "1".equals(req(b, "nice"));
                JsonArray set = isEmpty(commentId) ? array("newsLikes") : array("commentLikes");
                Predicate<JsonObject> mine = isEmpty(commentId)
                        ? x -> infoId.equals(str(x, "informationId")) && same(x, u, "userId")
                        : x -> commentId.equals(str(x, "commentId")) && same(x, u, "userId");
                removeAll(set, mine);
                if (like) {
                    JsonObject l = isEmpty(commentId) ? obj("informationId", infoId) : obj("commentId", commentId);
                    l.addProperty("userId", str(u, "userId"));
                    l.addProperty("createdAt", System.currentTimeMillis());
                    set.add(l);
                }
                return common("SUCCESS", like ? "点赞成功" : "已取消点赞");
            }
            case "infomation/forwardInformation.spi": {
                JsonObject u = user(b);
                JsonObject f = obj("informationId", news(req(b, "informationId")), "userId", str(u, "userId"));
                f.addProperty("createdAt", System.currentTimeMillis());
                array("forwards").add(f);
                return common("SUCCESS", "转发成功");
            }
            case "infomation/getMyFavoriteInfomationList.spi": return favorites(user(b), page(b));
            case "infomation/favoriteInfomation.spi": {
                JsonObject u = user(b);
                String infoId = news(req(b, "infoId"));
                Predicate<JsonObject> mine = x -> infoId.equals(str(x, "infoId")) && same(x, u, "userId");
                removeAll(array("favorites"), mine);
                boolean add = "1".equals(req(b, "add"));
                if (add) {
                    JsonObject f = obj("userId", str(u, "userId"), "infoId", infoId);
                    f.addProperty("createdAt", System.currentTimeMillis());
                    array("favorites").add(f);
                }
                return common("SUCCESS", add ? "收藏成功" : "已取消收藏");
            }
            case "infomation/checkFavorite.spi": {
                JsonObject u = user(b);
                String infoId = req(b, "infoId");
                boolean yes = first(array("favorites"), x -> infoId.equals(str(x, "infoId")) && same(x, u, "userId")) != null;
                return obj("yesNo", yes ? "YES" : "NO");
            }
            default:
                throw new Refused(404, "接口不存在: " + api);
        }
    }

    // ---------------------------------------------------------------- sign-in

    private static JsonElement smsCode(String mobile, String useType) {
        String digits = digits(mobile);
        if (digits.length() < 5) throw new Refused(400, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String timestr = String.valueOf(System.currentTimeMillis());
        codes.put(digits + "|" + useType, new String[]{code, timestr});
        lastCodes.remove(digits);
        lastCodes.put(digits, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return obj("timestr", timestr);
    }

    /** Checks and uses up a code; the mobile may lack the area prefix the code was asked with. Null = good. */
    private static String checkCode(String mobile, String useType, String timestr, String code) {
        String digits = digits(mobile);
        String key = null;
        for (String k : codes.keySet()) {
            if (!digits.isEmpty() && k.endsWith("|" + useType) && k.substring(0, k.lastIndexOf('|')).endsWith(digits)) key = k;
        }
        if (key == null) return "请先获取验证码";
        String[] sent = codes.get(key);
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            codes.remove(key);
            return "验证码已过期，请重新获取";
        }
        if (!isEmpty(timestr) && !timestr.equals(sent[1])) return "验证码已失效，请重新获取";
        if (!sent[0].equals(code)) return "验证码错误";
        codes.remove(key);
        return null;
    }

    private static JsonElement checkLogin(String mobile, String uuid) {
        String digits = digits(mobile);
        List<JsonObject> accounts = all(array("users"), x -> sameMobile(x, digits));
        JsonObject r = new JsonObject();
        r.add("client", JsonNull.INSTANCE);
        r.addProperty("companyNum", String.valueOf(accounts.size()));
        JsonArray list = new JsonArray();
        JsonObject detail = null;
        for (JsonObject u : accounts) {
            JsonObject a = account(u);
            list.add(a);
            if (detail == null || str(u, "userId").equals(uuid)) detail = a;
        }
        r.add("accountDetails", list);
        r.add("detail", detail == null ? JsonNull.INSTANCE : detail);
        return r;
    }

    private static JsonObject account(JsonObject u) {
        if (!u.has("loginToken")) u.addProperty("loginToken", "T" + hex(16));
        return obj("companyCode", str(u, "companyCode"), "companyName", companyName(u), "userName", str(u, "name"),
                "userPhoto", str(u, "headPic"), "userId", str(u, "userId"), "mobile", str(u, "mobile"),
                "gender", str(u, "gender"), "loginToken", str(u, "loginToken"));
    }

    // ---------------------------------------------------------------- user

    private static JsonElement userInfo(JsonObject u) {
        JsonObject r = pick(u, "companyCode", "name", "headPic", "mobile", "duty", "gender", "msgNotice", "companyNotice",
                "urgentNotice", "commonNotice", "seatNoticeProductId", "seatNoticeTargetUrl");
        r.addProperty("companyName", companyName(u));
        return r;
    }

    private static JsonElement updateUser(JsonObject u, JsonObject b) {
        String[][] keys = {{"photo", "headPic"}, {"userName", "name"}, {"msgNotice", "msgNotice"}, {"companyNotice", "companyNotice"},
                {"urgentNotice", "urgentNotice"}, {"commonNotice", "commonNotice"}};
        for (String[] k : keys) {
            if (str(b, k[0]) != null) u.addProperty(k[1], str(b, k[0]));
        }
        if ("1".equals(str(b, "gender"))) u.addProperty("gender", "男");
        if ("2".equals(str(b, "gender"))) u.addProperty("gender", "女");
        return common("SUCCESS", "修改成功");
    }

    private static JsonElement modifyMobile(JsonObject u, String mobile, String timestr, String checkCode) {
        String err = checkCode(mobile, "CHECK", timestr, checkCode);
        if (err != null) return common("FAIL", err);
        String digits = digits(mobile);
        if (first(array("users"), x -> sameMobile(x, digits) && same(x, u, "companyCode") && x != u) != null) {
            return common("FAIL", "该手机号已被使用");
        }
        u.addProperty("mobile", digits);
        u.addProperty("loginToken", "T" + hex(16));
        JsonObject r = common("SUCCESS", "手机号修改成功");
        r.addProperty("loginToken", str(u, "loginToken"));
        return r;
    }

    // ---------------------------------------------------------------- products

    private static JsonElement userProducts(JsonObject u) {
        JsonObject r = new JsonObject();
        Map<String, String> lists = Map.of("app", "applicationList", "data", "dataReportList", "third", "thirdPermidList");
        for (String name : lists.values()) r.add(name, new JsonArray());
        for (JsonElement id : u.getAsJsonArray("products")) {
            JsonObject p = product(id.getAsString());
            JsonObject bean = pick(p, "productLogo", "productName", "productCode", "productLink", "dataReportLink", "pageView",
                    "bgColor", "productDesc", "productId", "webviewType");
            r.getAsJsonArray(lists.get(str(p, "kind"))).add(bean);
        }
        return r;
    }

    private static JsonObject mapping(JsonObject u, JsonObject p) {
        return first(array("mappings"), x -> same(x, u, "userId") && same(x, p, "productId"));
    }

    private static JsonElement appTicket(JsonObject u, JsonObject p) {
        JsonObject m = mapping(u, p);
        int status = m == null ? -1 : m.get("status").getAsInt();
        String ticket = null;
        if (status == 1) {
            ticket = "ST-" + hex(12);
            tickets.put(ticket, str(u, "userId"));
        }
        account(u);
        JsonObject r = obj("restCasSt", ticket, "loginToken", str(u, "loginToken"));
        r.addProperty("returnValue", p.get("returnValue").getAsInt());
        r.addProperty("mappingStatus", status);
        return r;
    }

    private static JsonElement saveMapping(JsonObject u, JsonObject p, String loginName) {
        if (isEmpty(loginName)) return common("400", "请输入要绑定的账号");
        JsonObject m = mapping(u, p);
        if (m == null) {
            m = obj("id", "M" + nextId(), "userId", str(u, "userId"), "productId", str(p, "productId"));
            array("mappings").add(m);
        }
        m.addProperty("mappingLoginName", loginName);
        m.addProperty("status", 1);
        return common("200", "绑定成功");
    }

    private static JsonElement seatingLogin(String ticket) {
        String userId = ticket == null ? null : tickets.remove(ticket);
        JsonObject r = new JsonObject();
        if (userId == null) {
            r.addProperty("code", 401);
            r.addProperty("message", "ticket无效");
            r.add("data", JsonNull.INSTANCE);
            return r;
        }
        JsonObject u = first(array("users"), x -> userId.equals(str(x, "userId")));
        JsonArray data = new JsonArray();
        data.add(str(u, "loginToken"));
        data.add(str(u, "companyCode"));
        data.add(userId);
        r.addProperty("code", 200);
        r.addProperty("message", "success");
        r.add("data", data);
        return r;
    }

    private static JsonElement solutions(String userId, String productType) {
        JsonObject u = isEmpty(userId) ? null : first(array("users"), x -> userId.equals(str(x, "userId")));
        JsonArray groups = new JsonArray();
        for (JsonObject g : all(array("solutions"), x -> productType.equals(str(x, "productType")))) {
            JsonArray items = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("productInfoList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("needApply", u != null && owns(u, str(item, "productId")) ? "1" : "0");
                item.addProperty("productLink", str(product(str(item, "productId")), "productLink"));
                items.add(item);
            }
            JsonObject d = obj("backImage", str(g, "backImage"));
            d.add("productInfoList", items);
            groups.add(d);
        }
        JsonObject r = new JsonObject();
        r.add("productInfoList", groups);
        return r;
    }

    private static JsonElement solutionState(JsonObject u, String solutionId) {
        JsonObject s = null;
        for (JsonElement g : array("solutions")) {
            JsonObject found = first(g.getAsJsonObject().getAsJsonArray("productInfoList"), x -> solutionId.equals(str(x, "id")));
            if (found != null) s = found;
        }
        if (s == null) throw new Refused(404, "解决方案不存在");
        String productId = str(s, "productId");
        boolean applied = first(array("tryUse"), x -> productId.equals(str(x, "productId")) && same(x, u, "userId")) != null;
        JsonObject r = obj("data", null, "userId", str(u, "userId"), "productInfoId", solutionId,
                "productLink", str(product(productId), "productLink"));
        r.addProperty("actionStatus", applied ? 1 : 0);
        r.addProperty("needApply", owns(u, productId) ? 1 : 0);
        return r;
    }

    private static JsonElement saveTryUse(JsonObject b) {
        JsonObject t = b.deepCopy();
        String userId = str(b, "userId");
        if (!isEmpty(userId)) {
            JsonObject u = user(b);
            String productId = str(b, "productId");
            if (!isEmpty(productId) && first(array("tryUse"), x -> productId.equals(str(x, "productId")) && same(x, u, "userId")) != null) {
                return common("1", "您已提交过申请，请耐心等待");
            }
            if (str(t, "userName") == null) t.addProperty("userName", str(u, "name"));
            if (str(t, "mobile") == null) t.addProperty("mobile", str(u, "mobile"));
            if (str(t, "companyName") == null) t.addProperty("companyName", companyName(u));
        } else if (isEmpty(str(b, "userName")) || isEmpty(str(b, "mobile"))) {
            return common("1", "请填写姓名和手机号");
        }
        if (b.has("checkCode")) {
            String err = checkCode(str(b, "mobile"), "TRYUSE", str(b, "timeStr"), str(b, "checkCode"));
            if (err != null) return common("1", err);
        }
        t.addProperty("createdAt", System.currentTimeMillis());
        array("tryUse").add(t);
        return common("0", "申请成功");
    }

    // ---------------------------------------------------------------- messages

    private static JsonElement messageNum(JsonObject u) {
        int unread = all(array("messages"), x -> same(x, u, "userId") && !x.get("read").getAsBoolean()).size();
        return obj("unread", String.valueOf(unread));
    }

    private static JsonElement productMessages(JsonObject u) {
        Map<String, List<JsonObject>> byCode = new LinkedHashMap<>();
        for (JsonObject m : newestFirst(all(array("messages"), x -> same(x, u, "userId") && "1".equals(str(x, "msgType"))), "sendDate")) {
            byCode.computeIfAbsent(str(m, "productCode"), k -> new ArrayList<>()).add(m);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCode.entrySet()) {
            JsonObject latest = e.getValue().get(0);
            JsonObject p = first(array("products"), x -> e.getKey().equals(str(x, "productCode")));
            long unread = e.getValue().stream().filter(x -> !x.get("read").getAsBoolean()).count();
            list.add(obj("productName", str(p, "productName"), "productCode", e.getKey(), "logo", str(p, "productLogo"),
                    "sendDate", str(latest, "sendDate"), "msg", str(latest, "msg"), "unreadNum", String.valueOf(unread),
                    "lastDate", str(latest, "sendDate"), "productId", str(p, "productId"), "productDesc", str(p, "productDesc")));
        }
        JsonObject r = new JsonObject();
        r.add("product", list);
        return r;
    }

    private static JsonElement messageList(JsonObject u, String msgType, String productCode, int page) {
        List<JsonObject> found = newestFirst(all(array("messages"), x -> same(x, u, "userId")
                && (isEmpty(msgType) || msgType.equals(str(x, "msgType")))
                && (isEmpty(productCode) || productCode.equals(str(x, "productCode")))), "sendDate");
        JsonArray list = new JsonArray();
        for (JsonObject m : page(found, page)) {
            // appState "1" waiting, "2" passed, "3" rejected (state "0"/"1"/"2" as the detail pages show it).
            JsonObject d = obj("msgId", str(m, "id"), "appState", String.valueOf(Integer.parseInt(m.has("state") ? str(m, "state") : "0") + 1));
            for (String k : new String[]{"title", "msg", "sendName", "sendDate", "msgLink", "operateType"}) d.add(k, pick(m, k).get(k));
            list.add(d);
        }
        JsonObject r = new JsonObject();
        r.add("msgList", list);
        r.addProperty("isLastPage", page * PAGE_SIZE >= found.size() ? "YES" : "NO");
        return r;
    }

    private static JsonElement applyDetail(JsonObject m) {
        JsonObject invite = m.getAsJsonObject("invite");
        if (invite == null) throw new Refused(404, "不是加入申请消息");
        m.addProperty("read", true);
        JsonObject owner = first(array("users"), x -> same(x, m, "userId"));
        JsonObject r = pick(invite, "inviteName", "name", "mobile", "reason", "department", "position", "avatar");
        r.addProperty("companyCode", str(owner, "companyCode"));
        r.addProperty("companyName", companyName(owner));
        r.add("sendDate", m.get("sendDate"));
        r.addProperty("status", str(m, "state"));
        r.add("title", m.get("title"));
        r.add("msg", m.get("msg"));
        r.add("msgType", m.get("msgType"));
        r.add("operateType", m.get("operateType"));
        return r;
    }

    private static JsonElement mappingDetail(JsonObject m) {
        if (!m.has("mappingId")) throw new Refused(404, "不是账号映射消息");
        m.addProperty("read", true);
        JsonObject map = first(array("mappings"), x -> str(m, "mappingId").equals(str(x, "id")));
        JsonObject applicant = first(array("users"), x -> same(x, map, "userId"));
        JsonObject p = product(str(map, "productId"));
        return obj("operateType", str(m, "operateType"), "companyName", companyName(applicant), "mappingId", str(map, "id"),
                "username", str(applicant, "mobile"), "name", str(applicant, "name"), "userPhoto", str(applicant, "headPic"),
                "sendDate", str(m, "sendDate"), "mappingUsername", str(map, "mappingLoginName"), "productName", str(p, "productName"),
                "reason", str(m, "reason"), "status", str(m, "state"));
    }

    private static JsonElement operateMessage(JsonObject u, JsonObject m, String operate, String reason) {
        if (!same(m, u, "userId")) throw new Refused(403, "无权处理该消息");
        if (!"0".equals(str(m, "state"))) return common("FAIL", "该消息已处理");
        boolean agree = "1".equals(operate);
        m.addProperty("state", agree ? "1" : "2");
        m.addProperty("reason", reason == null ? "" : reason);
        m.addProperty("read", true);
        if (m.has("mappingId")) {
            JsonObject map = first(array("mappings"), x -> str(m, "mappingId").equals(str(x, "id")));
            map.addProperty("status", agree ? 1 : 2);
        } else if (m.has("invite") && agree) {
            // The applicant joins the admin's company: a new account on that mobile.
            JsonObject invite = m.getAsJsonObject("invite");
            JsonObject n = obj("userId", "U" + nextId(), "mobile", str(invite, "mobile"), "name", str(invite, "name"),
                    "gender", "", "headPic", str(invite, "avatar"), "companyCode", str(u, "companyCode"),
                    "duty", str(invite, "position"), "msgNotice", "1", "companyNotice", "1", "urgentNotice", "1",
                    "commonNotice", "1", "seatNoticeProductId", "", "seatNoticeTargetUrl", "");
            n.addProperty("admin", false);
            n.add("products", new JsonArray());
            array("users").add(n);
        }
        return common("SUCCESS", "操作成功");
    }

    // ---------------------------------------------------------------- news

    private static JsonElement newsList(String userId, String typeId, int page) {
        List<JsonObject> found = newestFirst(all(array("news"), x -> !"1".equals(str(x, "isDel"))
                && (isEmpty(typeId) || typeId.equals(str(x, "typeId")))), "releaseTime");
        JsonArray list = new JsonArray();
        for (JsonObject n : page(found, page)) list.add(newsInfo(n, userId));
        JsonObject r = new JsonObject();
        r.add("typeList", array("newsTypes"));
        r.add("infoList", list);
        r.addProperty("isLastPage", page * PAGE_SIZE >= found.size() ? "YES" : "NO");
        return r;
    }

    private static JsonObject newsInfo(JsonObject n, String userId) {
        String id = str(n, "id");
        JsonObject type = first(array("newsTypes"), x -> str(x, "id").equals(str(n, "typeId")));
        String pics = str(n, "picUrls");
        JsonObject r = pick(n, "id", "title", "releaseTime", "thumb", "isDel", "link", "createTime", "author", "picUrls", "income");
        r.addProperty("typeName", str(type, "name"));
        r.addProperty("picNums", String.valueOf(isEmpty(pics) ? 0 : pics.split(",").length));
        r.addProperty("userId", userId);
        r.addProperty("forwardCount", all(array("forwards"), x -> id.equals(str(x, "informationId"))).size());
        r.addProperty("contentCount", all(array("comments"), x -> id.equals(str(x, "informationId"))).size());
        r.addProperty("niceCount", all(array("newsLikes"), x -> id.equals(str(x, "informationId"))).size());
        r.addProperty("userNiceStatus", first(array("newsLikes"), x -> id.equals(str(x, "informationId"))
                && str(x, "userId").equals(userId)) != null ? 1 : 0);
        return r;
    }

    /** type 0: comments (replies of commentId when given), 1: forwards, 2: likes of the item. */
    private static JsonElement comments(String userId, String type, String infoId, String commentId, int page) {
        news(infoId);
        List<JsonObject> found;
        if ("1".equals(type) || "2".equals(type)) {
            found = all(array("1".equals(type) ? "forwards" : "newsLikes"), x -> infoId.equals(str(x, "informationId")));
        } else {
            found = all(array("comments"), x -> infoId.equals(str(x, "informationId"))
                    && (isEmpty(commentId) ? isEmpty(str(x, "parentCommentId")) : commentId.equals(str(x, "parentCommentId"))));
        }
        found = newestFirst(found, "createdAt");
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, page)) {
            String id = str(c, "id");
            JsonObject author = first(array("users"), x -> same(x, c, "userId"));
            JsonObject d = obj("id", id, "informationId", infoId, "userId", str(c, "userId"), "userName", str(author, "name"),
                    "userPhoto", str(author, "headPic"), "content", str(c, "content"));
            d.addProperty("commentLevel", isEmpty(str(c, "parentCommentId")) ? 1 : 2);
            d.addProperty("createdAt", c.get("createdAt").getAsLong());
            d.addProperty("niceCount", id == null ? 0 : all(array("commentLikes"), x -> id.equals(str(x, "commentId"))).size());
            d.addProperty("userNiceStatus", id != null && first(array("commentLikes"), x -> id.equals(str(x, "commentId"))
                    && str(x, "userId").equals(userId)) != null ? 1 : 0);
            d.addProperty("childrenSize", id == null ? 0 : all(array("comments"), x -> id.equals(str(x, "parentCommentId"))).size());
            list.add(d);
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.addProperty("isLastPage", page * PAGE_SIZE >= found.size() ? "YES" : "NO");
        r.add("commentOutVoList", list);
        return r;
    }

    private static JsonElement favorites(JsonObject u, int page) {
        List<JsonObject> found = newestFirst(all(array("favorites"), x -> same(x, u, "userId")), "createdAt");
        JsonArray list = new JsonArray();
        for (JsonObject f : page(found, page)) {
            JsonObject n = first(array("news"), x -> same(f, x, "infoId", "id"));
            if (n != null) list.add(newsInfo(n, str(u, "userId")));
        }
        JsonObject r = new JsonObject();
        r.add("infoList", list);
        r.addProperty("isLastPage", page * PAGE_SIZE >= found.size() ? "YES" : "NO");
        return r;
    }

    // ---------------------------------------------------------------- upload, update package

    private static JsonObject upload(String contentType, byte[] body) {
        List<String> urls = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int next = indexOf(body, boundary, start + boundary.length);
                int head = indexOf(body, headEnd, start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) {
                    String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                    byte[] data = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
                    String stored = nextId() + "_" + name;
                    files.put(stored, data);
                    urls.add(base + "/files/" + stored);
                }
                start = next;
            }
        }
        if (urls.isEmpty()) return obj("status", "FAIL", "message", "没有收到文件", "imgUrl", null);
        return obj("status", "SUCCESS", "message", "上传成功", "imgUrl", String.join(",", urls));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] updatePackage() {
        byte[] out = new byte[db.getAsJsonObject("appVersion").get("apkBytes").getAsInt()];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (i % 251);
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- chat completion

    private static JsonObject chat(JsonObject b) {
        String text = "";
        if (b.has("messages")) {
            for (JsonElement e : b.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!"system".equals(str(m, "role")) && str(m, "content") != null) text = str(m, "content");
            }
        } else if (str(b, "prompt") != null) {
            text = str(b, "prompt");
        }
        String[] sek = SearchText.analyse(text, java.time.LocalDate.now());
        String content = GSON.toJson(obj("startTime", sek[0], "endTime", sek[1], "keywords", sek[2]));
        JsonObject choice = new JsonObject();
        choice.add("message", obj("role", "assistant", "content", content));
        choice.addProperty("finish_reason", "stop");
        choice.addProperty("index", 0);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        // Here "created" goes out as a string, since obj makes every member a string, and there is
        // no "usage" block; the chat-completion API this endpoint imitates sends "created" as an
        // integer count of seconds.
        JsonObject r = obj("id", "chatcmpl-" + hex(12), "object", "chat.completion",
                "created", String.valueOf(System.currentTimeMillis() / 1000), "model", str(b, "model") == null ? "standin" : str(b, "model"));
        r.add("choices", choices);
        return r;
    }

    // ---------------------------------------------------------------- lookups and JSON helpers

    private static JsonObject user(JsonObject b) {
        String id = req(b, "userId");
        JsonObject u = first(array("users"), x -> id.equals(str(x, "userId")));
        if (u == null) throw new Refused(404, "用户不存在");
        return u;
    }

    private static JsonObject product(String id) {
        JsonObject p = first(array("products"), x -> id.equals(str(x, "productId")));
        if (p == null) throw new Refused(404, "产品不存在");
        return p;
    }

    private static JsonObject message(String id) {
        JsonObject m = first(array("messages"), x -> id.equals(str(x, "id")));
        if (m == null) throw new Refused(404, "消息不存在");
        return m;
    }

    private static String news(String id) {
        if (first(array("news"), x -> id.equals(str(x, "id"))) == null) throw new Refused(404, "资讯不存在");
        return id;
    }

    private static boolean owns(JsonObject u, String productId) {
        for (JsonElement e : u.getAsJsonArray("products")) if (e.getAsString().equals(productId)) return true;
        return false;
    }

    private static String companyName(JsonObject u) {
        JsonObject c = first(array("companies"), x -> same(x, u, "companyCode"));
        return c == null ? null : str(c, "companyName");
    }

    private static boolean sameMobile(JsonObject u, String digits) {
        return !digits.isEmpty() && digits.endsWith(str(u, "mobile"));
    }

    private static JsonArray array(String name) {
        return db.getAsJsonArray(name);
    }

    private static List<JsonObject> all(JsonArray arr, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject first(JsonArray arr, Predicate<JsonObject> p) {
        List<JsonObject> found = all(arr, p);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void removeAll(JsonArray arr, Predicate<JsonObject> p) {
        for (int i = arr.size() - 1; i >= 0; i--) if (p.test(arr.get(i).getAsJsonObject())) arr.remove(i);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        list.sort(Comparator.comparingLong((JsonObject x) -> x.get(timeKey).getAsLong()).reversed());
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static int page(JsonObject b) {
        String p = str(b, "pageIndex");
        return isEmpty(p) ? 1 : Math.max(1, Integer.parseInt(p.trim()));
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return same(a, b, key, key);
    }

    private static boolean same(JsonObject a, JsonObject b, String keyA, String keyB) {
        String x = str(a, keyA);
        return x != null && x.equals(str(b, keyB));
    }

    private static JsonObject common(String status, String message) {
        return obj("status", status, "message", message);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
        return r;
    }

    /** An object of string members from name/value pairs. */
    private static JsonObject obj(String... pairs) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) r.addProperty(pairs[i], pairs[i + 1]);
        return r;
    }

    private static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String req(JsonObject b, String key) {
        String v = str(b, key);
        if (isEmpty(v)) throw new Refused(400, "缺少参数 " + key);
        return v;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    private static long nextId() {
        return System.currentTimeMillis() % 1_000_000_000L * 100 + (++sequence % 100);
    }

    private static JsonObject body(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String kv : rawQuery.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(name)) return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] json(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    /** Seeded pictures (avatars, logos, ads) are plain placeholders: one solid colour per name. */
    static byte[] placeholderPng(String name) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
