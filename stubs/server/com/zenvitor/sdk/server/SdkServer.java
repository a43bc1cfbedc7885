/*
 * Runs an in-memory MockWebServer that answers the SDK's requests, keeps what it receives for
 * tests to read, and lets them seed gifts, activities, splash, update and accounts first. dispatch
 * records each path, serves GET pay/h5 pages as HTML, and answers 404 to other non-POST requests.
 * A POST body must decrypt with KEY and match its sign header, and LOGIN_PATHS also need a token
 * header naming an account. handle then routes the request, and every Refusal or other runtime
 * error becomes an encrypted {code, msg} reply. Calls must follow this order: start before url(),
 * sdk/init.do before access.do (for the gid), register or login before LOGIN_PATHS (for the
 * token), and sms.do or emailCode.do before any call that checks a code.
 */
package com.zenvitor.sdk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitor.sdk.util.CryptoUtil;
import com.zenvitor.sdk.util.DigestUtil;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in of the SDK's server: a MockWebServer on the loopback address that speaks the SDK's
 * encrypted, signed protocol and keeps the game, its accounts, the codes it "sent", gifts,
 * activities, role reports and orders in memory. Tests and the example game start it, seed it and
 * read what it received.
 */
public class SdkServer {
    static final byte[] KEY = "YOUR_CIPHER_KEY".getBytes();
    static final String DIGITS = "0123456789";
    static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final List<String> LOGIN_PATHS = Arrays.asList("user/changePwd.do", "user/realName.do",
            "user/bindPhone.do", "user/bindEmail.do", "gift/list.do", "gift/claim.do", "gift/mine.do",
            "role/enter.do", "role/level.do", "pay/order.do", "pay/status.do");

    final MockWebServer server = new MockWebServer();
    final Random random = new Random();
    /** The last code sent to each address, as an inbox shows it. */
    final Map<String, String> inbox = new HashMap<>();
    /** The codes not used yet. */
    final Map<String, String> openCodes = new HashMap<>();
    final List<String> gids = new ArrayList<>();
    /** The splash for every orientation, or null for none. */
    JsonObject splash;

    public final String gameId, gameKey;
    public String privacyState = "1";
    public String registerState = "0";
    /** The identity type (0 none, 1 required, 2 suggested) of the accounts that register.do creates. */
    public int registerIdentityType;
    public String csqq = "800800800";
    public String csgroup = "600600600";
    public String updateUrl, updateVersion;
    public String payMode = "referer";
    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    public final List<Gift> gifts = new CopyOnWriteArrayList<>();
    public final List<JsonObject> activities = new CopyOnWriteArrayList<>();
    public final List<JsonObject> deviceInits = new CopyOnWriteArrayList<>();
    /** The bodies of role/enter.do (EnterGameData) and role/level.do (RoleIdRequest). */
    public final List<JsonObject> roleReports = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** The paths called, without the leading "/" and the query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public SdkServer() {
        this("1001", "example-game-key");
    }

    public SdkServer(String gameId, String gameKey) {
        this.gameId = gameId;
        this.gameKey = gameKey;
    }

    /** An account as the server keeps it. */
    public static class Account {
        public String userid, loginName, password, mobile, email, token;
        public int identityType, authAge;
        public boolean authIdentity;
        /** Claimed gifts: gift number to gift code, in claim order. */
        public final Map<Long, String> gifts = new LinkedHashMap<>();
    }

    /** A gift pack and the codes left in stock. */
    public static class Gift {
        public long giftNo;
        public String name, desc, effectTime;
        public int stock;
    }

    /** An order placed through pay/order.do. */
    public static class Order {
        public String sdkOrderNo, gameOrder, payType;
        public int amount;
        public boolean paid;
    }

    /** A refused request, answered with its code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return SdkServer.this.dispatch(request);
            }
        });
        server.start();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The base URL, ending with "/". */
    public String url() {
        return server.url("/").toString();
    }

    public synchronized Account addAccount(String name, String password, String mobile, String email) {
        Account a = new Account();
        a.userid = String.valueOf(10001 + accounts.size());
        a.loginName = name;
        a.password = password;
        a.mobile = mobile;
        a.email = email;
        accounts.add(a);
        return a;
    }

    /** The account with this login name or bound phone, or null. */
    public synchronized Account account(String nameOrPhone) {
        return accounts.stream().filter(a -> nameOrPhone != null
                && (nameOrPhone.equals(a.loginName) || nameOrPhone.equals(a.mobile))).findFirst().orElse(null);
    }

    /** The last code sent to this phone or email address, used or not; null if none. */
    public synchronized String lastCode(String address) {
        return inbox.get(address);
    }

    public synchronized Gift seedGift(long giftNo, String name, String desc, String effectTime, int stock) {
        Gift g = new Gift();
        g.giftNo = giftNo;
        g.name = name;
        g.desc = desc;
        g.effectTime = effectTime;
        g.stock = stock;
        gifts.add(g);
        return g;
    }

    public synchronized void seedActivity(long activityId, String imgUrl, String pageUrl) {
        activities.add(json("activityId", activityId, "activityImg", imgUrl, "activityUrl", pageUrl));
    }

    public synchronized void setUpdate(String apkUrl, String version) {
        updateUrl = apkUrl;
        updateVersion = version;
    }

    /** The splash for every orientation. */
    public synchronized void setSplash(int seconds, String imgUrl) {
        splash = json("splashTime", seconds, "img", imgUrl);
    }

    public synchronized void setRegisterState(String state) {
        registerState = state;
    }

    public synchronized void setRegisterIdentityType(int identityType) {
        registerIdentityType = identityType;
    }

    /** How WeChat orders are paid: "referer" (the H5 page, default), "xml" or "direct". */
    public synchronized void setPayMode(String mode) {
        payMode = mode;
    }

    public synchronized void markPaid(String sdkOrderNo) {
        order(sdkOrderNo).paid = true;
    }

    synchronized MockResponse dispatch(RecordedRequest request) {
        String[] pathAndQuery = request.getPath().substring(1).split("\\?", 2);
        String path = pathAndQuery[0];
        requests.add(path);
        if ("GET".equals(request.getMethod()) && path.startsWith("pay/h5")) {
            return payPage(path, pathAndQuery.length > 1 ? pathAndQuery[1] : "");
        }
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            JsonObject body = readBody(request);
            Account me = LOGIN_PATHS.contains(path) ? loggedIn(request.getHeader("token")) : null;
            return handle(path, body, me, request.getHeader("gid"));
        } catch (Refusal r) {
            return answer(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return answer(500, "服务器内部错误", null);
        }
    }

    MockResponse handle(String path, JsonObject b, Account me, String gid) {
        switch (path) {
            case "sdk/init.do":
                require(gameId.equals(text(b, "g")) && gameKey.equals(text(b, "sn")), "游戏配置错误");
                String newGid = UUID.randomUUID().toString().replace("-", "");
                gids.add(newGid);
                return ok(json("privacy_state", privacyState, "register_state", registerState, "csqq", csqq,
                        "csgroup", csgroup)).setHeader("gid", newGid);
            case "sdk/access.do":
                require(gids.contains(gid), "设备未初始化");
                deviceInits.add(b);
                return ok(new JsonObject());
            case "sdk/version.do":
                boolean newer = updateUrl != null && !updateVersion.equals(text(b, "gv"));
                return ok(newer ? json("apkUrl", updateUrl, "version", updateVersion, "content",
                        "新版本 " + updateVersion + "，修复了已知问题") : new JsonObject());
            case "sdk/splash.do":
                return ok(splash == null ? new JsonObject() : splash);
            case "user/sms.do":
                require(String.valueOf(text(b, "phone")).matches("1\\d{10}"), "手机号格式错误");
                return sendCode(text(b, "phone"), text(b, "type"), "该手机号");
            case "user/emailCode.do":
                require(String.valueOf(text(b, "email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式错误");
                return sendCode(text(b, "email"), text(b, "emailType"), "该邮箱");
            case "user/register.do":
                return register(b);
            case "user/login.do":
                return login(b);
            case "user/account.do":
                Account found = account(text(b, "userName"));
                require(found != null, "账号不存在");
                return ok(json("userName", found.loginName, "phone", found.mobile, "email", found.email));
            case "user/resetPwd.do":
                Account owner = account(text(b, "userName"));
                require(owner != null, "账号不存在");
                String address = "EMAIL".equals(text(b, "changeType")) ? owner.email : owner.mobile;
                checkCode(address, text(b, "verifyCode"));
                openCodes.remove(address);
                owner.password = text(b, "newPwd");
                return ok(new JsonObject());
            case "user/changePwd.do":
                require(me.password.equals(text(b, "oldPwd")), "原密码错误");
                me.password = text(b, "newPwd");
                return ok(new JsonObject());
            case "user/realName.do":
                return realName(b, me);
            case "user/bindPhone.do":
                return bind(b, me, true);
            case "user/bindEmail.do":
                return bind(b, me, false);
            case "gift/list.do":
                List<JsonObject> all = new ArrayList<>();
                for (Gift g : gifts) {
                    all.add(giftJson(g, me.gifts.containsKey(g.giftNo)));
                }
                return ok(page(all, b));
            case "gift/claim.do":
                return claim(b, me);
            case "gift/mine.do":
                List<JsonObject> mine = new ArrayList<>();
                for (Map.Entry<Long, String> claimed : me.gifts.entrySet()) {
                    JsonObject item = giftJson(gift(claimed.getKey()), true);
                    item.addProperty("giftCardNo", claimed.getValue());
                    mine.add(item);
                }
                return ok(page(mine, b));
            case "role/enter.do":
            case "role/level.do":
                roleReports.add(b);
                return ok(new JsonObject());
            case "pay/order.do":
                return payOrder(b, me);
            case "pay/status.do":
                Order o = order(text(b, "so"));
                require(o != null, "订单不存在");
                return ok(json("pay_status", o.paid ? 1 : 0));
            case "activity/list.do":
                return ok(page(activities, b));
            default:
                throw new Refusal(404, "未知接口 " + path);
        }
    }

    MockResponse sendCode(String address, String type, String what) {
        boolean owned = owner(address) != null;
        type = String.valueOf(type);
        require(!type.equals("REGISTER") || !owned, what + "已注册");
        require(!type.matches("LOGIN|RESETPWD|OLDPHONE|OLDEMAIL") || owned, what + "未注册");
        require(!type.matches("BIND.*|NEW.*") || !owned, what + "已被绑定");
        String code = randomText(DIGITS, 6);
        inbox.put(address, code);
        openCodes.put(address, code);
        return ok(new JsonObject());
    }

    MockResponse register(JsonObject b) {
        Account a;
        if ("VERIFYCODE".equals(text(b, "registerType"))) {
            String phone = text(b, "userPhone");
            checkCode(phone, text(b, "verifyCode"));
            require(owner(phone) == null, "该手机号已注册");
            openCodes.remove(phone);
            a = addAccount(phone, randomText(ALPHANUMERIC, 8), phone, null);
        } else {
            require(account(text(b, "userName")) == null, "账号已存在");
            a = addAccount(text(b, "userName"), text(b, "userPwd"), null, null);
        }
        a.identityType = registerIdentityType;
        return ok(json("userid", a.userid, "phone", a.mobile, "passWord", a.password,
                "identity_type", a.identityType)).setHeader("token", newToken(a));
    }

    MockResponse login(JsonObject b) {
        Account a;
        if ("NORMAL".equals(text(b, "loginType"))) {
            a = account(text(b, "userName"));
            require(a != null && a.password.equals(text(b, "userPwd")), "账号或密码错误");
        } else {
            String phone = text(b, "userPhone");
            checkCode(phone, text(b, "verifyCode"));
            a = owner(phone);
            require(a != null, "该手机号未注册");
            openCodes.remove(phone);
        }
        return ok(json("userid", a.userid, "loginName", a.loginName, "mobile", a.mobile, "email", a.email,
                "identity_type", a.identityType, "auth_identity", a.authIdentity, "authAge", a.authAge))
                .setHeader("token", newToken(a));
    }

    MockResponse realName(JsonObject b, Account me) {
        String idCard = String.valueOf(text(b, "idCard"));
        LocalDate birth = LocalDate.MAX;
        if (idCard.matches("\\d{17}[\\dX]")) {
            try {
                birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (DateTimeParseException e) {
                // no such date: stays MAX and is refused below
            }
        }
        require(!birth.isAfter(LocalDate.now()), "身份证号码错误");
        me.authIdentity = true;
        me.authAge = Period.between(birth, LocalDate.now()).getYears();
        return ok(json("authAge", me.authAge));
    }

    /** Binds a phone (or an email) the first time, or changes the bound one. */
    MockResponse bind(JsonObject b, Account me, boolean phone) {
        String what = phone ? "手机号" : "邮箱";
        String address = text(b, phone ? "phone" : "email");
        String target = address;
        if ("CHANGE".equals(text(b, "bindType"))) {
            require(address != null && address.equals(phone ? me.mobile : me.email), "原" + what + "不正确");
            target = text(b, phone ? "newPhone" : "newEmail");
            require(!address.equals(target), "新" + what + "不能与原" + what + "相同");
            checkCode(address, text(b, "verifyCode"));
            checkCode(target, text(b, "newVerifyCode"));
        } else {
            checkCode(target, text(b, "verifyCode"));
        }
        Account owner = owner(target);
        require(owner == null || owner == me, "该" + what + "已被绑定");
        openCodes.remove(address);
        openCodes.remove(target);
        if (phone) {
            me.mobile = target;
        } else {
            me.email = target;
        }
        return ok(new JsonObject());
    }

    MockResponse claim(JsonObject b, Account me) {
        Gift g = gift(b.get("giftNo").getAsLong());
        require(g != null, "礼包不存在");
        require(!me.gifts.containsKey(g.giftNo), "您已领取过该礼包");
        require(g.stock > 0, "礼包已领完");
        String code = "GC" + randomText(ALPHANUMERIC, 8);
        g.stock--;
        me.gifts.put(g.giftNo, code);
        return ok(json("giftCardNo", code));
    }

    MockResponse payOrder(JsonObject b, Account me) {
        int amount = b.get("oa").getAsInt();
        require(amount > 0, "订单金额错误");
        if (!me.authIdentity) {
            throw new Refusal(81618, "根据国家规定，请先完成实名认证");
        }
        if (me.authAge < 18) {
            throw new Refusal(81618, "您未满18周岁，暂不能充值");
        }
        Order o = new Order();
        o.sdkOrderNo = String.format("SO%d%04d", System.currentTimeMillis(), orders.size() + 1);
        o.gameOrder = text(b, "co");
        o.payType = text(b, "payType");
        o.amount = amount;
        orders.add(o);
        String so = o.sdkOrderNo;
        String h5 = url() + "pay/h5?so=" + so;
        if (!"WXPAY".equals(o.payType)) {
            return ok(json("sdk_orderno", so, "payInfo", h5));
        } else if ("xml".equals(payMode)) {
            String nonce = randomText(ALPHANUMERIC, 16);
            long time = System.currentTimeMillis() / 1000;
            String sign = DigestUtil.digest("appid=wx" + gameId + "&noncestr=" + nonce + "&package=Sign=WXPay"
                    + "&partnerid=1900000109&prepayid=" + so + "&timestamp=" + time).toUpperCase();
            return ok(json("sdk_orderno", so, "payInfo", "<xml><appid>wx" + gameId + "</appid><partnerid>"
                    + "1900000109</partnerid><prepayid>" + so + "</prepayid><noncestr>" + nonce + "</noncestr>"
                    + "<timestamp>" + time + "</timestamp><package>Sign=WXPay</package><sign>" + sign
                    + "</sign></xml>"));
        } else if ("direct".equals(payMode)) {
            return ok(json("sdk_orderno", so, "payInfo",
                    "mhtOrderNo=" + so + "&mhtOrderAmt=" + amount + "&payChannelType=13"));
        }
        return ok(json("sdk_orderno", so, "payInfo", h5, "refererUrl", server.getHostName() + ":" + server.getPort()));
    }

    /** The H5 pay page (pay/h5?so=) and its confirm link (pay/h5/paid?so=), which marks the order paid. */
    MockResponse payPage(String path, String query) {
        Order o = order(query.replace("so=", ""));
        if (o == null) {
            return new MockResponse().setResponseCode(404);
        }
        String text = "<p>订单 " + o.sdkOrderNo + "，金额 " + o.amount + "</p><a href=\"/pay/h5/paid?so="
                + o.sdkOrderNo + "\">确认支付</a>";
        if (path.equals("pay/h5/paid")) {
            o.paid = true;
            text = "<p>支付成功</p>";
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>" + text + "</body></html>");
    }

    /** One page ({pages, total, list}); pageNo counts from 1. */
    JsonObject page(List<JsonObject> all, JsonObject b) {
        int size = Math.max(1, b.get("pageSize").getAsInt());
        int from = (Math.max(1, b.get("pageNo").getAsInt()) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = json("pages", (all.size() + size - 1) / size, "total", all.size());
        data.add("list", list);
        return data;
    }

    JsonObject giftJson(Gift g, boolean received) {
        return json("giftNo", g.giftNo, "giftName", g.name, "giftDesc", g.desc, "effectTime", g.effectTime,
                "received", received, "unclaimedNum", g.stock);
    }

    /** The decrypted JSON body; a body that does not open or whose sign differs is refused. */
    JsonObject readBody(RecordedRequest request) {
        try {
            String plain = new String(CryptoUtil.decrypt(request.getBody().readUtf8().getBytes(), KEY));
            if (DigestUtil.digest(plain + "YOUR_SIGN_SALT").equals(request.getHeader("sign"))) {
                return JsonParser.parseString(plain).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // a body that does not open carries no right sign either
        }
        throw new Refusal(401, "签名错误");
    }

    Account loggedIn(String token) {
        return accounts.stream().filter(a -> a.token != null && a.token.equals(token)).findFirst()
                .orElseThrow(() -> new Refusal(206, "登录已失效"));
    }

    /** The account that has this phone or email bound, or null. */
    Account owner(String address) {
        return accounts.stream().filter(a -> address != null
                && (address.equals(a.mobile) || address.equals(a.email))).findFirst().orElse(null);
    }

    Gift gift(long giftNo) {
        return gifts.stream().filter(g -> g.giftNo == giftNo).findFirst().orElse(null);
    }

    Order order(String sdkOrderNo) {
        return orders.stream().filter(o -> o.sdkOrderNo.equals(sdkOrderNo)).findFirst().orElse(null);
    }

    /** Checks a code without using it up; the caller removes it once the whole request is accepted. */
    void checkCode(String address, String code) {
        require(code != null && code.equals(openCodes.get(address)), "验证码错误");
    }

    String newToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    String randomText(String chars, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(random.nextInt(chars.length())));
        }
        return text.toString();
    }

    static String text(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static void require(boolean accepted, String msg) {
        if (!accepted) {
            throw new Refusal(500, msg);
        }
    }

    /** A JSON object from name, value pairs (strings, numbers or booleans; nulls are left out). */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    static MockResponse ok(JsonElement data) {
        return answer(200, "成功", data);
    }

    static MockResponse answer(int code, String msg, JsonElement data) {
        JsonObject body = json("code", code, "msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return new MockResponse().setBody(new String(CryptoUtil.encrypt(body.toString().getBytes(), KEY)));
    }
}
