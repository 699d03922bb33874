package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in module of the wallet area. The member's 阿拉兑 vouchers are one pool shared with the other
 * modules: the gift module's {@code vouchers} (which the "walletvouchers" rows join at start) and the exchange orders
 * a member holds (ExchangeActions.orders, taken in as they are). Cards of the card package start from "walletcards".
 * Every movement of money or cards is a record ({@link #records}, starting from "walletrecords": merchant pay,
 * sends, receives, refunds); the exchange record of a voucher is its own creation. Merchant pay orders show rotating
 * codes; a cashier's scan ({@link #scan}, which a test calls as the cashier does) spends the vouchers and pushes the
 * result over the WebSocket at "/" to the member's open sockets, as the pay-code screens wait for it. Merchants are
 * "paymerchants".
 */
public class WalletActions {
    private final Backend b;
    public final List<JSONObject> cards = new CopyOnWriteArrayList<>(), records = new CopyOnWriteArrayList<>();
    /** Merchant pay orders: OrderNumber, MemberID, MerchantID, PayMoney, Barcodes, RefreshGuid, Status, Nkb. */
    public final List<JSONObject> payOrders = new CopyOnWriteArrayList<>();
    /** The sockets that said hello, by member id. */
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private int seq;

    public WalletActions(Backend b) {
        this.b = b;
        try {
            for (JSONObject v : b.rows("walletvouchers")) {
                gifts().vouchers.add(normal(v));
            }
            cards.addAll(b.rows("walletcards"));
            records.addAll(b.rows("walletrecords"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // The voucher and card lists ("0" the current ones, "1" the history behind the footer).
        b.on("getuseraladuivoucherpackagev61", p -> {
            String member = member(p.optString("memberid"));
            List<JSONObject> current = new ArrayList<>(), history = new ArrayList<>();
            double money = 0;
            for (JSONObject v : vouchers(member)) {
                int status = status(v);
                (status == 0 || status == 3 ? current : history).add(item(v, status, status == 0 || status == 3 ? "0" : "1"));
                money += status == 0 ? amount(v) : 0;
            }
            return paged(p, current, history, "walletlist").put("availableMoney", Backend.money(money))
                    .put("UseTip", "阿拉兑可在合作商户付款时抵扣现金。\n兑换码、积分兑换所得都会放入这里。");
        });
        b.on("getuseraladuicardpackagelistv355", p -> {
            String member = member(p.optString("memberid"));
            List<JSONObject> current = new ArrayList<>(), history = new ArrayList<>();
            for (JSONObject c : cards) {
                if (c.getString("MemberID").equals(member) && !c.optBoolean("Deleted")) {
                    boolean usable = cardStatus(c).equals("0") || cardStatus(c).equals("3");
                    (usable ? current : history).add(card(c).put("fromdb", usable ? "0" : "1"));
                }
            }
            return paged(p, current, history, "cardlist");
        });
        b.on("deleteusercardandvoucher", p -> {
            String member = member(p.optString("userid"));
            if (!p.optString("cardpackageid").isEmpty()) {
                find(cards(member), "CardPackageID", p.optString("cardpackageid")).put("Deleted", true);
            } else {
                JSONObject v = voucher(member, p.optString("voucherordernumber"));
                if (status(v) == 0) {
                    throw new Backend.Fail("3002", "可使用的阿拉兑不能删除");
                }
                v.put("Deleted", true);
            }
            return new JSONObject().put("_detail", "删除成功");
        });

        // A card's codes and rules; a card received in a record joins the card package.
        b.on("getuseraladuicardpackagedetailv34", p -> card(find(cards(member(p.optString("memberid"))), "CardPackageID", p.optString("cardpackageid"))));
        b.on("joincardpackage", p -> {
            String member = users().sessions.get(p.optString("aldtokenid"));
            if (member == null) {
                throw new Backend.Fail("1100", "请先登录");
            }
            JSONObject c = find(cards, "CardPackageID", p.optString("cardpackageid"));
            if (!c.getString("MemberID").equals(member)) {
                throw new Backend.Fail("3003", "该卡券不属于您");
            }
            String detail = c.optBoolean("Joined") ? "该卡券已在卡包中" : "已加入卡包";
            c.put("Joined", true).put("Deleted", false);
            return new JSONObject().put("Details", detail);
        });

        // A voucher's balance and the records that used it.
        b.on("getuseraladuivoucherpackagedetailv51", p -> {
            String member = member(p.optString("memberid"));
            JSONObject v = voucher(member, p.optString("voucherordernumber"));
            JSONArray uses = new JSONArray();
            for (JSONObject r : mine(member)) {
                JSONObject part = part(r, v.getString("VoucherTransactionRecordID"));
                if (part != null) {
                    uses.put(record(r).put("CurrentVoucherTransactionMoney", part.getString("Money")));
                }
            }
            return new JSONObject().put("useRecords", uses.toString()).put("voucherRecord", voucherRecord(v).toString());
        });

        // Flash-send vouchers, transfer a card, cancel or continue a send.
        b.on("getusergiveupaladuivoucher", p -> {
            List<JSONObject> list = usable(member(p.optString("memberid")));
            return new JSONObject().put("availableVouchers", new JSONArray(list)).put("availableMoney", Backend.money(sum(list)));
        });
        b.on("createsharevoucherorder", p -> {
            String member = member(p.optString("userid"));
            double left = Backend.number(p.optString("aladuimoney"));
            JSONArray chosen = new JSONArray(p.optString("vouchertransactionrecorddetail", "[]")), details = new JSONArray();
            double chosenMoney = 0;
            List<JSONObject> from = new ArrayList<>();
            for (int i = 0; i < chosen.length(); i++) {
                JSONObject v = voucher(member, chosen.getJSONObject(i).optString("VoucherTransactionRecordID"));
                if (status(v) != 0 || "0".equals(v.optString("IsSupportSend"))) {
                    throw new Backend.Fail("3004", v.getString("DisplayName") + "不能闪送");
                }
                from.add(v);
                chosenMoney += amount(v);
            }
            if (left <= 0 || from.isEmpty() || left > chosenMoney + 0.005) {
                throw new Backend.Fail("3005", "闪送金额须大于0且不超过所选阿拉兑的余额");
            }
            double total = left;
            for (JSONObject v : from) {
                left -= take(v, left, details);
            }
            JSONObject r = newRecord(member, "3", "0", "闪送阿拉兑", total, "转赠中").put("Details", details)
                    .put("SendMethod", p.optString("sendmethod")).put("MerchantName", "闪送给好友");
            return share(r).put("sendTransactionRecordID", r.getString("TransactionRecordID"));
        });
        b.on("createsharecardorder", p -> {
            String member = member(p.optString("userid"));
            JSONObject c = find(cards(member), "CardPackageID", p.optString("sendcardpackageid"));
            if (!cardStatus(c).equals("0") || c.getString("IsSupportSend").equals("0") || c.getString("SendStatus").equals("1")) {
                throw new Backend.Fail("3006", "该卡券不能转赠");
            }
            c.put("SendStatus", "1");
            JSONObject r = newRecord(member, "3", "1", "转赠" + c.getString("CardName"), Backend.number(c.getString("CardFacePrice")), "转赠中")
                    .put("CardFrom", c.getString("CardFrom")).put("CardPackageID", c.getString("CardPackageID"))
                    .put("SendMethod", p.optString("sendmethod")).put("MerchantName", c.getString("CardName"));
            return share(r).put("sendtransactionrecordid", r.getString("TransactionRecordID"));
        });
        b.on("cancelsharecardvoucher", p -> {
            JSONObject r = find(records, "TransactionRecordID", p.optString("sendtransactionrecordid"));
            if (!r.getString("TransactionType").equals("3") || !r.getString("status").equals("转赠中")) {
                throw new Backend.Fail("3007", "该赠送已领取或已取消");
            }
            r.put("status", "已取消");
            String member = r.getString("MemberID");
            if (r.getString("TransactionCategory").equals("1")) {
                find(cards, "CardPackageID", r.getString("CardPackageID")).put("SendStatus", "0");
            } else {
                JSONArray details = r.getJSONArray("Details");
                for (int i = 0; i < details.length(); i++) {
                    spend(voucher(member, details.getJSONObject(i).getString("VoucherTransactionRecordID")),
                            -Backend.number(details.getJSONObject(i).getString("Money")));
                }
                newRecord(member, "4", "0", "闪送退回", Backend.number(r.getString("TransactionMoney")), "已退回").put("Details", details)
                        .put("MerchantName", "闪送退回");
            }
            return new JSONObject().put("_detail", "已取消赠送");
        });
        b.on("cardvouchercontinuegive", p -> {
            JSONObject r = find(records, "TransactionRecordID", p.optString("transactionrecordid"));
            if (!r.getString("MemberID").equals(member(p.optString("userid"))) || !r.getString("status").equals("转赠中")) {
                throw new Backend.Fail("3007", "该赠送已领取或已取消");
            }
            return share(r.put("SendMethod", p.optString("sendmethod")));
        });
        // A friend takes what was sent to him (the send's order number and his mobile).
        b.on("receivegive", p -> receive(p.optString("ordernumber"), p.optString("mobile")));
        b.on("getwalletlist", p -> {
            String member = member(p.optString("memberid"));
            JSONArray list = new JSONArray();
            for (JSONObject v : vouchers(member)) {
                int status = status(v);
                if (p.optString("status").isEmpty() || p.optInt("status") == status) {
                    list.put(item(v, status, "0"));
                }
            }
            return new JSONObject().put("walletlist", list);
        });

        // The record lists and a record's vouchers or card.
        b.on("getaladuitransactionlistv61", p -> paged(p, records(member(p.optString("memberid"))), new ArrayList<>(), "transactionlist"));
        b.on("getaladuitransactionlistv51", p -> new JSONObject().put("transactionlist", Backend.page(records(member(p.optString("memberid"))), p))
                .put("isshowmore", "0"));
        b.on("getusergiverecordsv347", p -> typed(p, member(p.optString("memberid")), "3", "giveReocres"));
        b.on("getuserreceiverecordsv347", p -> typed(p, member(p.optString("memberid")), "5", "receiveReocres"));
        b.on("getaladuitransactiondetailv34", p -> {
            String member = member(p.optString("memberid"));
            String id = p.optString("transactionrecordid");
            for (JSONObject v : vouchers(member)) {
                if (v.getString("VoucherTransactionRecordID").equals(id)) {
                    JSONArray one = new JSONArray().put(voucherRecord(v).put("TaxMoney", "0.00"));
                    return new JSONObject().put("voucher", voucherRecord(v).toString()).put("vouchers", one).put("detail", one);
                }
            }
            JSONObject r = find(mine(member), "TransactionRecordID", id);
            JSONArray list = new JSONArray(), details = r.optJSONArray("Details");
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject d = details.getJSONObject(i);
                JSONObject v = voucherById(d.getString("VoucherTransactionRecordID"));
                list.put(voucherRecord(v).put("UseVoucherMoney", d.getString("Money")).put("TaxMoney", "0.00")
                        .put("TransactionType", r.getString("TransactionType")).put("Out_Trade_No", r.optString("OutTradeNo")));
            }
            return new JSONObject().put("vouchers", list).put("detail", list);
        });
        b.on("getcardvoucerbygivetransactionrecordid", p -> {
            JSONObject r = find(mine(member(p.optString("memberid"))), "TransactionRecordID", p.optString("transactionrecordid"));
            return card(find(cards, "CardPackageID", r.getString("CardPackageID")));
        });
        b.on("gettradefefundinfobyrefundordernumber", p -> {
            JSONObject v = voucher(member(p.optString("memberid")), p.optString("refundordernumber"));
            return voucherRecord(v);
        });

        // The refund of a paid scan-pay order (a record of the user module, business type 90).
        b.on("saomafureturnvouchertomoney", p -> {
            JSONObject o = users().order(p.optString("ordernumber"), member(p.optString("memberid")));
            JSONObject info = o.optJSONObject("RefundInfo");
            JSONObject vr = info == null ? null : info.getJSONArray("listRefundInfo").getJSONObject(0).getJSONObject("voucherRecord");
            if (vr == null || !o.getString("OrderStatusID").equals("100") || !vr.optString("IsShowRefundMoneyButton").equals("1")) {
                throw new Backend.Fail("3008", "该交易不能退款");
            }
            String now = Backend.now();
            vr.put("IsShowRefundMoneyButton", "0").put("IsShowRefundMoney", "1").put("ExchangeStatus", "退款中")
                    .put("RefundMoney", new JSONObject().put("RefundDesc", "退款将在1~3个工作日内返还到原支付账户")
                            .put("RefundMoneyStatusDisplayName", "退款处理中").put("RefundMoneyStatusTime", now)
                            .put("RefundAmount", o.getString("TransAmount")).put("RefundMoneyApplyTime", now)
                            .put("VoucherOrderNumber", vr.optString("VoucherOrderNumber")).put("RefundMoneyStatusID", "1"));
            o.put("OrderStatusID", "102").put("OrderStatusDisplayName", "退款中");
            for (JSONObject v : gifts().vouchers) {
                if (v.optString("OrderNumber").equals(vr.optString("VoucherOrderNumber"))) {
                    v.put("Refunded", true);
                    newRecord(v.getString("MemberID"), "9", "0", "退款", Backend.number(o.getString("TransAmount")), "退款中")
                            .put("MerchantName", o.getString("DisplayName")).put("OrderNumber", v.getString("OrderNumber"));
                }
            }
            return new JSONObject().put("_detail", "退款申请已提交");
        });

        // Pay at a partner merchant with the vouchers, by the codes shown at the counter.
        b.on("getaladuivoucherpackagepaymerchant", p -> {
            member(p.optString("memberid"));
            return new JSONObject().put("Merchants", b.table("paymerchants"))
                    .put("OffLineUseRuleUrl", b.url() + "img/ad1.png").put("OffLineUseHelperUrl", b.url() + "img/ad2.png");
        });
        b.on("getuserpaymerchantaladuivoucher", p -> {
            String member = member(p.optString("memberid"));
            merchant(p.optString("merchantid"));
            return offer(new JSONObject(), member, "availableVouchers");
        });
        b.on("createusermerchantpayorder", p -> {
            String member = member(p.optString("memberid"));
            JSONObject m = merchant(p.optString("merchantid"));
            double balance = balance(member), pay = p.optString("paymoney").isEmpty() ? -1 : Backend.number(p.optString("paymoney"));
            if (balance <= 0) {
                throw new Backend.Fail("3010", "您没有可用的阿拉兑");
            }
            if (pay == 0 || pay > balance + 0.005 || m.getInt("ExchangeRule") == 0 && pay > 0 && pay % 5 != 0) {
                throw new Backend.Fail("3011", "兑换金额不正确");
            }
            JSONObject o = payOrder(member, m, pay, false);
            return new JSONObject().put("orderNumber", o.getString("OrderNumber")).put("barcodes", o.getJSONArray("Barcodes"))
                    .put("RefreshGuid", o.getString("RefreshGuid")).put("payAmount", pay < 0 ? "-1" : Backend.money(pay))
                    .put("PayVoucherLogo", m.getString("MerchantImgUrl")).put("PaySuccessAdUrl", b.url() + "img/ad1.png")
                    .put("UseRule", "<h3>使用规则</h3>请在收银台出示此码，收银员扫码后自动抵扣阿拉兑，券码每5秒更新一次。<a href=\"" + b.url() + "h5/note.html?title=pay\">更多规则</a>");
        });
        b.on("refreshpaybarcodes", p -> {
            JSONObject o = find(payOrders, "RefreshGuid", p.optString("refreshguid"));
            o.put("Barcodes", barcodes("28")).put("RefreshGuid", UUID.randomUUID().toString());
            return new JSONObject().put("RefreshGuid", o.getString("RefreshGuid")).put("barcodes", o.getJSONArray("Barcodes").toString());
        });
        b.on("createnakebaousermerchantpayorder", p -> {
            String member = member(p.optString("memberid"));
            JSONObject m = merchant(p.optString("merchantid"));
            if (m.getInt("MerchantCategory") != 2) {
                throw new Backend.Fail("3012", "该商户不支持授权付款");
            }
            JSONObject o = null;
            for (JSONObject old : payOrders) {
                if (old.getString("MemberID").equals(member) && old.getString("MerchantID").equals(m.getString("MerchantID"))
                        && old.optBoolean("Nkb") && old.getString("Status").equals("0")) {
                    o = old.put("Barcodes", barcodes("28"));
                }
            }
            if (o == null) {
                o = payOrder(member, m, -1, true);
            }
            return new JSONObject().put("OrderNumber", o.getString("OrderNumber")).put("BarCode", o.getJSONArray("Barcodes").getString(0))
                    .put("PayVoucherLogo", m.getString("MerchantImgUrl")).put("QRSmallLogo", m.getString("MerchantImgUrl"))
                    .put("PaySuccessAdUrl", b.url() + "img/ad2.png").put("RefreshInterval", "30")
                    .put("UseRule", "<h3>使用规则</h3>收银员扫码后，按消费金额自动抵扣您的阿拉兑。");
        });
        b.on("createsaomafuorder", p -> {
            JSONObject o = find(payOrders, "OrderNumber", p.optString("ordernumber"));
            JSONObject body = new JSONObject().put("OrderNumber", "");
            if (!o.getString("Status").equals("6")) {
                return body;
            }
            String number = o.optString("ScanPayOrder");
            JSONObject m = merchant(o.getString("MerchantID"));
            double rest = o.getDouble("Rest"), used = o.getDouble("VoucherMoney");
            if (number.isEmpty()) {
                number = "SM" + o.getString("OrderNumber").substring(2);
                o.put("ScanPayOrder", number);
                users().addOrder(new JSONObject().put("UserID", o.getString("MemberID")).put("OrderNumber", number)
                        .put("BussinessType", "90").put("BussinessName", "扫码付").put("DisplayName", m.getString("MerchantName"))
                        .put("TradeType", "9001").put("TradeName", "扫码付").put("OrderStatusID", "9999").put("OrderStatusDisplayName", "待支付")
                        .put("PayType", "-1").put("PayTypeName", "").put("TransAmount", Backend.money(rest)).put("TransDate", Backend.now())
                        .put("ImgUrl", m.getString("MerchantImgUrl")).put("MerchantID", m.getString("MerchantID"))
                        .put("RefundInfo", new JSONObject().put("listRefundInfo", new JSONArray().put(new JSONObject().put("voucherRecord",
                                new JSONObject().put("VoucherOrderNumber", number).put("VoucherName", m.getString("MerchantName") + "全额兑换")
                                        .put("AvaliableMoney", Backend.money(rest)).put("CreatedOn", Backend.now()).put("ExchangeStatus", "待支付")
                                        .put("ExpireDate", "2099-12-31 23:59:59").put("ImgUrl", m.getString("MerchantImgUrl"))
                                        .put("VoucherDesc", "扫码付").put("VoucherIsExpired", "0").put("TransactionType", "7")
                                        .put("MerchantName", m.getString("MerchantName")).put("IsShowRefundMoney", "0")
                                        .put("IsShowRefundMoneyButton", "0"))))));
            }
            return offer(body, o.getString("MemberID"), "AladuiVouchers").put("OrderNumber", number).put("Balance", Backend.money(rest)).put("OrderMoney", Backend.money(rest + used))
                    .put("Tip", "阿拉兑已抵扣" + Backend.money(used) + "元，还需支付" + Backend.money(rest) + "元").put("AlaDuiFaceMoney", Backend.money(used))
                    .put("AlaDuiMoney", Backend.money(used)).put("TransactionRecordId", "TR" + number).put("BussinessFee", "0.00").put("PayType", "-1")
                    .put("PayTypeFeeList", b.table("paytypefees"))
                    .put("GoodsInfo", new JSONObject().put("GoodsName", m.getString("MerchantName")).put("GoodsQuantity", 1)
                            .put("GoodsPrice", rest).put("Logo", m.getString("MerchantImgUrl")).toString());
        });
        // The pay-code screens' reports of their socket (memberid, ordernumber, status).
        b.on("websocketlog", p -> new JSONObject());
        b.route("/", r -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                String member;
                try {
                    member = new JSONObject(text).optString("memberid");
                } catch (Exception e) {
                    return;
                }
                List<WebSocket> open = sockets.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>());
                if (!open.contains(socket)) {
                    open.add(socket);
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                forget(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                forget(socket);
            }
        }));
    }

    /**
     * The cashier scans a pay code for a bill of that amount. The vouchers pay what they can (up to the amount the
     * member chose, when he chose one); the member's screen hears the result: 1 paid, 6 a rest to pay by scan-pay
     * (merchants that take it), 5 nothing paid. Returns the pushed message.
     */
    public JSONObject scan(String code, double bill) throws Exception {
        synchronized (b) {
            return scan(code, bill, true);
        }
    }

    /** push false: the result answers the member's own request alone (MvvmActions' pay with the password). */
    JSONObject scan(String code, double bill, boolean push) throws Exception {
        JSONObject o = null;
        for (JSONObject order : payOrders) {
            JSONArray codes = order.getJSONArray("Barcodes");
            for (int i = 0; i < codes.length(); i++) {
                o = codes.getString(i).equals(code) && order.getString("Status").equals("0") ? order : o;
            }
        }
        if (o == null) {
            throw new IllegalArgumentException("no open pay order shows " + code);
        }
        String member = o.getString("MemberID");
        JSONObject m = merchant(o.getString("MerchantID"));
        double wanted = o.getDouble("PayMoney") < 0 ? bill : Math.min(bill, o.getDouble("PayMoney")), left = wanted;
        JSONArray details = new JSONArray();
        for (JSONObject v : vouchers(member)) {
            left -= take(v, left, details);
        }
        double used = wanted - left, rest = bill - used;
        JSONObject result = new JSONObject().put("orderNumber", o.getString("OrderNumber")).put("price", Backend.money(bill))
                .put("voucherprice", Backend.money(used)).put("balance", Backend.money(balance(member)));
        if (used <= 0.005) {
            result.put("result", 5).put("msg", "阿拉兑余额不足，收银未成功");
        } else {
            newRecord(member, o.optBoolean("Nkb") ? "6" : "1", "0", m.getString("MerchantName") + "消费", used, "交易成功")
                    .put("Details", details).put("MerchantName", m.getString("MerchantName")).put("OrderNumber", o.getString("OrderNumber"))
                    .put("OutTradeNo", "M" + o.getString("OrderNumber"));
            boolean scanPay = rest > 0.005 && m.getInt("IsSupportAllInDui") == 1 && !o.optBoolean("Nkb");
            o.put("Status", scanPay ? "6" : "1").put("VoucherMoney", used).put("Rest", rest);
            result.put("result", scanPay ? 6 : 1).put("msg", rest > 0.005 ? "阿拉兑已抵扣" + Backend.money(used) + "元，还需支付" + Backend.money(rest) + "元"
                    : "阿拉兑已抵扣" + Backend.money(used) + "元");
        }
        if (push) {
            push(member, new JSONObject().put("resultData", result));
        }
        return result;
    }

    /**
     * An exchange order that activates a card voucher: the card joins the member's card package (and the order no
     * longer counts as 阿拉兑 money). Returns the card as the card screens read it.
     */
    public JSONObject issueCard(JSONObject order) throws Exception {
        String number = order.getString("OrderNumber"), member = order.optString("MemberID");
        for (JSONObject o : b.module(ExchangeActions.class).orders) {
            if (o.getString("OrderNumber").equals(number)) {
                o.put("IsCard", true);
            }
        }
        if (member.isEmpty() && users().byMobile(order.optString("Mobile")) != null) {
            member = users().byMobile(order.optString("Mobile")).getString("UserID");
        }
        String name = order.getString("CopartnerName"), code = order.getString("Barcode");
        JSONObject c = new JSONObject().put("CardPackageID", "CP" + sequence()).put("MemberID", member).put("CardName", name)
                .put("CardPackageListPic", b.url() + "img/card1.png").put("UseEndTime", order.getString("expiretime"))
                .put("Address", "").put("CardFacePrice", order.getString("Price")).put("cardStatus", "0").put("CardFrom", "1")
                .put("TicketItemName", "").put("IsTemplate", "1").put("CardDetailUrl", "").put("SendStatus", "0").put("IsSupportSend", "1")
                .put("VoucherBarCode", code).put("VoucherCode", code).put("OrderNumber", number).put("QRCode", code)
                .put("CardVoucherBanner", b.url() + "img/ad1.png").put("CardVoucherSmallLogo", b.url() + "img/store.png")
                .put("VoucherUseRule", "凭此券到" + name + "门店消费抵扣").put("VoucherDesc", name + order.getString("Price") + "元券");
        cards.add(c);
        return card(c);
    }

    /** Sends a message to the member's open sockets. */
    public void push(String member, JSONObject message) {
        for (WebSocket socket : sockets.getOrDefault(member, new ArrayList<>())) {
            socket.send(message.toString());
        }
    }

    /** The member has an open socket that said hello. */
    public boolean listening(String member) {
        return !sockets.getOrDefault(member, new ArrayList<>()).isEmpty();
    }

    /** A friend takes a send: its vouchers' money becomes one voucher of his, or its card becomes his. */
    private JSONObject receive(String sendNumber, String mobile) throws Exception {
        JSONObject r = find(records, "OrderNumber", sendNumber);
        JSONObject to = users().byMobile(mobile);
        if (!r.getString("TransactionType").equals("3") || !r.getString("status").equals("转赠中")) {
            throw new Backend.Fail("3007", "该赠送已领取或已取消");
        }
        if (to == null || to.getString("UserID").equals(r.getString("MemberID"))) {
            throw new Backend.Fail("3009", "领取人手机号码不正确");
        }
        String member = to.getString("UserID"), now = Backend.now();
        r.put("status", "已领取");
        JSONObject got = newRecord(member, "5", r.getString("TransactionCategory"), "领取" + r.getString("TransactionName"),
                Backend.number(r.getString("TransactionMoney")), "已领取").put("MerchantName", "好友赠送");
        if (r.getString("TransactionCategory").equals("1")) {
            JSONObject c = find(cards, "CardPackageID", r.getString("CardPackageID"));
            JSONObject copy = Backend.copy(c).put("CardPackageID", "CP" + sequence()).put("MemberID", member)
                    .put("SendStatus", "0").put("CardFrom", "3").put("Joined", false);
            cards.add(copy);
            c.put("SendStatus", "0").put("cardStatus", "4");
            got.put("CardPackageID", copy.getString("CardPackageID")).put("CardFrom", "3");
        } else {
            String number = "AV" + sequence();
            JSONObject v = new JSONObject().put("OrderNumber", number).put("VoucherTransactionRecordID", "VT" + number).put("MemberID", member)
                    .put("DisplayName", "好友闪送的阿拉兑").put("VoucherDesc", "来自" + users().user(r.getString("MemberID")).getString("Mobile"))
                    .put("ImgUrl", b.url() + "img/card1.png").put("OriginalFacePrice", r.getString("TransactionMoney"))
                    .put("AvailableAmount", r.getString("TransactionMoney")).put("CreatedOn", now)
                    .put("ExpireDate", (Integer.parseInt(now.substring(0, 4)) + 1) + now.substring(4, 10) + " 23:59:59").put("IsSupportSend", "1");
            gifts().vouchers.add(v);
            got.put("Details", new JSONArray().put(new JSONObject().put("VoucherTransactionRecordID", "VT" + number)
                    .put("Money", r.getString("TransactionMoney"))));
        }
        return new JSONObject().put("_detail", "领取成功");
    }

    /**
     * Another module's order is paid with the member's chosen vouchers ("vouchertransactionrecorddetail": ids, or
     * objects with VoucherTransactionRecordID), up to that money: a record of type 1 at that merchant name.
     */
    public void pay(String member, String chosen, double money, String merchant) throws Exception {
        JSONArray ids = new JSONArray(chosen.isEmpty() ? "[]" : chosen), details = new JSONArray();
        double left = money;
        // Money to deduct with no voucher named (the pay screens send "[]" then): the member's usable ones, in list order.
        for (JSONObject v : ids.length() == 0 && money > 0.005 ? vouchers(member) : new ArrayList<JSONObject>()) {
            if (status(v) == 0) {
                ids.put(v.getString("VoucherTransactionRecordID"));
            }
        }
        for (int i = 0; i < ids.length() && left > 0.005; i++) {
            Object id = ids.get(i);
            left -= take(voucher(member, id instanceof JSONObject ? ((JSONObject) id).optString("VoucherTransactionRecordID") : String.valueOf(id)), left, details);
        }
        if (details.length() > 0) {
            newRecord(member, "1", "0", merchant + "消费", money - left, "交易成功").put("Details", details).put("MerchantName", merchant);
        }
    }

    /** The member's vouchers: the shared pool's and the exchange orders he holds, with the wallet's fields filled in. */
    public List<JSONObject> vouchers(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : gifts().vouchers) {
            if (v.getString("MemberID").equals(member) && !v.optBoolean("Deleted")) {
                out.add(normal(v));
            }
        }
        String mobile = users().user(member).getString("Mobile");
        for (JSONObject o : b.module(ExchangeActions.class).orders) {
            boolean gift = "1".equals(o.optString("IsGift"));
            if ((gift ? mobile.equals(o.optString("ReceiveMobile")) : member.equals(o.optString("MemberID")))
                    && !o.optBoolean("Deleted") && !o.optBoolean("IsCard")) {
                out.add(normal(o.put("Owner", member)));
            }
        }
        out.sort((x, y) -> y.optString("CreatedOn").compareTo(x.optString("CreatedOn")));
        return out;
    }

    /** The wallet fields over a pool voucher or an exchange order (these keep their own fields). */
    private JSONObject normal(JSONObject v) throws Exception {
        String number = v.has("OrderNumber") ? v.getString("OrderNumber") : v.getString("VoucherTransactionRecordID");
        String amount = v.has("AvailableAmount") ? v.getString("AvailableAmount") : v.optString("Price", "0.00");
        String[][] defaults = {{"OrderNumber", number}, {"VoucherTransactionRecordID", "VT" + number},
                {"MemberID", v.optString("Owner")}, {"DisplayName", v.optString("CopartnerName", "阿拉兑")},
                {"VoucherDesc", "阿拉兑"}, {"ImgUrl", b.url() + "img/card1.png"}, {"AvailableAmount", amount},
                {"OriginalFacePrice", v.optString("TransAmount", amount)}, {"TransAmount", amount}, {"DeductionMoney", "0.00"},
                {"IsHealthyCoin", "0"}, {"ExpireDate", v.optString("expiretime", "2099-12-31 23:59:59")},
                {"CreatedOn", Backend.now()}, {"IsSupportSend", "1"}};
        for (String[] d : defaults) {
            if (!v.has(d[0])) {
                v.put(d[0], d[1]);
            }
        }
        v.put("IsSupport", 1).put("IsChoose", 0);
        return v;
    }

    /** 0 usable, 1 used up, 2 expired, 3 frozen, 5 refunded. */
    static int status(JSONObject v) throws Exception {
        if (v.optBoolean("Refunded")) {
            return 5;
        }
        if (v.optBoolean("Frozen")) {
            return 3;
        }
        if (v.optBoolean("Used") || amount(v) <= 0.005) {
            return 1;
        }
        return v.getString("ExpireDate").compareTo(Backend.now()) < 0 ? 2 : 0;
    }

    private static double amount(JSONObject v) throws Exception {
        return Backend.number(v.getString("AvailableAmount"));
    }

    /** Takes money from a voucher (gives it back when negative). */
    private void spend(JSONObject v, double money) throws Exception {
        String left = Backend.money(amount(v) - money);
        v.put("AvailableAmount", left).put("TransAmount", left).put("Used", amount(v) <= 0.005);
        if (v.optBoolean("Used")) {
            v.put("UseDate", Backend.now());
        }
    }

    /** Takes what it can of that money from a usable voucher, noting the part in the details; returns what it took. */
    private double take(JSONObject v, double left, JSONArray details) throws Exception {
        double take = status(v) == 0 ? Math.min(left, amount(v)) : 0;
        if (take <= 0.005) {
            return 0;
        }
        spend(v, take);
        details.put(new JSONObject().put("VoucherTransactionRecordID", v.getString("VoucherTransactionRecordID")).put("Money", Backend.money(take)));
        return take;
    }

    /** Copies of the member's usable (status 0) vouchers. */
    public List<JSONObject> usable(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : vouchers(member)) {
            if (status(v) == 0) {
                out.add(Backend.copy(v));
            }
        }
        return out;
    }

    /** The member's usable vouchers (as text, under that key) and their money, put into an answer. */
    JSONObject offer(JSONObject out, String member, String key) throws Exception {
        List<JSONObject> own = users().users.containsKey(member) ? usable(member) : new ArrayList<>();
        return out.put(key, new JSONArray(own).toString()).put("availableMoney", Backend.money(sum(own)));
    }

    static double sum(List<JSONObject> vouchers) throws Exception {
        double money = 0;
        for (JSONObject v : vouchers) {
            money += amount(v);
        }
        return money;
    }

    private double balance(String member) throws Exception {
        return sum(usable(member));
    }

    /** A row of the voucher list (WalletManager.parseWalletItem). */
    private static JSONObject item(JSONObject v, int status, String fromdb) throws Exception {
        return new JSONObject().put("OriginalFacePrice", v.getString("OriginalFacePrice")).put("OrderNumber", v.getString("OrderNumber"))
                .put("ExpireDate", v.getString("ExpireDate")).put("DisplayName", v.getString("DisplayName"))
                .put("VoucherDesc", v.getString("VoucherDesc")).put("ImgUrl", v.getString("ImgUrl")).put("status", String.valueOf(status))
                .put("TransDate", v.optString("UseDate", v.getString("CreatedOn"))).put("TransAmount", v.getString("AvailableAmount"))
                .put("fromdb", fromdb);
    }

    /** A voucher as entity.VoucherRecord reads it: its exchange (type 0) with the balance left. */
    private JSONObject voucherRecord(JSONObject v) throws Exception {
        int status = status(v);
        return new JSONObject().put("VoucherName", v.getString("DisplayName")).put("VoucherOrderNumber", v.getString("OrderNumber"))
                .put("VoucherTransactionRecordID", v.getString("VoucherTransactionRecordID")).put("TransactionRecordID", v.getString("VoucherTransactionRecordID"))
                .put("AvaliableMoney", v.getString("OriginalFacePrice")).put("LeftAmount", v.getString("AvailableAmount"))
                .put("TransactionMoney", v.getString("OriginalFacePrice")).put("CreatedOn", v.getString("CreatedOn"))
                .put("ExpireDate", v.getString("ExpireDate")).put("ImgUrl", v.getString("ImgUrl")).put("VoucherDesc", v.getString("VoucherDesc"))
                .put("IsSupportSend", v.getString("IsSupportSend")).put("VoucherIsExpired", status == 2 ? "1" : "0")
                .put("ExchangeStatus", status == 5 ? "已退款" : "兑换成功").put("TransactionType", "0").put("TransactionTypeName", "兑换")
                .put("OrderNumber", v.getString("OrderNumber")).put("MerchantName", v.getString("DisplayName")).put("status", "兑换成功")
                .put("IsShowRefundMoneyButton", refundButton(v)).put("IsShowRefundMoney", status == 5 ? "1" : "0");
    }

    /** The refund button of the paid scan-pay order of the voucher's number and member ("0" for a voucher of no such order). */
    private String refundButton(JSONObject v) throws Exception {
        for (JSONObject o : users().orders) {
            JSONObject info = o.optJSONObject("RefundInfo");
            if (info != null && o.getString("OrderNumber").equals(v.getString("OrderNumber"))
                    && o.getString("UserID").equals(v.optString("MemberID")) && o.getString("OrderStatusID").equals("100")) {
                return info.getJSONArray("listRefundInfo").getJSONObject(0).getJSONObject("voucherRecord").optString("IsShowRefundMoneyButton", "0");
            }
        }
        return "0";
    }

    /** The member's records, his vouchers' exchanges among them, newest first. */
    private List<JSONObject> mine(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : vouchers(member)) {
            out.add(voucherRecord(v).put("MemberID", member).put("TransactionCategory", "0")
                    .put("TransactionName", v.getString("DisplayName") + "兑换"));
        }
        for (JSONObject r : records) {
            if (r.getString("MemberID").equals(member)) {
                out.add(r);
            }
        }
        out.sort((x, y) -> y.optString("CreatedOn").compareTo(x.optString("CreatedOn")));
        return out;
    }

    /** The member's records as the record lists read them. */
    private List<JSONObject> records(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : mine(member)) {
            out.add(record(r));
        }
        return out;
    }

    /** A record as the record lists and VoucherRecord read it. */
    private static JSONObject record(JSONObject r) throws Exception {
        JSONObject out = Backend.copy(r).put("fromdb", "0");
        out.remove("Details");
        return out;
    }

    private JSONObject newRecord(String member, String type, String category, String name, double money, String status) throws Exception {
        String id = "TR" + sequence();
        String[] names = {"兑换", "消费", "", "闪送", "退回", "领取", "授权消费", "", "", "退款"};
        JSONObject r = new JSONObject().put("TransactionRecordID", id).put("OrderNumber", "WO" + id.substring(2)).put("MemberID", member)
                .put("TransactionType", type).put("TransactionTypeName", names[Integer.parseInt(type)]).put("TransactionCategory", category)
                .put("TransactionName", name).put("TransactionMoney", Backend.money(money)).put("CreatedOn", Backend.now())
                .put("status", status).put("MerchantName", "").put("CardFrom", "");
        records.add(r);
        return r;
    }

    /** The part of a record that a voucher paid, if any. */
    private static JSONObject part(JSONObject r, String voucherId) throws Exception {
        JSONArray details = r.optJSONArray("Details");
        for (int i = 0; details != null && i < details.length(); i++) {
            if (details.getJSONObject(i).getString("VoucherTransactionRecordID").equals(voucherId)) {
                return details.getJSONObject(i);
            }
        }
        return null;
    }

    /** The share texts of a send: a link where the friend takes it. */
    private JSONObject share(JSONObject r) throws Exception {
        String name = users().user(r.getString("MemberID")).optString("Name");
        return new JSONObject().put("sendTitle", name + "送您" + r.getString("TransactionName").replace("转赠", ""))
                .put("sendContent", name + "送您¥" + r.getString("TransactionMoney") + "的" + r.getString("TransactionName").replace("转赠", "")
                        + "，领取码" + r.getString("OrderNumber") + "，点击领取：" + b.url() + "receive?order=" + r.getString("OrderNumber"))
                .put("sendUrl", b.url() + "receive?order=" + r.getString("OrderNumber"));
    }

    /** Records of one type (3 sent, 5 received); recordtype "1" keeps the vouchers' only. */
    private JSONObject typed(JSONObject p, String member, String type, String key) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records(member)) {
            if (r.getString("TransactionType").equals(type) && (!p.optString("recordtype").equals("1") || r.getString("TransactionCategory").equals("0"))) {
                list.add(r);
            }
        }
        return paged(p, list, new ArrayList<>(), key);
    }

    /**
     * One page of a list whose current part comes first and whose history is shown after the footer button: the
     * current part's pages, then the history's (fromdb "1" reads on into it). isshowmore marks the last current page
     * when history follows.
     */
    private static JSONObject paged(JSONObject p, List<JSONObject> current, List<JSONObject> history, String key) throws Exception {
        int size = Math.max(1, p.optInt("pagesize", 15)), page = Math.max(1, p.optInt("pageindex", 1));
        int currentPages = Math.max(1, (current.size() + size - 1) / size);
        boolean more = p.optString("fromdb").equals("1");
        List<JSONObject> from = page <= currentPages ? current : more ? history : new ArrayList<>();
        int first = ((page <= currentPages ? page : page - currentPages) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = first; i < Math.min(from.size(), first + size); i++) {
            out.put(from.get(i));
        }
        return new JSONObject().put(key, out).put("recordcount", String.valueOf(out.length()))
                .put("isshowmore", !more && page == currentPages && !history.isEmpty() ? "1" : "0");
    }

    /** A card as the list and detail read it; a card's status follows its end time. */
    static JSONObject card(JSONObject c) throws Exception {
        JSONObject out = Backend.copy(c).put("cardStatus", cardStatus(c));
        out.remove("MemberID");
        return out;
    }

    private static String cardStatus(JSONObject c) throws Exception {
        return c.getString("cardStatus").equals("0") && c.getString("UseEndTime").compareTo(Backend.now()) < 0 ? "2" : c.getString("cardStatus");
    }

    private List<JSONObject> cards(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cards) {
            if (c.getString("MemberID").equals(member)) {
                out.add(c);
            }
        }
        return out;
    }

    private JSONObject voucher(String member, String number) throws Exception {
        for (JSONObject v : vouchers(member)) {
            if (v.getString("OrderNumber").equals(number) || v.getString("VoucherTransactionRecordID").equals(number)) {
                return v;
            }
        }
        throw new Backend.Fail("3001", "阿拉兑不存在");
    }

    private JSONObject voucherById(String id) throws Exception {
        for (JSONObject v : gifts().vouchers) {
            if (normal(v).getString("VoucherTransactionRecordID").equals(id)) {
                return v;
            }
        }
        for (JSONObject o : b.module(ExchangeActions.class).orders) {
            if (normal(o).getString("VoucherTransactionRecordID").equals(id)) {
                return o;
            }
        }
        throw new Backend.Fail("3001", "阿拉兑不存在");
    }

    private JSONObject merchant(String id) throws Exception {
        JSONObject m = b.row("paymerchants", "MerchantID", id);
        if (m == null) {
            throw new Backend.Fail("3013", "商户不存在");
        }
        return m;
    }

    private JSONObject payOrder(String member, JSONObject m, double pay, boolean nkb) throws Exception {
        JSONObject o = new JSONObject().put("OrderNumber", "MP" + sequence()).put("MemberID", member).put("MerchantID", m.getString("MerchantID"))
                .put("PayMoney", pay).put("Barcodes", nkb ? new JSONArray().put(barcodes("28").getString(0)) : barcodes("28"))
                .put("RefreshGuid", UUID.randomUUID().toString()).put("Status", "0").put("Nkb", nkb);
        payOrders.add(o);
        return o;
    }

    /** Three fresh 18-digit pay codes of that prefix. */
    static JSONArray barcodes(String prefix) {
        JSONArray codes = new JSONArray();
        for (int i = 0; i < 3; i++) {
            codes.put(String.format(Locale.ROOT, "%s%08d%08d", prefix, Backend.RANDOM.nextInt(100000000), Backend.RANDOM.nextInt(100000000)));
        }
        return codes;
    }

    private String member(String id) throws Exception {
        return users().user(id).getString("UserID");
    }

    private void forget(WebSocket socket) {
        for (List<WebSocket> open : sockets.values()) {
            open.remove(socket);
        }
    }

    private String sequence() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%05d", ++seq);
    }

    private static JSONObject find(List<JSONObject> list, String field, String value) {
        JSONObject o = value.isEmpty() ? null : Backend.find(list, field, value);
        if (o == null) {
            throw new Backend.Fail("3001", "记录不存在");
        }
        return o;
    }

    private UserActions users() {
        return b.module(UserActions.class);
    }

    private GiftActions gifts() {
        return b.module(GiftActions.class);
    }
}
