// Stand-in of the app's server and of the bank-depository gateway (stubs/server, test root): Web.java, see the class comment.
package com.garvebex.pangmaobao.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.pangmaobao.stub.server.State.Bid;
import com.garvebex.pangmaobao.stub.server.State.Coupon;
import com.garvebex.pangmaobao.stub.server.State.Invest;
import com.garvebex.pangmaobao.stub.server.State.Order;
import com.garvebex.pangmaobao.stub.server.State.Trade;
import com.garvebex.pangmaobao.stub.server.State.User;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garvebex.pangmaobao.stub.server.Api.reply;
import static com.garvebex.pangmaobao.stub.server.State.money;

/**
 * Stand-in for the bank-depository gateway and for the server's web pages (server stand-in,
 * test root). A depository path answers formData (url, reqData with requestNo, other fields);
 * posting those fields to url shows a form asking what the bank page asks; posting that form
 * completes the operation in the State and ends with a GET navigation to
 * base + "mobile/callback?requestNo=...". The pages (protocols, banners, project details,
 * disclosure, invitation, risk questionnaire) are plain HTML.
 */
class Web {

    static final Map<String, String> TRADE_NAMES = Api.map("00", "充值", "01", "提现", "02", "回款", "03", "出借", "04", "活动奖励");

    private static final Map<String, String> LABELS = Api.map("realName", "真实姓名", "idCardNo", "身份证号",
            "bankcardNo", "银行卡号", "mobile", "银行预留手机号", "password", "交易密码(6位数字)",
            "confirmPassword", "确认交易密码", "oldPassword", "原交易密码");

    /** service name, title, the path that starts it, then the fields the page asks for */
    private static final String[][] SERVICES = {
            {"PERSONAL_REGISTER_EXPAND", "开通存管账户并绑卡", "xinWang/register", "realName", "idCardNo", "bankcardNo", "mobile", "password", "confirmPassword"},
            {"ACTIVATE_STOCKED_USER", "会员激活", "xinWang/user/activate", "bankcardNo", "mobile", "password", "confirmPassword"},
            {"PERSONAL_BIND_BANKCARD_EXPAND", "绑定银行卡", "xinWang/bindBankCard", "bankcardNo", "mobile", "password"},
            {"UNBIND_BANKCARD", "解绑银行卡", "xinWang/unbindBankCard", "password"},
            {"MODIFY_MOBILE_EXPAND", "修改预留手机号", "xinWang/user/reservedMobile/update", "mobile", "password"},
            {"RESET_PASSWORD", "修改交易密码", "xinWang/modifyDealPassword", "oldPassword", "password", "confirmPassword"},
            {"RECHARGE", "充值", "xinWang/recharge", "password"},
            {"WITHDRAW", "提现", "app/withdraw/depositWithdraw", "password"},
            {"USER_PRE_TRANSACTION", "出借确认", "xinWang/bid/invest/confirm", "password"}};

    private final StubServer server;
    private final State state;

    Web(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    private static String[] service(String key) {
        for (String[] s : SERVICES) {
            if (s[0].equals(key) || s[2].equals(key)) {
                return s;
            }
        }
        return null;
    }

    /** Whether the page sets a new trade password (else it checks the one the user has). */
    private static boolean setsPassword(String service) {
        return Arrays.asList("PERSONAL_REGISTER_EXPAND", "ACTIVATE_STOCKED_USER", "RESET_PASSWORD").contains(service);
    }

    static BigDecimal amount(String s) {
        if (s == null || !s.trim().matches("\\d{1,9}(\\.\\d{1,2})?")) {
            return null;
        }
        BigDecimal v = new BigDecimal(s.trim());
        return v.signum() > 0 ? v : null;
    }

    static BigDecimal withdrawFee(State state, User u) {
        return state.countSince(u, "01", State.monthStart()) < state.settings.getIntValue("withDrawNoFeeCount")
                ? BigDecimal.ZERO : state.settings.getBigDecimal("perWithFee");
    }

    // ---- depository operations ----

    /** A depository path: checks the request and answers formData for the gateway, or why not. */
    JSONObject start(String path, User u, Map<String, String> p) {
        String service = service(path)[0];
        Map<String, String> params = new HashMap<>();
        JSONObject stop = Api.depository(u);
        String err = null;
        if (service.equals("PERSONAL_REGISTER_EXPAND")) {
            stop = "none".equals(u.depository) ? null : reply("050001", "您已开通存管账户");
        } else if (service.equals("ACTIVATE_STOCKED_USER")) {
            stop = "inactive".equals(u.depository) ? null : reply("050002", "您的账户无需激活");
        } else if (service.equals("PERSONAL_BIND_BANKCARD_EXPAND")) {
            stop = stop == null ? reply("050003", "您已绑定银行卡") : "010301".equals(stop.getString("resCode")) ? null : stop;
        } else if (service.equals("RESET_PASSWORD")) {
            stop = "active".equals(u.depository) ? null : stop;
        } else if (service.equals("RECHARGE")) {
            BigDecimal amount = amount(p.get("amount"));
            if (stop == null) {
                err = rechargeCheck(u, amount);
                params.put("amount", money(amount == null ? BigDecimal.ZERO : amount));
            }
        } else if (service.equals("WITHDRAW")) {
            BigDecimal amount = amount(p.get("amount"));
            if (stop == null) {
                err = withdrawCheck(u, amount);
                params.put("amount", money(amount == null ? BigDecimal.ZERO : amount));
                params.put("fee", money(withdrawFee(state, u)));
            }
        } else if (service.equals("USER_PRE_TRANSACTION")) {
            if (stop == null) {
                err = investCheck(u, state.bid(p.get("projectNo")), amount(p.get("amount")), p.get("userActivityCouponId"));
                params.put("projectNo", p.get("projectNo"));
                params.put("amount", p.get("amount"));
                Api.put(params, "userActivityCouponId", p.get("userActivityCouponId"));
            }
        }
        if (stop == null && err != null) {
            stop = reply("050100", err);
        }
        if (stop != null) {
            return stop;
        }
        Order o = new Order();
        o.requestNo = "RQ" + System.currentTimeMillis() + state.nextId();
        o.service = service;
        o.userId = u.id;
        o.params.putAll(params);
        o.time = System.currentTimeMillis();
        state.orders.put(o.requestNo, o);
        JSONObject req = new JSONObject(true);
        req.put("requestNo", o.requestNo);
        req.put("platformUserNo", "PMB" + u.id);
        req.put("redirectUrl", server.base + "mobile/callback");
        req.put("timestamp", State.time(o.time));
        req.putAll(o.params);
        String reqData = req.toJSONString();
        JSONObject form = new JSONObject(true);
        form.put("url", server.base + "xw/gateway");
        form.put("serviceName", service);
        form.put("platformNo", "5000000001");
        form.put("userDevice", "MOBILE");
        form.put("keySerial", "1");
        form.put("reqData", reqData);
        form.put("sign", StubServer.md5(reqData + server.signKey));
        JSONObject r = reply("000000", "请在存管页面完成操作");
        r.put("formData", form);
        return r;
    }

    private String rechargeCheck(User u, BigDecimal amount) {
        JSONObject bank = state.bank(u.bankCardNo);
        if (amount == null) {
            return "请输入正确的充值金额";
        }
        if (amount.compareTo(bank.getBigDecimal("payPerLimit")) > 0) {
            return "充值金额超过单笔限额" + money(bank.getBigDecimal("payPerLimit")) + "元";
        }
        if (state.tradedSince(u, "00", State.today()).add(amount).compareTo(bank.getBigDecimal("payDayLimit")) > 0) {
            return "充值金额超过单日限额" + money(bank.getBigDecimal("payDayLimit")) + "元";
        }
        return null;
    }

    private String withdrawCheck(User u, BigDecimal amount) {
        if (amount == null) {
            return "请输入正确的提现金额";
        }
        if (amount.compareTo(u.balance) > 0) {
            return "提现金额不能大于可用余额" + money(u.balance) + "元";
        }
        if (amount.compareTo(state.settings.getBigDecimal("withdrawPerLimit")) > 0) {
            return "提现金额超过单笔限额" + money(state.settings.getBigDecimal("withdrawPerLimit")) + "元";
        }
        if (state.tradedSince(u, "01", State.today()).add(amount).compareTo(state.settings.getBigDecimal("withdrawDayLimit")) > 0) {
            return "提现金额超过单日限额" + money(state.settings.getBigDecimal("withdrawDayLimit")) + "元";
        }
        if (amount.compareTo(withdrawFee(state, u)) <= 0) {
            return "提现金额须大于手续费" + money(withdrawFee(state, u)) + "元";
        }
        return null;
    }

    private String investCheck(User u, Bid b, BigDecimal amount, String couponId) {
        if (b == null || !"6".equals(b.status)) {
            return "该标的当前不可购买";
        }
        if (amount == null) {
            return "请输入正确的出借金额";
        }
        if (amount.compareTo(b.minInvestAmount) < 0) {
            return "起投金额不能小于" + money(b.minInvestAmount) + "元";
        }
        if (amount.subtract(b.minInvestAmount).remainder(b.increaseAmount).signum() != 0) {
            return "出借金额须按" + money(b.increaseAmount) + "元递增";
        }
        if (amount.compareTo(b.surplus()) > 0) {
            return "出借金额不能大于剩余可投金额" + money(b.surplus()) + "元";
        }
        BigDecimal mine = amount;
        for (Invest i : state.invests) {
            if (i.userId == u.id && i.bidId == b.id) {
                mine = mine.add(i.amount);
            }
        }
        if (b.maxPerPersonAmount.signum() >= 0 && mine.compareTo(b.maxPerPersonAmount) > 0) {
            return "超过单人限投金额" + money(b.maxPerPersonAmount) + "元";
        }
        if (amount.compareTo(u.balance) > 0) {
            return "账户余额不足";
        }
        if (couponId != null && !couponId.isEmpty()) {
            Coupon c = state.coupon(u, couponId);
            if (c == null || !state.usable(c) || !b.couponAllowed()) {
                return "该优惠券不可用";
            }
            if (amount.compareTo(c.useDownLimit) < 0) {
                return "出借金额未达到优惠券使用条件(满" + money(c.useDownLimit) + "元可用)";
            }
        }
        return null;
    }

    /** POST xw/gateway (the formData fields): the gateway page of the operation. */
    String gateway(Map<String, String> f) {
        String reqData = f.get("reqData");
        if (reqData == null || !StubServer.md5(reqData + server.signKey).equals(f.get("sign"))) {
            return page("存管系统", "<p class=err>签名验证失败</p>");
        }
        Order o = state.orders.get(JSONObject.parseObject(reqData).getString("requestNo"));
        if (o == null || !o.service.equals(f.get("serviceName"))) {
            return page("存管系统", "<p class=err>请求不存在</p>");
        }
        if (!"INIT".equals(o.status)) {
            return done(o);
        }
        return form(o, null);
    }

    private String form(Order o, String err) {
        String[] s = service(o.service);
        User u = state.byId(o.userId);
        StringBuilder b = new StringBuilder();
        b.append("<p class=t>新网银行资金存管</p>");
        if (u.realName != null) {
            b.append(row("用户", State.mask(u.realName, 0, 1)));
        }
        if (u.bankCardNo != null && !o.service.equals("ACTIVATE_STOCKED_USER")) {
            b.append(row("银行卡", state.bankName(u.bankCardNo)));
        }
        if (o.params.containsKey("amount")) {
            b.append(row("金额", o.params.get("amount") + "元"));
        }
        if (o.params.containsKey("fee")) {
            b.append(row("手续费", o.params.get("fee") + "元"));
        }
        if (o.params.containsKey("projectNo")) {
            b.append(row("项目", state.bid(o.params.get("projectNo")).name));
            Coupon c = o.params.containsKey("userActivityCouponId") ? state.coupon(u, o.params.get("userActivityCouponId")) : null;
            if (c != null) {
                b.append(row("优惠券", money(c.faceValue) + ("1".equals(c.couponType) ? "%加息券" : "元福利金")));
            }
        }
        if (err != null) {
            b.append("<p class=err>").append(html(err)).append("</p>");
        }
        b.append("<form method=\"post\" action=\"").append(server.base).append("xw/gateway/confirm\">");
        b.append("<input type=\"hidden\" name=\"requestNo\" value=\"").append(o.requestNo).append("\">");
        for (int i = 3; i < s.length; i++) {
            String label = s[i].equals("password") && setsPassword(o.service) ? "设置交易密码(6位数字)" : LABELS.get(s[i]);
            b.append("<label>").append(label).append("<input name=\"").append(s[i]).append("\" type=\"")
                    .append(s[i].toLowerCase().contains("password") ? "password" : "text").append("\"></label>");
        }
        b.append("<button type=\"submit\">确认</button></form>");
        b.append("<a class=c href=\"").append(html(callback(o) + "&status=CANCEL")).append("\">取消并返回</a>");
        return page(s[1], b.toString());
    }

    private static String row(String k, String v) {
        return "<p>" + k + ": " + html(v) + "</p>";
    }

    private String callback(Order o) {
        return server.base + "mobile/callback?requestNo=" + o.requestNo;
    }

    /** POST xw/gateway/confirm: checks what the user typed and completes the operation. */
    String confirm(Map<String, String> f) {
        Order o = state.orders.get(f.get("requestNo"));
        if (o == null) {
            return page("存管系统", "<p class=err>请求不存在</p>");
        }
        if (!"INIT".equals(o.status)) {
            return done(o);
        }
        User u = state.byId(o.userId);
        String[] s = service(o.service);
        for (int i = 3; i < s.length; i++) {
            String v = f.get(s[i]) == null ? "" : f.get(s[i]).trim();
            f.put(s[i], v);
            String label = LABELS.get(s[i]);
            if (v.isEmpty()) {
                return form(o, "请输入" + label);
            }
            if (s[i].equals("idCardNo") && !v.matches("\\d{17}[\\dXx]")
                    || s[i].equals("bankcardNo") && !v.matches("\\d{16,19}")
                    || s[i].equals("mobile") && !v.matches("1\\d{10}")
                    || s[i].equals("password") && !v.matches("\\d{6}")) {
                return form(o, label + "格式不正确");
            }
        }
        if (f.containsKey("confirmPassword") && !f.get("confirmPassword").equals(f.get("password"))) {
            return form(o, "两次输入的交易密码不一致");
        }
        String old = setsPassword(o.service) ? f.get("oldPassword") : f.get("password");
        if (old != null && !StubServer.md5(old).equals(u.tradePassword)) {
            return form(o, "交易密码错误");
        }
        String err = apply(o, u, f);
        o.status = err == null ? "SUCCESS" : "FAIL";
        o.message = err;
        return done(o);
    }

    private String apply(Order o, User u, Map<String, String> f) {
        BigDecimal amount = o.params.containsKey("amount") ? new BigDecimal(o.params.get("amount")) : null;
        switch (o.service) {
            case "PERSONAL_REGISTER_EXPAND":
                u.realName = f.get("realName");
                u.idCardNo = f.get("idCardNo");
                // fall through: the rest is as for activation
            case "ACTIVATE_STOCKED_USER":
                u.depository = "active";
                u.tradePassword = StubServer.md5(f.get("password"));
                // fall through: both bind the card
            case "PERSONAL_BIND_BANKCARD_EXPAND":
                u.bankCardNo = f.get("bankcardNo");
                u.reservedMobile = f.get("mobile");
                return null;
            case "UNBIND_BANKCARD":
                u.bankCardNo = null;
                u.reservedMobile = null;
                return null;
            case "MODIFY_MOBILE_EXPAND":
                u.reservedMobile = f.get("mobile");
                return null;
            case "RESET_PASSWORD":
                u.tradePassword = StubServer.md5(f.get("password"));
                return null;
            case "RECHARGE":
                String err = rechargeCheck(u, amount);
                if (err != null) {
                    return err;
                }
                u.balance = u.balance.add(amount);
                Trade t = state.trade(u, "00", amount, BigDecimal.ZERO, "1", state.bankName(u.bankCardNo));
                o.params.put("userRechargeId", String.valueOf(t.id));
                state.push(u, "您已成功充值" + money(amount) + "元。");
                return null;
            case "WITHDRAW":
                err = withdrawCheck(u, amount);
                if (err != null) {
                    return err;
                }
                BigDecimal fee = new BigDecimal(o.params.get("fee"));
                u.balance = u.balance.subtract(amount);
                state.trade(u, "01", amount, fee, "1", state.bankName(u.bankCardNo));
                state.push(u, "您已成功提现" + money(amount) + "元,手续费" + money(fee) + "元,预计第二个工作日到账。");
                return null;
            default:
                Bid b = state.bid(o.params.get("projectNo"));
                String couponId = o.params.get("userActivityCouponId");
                err = investCheck(u, b, amount, couponId);
                if (err != null) {
                    return err;
                }
                Invest i = new Invest();
                i.id = state.nextId();
                i.userId = u.id;
                i.bidId = b.id;
                i.amount = amount;
                i.time = System.currentTimeMillis();
                i.requestNo = o.requestNo;
                if (couponId != null) {
                    Coupon c = state.coupon(u, couponId);
                    c.status = "3";
                    i.couponId = c.id;
                    i.activityIncome = State.couponIncome(c, amount);
                }
                state.invests.add(i);
                u.balance = u.balance.subtract(amount);
                b.sold = b.sold.add(amount);
                if (b.surplus().signum() == 0) {
                    b.status = "7";
                    b.interestStart = State.today() + State.DAY;
                }
                state.trade(u, "03", amount, BigDecimal.ZERO, "1", b.name);
                state.push(u, "您已成功出借" + b.name + " " + money(amount) + "元。");
                return null;
        }
    }

    /** The last page: the result, then a GET navigation to the callback URL. */
    private String done(Order o) {
        String url = html(callback(o));
        String text = "SUCCESS".equals(o.status) ? "操作成功" : "CANCEL".equals(o.status) ? "操作已取消" : "操作失败:" + html(o.message);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"1;url=" + url + "\"><title>"
                + text + "</title></head><body><p>" + text + "</p><a id=\"callback\" href=\"" + url + "\">返回</a><script>setTimeout(function(){location.href='"
                + callback(o) + "';},300);</script></body></html>";
    }

    /** GET mobile/callback: where the gateway hands back; a cancel marks the open operation. */
    String callbackPage(Map<String, String> q) {
        Order o = state.orders.get(q.get("requestNo"));
        if (o != null && "INIT".equals(o.status) && "CANCEL".equals(q.get("status"))) {
            o.status = "CANCEL";
        }
        return page("返回", "<p>" + (o == null ? "请求不存在" : "SUCCESS".equals(o.status) ? "操作成功" : "操作未完成") + "</p>");
    }

    // ---- web pages ----

    /** The pages under direct/common/protocol/ and open/ (null if none); q holds the query and form fields. */
    String show(String path, Map<String, String> q, boolean post) {
        String[] parts = path.split("/");
        String last = parts[parts.length - 1];
        if (path.startsWith("direct/common/protocol/")) {
            JSONObject p = state.settings.getJSONObject("protocols").getJSONObject(last);
            return p == null ? null : page(p.getString("title"), p.getString("body"));
        }
        if (path.startsWith("open/banner/")) {
            JSONObject banner = last.matches("\\d+") && Integer.parseInt(last) < state.banners.size() ? state.banners.getJSONObject(Integer.parseInt(last)) : null;
            return banner == null ? null : page(banner.getString("title"), banner.getString("body"));
        }
        if (path.startsWith("open/bid/project/") || path.equals("open/disclosure/credit")) {
            Bid b = state.bid(path.startsWith("open/bid") ? last : q.get("bidId"));
            if (b == null) {
                return null;
            }
            String body = row("项目名称", b.name) + row("借款用途", b.borrowingPurposes) + row("借款金额", money(b.amount) + "元")
                    + row("还款方式", b.repaymentTypeName) + row("风险等级", "R" + b.riskLevel);
            if (path.startsWith("open/disclosure")) {
                body += row("债权编号", b.creditId) + row("更新时间", b.creditUpdateTime) + "<p>借款人经营正常,还款来源稳定,本期未发生逾期。</p>";
            }
            return page(path.startsWith("open/bid") ? "项目详情" : "信息披露", body);
        }
        User u = state.byToken(q.get("userToken"));
        if (path.equals("open/invite/page")) {
            if (u == null) {
                return page("邀请好友", "<p class=err>登录已失效,请重新登录</p>");
            }
            int invited = 0;
            for (User x : state.users) {
                invited += x.inviterId == u.id ? 1 : 0;
            }
            return page("邀请好友", "<p>邀请好友注册,双方均可获得福利金。</p>" + row("我的邀请码", u.inviteCode)
                    + row("已邀请", invited + "人")
                    + "<button onclick=\"app.clickInvite()\">立即邀请</button><button onclick=\"app.myInviteQrcode()\">我的二维码</button>"
                    + "<button onclick=\"app.inviteRecord()\">邀请记录</button>");
        }
        if (path.equals("open/invite/register")) {
            return inviteRegister(q, post);
        }
        if (path.equals("open/risk/questions")) {
            return u == null ? page("风险评测", "<p class=err>登录已失效,请重新登录</p>") : riskPage(u, q, post);
        }
        return null;
    }

    private String inviteRegister(Map<String, String> q, boolean post) {
        User inviter = null;
        for (User x : state.users) {
            if (x.inviteCode.equals(q.get("inviteCode"))) {
                inviter = x;
            }
        }
        if (inviter == null) {
            return page("注册", "<p class=err>邀请链接无效</p>");
        }
        String msg = null;
        String mobile = q.get("mobile") == null ? "" : q.get("mobile").trim();
        if (post && "sms".equals(q.get("action"))) {
            JSONObject r = state.byMobile(mobile) != null ? reply("020002", "该手机号已注册")
                    : !mobile.matches("1\\d{10}") ? reply("020001", "请输入正确的手机号码") : null;
            if (r == null) {
                state.newCode(mobile, "0", 4);
            }
            msg = r == null ? "验证码已发送" : r.getString("resMsg");
        } else if (post) {
            String pw = q.get("password") == null ? "" : q.get("password");
            if (state.byMobile(mobile) != null) {
                msg = "该手机号已注册";
            } else if (pw.length() < 8 || pw.length() > 16 || !pw.matches(".*\\d.*") || !pw.matches(".*[A-Za-z].*")) {
                msg = "密码须为8-16位数字和字母组合";
            } else if (!state.useCode(mobile, "0", q.get("code"))) {
                msg = "验证码错误";
            } else {
                state.register(mobile, StubServer.md5(pw), inviter);
                return page("注册成功", "<p>注册成功,请下载App登录。</p>");
            }
        }
        return page("注册领福利", "<p>" + html(State.mask(inviter.mobile, 3, 4)) + "邀请您注册</p>"
                + (msg == null ? "" : "<p class=" + (msg.equals("验证码已发送") ? "t>" : "err>") + html(msg) + "</p>")
                + "<form method=\"post\"><input type=\"hidden\" name=\"inviteCode\" value=\"" + inviter.inviteCode + "\">"
                + "<label>手机号<input name=\"mobile\" value=\"" + html(mobile) + "\"></label>"
                + "<button name=\"action\" value=\"sms\">获取验证码</button>"
                + "<label>验证码<input name=\"code\"></label><label>登录密码<input name=\"password\" type=\"password\"></label>"
                + "<button name=\"action\" value=\"register\">注册</button></form>");
    }

    private String riskPage(User u, Map<String, String> q, boolean post) {
        JSONArray questions = state.settings.getJSONArray("riskQuestions");
        String err = null;
        if (post) {
            int score = 0;
            for (int i = 0; i < questions.size() && err == null; i++) {
                List<Integer> scores = questions.getJSONObject(i).getJSONArray("scores").toJavaList(Integer.class);
                String a = q.get("q" + i);
                if (a == null || !a.matches("\\d") || Integer.parseInt(a) >= scores.size()) {
                    err = "请回答第" + (i + 1) + "题";
                } else {
                    score += scores.get(Integer.parseInt(a));
                }
            }
            if (err == null) {
                u.riskScore = score;
                u.riskTime = System.currentTimeMillis();
                JSONObject level = state.riskLevel(u);
                return page("评测结果", row("您的风险类型", level.getString("name")) + row("评测得分", String.valueOf(score))
                        + "<button onclick=\"app.toRiskDetail()\">查看详情</button><button onclick=\"app.goHomeFinancial()\">去出借</button>");
            }
        }
        StringBuilder b = new StringBuilder(err == null ? "" : "<p class=err>" + err + "</p>");
        b.append("<form method=\"post\"><input type=\"hidden\" name=\"userToken\" value=\"").append(html(u.token)).append("\">");
        for (int i = 0; i < questions.size(); i++) {
            JSONObject question = questions.getJSONObject(i);
            b.append("<p>").append(i + 1).append(". ").append(html(question.getString("q"))).append("</p>");
            JSONArray options = question.getJSONArray("options");
            for (int k = 0; k < options.size(); k++) {
                b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(k).append("\">")
                        .append(html(options.getString(k))).append("</label>");
            }
        }
        b.append("<button type=\"submit\">提交</button></form>");
        return page("风险评测", b.toString());
    }

    String serviceProtocol(Bid b, User u, String amount) {
        if (b == null) {
            return page("协议", "<p>标的不存在</p>");
        }
        return page("借款协议", row("出借人", u.realName == null ? State.mask(u.mobile, 3, 4) : u.realName)
                + row("项目名称", b.name) + row("出借金额", amount == null ? "以实际出借金额为准" : amount + "元")
                + row("预期年化利率", money(b.apr) + "%") + row("出借期限", b.period + "天") + row("还款方式", b.repaymentTypeName)
                + "<p>出借人同意通过平台向借款人出借上述资金,借款人按约定还本付息,资金由存管银行存管。</p>");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + html(title)
                + "</title><style>body{font-family:sans-serif;margin:16px;color:rgb(74,74,74)}h3{color:rgb(255,145,41)}"
                + ".err{color:red}.t{color:gray}label{display:block;margin:8px 0}input{display:block;width:90%;padding:6px}"
                + "input[type=radio]{display:inline;width:auto}button{margin:8px 4px 8px 0;padding:8px 16px}</style></head><body><h3>"
                + html(title) + "</h3>" + body + "</body></html>";
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
