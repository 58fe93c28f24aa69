// Stand-in of the app's server and of the bank-depository gateway (stubs/server, test root): State.java, see the class comment.
package com.garvebex.pangmaobao.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app server's data (server stand-in, test root): users, bids, coupons,
 * investments, trade records, depository orders, notices, pushed messages, FAQ and settings,
 * seeded from stubs/server/seed.json. Tests may read and change every field; callers lock on
 * the State object while they work with it.
 */
public class State {

    public static final long DAY = 24L * 3600 * 1000;

    public static class User {
        public long id;
        public String mobile;
        /** lowercase hex MD5 of the login password */
        public String password;
        public String token;
        public String realName;
        public String idCardNo;
        /** depository account: "none" (not opened), "inactive" (opened, not activated), "active" */
        public String depository = "none";
        public String bankCardNo;
        public String reservedMobile;
        /** lowercase hex MD5 of the six-digit trade password */
        public String tradePassword;
        public String headImg = "head/default.png";
        public String inviteCode;
        public long inviterId;
        public long createTime;
        /** risk assessment score, null when never assessed */
        public Integer riskScore;
        public long riskTime;
        public BigDecimal balance = BigDecimal.ZERO;
    }

    public static class Bid {
        public long id;
        public String name;
        /** "1" 专享, "2" 优选 */
        public String partition;
        public String bidType;
        /** 4 即将开售, 5 待售, 6 可购买, 7 满标计息, 8 还款中, 9 已还款 */
        public String status;
        public BigDecimal apr;
        public BigDecimal addInterestApr;
        public String activityTag;
        public int period;
        public int periodToplimit;
        public BigDecimal amount;
        public BigDecimal sold = BigDecimal.ZERO;
        public BigDecimal minInvestAmount;
        public BigDecimal increaseAmount;
        /** -1 means no limit */
        public BigDecimal maxPerPersonAmount;
        /** 1..5 (R1..R5) */
        public int riskLevel;
        public String repaymentTypeName;
        public String borrowingPurposes;
        public String collectPeriod;
        public String depositBidNo;
        public String creditId;
        public String creditUpdateTime;
        public int investPeople;
        /** day interest starts (0 until the bid is full) */
        public long interestStart;

        public BigDecimal surplus() {
            return amount.subtract(sold);
        }

        public boolean couponAllowed() {
            return !"1".equals(bidType) && addInterestApr == null;
        }
    }

    public static class Coupon {
        public long id;
        public long userId;
        /** "1" 加息券 (face value in percent), "2" 福利金 (face value in yuan) */
        public String couponType;
        public BigDecimal faceValue;
        public BigDecimal useDownLimit;
        public int useDays;
        public long validateBegin;
        public long validateEnd;
        /** "1" unused, "3" used; an unused coupon past validateEnd is expired ("2") */
        public String status = "1";
        /** shown once in the home pop-up */
        public boolean notified;
    }

    public static class Invest {
        public long id;
        public long userId;
        public long bidId;
        public BigDecimal amount;
        public long couponId;
        public BigDecimal activityIncome = BigDecimal.ZERO;
        public long time;
        public String requestNo;
    }

    public static class Trade {
        public long id;
        public long userId;
        /** 00 充值, 01 提现, 02 回款, 03 投资, 04 活动奖励 */
        public String orderType;
        public BigDecimal amount;
        public BigDecimal fee = BigDecimal.ZERO;
        /** "1" success, "0" failure, "2" pending */
        public String status = "1";
        public String memo;
        public String smsCode;
        public long time;
        public long updateTime;
    }

    /** One depository (gateway) operation, keyed by requestNo. */
    public static class Order {
        public String requestNo;
        public String service;
        public long userId;
        public Map<String, String> params = new LinkedHashMap<>();
        /** INIT, SUCCESS, FAIL, CANCEL */
        public String status = "INIT";
        public String message;
        public long time;
    }

    public static class Notice {
        public long id;
        public String title;
        public String content;
        public long time;
    }

    public static class Push {
        public long userId;
        public String content;
        public long time;
    }

    public static class Faq {
        public String dictId;
        public String question;
        public String answer;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Invest> invests = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Push> pushes = new ArrayList<>();
    public final List<Faq> faqs = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();
    /** banners: title, body, color */
    public JSONArray banners;
    /** client/version reply: newestVersion, updateVersion, updateContext, beginTime, endTime */
    public JSONObject version;
    /** the rest of the seed: fees and limits, banks, protocols, risk questions and levels, apk */
    public JSONObject settings;
    public int pageSize;
    /** last code per mobile + "|" + purpose */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** last code per mobile, any purpose */
    public final Map<String, String> lastSms = new LinkedHashMap<>();

    private long seq = 1000;
    private final Random random = new Random();

    public State(String seedJson) {
        settings = JSON.parseObject(seedJson);
        pageSize = settings.getIntValue("pageSize");
        version = settings.getJSONObject("version");
        banners = settings.getJSONArray("banners");
        for (Bid bid : settings.getJSONArray("bids").toJavaList(Bid.class)) {
            bid.id = ++seq;
            if (bid.interestStart == 0 && Integer.parseInt(bid.status) >= 7) {
                bid.interestStart = today() - bid.period / 2 * DAY;
            }
            bids.add(bid);
        }
        for (int i = 0; i < settings.getJSONArray("notices").size(); i++) {
            JSONObject n = settings.getJSONArray("notices").getJSONObject(i);
            Notice notice = new Notice();
            notice.id = ++seq;
            notice.title = n.getString("title");
            notice.content = n.getString("content");
            notice.time = System.currentTimeMillis() - n.getIntValue("daysAgo") * DAY;
            notices.add(notice);
        }
        faqs.addAll(settings.getJSONArray("faq").toJavaList(Faq.class));
        for (int i = 0; i < settings.getJSONArray("users").size(); i++) {
            JSONObject u = settings.getJSONArray("users").getJSONObject(i);
            User user = register(u.getString("mobile"), StubServer.md5(u.getString("password")),
                    u.containsKey("inviter") ? byMobile(u.getString("inviter")) : null);
            user.realName = u.getString("realName");
            user.idCardNo = u.getString("idCardNo");
            user.depository = u.getString("depository");
            user.bankCardNo = u.getString("bankCardNo");
            user.reservedMobile = user.bankCardNo == null ? null : user.mobile;
            if (u.containsKey("tradePassword")) {
                user.tradePassword = StubServer.md5(u.getString("tradePassword"));
            }
            if (u.containsKey("riskScore")) {
                user.riskScore = u.getInteger("riskScore");
                user.riskTime = System.currentTimeMillis() - u.getIntValue("riskDaysAgo") * DAY;
            }
            if (u.containsKey("balance")) {
                user.balance = u.getBigDecimal("balance");
                trade(user, "00", user.balance, BigDecimal.ZERO, "1", bankName(user.bankCardNo));
            }
            JSONArray held = u.getJSONArray("invests");
            for (int k = 0; held != null && k < held.size(); k++) {
                Invest in = new Invest();
                in.id = nextId();
                in.userId = user.id;
                in.bidId = bid(held.getJSONObject(k).getString("bid")).id;
                in.amount = held.getJSONObject(k).getBigDecimal("amount");
                in.time = System.currentTimeMillis() - 30 * DAY;
                invests.add(in);
                trade(user, "03", in.amount, BigDecimal.ZERO, "1", bid(String.valueOf(in.bidId)).name);
            }
            for (Coupon c : coupons) {
                if (c.userId == user.id) {
                    c.notified = true;
                }
            }
        }
    }

    // ---- look-ups ----

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User byId(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public Bid bid(String id) {
        for (Bid b : bids) {
            if (String.valueOf(b.id).equals(id) || (b.depositBidNo != null && b.depositBidNo.equals(id))) {
                return b;
            }
        }
        return null;
    }

    public Coupon coupon(User u, String id) {
        for (Coupon c : coupons) {
            if (c.userId == u.id && String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Trade trade(User u, String id) {
        for (Trade t : trades) {
            if (t.userId == u.id && String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    public Order order(User u, String requestNo) {
        Order o = orders.get(requestNo);
        return o != null && o.userId == u.id ? o : null;
    }

    /** The bank of a card number (first matching card bin; the last entry has an empty bin). */
    public JSONObject bank(String cardNo) {
        JSONArray banks = settings.getJSONArray("banks");
        for (int i = 0; i < banks.size(); i++) {
            if (cardNo != null && cardNo.startsWith(banks.getJSONObject(i).getString("bin"))) {
                return banks.getJSONObject(i);
            }
        }
        return banks.getJSONObject(banks.size() - 1);
    }

    public String bankName(String cardNo) {
        return cardNo == null ? "" : bank(cardNo).getString("bankName") + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")";
    }

    // ---- changes ----

    public long nextId() {
        return ++seq;
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    public String newCode(String mobile, String purpose, int digits) {
        String code = String.valueOf((int) Math.pow(10, digits - 1) + random.nextInt(9 * (int) Math.pow(10, digits - 1)));
        smsCodes.put(mobile + "|" + purpose, code);
        lastSms.put(mobile, code);
        // The code is only printed to standard output with its mobile and purpose, and is not sent
        // as an SMS; tests can also read it back from smsCodes or lastSms.
        System.out.println("[stub server] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the last code sent to the mobile for the purpose. */
    public boolean useCode(String mobile, String purpose, String code) {
        String key = mobile + "|" + purpose;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    /** A new user, with the registration coupons and a welcome message. */
    public User register(String mobile, String password, User inviter) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = password;
        u.createTime = System.currentTimeMillis();
        u.inviteCode = "I" + u.id;
        u.inviterId = inviter == null ? 0 : inviter.id;
        users.add(u);
        JSONArray granted = settings.getJSONArray("registerCoupons");
        for (int i = 0; i < granted.size(); i++) {
            JSONObject g = granted.getJSONObject(i);
            Coupon c = new Coupon();
            c.id = nextId();
            c.userId = u.id;
            c.couponType = g.getString("couponType");
            c.faceValue = g.getBigDecimal("couponFaceValue");
            c.useDownLimit = g.getBigDecimal("useDownLimit");
            c.useDays = g.getIntValue("useDays");
            c.validateBegin = today();
            c.validateEnd = today() + g.getIntValue("validDays") * DAY;
            coupons.add(c);
        }
        push(u, "欢迎注册,新手福利券已放入您的账户,请在\"我的优惠券\"中查看。");
        return u;
    }

    public void push(User u, String content) {
        Push p = new Push();
        p.userId = u.id;
        p.content = content;
        p.time = System.currentTimeMillis();
        pushes.add(0, p);
    }

    public Trade trade(User u, String orderType, BigDecimal amount, BigDecimal fee, String status, String memo) {
        Trade t = new Trade();
        t.id = nextId();
        t.userId = u.id;
        t.orderType = orderType;
        t.amount = amount;
        t.fee = fee;
        t.status = status;
        t.memo = memo;
        t.time = t.updateTime = System.currentTimeMillis();
        trades.add(0, t);
        return t;
    }

    /** Confirms a recharge made by SMS code (app/recharge/recharge): the code sent for it must match. */
    public boolean confirmRecharge(String userRechargeId, String code) {
        for (Trade t : trades) {
            if (String.valueOf(t.id).equals(userRechargeId) && "2".equals(t.status)) {
                if (!code.equals(t.smsCode)) {
                    return false;
                }
                t.status = "1";
                t.updateTime = System.currentTimeMillis();
                User u = byId(t.userId);
                u.balance = u.balance.add(t.amount);
                push(u, "您已成功充值" + money(t.amount) + "元。");
                return true;
            }
        }
        return false;
    }

    /** Ends a bid: every holder gets principal, interest and coupon income back to the balance. */
    public void repay(Bid bid) {
        bid.status = "9";
        for (Invest i : invests) {
            if (i.bidId == bid.id) {
                User u = byId(i.userId);
                BigDecimal back = i.amount.add(interest(bid, i.amount));
                u.balance = u.balance.add(back).add(i.activityIncome);
                trade(u, "02", back, BigDecimal.ZERO, "1", bid.name);
                if (i.activityIncome.signum() > 0) {
                    trade(u, "04", i.activityIncome, BigDecimal.ZERO, "1", bid.name);
                }
                push(u, bid.name + "已回款" + money(back) + "元。");
            }
        }
    }

    // ---- derived values ----

    public boolean usable(Coupon c) {
        return "1".equals(c.status) && System.currentTimeMillis() < c.validateEnd + DAY;
    }

    public String couponStatus(Coupon c) {
        return usable(c) || "3".equals(c.status) ? c.status : "2";
    }

    public List<Coupon> usableCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.userId == u.id && usable(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Expected interest of an amount held for the bid's term, as the app estimates it. */
    public static BigDecimal interest(Bid bid, BigDecimal amount) {
        return daily(bid, amount).multiply(BigDecimal.valueOf(bid.period)).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal daily(Bid bid, BigDecimal amount) {
        BigDecimal apr = bid.addInterestApr == null ? bid.apr : bid.apr.add(bid.addInterestApr);
        return amount.multiply(apr).divide(BigDecimal.valueOf(36000), 4, RoundingMode.HALF_UP);
    }

    /** Income a coupon adds to an investment. */
    public static BigDecimal couponIncome(Coupon c, BigDecimal amount) {
        if ("2".equals(c.couponType)) {
            return c.faceValue.setScale(2, RoundingMode.HALF_UP);
        }
        return amount.multiply(c.faceValue).multiply(BigDecimal.valueOf(c.useDays))
                .divide(BigDecimal.valueOf(36000), 2, RoundingMode.HALF_UP);
    }

    public BigDecimal invested(User u, boolean includeFinished) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Invest i : invests) {
            if (i.userId == u.id && (includeFinished || !"9".equals(bid(String.valueOf(i.bidId)).status))) {
                sum = sum.add(i.amount);
            }
        }
        return sum;
    }

    /** The risk level (settings.riskLevels: name, level 1..5, maxScore, maxInvestAmount) of the user's score, null when never assessed. */
    public JSONObject riskLevel(User u) {
        if (u.riskScore == null) {
            return null;
        }
        JSONArray levels = settings.getJSONArray("riskLevels");
        for (int i = 0; i < levels.size(); i++) {
            if (u.riskScore <= levels.getJSONObject(i).getIntValue("maxScore")) {
                return levels.getJSONObject(i);
            }
        }
        return levels.getJSONObject(levels.size() - 1);
    }

    public boolean riskExpired(User u) {
        return System.currentTimeMillis() - u.riskTime > settings.getIntValue("riskValidDays") * DAY;
    }

    /** Sum of the user's successful trades of a type since a time. */
    public BigDecimal tradedSince(User u, String orderType, long since) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Trade t : trades) {
            if (t.userId == u.id && t.orderType.equals(orderType) && !"0".equals(t.status) && t.time >= since) {
                sum = sum.add(t.amount);
            }
        }
        return sum;
    }

    public int countSince(User u, String orderType, long since) {
        int n = 0;
        for (Trade t : trades) {
            if (t.userId == u.id && t.orderType.equals(orderType) && "1".equals(t.status) && t.time >= since) {
                n++;
            }
        }
        return n;
    }

    // ---- formats ----

    public static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Amount in units of ten thousand, e.g. 50000 -> "5". */
    public static String wan(BigDecimal v) {
        return v.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString();
    }

    public static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder b = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            b.append('*');
        }
        return b.append(s.substring(s.length() - tail)).toString();
    }
}
