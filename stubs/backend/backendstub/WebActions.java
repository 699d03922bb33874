package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sysalio.fusion.ServerInfo;

/**
 * Backend stand-in module of the web area. The partners of the home grid ("partners": DingDong, Eleme): a member's
 * authorisation, and the orders of the partner's goods that the app pays as business type 70 (the 阿拉兑 it names
 * pay first, a payment provider the rest), and their refunds. The partner's side is played here too: its shop page
 * (/h5/CODE.html) opens an order for the member and hands its trade number to the app through the JS bridge
 * (SysalioHybrid.orderPay), and /h5/refund.html refunds a paid one. The health steps ("healthrule"): the counts the
 * app uploads, their exchange for health coupons (a 阿拉兑 of the wallet), the charts and the records. And the pages
 * the web screens load: /h5/note.html (a titled note) and /h5test/index.html (Hybird.NativeWebview's test page,
 * which ServerInfo.H5_TEST_URL is pointed at).
 */
public class WebActions {
    private final Backend b;
    /** The partners a member authorised, as "memberId/code". */
    public final Set<String> auths = ConcurrentHashMap.newKeySet();
    /** The partners' orders: TradeNo, MemberID, BussinessCode, Goods, Total, Status (0 open, 1 paid, 2 refunded). */
    public final List<JSONObject> trades = new CopyOnWriteArrayList<>();
    /** The app's orders of the trades: OrderNumber, TradeNo, MemberID, Name, Total, Status, AladuiMoney, VoucherDetail. */
    public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    public final List<JSONObject> refunds = new CopyOnWriteArrayList<>();
    /** The members' steps by day (yyyy-MM-dd): Total, Detail (24 hourly counts), Used (exchanged). */
    public final Map<String, Map<String, JSONObject>> steps = new ConcurrentHashMap<>();
    /** The health coupon exchanges, newest last. */
    public final List<JSONObject> exchanges = new CopyOnWriteArrayList<>();
    private int seq;

    public WebActions(Backend b) {
        this.b = b;
        ServerInfo.H5_TEST_URL = b.url() + "h5test/index.html";

        // The partner's introduction, and the member's authorisation that opens its shop.
        b.on("getdingdonguserisauth", p -> {
            JSONObject partner = partner(p.optString("bussinesscode"));
            String member = member(p), title = partner.getString("Title");
            boolean auth = auths.contains(member + "/" + partner.getString("BussinessCode"));
            JSONObject out = new JSONObject().put("title", title).put("authContent", partner.getString("AuthContent"))
                    .put("bannerList", partner.getJSONArray("Banners")).put("userisauth", auth ? "1" : "0")
                    .put("HelpUrl", note(title + "使用帮助")).put("useRuleUrl", note(title + "使用规则"));
            return auth ? out.put("thirdurl", shop(partner, member)) : out;
        });
        b.on("dingdonguserauth", p -> {
            JSONObject partner = partner(p.optString("bussinesscode"));
            String member = member(p);
            auths.add(member + "/" + partner.getString("BussinessCode"));
            return new JSONObject().put("thirdurl", shop(partner, member));
        });
        try {
            for (JSONObject partner : b.rows("partners")) {
                b.route("/h5/" + partner.getString("BussinessCode") + ".html", r -> page(() -> shopPage(partner, r.getRequestUrl())));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // The app's order of a partner trade, its pay mode, and its pay after a provider said so.
        b.on("createdingdongorder", p -> {
            String member = member(p);
            JSONObject t = Backend.find(trades, "TradeNo", p.optString("ordernumber"));
            if (t == null || !t.getString("MemberID").equals(member) || !t.getString("BussinessCode").equals(p.optString("bussinesscode"))) {
                throw new Backend.Fail("7001", "订单不存在");
            }
            if (!t.getString("Status").equals("0")) {
                throw new Backend.Fail("7002", "订单已支付");
            }
            JSONObject o = Backend.find(orders, "TradeNo", t.getString("TradeNo"));
            if (o == null) {
                String number = String.format(Locale.ROOT, "HY%08d", ++seq), title = partner(t.getString("BussinessCode")).getString("Title");
                o = new JSONObject().put("OrderNumber", number).put("TradeNo", t.getString("TradeNo")).put("MemberID", member)
                        .put("BussinessCode", t.getString("BussinessCode")).put("Name", title).put("Total", t.getDouble("Total"))
                        .put("TransactionRecordId", "TR" + number).put("CreatedOn", Backend.now()).put("Status", "0");
                orders.add(o);
                b.module(UserActions.class).addOrder(new JSONObject().put("UserID", member).put("OrderNumber", number)
                        .put("BussinessType", "70").put("BussinessName", title).put("DisplayName", title + "订单").put("TradeType", "7001")
                        .put("TradeName", title).put("OrderStatusID", "9999").put("OrderStatusDisplayName", "待支付").put("PayType", "-1")
                        .put("PayTypeName", "").put("TransAmount", Backend.money(t.getDouble("Total"))).put("TransDate", o.getString("CreatedOn"))
                        .put("ImgUrl", partner(t.getString("BussinessCode")).getString("Logo")));
            }
            return reply(o, t);
        });
        b.on("updatedingdongorderpaytype", p -> {
            JSONObject o = unpaid("TransactionRecordId", p.optString("transactionrecordid"), member(p));
            double aladui = Math.min(Backend.number(p.optString("aladuimoney")), o.getDouble("Total"));
            o.put("PayType", p.optString("paytype")).put("AladuiMoney", aladui).put("VoucherDetail", p.optString("vouchertransactionrecorddetail"));
            double need = Math.max(0, o.getDouble("Total") - aladui);
            JSONObject out = need <= 0.005 ? paid(o) : new JSONObject();
            return out.put("Barcode", o.getString("OrderNumber")).put("NeedPaidMoney", Backend.money(need)).put("BussinessFee", "0.00")
                    .put("cardPackage", "").put("ThirdOrderID", o.getString("TradeNo"));
        });
        b.on("updatedingdongorder", p -> {
            JSONObject o = unpaid("OrderNumber", p.optString("ordernumber"), member(p));
            b.module(PaymentActions.class).accountPay(p, o.getString("MemberID"), o.getDouble("Total") - o.optDouble("AladuiMoney", 0));
            return paid(o).put("Barcode", o.getString("OrderNumber")).put("NeedPaidMoney", "0.00").put("BussinessFee", "0.00").put("cardPackage", "");
        });
        b.route("/h5/refund.html", r -> page(() -> {
            JSONObject refund = refund(r.getRequestUrl().queryParameter("tradeNo"));
            return html("退款", "<p>已退款 ¥" + refund.getString("RefundAmount") + "，退款单号 " + refund.getString("RefundOrderNumber") + "</p>");
        }));
        // A refund's detail.
        b.on("getrefundinfobyrefundordernumber", p -> {
            JSONObject refund = Backend.find(refunds, "RefundOrderNumber", p.optString("refundordernumber"));
            if (refund == null || !refund.getString("MemberID").equals(member(p))) {
                throw new Backend.Fail("7005", "退款单不存在");
            }
            return Backend.copy(refund);
        });

        // The day's steps and their exchange, the charts and the exchange records.
        b.on("getusertodayhealthysteps", p -> health(member(p)));
        b.on("uploadhealthysteps", p -> {
            String member = member(p);
            JSONArray history = new JSONArray(p.optString("historysteps").isEmpty() ? "[]" : p.optString("historysteps"));
            for (int i = 0; i < history.length(); i++) {
                JSONObject h = history.getJSONObject(i);
                JSONObject day = day(member, h.getString("uploaddate"));
                day.put("Total", Math.max(day.getInt("Total"), (int) Backend.number(h.getString("steps"))));
            }
            JSONObject today = day(member, day(0));
            today.put("Total", Math.max(today.getInt("Total"), p.optInt("totalsteps")));
            JSONObject detail = new JSONObject(p.optString("todaystepsdetail", "{}"));
            if (detail.optString("uploaddate").equals(day(0))) {
                JSONArray hours = new JSONArray();
                for (String n : detail.optString("steps").split(",")) {
                    hours.put((int) Backend.number(n));
                }
                today.put("Detail", hours);
            }
            return health(member);
        });
        b.on("createhealthycoinorder", p -> {
            String member = member(p);
            JSONObject rule = b.table("healthrule").getJSONObject(0), today = day(member, day(0));
            if (exchangeable(member) <= 0) {
                throw new Backend.Fail("7101", "今日可兑换步数不足");
            }
            today.put("Used", today.getInt("Used") + rule.getInt("ExchangeBaseSteps"));
            String number = String.format(Locale.ROOT, "HC%08d", ++seq), now = Backend.now(), coin = rule.getString("CoinMoney");
            b.module(GiftActions.class).vouchers.add(new JSONObject().put("OrderNumber", number).put("VoucherTransactionRecordID", "VT" + number)
                    .put("MemberID", member).put("DisplayName", "健康券").put("VoucherDesc", "步数兑换").put("ImgUrl", b.url() + "img/card2.png")
                    .put("OriginalFacePrice", coin).put("AvailableAmount", coin).put("CreatedOn", now).put("IsHealthyCoin", "1")
                    .put("ExpireDate", day(rule.getInt("CoinDays")) + " 23:59:59").put("IsSupportSend", "0"));
            exchanges.add(new JSONObject().put("MemberID", member).put("TransactionRecordID", "TR" + number).put("OrderNumber", number)
                    .put("DisplayName", "健康券").put("CreatedOn", now).put("ExchangeMoney", coin).put("TransactionMoney", coin)
                    .put("TransactionType", "0").put("TransactionTypeName", "兑换").put("TransactionCategory", "0").put("status", "兑换成功")
                    .put("CardFrom", ""));
            return health(member).put("_detail", "兑换成功");
        });
        b.on("getusercurrentsportsinfo", p -> {
            JSONObject today = day(member(p), day(0));
            return new JSONObject().put("currentSteps", String.valueOf(today.getInt("Total"))).put("currentStepsDetail", today.getJSONArray("Detail"));
        });
        b.on("getuserhistorysportsinfobyday", p -> {
            String member = member(p);
            JSONArray list = new JSONArray();
            for (int i = 89; i >= 0; i--) {
                list.put(new JSONObject().put("uploaddate", day(-i)).put("steps", String.valueOf(day(member, day(-i)).getInt("Total"))));
            }
            return new JSONObject().put("stepList", list);
        });
        b.on("gethealthycoinexchangerecord", p -> {
            // The last 90 days are pages 1..n; the last of them offers 查看更多 when older records remain, which are
            // the pages after it (fromdb "1").
            String member = member(p), since = day(-90);
            List<JSONObject> recent = new ArrayList<>(), older = new ArrayList<>();
            for (JSONObject e : exchanges) {
                if (e.getString("MemberID").equals(member)) {
                    boolean old = e.getString("CreatedOn").compareTo(since) < 0;
                    (old ? older : recent).add(0, Backend.copy(e).put("fromdb", old ? "1" : "0"));
                }
            }
            int size = Math.max(1, p.optInt("pagesize", 20)), index = Math.max(1, p.optInt("pageindex", 1));
            int pages = Math.max(1, (recent.size() + size - 1) / size);
            if (index > pages) {
                return new JSONObject().put("exchangelist", Backend.page(older, Backend.copy(p).put("pageindex", index - pages)))
                        .put("isshowmore", "0");
            }
            return new JSONObject().put("exchangelist", Backend.page(recent, p)).put("isshowmore", index == pages && !older.isEmpty() ? "1" : "0");
        });

        // The member's 阿拉兑 balance.
        b.on("getuseraladuivoucherpackage", p -> {
            List<JSONObject> usable = b.module(WalletActions.class).usable(member(p));
            return new JSONObject().put("availableMoney", Backend.money(WalletActions.sum(usable))).put("walletlist", Backend.page(usable, p));
        });

        b.route("/h5/note.html", r -> page(() -> notePage(r.getRequestUrl().queryParameter("title"))));
        // The Me tab's, About's and the help screens' pages: /note.aspx by its navid, /ProductDesc/NAME.html by its name.
        b.route("//note.aspx", r -> page(() -> notePage(r.getRequestUrl().queryParameter("navid"))));
        b.route("/ProductDesc/*", r -> page(() -> notePage(r.getRequestUrl().pathSegments().get(1).replace(".html", ""))));
        // Each button hands its command to the app through prompt()'s default value.
        b.route("/h5test/index.html", r -> page(() -> {
            StringBuilder body = new StringBuilder();
            for (String command : new String[]{"back", "share", "showToolBar", "callPhoneNumber", "open", "openGPS", "closeGPS", "getMyLocation"}) {
                body.append("<button onclick=\"prompt('', '").append(command).append("')\">").append(command).append("</button><br>");
            }
            return html("H5测试", body.toString());
        }));
    }

    /** The steps a member may still exchange today: whole ExchangeBaseSteps of what is left, within the daily limit. */
    public int exchangeable(String member) throws Exception {
        JSONObject rule = b.table("healthrule").getJSONObject(0), today = day(member, day(0));
        int base = rule.getInt("ExchangeBaseSteps"), done = today.getInt("Used") / base;
        int left = Math.min((today.getInt("Total") - today.getInt("Used")) / base, rule.getInt("DailyLimit") - done);
        return Math.max(0, left) * base;
    }

    /** The partner refunds a paid trade: the 阿拉兑 it took come back as a new one, the rest to the payer's provider. */
    public JSONObject refund(String tradeNo) throws Exception {
        synchronized (b) {
            return refunded(tradeNo);
        }
    }

    private JSONObject refunded(String tradeNo) throws Exception {
        JSONObject t = Backend.find(trades, "TradeNo", tradeNo), o = Backend.find(orders, "TradeNo", tradeNo);
        if (t == null || o == null || !o.getString("Status").equals("1")) {
            throw new Backend.Fail("7004", "订单未支付，不能退款");
        }
        String number = String.format(Locale.ROOT, "RF%08d", ++seq), now = Backend.now(), member = o.getString("MemberID");
        double aladui = o.optDouble("AladuiMoney", 0);
        JSONArray vouchers = new JSONArray();
        if (aladui > 0.005) {
            String money = Backend.money(aladui);
            b.module(GiftActions.class).vouchers.add(new JSONObject().put("OrderNumber", "AV" + number).put("VoucherTransactionRecordID", "VTAV" + number)
                    .put("MemberID", member).put("DisplayName", "退款返还的阿拉兑").put("VoucherDesc", o.getString("Name") + "退款")
                    .put("ImgUrl", b.url() + "img/card1.png").put("OriginalFacePrice", money).put("AvailableAmount", money).put("CreatedOn", now)
                    .put("ExpireDate", "2099-12-31 23:59:59").put("IsSupportSend", "1"));
            vouchers.put(new JSONObject().put("VoucherName", "退款返还的阿拉兑").put("RefundFaceMoney", money).put("VoucherOrderNumber", "AV" + number));
        }
        t.put("Status", "2");
        o.put("Status", "2");
        b.module(UserActions.class).order(o.getString("OrderNumber"), member).put("OrderStatusID", "200").put("OrderStatusDisplayName", "已退款");
        JSONObject refund = new JSONObject().put("RefundOrderNumber", number).put("MemberID", member).put("OrderNumber", o.getString("OrderNumber"))
                .put("RefundOrderStatusDisplayName", "退款成功").put("RefundTime", now).put("DisplayName", o.getString("Name") + "订单")
                .put("RefundAmount", Backend.money(o.getDouble("Total"))).put("Vouchers", vouchers);
        refunds.add(refund);
        return refund;
    }

    /** The partner's shop page: it opens an order of all its goods for the member and offers to pay it in the app. */
    private String shopPage(JSONObject partner, HttpUrl url) throws Exception {
        String member = b.module(UserActions.class).user(url.queryParameter("memberid")).getString("UserID");
        JSONArray goods = partner.getJSONArray("Goods");
        double total = 0;
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < goods.length(); i++) {
            total += Backend.number(goods.getJSONObject(i).getString("Denomination"));
            list.append("<li>").append(goods.getJSONObject(i).getString("DenominationName")).append(" ¥")
                    .append(goods.getJSONObject(i).getString("Denomination")).append("</li>");
        }
        String tradeNo = String.format(Locale.ROOT, "%s%08d", partner.getString("BussinessCode").toUpperCase(Locale.ROOT), ++seq);
        trades.add(new JSONObject().put("TradeNo", tradeNo).put("MemberID", member).put("BussinessCode", partner.getString("BussinessCode"))
                .put("Goods", goods).put("Total", total).put("Status", "0"));
        return html(partner.getString("Title"), "<ul>" + list + "</ul><p>订单 " + tradeNo + " 合计 ¥" + Backend.money(total) + "</p>"
                + "<button id=\"pay\" onclick=\"WebViewJavascriptBridge.callHandler('SysalioHybrid.orderPay', JSON.stringify({tradeNo: '"
                + tradeNo + "'}), 'pay')\">去支付</button><script>window.WebViewJavascriptBridge_callback = function (id, data) {"
                + " document.getElementById('pay').innerText = '已返回'; };</script>");
    }

    /** The body of the order's creation, as HybridActivity.CreatOrder and HybirdPayConfirmActivity read it. */
    private JSONObject reply(JSONObject o, JSONObject t) throws Exception {
        double total = o.getDouble("Total"), available = 0, chosen = 0;
        JSONArray own = new JSONArray(), fees = new JSONArray(b.table("paytypefees").toString());
        for (JSONObject v : b.module(WalletActions.class).usable(o.getString("MemberID"))) {
            double money = Backend.number(v.getString("AvailableAmount"));
            available += money;
            own.put(v.put("IsChoose", chosen < total - 0.005 ? 1 : 0));
            chosen += chosen < total - 0.005 ? money : 0;
        }
        fees.put(new JSONObject().put("PayType", "13").put("Name", "阿拉兑").put("Status", available > 0 ? "0" : "1")
                .put("Remark", "可用¥" + Backend.money(available)));
        return new JSONObject().put("OrderNumber", o.getString("OrderNumber")).put("OrderID", "OID" + o.getString("OrderNumber"))
                .put("Barcode", o.getString("OrderNumber")).put("CreatedOn", o.getString("CreatedOn")).put("ExpireTime", Backend.expire())
                .put("GiveAmount", Backend.money(total)).put("UnitPrice", Backend.money(total)).put("BuyCount", "1")
                .put("OrderName", o.getString("Name")).put("PayType", "-1").put("BussinessFee", "0.00").put("PayTypeFeeList", fees)
                .put("TransactionRecordId", o.getString("TransactionRecordId")).put("availableMoney", Backend.money(Math.min(available, chosen)))
                .put("AladuiVouchers", own.toString()).put("AlaDuiMoney", "0").put("subBusinessID", o.getString("BussinessCode"))
                .put("ImgUrl", partner(o.getString("BussinessCode")).getString("Logo")).put("UserBuyDetails", t.getJSONArray("Goods").toString());
    }

    /** Settles an order: its 阿拉兑 pay their part, the record and the partner's trade are paid. */
    private JSONObject paid(JSONObject o) throws Exception {
        o.put("Status", "1");
        b.module(WalletActions.class).pay(o.getString("MemberID"), o.optString("VoucherDetail"), o.optDouble("AladuiMoney", 0), o.getString("Name"));
        b.module(UserActions.class).order(o.getString("OrderNumber"), null).put("OrderStatusID", "100").put("OrderStatusDisplayName", "交易成功");
        Backend.find(trades, "TradeNo", o.getString("TradeNo")).put("Status", "1");
        return new JSONObject().put("RechargeItemValue", "").put("RechargeItemName", "").put("GiftCategory", "").put("BusinessType", "70")
                .put("DetailInfo", new JSONArray().put(new JSONObject().put("KeyName", "商户订单号").put("KeyValue", o.getString("TradeNo"))));
    }

    /** The answer of the health screens: the day's counts, the exchange tip and the pages. */
    private JSONObject health(String member) throws Exception {
        JSONObject rule = b.table("healthrule").getJSONObject(0), today = day(member, day(0));
        int base = rule.getInt("ExchangeBaseSteps"), total = today.getInt("Total"), used = today.getInt("Used"), can = exchangeable(member);
        String coin = rule.getString("CoinMoney");
        return new JSONObject().put("ExchangeBaseSteps", String.valueOf(base)).put("UserTodayTotalSteps", String.valueOf(total))
                .put("AlreadyExchangeSteps", String.valueOf(used)).put("LeftSteps", String.valueOf(total - used))
                .put("ExchangeSteps", String.valueOf(can))
                .put("ExchangeTip", can > 0 ? "确定用<font color='#FF7A00'>" + base + "</font>步兑换<font color='#FF7A00'>" + coin + "元</font>健康券吗？"
                        : "今日可兑换步数不足" + base + "步")
                .put("PlaceHolder", "每走满" + base + "步可兑换" + coin + "元健康券，今日已兑换" + used / base + "张")
                .put("UseRule", note("健康券使用规则")).put("UseHelp", note("健康券使用帮助")).put("IosHelpUrl", note("数据源帮助"))
                .put("Banner", rule.getString("Banner")).put("BannerList", rule.getJSONArray("Banners").toString());
    }

    /** A member's steps of a day, made empty the first time. */
    private JSONObject day(String member, String date) throws Exception {
        Map<String, JSONObject> days = steps.computeIfAbsent(member, m -> new ConcurrentHashMap<>());
        JSONObject day = days.get(date);
        if (day == null) {
            JSONArray hours = new JSONArray();
            for (int i = 0; i < 24; i++) {
                hours.put(0);
            }
            days.put(date, day = new JSONObject().put("Total", 0).put("Used", 0).put("Detail", hours));
        }
        return day;
    }

    /** The day that many days from today, yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private JSONObject unpaid(String field, String value, String member) throws Exception {
        JSONObject o = Backend.find(orders, field, value);
        if (o == null || !o.getString("MemberID").equals(member)) {
            throw new Backend.Fail("7001", "订单不存在");
        }
        if (!o.getString("Status").equals("0")) {
            throw new Backend.Fail("7002", "订单已支付");
        }
        return o;
    }

    private JSONObject partner(String code) throws Exception {
        JSONObject partner = b.row("partners", "BussinessCode", code);
        if (partner == null) {
            throw new Backend.Fail("7000", "暂不支持该业务");
        }
        return partner;
    }

    private String member(JSONObject p) throws Exception {
        return b.module(UserActions.class).user(p.optString("memberid")).getString("UserID");
    }

    private String shop(JSONObject partner, String member) throws Exception {
        return b.url() + "h5/" + partner.getString("BussinessCode") + ".html?memberid=" + member;
    }

    private String note(String title) {
        return HttpUrl.get(b.url()).newBuilder().addPathSegments("h5/note.html").addQueryParameter("title", title).build().toString();
    }

    /** A plain note page of that title. */
    private static String notePage(String title) {
        return html(title, "<p>" + title + "：详见活动说明。</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private interface Page {
        String html() throws Exception;
    }

    private MockResponse page(Page page) {
        try {
            synchronized (b) {
                return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody(page.html());
            }
        } catch (Backend.Fail f) {
            return new MockResponse().setResponseCode(400).setHeader("Content-Type", "text/html;charset=utf-8").setBody(html(f.getMessage(), ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
