// Stand-in of the app's server and of the bank-depository gateway (stubs/server, test root): Api.java, see the class comment.
package com.garvebex.pangmaobao.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.pangmaobao.stub.server.State.Bid;
import com.garvebex.pangmaobao.stub.server.State.Coupon;
import com.garvebex.pangmaobao.stub.server.State.Faq;
import com.garvebex.pangmaobao.stub.server.State.Invest;
import com.garvebex.pangmaobao.stub.server.State.Notice;
import com.garvebex.pangmaobao.stub.server.State.Order;
import com.garvebex.pangmaobao.stub.server.State.Push;
import com.garvebex.pangmaobao.stub.server.State.Trade;
import com.garvebex.pangmaobao.stub.server.State.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.garvebex.pangmaobao.stub.server.State.DAY;
import static com.garvebex.pangmaobao.stub.server.State.date;
import static com.garvebex.pangmaobao.stub.server.State.money;

/**
 * Stand-in for the app server's JSON paths (server stand-in, test root): each reply is one flat
 * JSON object (resCode, resMsg and the data keys) computed from the State.
 */
class Api {

    /** Paths that work without a login; a stale token is ignored there. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("client/version", "app/bid/todayRecommend",
            "app/bid/list", "app/bid/detail", "app/user/login", "app/user/register", "app/user/isExist",
            "app/sms/send", "app/user/setting/forget/pwdView"));

    private final StubServer server;
    private final State state;

    Api(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    static JSONObject reply(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("resCode", code);
        o.put("resMsg", msg);
        return o;
    }

    static JSONObject ok() {
        return reply("000000", "成功");
    }

    /** The code that stops a user without a working depository account and card, or null. */
    static JSONObject depository(User u) {
        if ("none".equals(u.depository)) {
            return reply("010205", "您还未开通存管账户,请先绑卡开户");
        }
        if ("inactive".equals(u.depository)) {
            return reply("010204", "您的存管账户尚未激活");
        }
        if (u.bankCardNo == null) {
            return reply("010301", "您还未绑定银行卡");
        }
        return null;
    }

    JSONObject risk(User u) {
        if (u.riskScore == null) {
            return reply("010600", "您还未进行风险评测");
        }
        if (state.riskExpired(u)) {
            return reply("010602", "您的风险评测已过期,请重新评测");
        }
        return null;
    }

    /** Handles one JSON path for the user (null when not logged in) with the decrypted parameters. */
    Object handle(String path, Map<String, String> p, User u) {
        if (u == null && !OPEN.contains(path)) {
            return reply("010203", "登录已失效,请重新登录");
        }
        JSONObject o;
        switch (path) {
            case "client/version":
                o = ok();
                o.putAll(state.version);
                return o;
            case "app/user/isExist":
                return state.byMobile(p.get("mobile")) != null ? reply("010101", "该手机号已注册") : reply("010201", "该手机号未注册");
            case "app/sms/send":
                return sendSms(p.get("mobile"), p.get("type"));
            case "app/user/register":
                if (state.byMobile(p.get("mobile")) != null) {
                    return reply("010101", "该手机号已注册");
                }
                if (!state.useCode(p.get("mobile"), "0", p.get("code"))) {
                    return reply("010102", "验证码错误");
                }
                u = state.register(p.get("mobile"), p.get("password"), null);
                u.token = state.newToken();
                o = reply("010100", "注册成功");
                o.put("userToken", u.token);
                o.put("mobile", u.mobile);
                return o;
            case "app/user/login":
                u = state.byMobile(p.get("mobile"));
                if (u == null) {
                    return reply("010201", "该手机号未注册");
                }
                if (!u.password.equals(p.get("password"))) {
                    return reply("010202", "登录密码错误");
                }
                u.token = state.newToken();
                o = reply("010200", "登录成功");
                o.put("token", u.token);
                o.put("mobile", u.mobile);
                return o;
            case "app/user/setting/forget/pwdView":
                u = state.byMobile(p.get("mobile"));
                if (u == null) {
                    return reply("010201", "该手机号未注册");
                }
                if (!state.useCode(u.mobile, "5", p.get("code"))) {
                    return reply("010102", "验证码错误");
                }
                u.password = p.get("newPwd");
                u.token = null;
                return reply("000000", "密码修改成功");
            case "app/user/logout":
                u.token = null;
                return reply("000000", "退出成功");
            case "app/setting/modify/password":
                if (!u.password.equals(p.get("originPwd"))) {
                    return reply("010501", "原登录密码错误");
                }
                u.password = p.get("newPwd");
                return reply("010500", "修改成功");
            case "app/user/setting/reset/pwd":
                if (!u.mobile.equals(p.get("mobile"))) {
                    return reply("010504", "手机号码与账户不符");
                }
                u.tradePassword = p.get("newPwd");
                return reply("010503", "交易密码设置成功");
            case "xinWang/user/check/status":
                o = depository(u);
                return o != null ? o : ok();
            case "app/setting/personalInfo":
                return personalInfo(u);
            case "app/recharge/rechargeView":
                return rechargeView(u);
            case "app/withdraw/view":
                return withdrawView(u);
            case "xinWang/register":
            case "xinWang/user/activate":
            case "xinWang/bindBankCard":
            case "xinWang/unbindBankCard":
            case "xinWang/user/reservedMobile/update":
            case "xinWang/modifyDealPassword":
            case "xinWang/recharge":
            case "app/withdraw/depositWithdraw":
            case "xinWang/bid/invest/confirm":
                return server.web.start(path, u, p);
            case "app/bid/todayRecommend":
                return todayRecommend(u);
            case "app/bid/list":
                return bidList(p);
            case "app/bid/detail":
                return bidDetail(state.bid(p.get("bidId")), u);
            case "app/invest/view":
                return investView(state.bid(p.get("bidId")), u);
            case "app/bid/risk/assessment/bid/verify":
                o = state.bid(p.get("bidId")) == null ? reply("020100", "标的不存在") : risk(u);
                if (o != null) {
                    return o;
                }
                if (state.bid(p.get("bidId")).riskLevel > state.riskLevel(u).getIntValue("level")) {
                    return reply("010603", "该项目风险等级高于您的风险承受能力");
                }
                return ok();
            case "app/invest/myCoupon":
                o = ok();
                List<Map<String, String>> usable = new ArrayList<>();
                if (state.bid(p.get("bidId")) != null && state.bid(p.get("bidId")).couponAllowed()) {
                    for (Coupon c : state.usableCoupons(u)) {
                        usable.add(coupon(c));
                    }
                }
                o.put("couponList", usable);
                return o;
            case "xinWang/bid/invest/situation":
                return investSituation(state.order(u, p.get("requestNo")));
            case "app/withdraw/queryWithdraw":
                Order w = state.order(u, p.get("requestNo"));
                if (w == null || !"SUCCESS".equals(w.status)) {
                    return reply("030101", w == null ? "提现记录不存在" : "提现未完成");
                }
                o = ok();
                o.put("amount", w.params.get("amount"));
                o.put("counterFee", w.params.get("fee"));
                return o;
            case "app/recharge/recharge":
                return smsRecharge(u, p);
            case "app/recharge/queryResult":
                Trade t = state.trade(u, p.get("userRechargeId"));
                if (t == null || !"00".equals(t.orderType)) {
                    return reply("030201", "暂时无法查询");
                }
                o = ok();
                o.put("createTime", State.time(t.time));
                o.put("updateTime", State.time(t.updateTime));
                o.put("bankMemo", t.memo);
                o.put("status", t.status);
                o.put("tvTradeRecordDetailstate", "1".equals(t.status) ? "充值成功" : "2".equals(t.status) ? "处理中" : "充值失败");
                return o;
            case "app/myWealth/index":
                return wealth(u);
            case "app/myWealth/payment/balance/detail":
                return trades(u, p);
            case "app/myWealth/obtainMyRegularDetail":
                return regular(u);
            case "app/myWealth/myCoupon":
                List<Map<String, String>> list = new ArrayList<>();
                for (Coupon c : state.coupons) {
                    if (c.userId == u.id && state.usable(c) == "1".equals(p.get("type"))) {
                        list.add(coupon(c));
                    }
                }
                o = ok();
                o.put("couponList", page(list, p.get("pageNo")));
                return o;
            case "app/myWealth/obtainMyInvitePageInfo":
                o = ok();
                o.put("immediatelyInvitedUrl", server.base + "open/invite/register?inviteCode=" + u.inviteCode);
                o.put("inviteUrl", server.base + "open/invite/register?inviteCode=" + u.inviteCode);
                o.put("inviteUrlLatest", server.base + "open/invite/page?userToken=" + u.token);
                return o;
            case "app/myWealth/obtainMyQrCode":
                return StubServer.Reply.bytes("image/png", StubServer.qr(server.base + "open/invite/register?inviteCode=" + u.inviteCode));
            case "app/myWealth/obtainInviteRecords":
                return invited(u, p);
            case "app/setting/noticeList":
                List<Map<String, String>> notices = new ArrayList<>();
                for (Notice n : state.notices) {
                    notices.add(map("id", String.valueOf(n.id), "title", n.title, "createTimeFmt", date(n.time)));
                }
                o = ok();
                o.put("noticeList", page(notices, p.get("pageNo")));
                return o;
            case "app/setting/pushList":
                List<Map<String, String>> pushes = new ArrayList<>();
                for (Push m : state.pushes) {
                    if (m.userId == u.id) {
                        pushes.add(map("notificationContent", m.content, "createTimeFmt", State.time(m.time)));
                    }
                }
                o = ok();
                o.put("pushList", page(pushes, p.get("pageNo")));
                return o;
            case "app/helpCenter/queryHelpCenterByCondition":
                List<Map<String, String>> faqs = new ArrayList<>();
                for (Faq f : state.faqs) {
                    if (f.dictId.equals(p.get("dictId"))) {
                        faqs.add(map("question", f.question, "answer", f.answer));
                    }
                }
                o = ok();
                o.put("helpCenterVOPageList", page(faqs, p.get("pageNo")));
                return o;
            case "app/setting/feedback":
                if (p.get("context") == null || p.get("context").replace(",", "").trim().isEmpty()) {
                    return reply("040001", "请输入反馈内容");
                }
                state.feedbacks.add(u.mobile + ": " + p.get("context"));
                return reply("000000", "提交成功");
            case "app/user/risk/assessment/info":
                if (u.riskScore == null) {
                    return reply("010600", "您还未进行风险评测");
                }
                o = ok();
                o.put("riskName", state.riskLevel(u).getString("name"));
                o.put("riskScore", String.valueOf(u.riskScore));
                o.put("updateTime", date(u.riskTime));
                o.put("maxInvestAmount", money(state.riskLevel(u).getBigDecimal("maxInvestAmount")));
                return o;
            case "app/user/riskEvaluation/questions":
                o = ok();
                o.put("questionsUrl", server.base + "open/risk/questions?userToken=" + u.token);
                return o;
            case "app/protocol/serviceProtocol":
                return StubServer.Reply.html(server.web.serviceProtocol(state.bid(p.get("bidId")), u, p.get("amount")));
            default:
                if (path.startsWith("open/notice/noticeDetail/")) {
                    for (Notice n : state.notices) {
                        if (path.endsWith("/" + n.id)) {
                            return StubServer.Reply.html(Web.page(n.title, "<p class=t>" + State.time(n.time) + "</p>" + n.content));
                        }
                    }
                    return StubServer.Reply.html(Web.page("公告", "<p>公告不存在</p>"));
                }
                return null;
        }
    }

    private JSONObject sendSms(String mobile, String type) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return reply("020001", "请输入正确的手机号码");
        }
        if ("0".equals(type) && state.byMobile(mobile) != null) {
            return reply("020002", "该手机号已注册");
        }
        if ("5".equals(type) && state.byMobile(mobile) == null) {
            return reply("020003", "该手机号未注册");
        }
        state.newCode(mobile, type, 4);
        return reply("020000", "验证码已发送");
    }

    private JSONObject personalInfo(User u) {
        JSONObject o = ok();
        o.put("headImgUrl", server.base + "files/" + u.headImg);
        JSONObject info = new JSONObject(true);
        info.put("mobileStr", State.mask(u.mobile, 3, 4));
        info.put("idCardNoStr", State.mask(u.idCardNo, 4, 4));
        info.put("isCertification", u.realName == null ? "0" : "1");
        info.put("realNameStr", u.realName == null ? null : State.mask(u.realName, 0, 1));
        info.put("isBindingBank", u.bankCardNo == null ? "0" : "1");
        if (u.bankCardNo != null) {
            info.put("bankName", state.bank(u.bankCardNo).getString("bankName"));
            info.put("bankCardNoStr", u.bankCardNo.substring(u.bankCardNo.length() - 4));
        }
        o.put("personInfo", info);
        return o;
    }

    private JSONObject bankVO(User u) {
        JSONObject bank = state.bank(u.bankCardNo);
        JSONObject vo = new JSONObject(true);
        vo.put("bankName", bank.getString("bankName"));
        vo.put("bankCardNoStr", u.bankCardNo.substring(u.bankCardNo.length() - 4));
        vo.put("payPerLimit", money(bank.getBigDecimal("payPerLimit")));
        vo.put("payPerLimitFmt", State.wan(bank.getBigDecimal("payPerLimit")));
        vo.put("payDayLimitFmt", State.wan(bank.getBigDecimal("payDayLimit")));
        vo.put("withdrawPerLimitFmt", State.wan(state.settings.getBigDecimal("withdrawPerLimit")));
        vo.put("withdrawDayLimitFmt", State.wan(state.settings.getBigDecimal("withdrawDayLimit")));
        return vo;
    }

    private JSONObject rechargeView(User u) {
        JSONObject o = depository(u);
        if (o != null) {
            return o;
        }
        o = ok();
        o.put("avaliableAmount", money(u.balance));
        o.put("bankVO", bankVO(u));
        return o;
    }

    private JSONObject withdrawView(User u) {
        JSONObject o = depository(u);
        if (o != null) {
            return o;
        }
        o = ok();
        o.put("avalibleAmount", money(u.balance));
        o.put("mobile", State.mask(u.reservedMobile, 3, 4));
        o.put("bankName", state.bank(u.bankCardNo).getString("bankName"));
        o.put("accountFmt", State.mask(u.bankCardNo, 4, 4));
        o.put("withDrawCount", String.valueOf(state.countSince(u, "01", State.monthStart())));
        o.put("withDrawNoFeeCount", state.settings.getString("withDrawNoFeeCount"));
        o.put("withdrawFeeType", "1");
        o.put("perWithFeeFmt", money(state.settings.getBigDecimal("perWithFee")));
        o.put("feeFmt", money(Web.withdrawFee(state, u)));
        o.put("bankVO", bankVO(u));
        return o;
    }

    private JSONObject todayRecommend(User u) {
        JSONObject o = ok();
        List<Map<String, String>> banners = new ArrayList<>();
        for (int i = 0; i < state.banners.size(); i++) {
            banners.add(map("title", state.banners.getJSONObject(i).getString("title"), "isStartUseUrl", "0",
                    "bannerShowUrl", server.base + "files/banner/" + i + ".png", "url", server.base + "open/banner/" + i));
        }
        o.put("banners", banners);
        if (u != null) {
            o.put("urlPrefix", server.base + "files/");
            o.put("headImgUrl", u.headImg);
            o.put("myCouponCount", String.valueOf(state.usableCoupons(u).size()));
            if (u.riskScore != null) {
                o.put("riskName", state.riskLevel(u).getString("name"));
            }
            List<Map<String, String>> fresh = new ArrayList<>();
            for (Coupon c : state.usableCoupons(u)) {
                if (!c.notified) {
                    c.notified = true;
                    fresh.add(coupon(c));
                }
            }
            if (!fresh.isEmpty()) {
                o.put("userActivityCouponVOList", fresh);
            }
        }
        return o;
    }

    private static int rank(Bid b) {
        return "6".equals(b.status) ? 0 : Integer.parseInt(b.status) < 7 ? 1 : Integer.parseInt(b.status) - 5;
    }

    private JSONObject bidList(Map<String, String> p) {
        List<Bid> list = new ArrayList<>();
        for (Bid b : state.bids) {
            if (b.partition.equals(p.get("bidPartition"))) {
                list.add(b);
            }
        }
        Comparator<Bid> order = Comparator.comparingInt(Api::rank);
        String type = p.get("sequenceType");
        if (type != null) {
            Comparator<Bid> key = "1".equals(type) ? Comparator.comparing(b -> b.addInterestApr == null ? b.apr : b.apr.add(b.addInterestApr))
                    : "2".equals(type) ? Comparator.comparing(b -> b.minInvestAmount) : Comparator.comparingInt(b -> b.period);
            order = "1".equals(p.get("sequenceOrder")) ? key : key.reversed();
        }
        Collections.sort(list, order.thenComparingLong(b -> b.id));
        List<Map<String, String>> items = new ArrayList<>();
        for (Bid b : list) {
            Map<String, String> m = map("bidId", String.valueOf(b.id), "bidType", b.bidType, "name", b.name,
                    "aprShow", money(b.apr), "status", b.status, "period", String.valueOf(b.period),
                    "surplusAmountStr", money(b.surplus()), "purchaseRatio", ratio(b).toPlainString());
            put(m, "addInterestAprStr", b.addInterestApr == null ? null : money(b.addInterestApr));
            put(m, "activityTag", b.activityTag);
            put(m, "periodToplimitStr", b.periodToplimit > 0 ? String.valueOf(b.periodToplimit) : null);
            items.add(m);
        }
        JSONObject o = ok();
        o.put("bidList", page(items, p.get("pageNo")));
        o.put("totalCount", String.valueOf(items.size()));
        return o;
    }

    static BigDecimal ratio(Bid b) {
        return b.sold.multiply(BigDecimal.valueOf(100)).divide(b.amount, 2, RoundingMode.DOWN);
    }

    /** First day of interest: the day after the bid is full, or (not full yet) an estimate. */
    static long interestStart(Bid b) {
        return b.interestStart != 0 ? b.interestStart : State.today() + DAY;
    }

    private JSONObject bidDetail(Bid b, User u) {
        if (b == null) {
            return reply("020100", "标的不存在");
        }
        JSONObject o = ok();
        Set<Long> people = new HashSet<>();
        for (Invest i : state.invests) {
            if (i.bidId == b.id) {
                people.add(i.userId);
            }
        }
        o.put("bidId", String.valueOf(b.id));
        o.put("name", b.name);
        o.put("aprShow", money(b.apr));
        o.put("addInterestAprStr", b.addInterestApr == null ? null : money(b.addInterestApr));
        o.put("investPeopleCount", String.valueOf(b.investPeople + people.size()));
        o.put("amountStr", money(b.amount));
        o.put("surplusAmountStr", money(b.surplus()));
        o.put("period", String.valueOf(b.period));
        o.put("periodUnitStr", "天");
        o.put("periodToplimitStr", b.periodToplimit > 0 ? String.valueOf(b.periodToplimit) : null);
        o.put("minInvestAmount", money(b.minInvestAmount));
        o.put("interestDateStr", "满标次");
        o.put("repaymentTypeName", b.repaymentTypeName);
        o.put("status", b.status);
        o.put("purchasedPercent", String.valueOf(ratio(b).intValue()));
        o.put("riskLevelName", "R" + b.riskLevel);
        o.put("acceptanceDateStr", date(interestStart(b) + b.period * DAY));
        o.put("acceptanceTimeToplimitFmt", b.periodToplimit > 0 ? date(interestStart(b) + b.periodToplimit * DAY) : null);
        o.put("collectPeriod", b.collectPeriod);
        o.put("maxPerPersonAmount", money(b.maxPerPersonAmount));
        o.put("borrowingPurposes", b.borrowingPurposes);
        o.put("bidProjectDetailUrl", server.base + "open/bid/project/" + b.id);
        return o;
    }

    private JSONObject investView(Bid b, User u) {
        JSONObject o = depository(u);
        if (o == null) {
            o = risk(u);
        }
        if (o != null) {
            return o;
        }
        if (b == null || !"6".equals(b.status)) {
            return reply("020101", "该标的当前不可购买");
        }
        o = ok();
        JSONObject account = new JSONObject(true);
        account.put("avaliableAmountFmt", money(u.balance));
        o.put("accountVo", account);
        JSONObject vo = new JSONObject(true);
        vo.put("id", String.valueOf(b.id));
        vo.put("name", b.name);
        vo.put("title", b.name);
        vo.put("bidType", b.bidType);
        vo.put("aprShow", money(b.apr));
        vo.put("addInterestAprStr", b.addInterestApr == null ? null : money(b.addInterestApr));
        vo.put("isAddInterestBid", b.addInterestApr == null ? "0" : "1");
        vo.put("activityTag", b.activityTag);
        vo.put("period", String.valueOf(b.period));
        vo.put("periodUnitStr", "天");
        vo.put("periodToplimitStr", b.periodToplimit > 0 ? String.valueOf(b.periodToplimit) : null);
        vo.put("minInvestAmount", money(b.minInvestAmount));
        vo.put("increaseInvestAmountFmt", money(b.increaseAmount));
        vo.put("surplusAmount", money(b.surplus()));
        vo.put("depositBidNo", b.depositBidNo);
        vo.put("revenueViewDateFmt", date(interestStart(b)));
        vo.put("acceptanceDateStr", date(interestStart(b) + b.period * DAY));
        vo.put("acceptanceTimeToplimitFmt", b.periodToplimit > 0 ? date(interestStart(b) + b.periodToplimit * DAY) : null);
        vo.put("bidProtocolId", "1".equals(b.bidType) ? "6" : "0");
        vo.put("bidProtocolTitle", "1".equals(b.bidType) ? "转让及服务协议" : "借款协议");
        vo.put("isRecommend", "0");
        vo.put("version", "1");
        o.put("bidVo", vo);
        int coupons = b.couponAllowed() ? state.usableCoupons(u).size() : 0;
        o.put("couponCount", String.valueOf(coupons));
        o.put("isHaveCoupon", coupons > 0 ? "1" : "0");
        o.put("inTotalInvestAmount", money(state.invested(u, false)));
        o.put("maxInvestAmount", money(state.riskLevel(u).getBigDecimal("maxInvestAmount")));
        return o;
    }

    private JSONObject investSituation(Order order) {
        if (order == null || !"SUCCESS".equals(order.status)) {
            return reply("020301", order == null ? "投资记录不存在" : "投资未完成");
        }
        Bid b = state.bid(order.params.get("projectNo"));
        JSONObject o = ok();
        o.put("bidTitle", b.name);
        o.put("investAmount", order.params.get("amount"));
        o.put("interestDateStr", "满标次日");
        o.put("getInterestTime", date(interestStart(b)));
        o.put("acceptanceTimeToplimitStr", b.periodToplimit > 0 ? date(interestStart(b) + b.periodToplimit * DAY) : null);
        return o;
    }

    private JSONObject smsRecharge(User u, Map<String, String> p) {
        JSONObject o = depository(u);
        if (o != null) {
            return o;
        }
        BigDecimal amount = Web.amount(p.get("amount"));
        if (amount == null) {
            return reply("030001", "请输入正确的充值金额");
        }
        Trade t = state.trade(u, "00", amount, BigDecimal.ZERO, "2", state.bankName(u.bankCardNo));
        t.smsCode = state.newCode(u.reservedMobile, "recharge", 6);
        o = reply("020000", "验证码已发送至" + State.mask(u.reservedMobile, 3, 4));
        JSONObject entity = new JSONObject(true);
        entity.put("userRechargeId", String.valueOf(t.id));
        entity.put("platformId", p.get("platformId"));
        o.put("rechargeResponseEntity", entity);
        return o;
    }

    private JSONObject wealth(User u) {
        BigDecimal daily = BigDecimal.ZERO;
        for (Invest i : state.invests) {
            Bid b = state.bid(String.valueOf(i.bidId));
            if (i.userId == u.id && ("7".equals(b.status) || "8".equals(b.status))) {
                daily = daily.add(State.daily(b, i.amount));
            }
        }
        JSONObject o = ok();
        BigDecimal regular = state.invested(u, false);
        o.put("sumDailyInterest", money(daily));
        o.put("sumInterest", money(repaidInterest(u).add(activityPaid(u))));
        o.put("totalCapital", money(u.balance.add(regular)));
        o.put("avaliableAmount", money(u.balance));
        o.put("myRegular", money(regular));
        int invited = 0;
        for (User x : state.users) {
            if (x.inviterId == u.id) {
                invited++;
            }
        }
        o.put("myInvitedCount", String.valueOf(invited));
        o.put("myCouponCount", String.valueOf(state.usableCoupons(u).size()));
        int count = 0;
        for (Trade t : state.trades) {
            if (t.userId == u.id) {
                count++;
            }
        }
        o.put("myTradingRecordTotalCount", String.valueOf(count));
        return o;
    }

    /** Interest already paid back on the user's repaid bids. */
    private BigDecimal repaidInterest(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Invest i : state.invests) {
            Bid b = state.bid(String.valueOf(i.bidId));
            if (i.userId == u.id && "9".equals(b.status)) {
                sum = sum.add(State.interest(b, i.amount));
            }
        }
        return sum;
    }

    private JSONObject trades(User u, Map<String, String> p) {
        String type = p.get("type");
        List<Map<String, String>> list = new ArrayList<>();
        for (Trade t : state.trades) {
            boolean income = "00".equals(t.orderType) || "02".equals(t.orderType) || "04".equals(t.orderType);
            if (t.userId == u.id && ("0".equals(type) || income == "1".equals(type))) {
                list.add(map("userRechargeId", String.valueOf(t.id), "orderType", t.orderType, "amount", money(t.amount),
                        "orderTypeShowName", Web.TRADE_NAMES.get(t.orderType),
                        "statusShowName", "1".equals(t.status) ? "成功" : "2".equals(t.status) ? "处理中" : "失败",
                        "createTime", State.time(t.time)));
            }
        }
        JSONObject o = ok();
        o.put("allDealList", page(list, p.get("pageNo")));
        return o;
    }

    private JSONObject regular(User u) {
        Map<Long, Map<String, String>> groups = new LinkedHashMap<>();
        JSONArray notInterest = new JSONArray();
        JSONArray interesting = new JSONArray();
        JSONArray finished = new JSONArray();
        BigDecimal capital = BigDecimal.ZERO;
        BigDecimal expected = BigDecimal.ZERO;
        for (Invest i : state.invests) {
            if (i.userId != u.id) {
                continue;
            }
            Bid b = state.bid(String.valueOf(i.bidId));
            Map<String, String> g = groups.get(b.id);
            if (g == null) {
                long start = interestStart(b);
                g = map("id", String.valueOf(b.id), "title", b.name, "sumInvestAmount", "0", "sumBidInterest", "0",
                        "sumUserActivityIncomeFmt", "0",
                        "interestDateStr", b.interestStart != 0 ? date(start) : "满标次日",
                        "expectInterestEndTimeStr", date(start + b.period * DAY),
                        "acceptanceTimeFormat", date(start + b.period * DAY),
                        "acceptanceDateStr", date(start + b.period * DAY));
                put(g, "acceptanceTimeToplimitStr", b.periodToplimit > 0 ? date(start + b.periodToplimit * DAY) : null);
                put(g, "merchanismCreditUpdateTimeStr", b.creditUpdateTime);
                put(g, "merchanismHisAuditAcceptCreditId", b.creditId);
                groups.put(b.id, g);
                int s = Integer.parseInt(b.status);
                (s < 7 ? notInterest : s < 9 ? interesting : finished).add(g);
            }
            g.put("sumInvestAmount", money(new BigDecimal(g.get("sumInvestAmount")).add(i.amount)));
            g.put("sumBidInterest", money(new BigDecimal(g.get("sumBidInterest")).add(State.interest(b, i.amount))));
            g.put("sumUserActivityIncomeFmt", money(new BigDecimal(g.get("sumUserActivityIncomeFmt")).add(i.activityIncome)));
            if (!"9".equals(b.status)) {
                capital = capital.add(i.amount);
                expected = expected.add(State.interest(b, i.amount)).add(i.activityIncome);
            }
        }
        JSONObject o = ok();
        o.put("sumInterest", money(repaidInterest(u).add(activityPaid(u))));
        o.put("capital", money(capital));
        o.put("totalInterest", money(expected));
        o.put("notInterest", notInterest);
        o.put("interesting", interesting);
        o.put("finishList", finished);
        o.put("disclosureInfoUrl", server.base + "open/disclosure/credit");
        return o;
    }

    private BigDecimal activityPaid(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Trade t : state.trades) {
            if (t.userId == u.id && "04".equals(t.orderType)) {
                sum = sum.add(t.amount);
            }
        }
        return sum;
    }

    private JSONObject invited(User u, Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (User x : state.users) {
            if (x.inviterId == u.id && state.invested(x, true).signum() > 0 == "1".equals(p.get("isInvest"))) {
                list.add(map("headImgUrl", x.headImg, "mobileFmt", State.mask(x.mobile, 3, 4), "createTimeFmt", date(x.createTime)));
            }
        }
        JSONObject o = ok();
        o.put("imgPrefix", server.base + "files/");
        o.put("inviteList", page(list, p.get("pageNo")));
        return o;
    }

    Map<String, String> coupon(Coupon c) {
        return map("id", String.valueOf(c.id), "couponType", c.couponType, "couponFaceValue", money(c.faceValue),
                "couponFaceValueFmt", money(c.faceValue), "useDownLimit", money(c.useDownLimit),
                "useDays", String.valueOf(c.useDays), "validateBeginFmt", date(c.validateBegin),
                "validateEndFmt", date(c.validateEnd), "status", state.couponStatus(c),
                "couponName", "1".equals(c.couponType) ? "加息券" : "福利金");
    }

    <T> List<T> page(List<T> all, String pageNo) {
        int from = (Math.max(1, pageNo == null ? 1 : Integer.parseInt(pageNo)) - 1) * state.pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + state.pageSize)));
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            put(m, kv[i], kv[i + 1]);
        }
        return m;
    }

    static void put(Map<String, String> m, String k, String v) {
        if (v != null && !v.isEmpty()) {
            m.put(k, v);
        }
    }
}
