package backendstub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the payment area. For an unpaid order of any module it makes the payment providers'
 * orders (Alipay "alipayorder", WeChat Pay "weixinorder", UnionPay "unionpayorder") for the rest with the fee of the
 * pay type chosen ("paytypefees"), kept in {@link #payments}; no money moves here: the app reports the order paid to
 * its module once the provider said so. It computes the face money that the chosen 阿拉兑 deduct, pays with the
 * platform account (the member's "RechargeMoney", checked against his mobile and password) for the modules' pay
 * updates that carry a password, takes the pay mode and the pay of all-in exchange transactions
 * (ExchangeActions.allInDui) and of scan-pay orders (WalletActions.payOrders), and hands out the card that a paid
 * merchant-channel gift order issues into the card package.
 */
public class PaymentActions {
    private static final String MERCHANT_KEY = "sysalio-pay-standin";
    private static final String ALIPAY_PARTNER = "2088000000000001";
    private static final String WECHAT_PARTNER = "1900000001";
    /** The app id the app registers with WeChat (util.WeChatUtil). */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private final Backend b;
    /** Provider orders and account payments: Provider, OrderNumber, TradeNo, Amount, MemberID, CreatedOn. */
    public final List<JSONObject> payments = new CopyOnWriteArrayList<>();
    private int seq;

    public PaymentActions(Backend b) {
        this.b = b;

        // The providers' orders for what is left to pay.
        b.on("alipayorder", p -> {
            JSONObject pay = payment(p, "alipay");
            String text = "partner=\"" + ALIPAY_PARTNER + "\"&out_trade_no=\"" + pay.getString("TradeNo") + "\"&subject=\""
                    + pay.getString("Name") + "\"&total_fee=\"" + pay.getString("Amount") + "\"&notify_url=\"" + b.url()
                    + "notify_url.aspx\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            return new JSONObject().put("AliPay_Body", text + "&sign=\"" + Backend.md5(text + MERCHANT_KEY) + "\"&sign_type=\"MD5\"");
        });
        b.on("weixinorder", p -> {
            JSONObject pay = payment(p, "weixin");
            JSONObject out = new JSONObject().put("appid", WECHAT_APP_ID).put("partnerid", WECHAT_PARTNER)
                    .put("prepayid", "wx" + pay.getString("TradeNo")).put("package", "Sign=WXPay")
                    .put("noncestr", Backend.md5(pay.getString("TradeNo") + Backend.RANDOM.nextLong())).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String text = "appid=" + out.getString("appid") + "&noncestr=" + out.getString("noncestr") + "&package=Sign=WXPay&partnerid="
                    + out.getString("partnerid") + "&prepayid=" + out.getString("prepayid") + "&timestamp=" + out.getString("timestamp");
            return out.put("sign", Backend.md5(text + "&key=" + MERCHANT_KEY));
        });
        b.on("unionpayorder", p -> new JSONObject().put("tn", payment(p, "unionpay").getString("TradeNo")));

        // What the chosen vouchers (or, when none is named, the member's usable ones) deduct.
        b.on("calculatevoucherusefacemoney", this::faceMoney);
        b.on("calculatevoucherusefacemoneyforallindui", this::faceMoney);

        // An all-in exchange transaction: the vouchers chosen, the rest by a provider, then the code for the counter.
        b.on("updateallinduiorderpaytype", p -> {
            JSONObject o = allInDui(p.optString("transactionrecordid"), p.optString("memberid"));
            double aladui = Backend.number(p.optString("aladuimoney"));
            o.put("PayType", p.optString("paytype")).put("AladuiMoney", aladui).put("VoucherDetail", p.optString("vouchertransactionrecorddetail"));
            return new JSONObject().put("AllInDuiType", "1").put("orderDetail", new JSONObject().put("BussinessFee", "0.00")
                    .put("NeedPaidMoney", Backend.money(Math.max(0, o.getDouble("OrderMoney") - aladui))));
        });
        b.on("updateallinduiorder", p -> {
            JSONObject o = allInDui(p.optString("ordernumber"), p.optString("memberid"));
            JSONObject m = b.row("paymerchants", "MerchantID", o.getString("MerchantID"));
            String name = m == null ? "商户消费" : m.getString("MerchantName");
            o.put("Status", "1");
            wallet().pay(o.getString("MemberID"), o.optString("VoucherDetail"), o.optDouble("AladuiMoney", 0), name);
            return new JSONObject().put("orderNumber", o.getString("OrderNumber")).put("barcodes", WalletActions.barcodes("29"))
                    .put("RefreshGuid", o.getString("OrderNumber")).put("payAmount", Backend.money(o.getDouble("OrderMoney")))
                    .put("PayVoucherLogo", m == null ? "" : m.getString("MerchantImgUrl")).put("PaySuccessAdUrl", b.url() + "img/ad1.png")
                    .put("UseRule", "<h3>使用规则</h3>已付款，请在收银台出示此码。");
        });

        // A scan-pay order's pay mode, then its pay (the rest the vouchers left at the counter).
        b.on("updatesaomafuorderpaytype", p -> {
            JSONObject o = scanPay(p.optString("ordernumber"), p.optString("memberid"));
            double rest = o.getDouble("Rest");
            if (p.optString("paytype").equals("13") && rest > 0.005) {
                throw new Backend.Fail("5008", "阿拉兑不足以支付，请选择其他支付方式");
            }
            o.put("ScanPayType", p.optString("paytype"));
            JSONObject out = rest > 0.005 ? new JSONObject() : scanPaid(o);
            return out.put("Barcode", o.getString("ScanPayOrder")).put("NeedPaidMoney", Backend.money(rest)).put("BussinessFee", "0.00")
                    .put("cardPackage", "");
        });
        b.on("updatesaomafuorder", p -> scanPayResult(p, p.optString("memberid")));

        // The card of a paid merchant-channel (门店) order, as the pay screens fetch it after the payment.
        b.on("getusercardpackagedetailv34", p -> {
            String number = p.optString("ordernumber"), member = p.optString("memberid");
            for (JSONObject c : wallet().cards) {
                if (c.optString("OrderNumber").equals(number) && c.getString("MemberID").equals(member)) {
                    return WalletActions.card(c);
                }
            }
            for (JSONObject o : b.module(GiftActions.class).orders) {
                if (o.getString("OrderNumber").equals(number) && o.getString("MemberID").equals(member) && o.getString("Status").equals("1")) {
                    return WalletActions.card(issue(o));
                }
            }
            throw new Backend.Fail("5009", "票券生成中，请稍后在卡包中查看");
        });
    }

    /**
     * A pay update that carries a password (AlapayActivity) pays the order from the platform account: the request's
     * mobile and password must be the member's, and his account money ("RechargeMoney") must cover what is left to
     * pay. Updates without a password (after a provider said paid) pass.
     */
    public void accountPay(JSONObject p, String memberId, double due) throws Exception {
        if (p.optString("password").isEmpty()) {
            return;
        }
        JSONObject member = b.module(UserActions.class).user(memberId);
        if (!member.getString("Mobile").equals(p.optString("mobile")) || !member.getString("Password").equals(p.optString("password"))) {
            throw new Backend.Fail("5010", "账号或密码错误");
        }
        double left = Backend.number(member.optString("RechargeMoney", "0"));
        if (left + 0.005 < due) {
            throw new Backend.Fail("5011", "账户余额不足");
        }
        member.put("RechargeMoney", Backend.money(left - due));
        payments.add(new JSONObject().put("Provider", "account").put("OrderNumber", p.optString("ordernumber")).put("TradeNo", trade("AC"))
                .put("Amount", Backend.money(due)).put("MemberID", memberId).put("CreatedOn", Backend.now()));
    }

    /** The pay of that member's scan-pay order: by a provider, or (with the password) by the platform account. */
    JSONObject scanPayResult(JSONObject p, String member) throws Exception {
        JSONObject o = scanPay(p.optString("ordernumber"), member);
        accountPay(p, o.getString("MemberID"), o.getDouble("Rest"));
        return scanPaid(o).put("NeedPaidMoney", "0.00").put("BussinessFee", "0.00").put("cardPackage", "");
    }

    /** A provider order for what is left to pay of the request's order, which must be the member's and unpaid. */
    private JSONObject payment(JSONObject p, String provider) throws Exception {
        JSONObject o = order(p.optString("ordernumber"));
        if (o == null || !o.getString("MemberID").equals(p.optString("userid"))) {
            throw new Backend.Fail("5001", "订单不存在");
        }
        if (o.getBoolean("Paid")) {
            throw new Backend.Fail("5002", "订单已支付");
        }
        if (o.getDouble("Due") <= 0.005) {
            throw new Backend.Fail("5003", "订单无需再支付");
        }
        JSONObject pay = new JSONObject().put("Provider", provider).put("OrderNumber", o.getString("OrderNumber")).put("TradeNo", trade("PT"))
                .put("Amount", Backend.money(o.getDouble("Due"))).put("MemberID", o.getString("MemberID")).put("Name", o.getString("Name"))
                .put("CreatedOn", Backend.now());
        payments.add(pay);
        return pay;
    }

    /**
     * An order of any module: OrderNumber, MemberID, Name, Total, Due (the total less the 阿拉兑 its pay mode took,
     * plus the chosen pay type's fee, see fee) and Paid; null when no module has it.
     */
    private JSONObject order(String number) throws Exception {
        JSONObject r = b.module(RechargeActions.class).orders.get(number);
        if (r != null) {
            return view(r, r.getString("OrderName"), RechargeActions.total(r), r.getString("Status").equals("1"));
        }
        JSONObject g = Backend.find(b.module(GiftActions.class).orders, "OrderNumber", number);
        if (g != null) {
            JSONObject card = b.row("giftcards", "CardTypeCode", g.getString("CardTypeCode"));
            return view(g, card == null ? "礼品卡" : card.getString("CardTypeName"), g.getDouble("Total"), g.getString("Status").equals("1"));
        }
        JSONObject t = Backend.find(b.module(TicketActions.class).orders, "OrderNumber", number);
        if (t != null) {
            JSONObject ticket = b.row("tickets", "TicketGuid", t.optString("TicketGuid"));
            return view(t, ticket == null ? "票务" : ticket.getString("TicketName"), t.getDouble("Total"), !t.getString("Status").equals("0"));
        }
        JSONObject s = Backend.find(wallet().payOrders, "ScanPayOrder", number);
        if (s != null) {
            JSONObject m = b.row("paymerchants", "MerchantID", s.getString("MerchantID"));
            return new JSONObject().put("OrderNumber", number).put("MemberID", s.getString("MemberID")).put("Total", s.getDouble("Rest"))
                    .put("Due", s.getDouble("Rest") + fee(s.optString("ScanPayType"), s.getDouble("Rest"))).put("Paid", s.getString("Status").equals("1"))
                    .put("Name", m == null ? "扫码付" : m.getString("MerchantName"));
        }
        JSONObject h = Backend.find(b.module(WebActions.class).orders, "OrderNumber", number);
        if (h != null) {
            return view(h, h.getString("Name"), h.getDouble("Total"), !h.getString("Status").equals("0"));
        }
        JSONObject u = b.module(UserActions.class).topups.get(number);
        if (u != null) {
            return view(u, "阿拉订账户充值", u.getDouble("Amount"), u.getString("Status").equals("1"));
        }
        JSONObject a = b.module(ExchangeActions.class).allInDui.get(number);
        if (a != null) {
            return view(a, "商户消费", a.getDouble("OrderMoney"), a.getString("Status").equals("1"));
        }
        return null;
    }

    private JSONObject view(JSONObject o, String name, double total, boolean paid) throws Exception {
        double rest = Math.max(0, total - o.optDouble("AladuiMoney", 0));
        return new JSONObject().put("OrderNumber", o.getString("OrderNumber")).put("MemberID", o.getString("MemberID")).put("Name", name)
                .put("Total", total).put("Due", rest + fee(o.optString("PayType"), rest)).put("Paid", paid);
    }

    /**
     * What the pay type chosen adds to the money left to pay, as the pay-confirm screens reckon it (in float): the rest
     * to the cent times PayTypePercentFee plus PayTypeFixedFee, to the cent; nothing when nothing is left to pay.
     */
    private double fee(String payType, double rest) throws Exception {
        JSONObject type = b.row("paytypefees", "PayType", payType);
        float amount = new BigDecimal((float) rest).setScale(2, RoundingMode.HALF_UP).floatValue();
        if (type == null || amount <= 0) {
            return 0;
        }
        float fee = amount * Float.parseFloat(type.getString("PayTypePercentFee")) + Float.parseFloat(type.getString("PayTypeFixedFee"));
        return new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * calculatevoucherusefacemoney: the face money that the named vouchers (all the member's usable ones when none is
     * named) give up to deduct "aladuimoney". A health coin deducts its DeductionMoney for its whole face amount.
     */
    private JSONObject faceMoney(JSONObject p) throws Exception {
        String member = b.module(UserActions.class).user(p.optString("memberid")).getString("UserID");
        double money = Backend.number(p.optString("aladuimoney")), left = money, face = 0;
        JSONObject o = order(p.optString("ordernumber"));
        if (o != null && money > o.getDouble("Total") + 0.005) {
            throw new Backend.Fail("5004", "抵扣金额不能超过订单金额");
        }
        String named = p.optString("vouchertransactionrecorddetail");
        JSONArray ids = new JSONArray(named.isEmpty() ? "[]" : named);
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject v : wallet().vouchers(member)) {
            boolean wanted = ids.length() == 0 && WalletActions.status(v) == 0;
            for (int i = 0; i < ids.length(); i++) {
                Object id = ids.get(i);
                wanted |= (id instanceof JSONObject ? ((JSONObject) id).optString("VoucherTransactionRecordID") : String.valueOf(id))
                        .equals(v.getString("VoucherTransactionRecordID"));
            }
            if (wanted) {
                if (WalletActions.status(v) != 0) {
                    throw new Backend.Fail("5005", v.getString("DisplayName") + "已不可用");
                }
                chosen.add(v);
            }
        }
        if (chosen.size() < ids.length()) {
            throw new Backend.Fail("3001", "阿拉兑不存在");
        }
        for (JSONObject v : chosen) {
            double amount = Backend.number(v.getString("AvailableAmount"));
            boolean coin = v.optString("IsHealthyCoin").equals("1");
            double deducts = coin ? Backend.number(v.optString("DeductionMoney")) : amount, take = Math.min(left, deducts);
            face += coin && deducts > 0 ? take * amount / deducts : take;
            left -= take;
        }
        if (left > 0.005) {
            throw new Backend.Fail("5006", "所选阿拉兑不足以抵扣" + Backend.money(money) + "元");
        }
        return new JSONObject().put("AlaDuiFaceMoney", Backend.money(face));
    }

    private JSONObject allInDui(String number, String member) throws Exception {
        JSONObject o = b.module(ExchangeActions.class).allInDui.get(number);
        if (o == null || !o.getString("MemberID").equals(member)) {
            throw new Backend.Fail("5001", "订单不存在");
        }
        if (o.getString("Status").equals("1")) {
            throw new Backend.Fail("5002", "订单已支付");
        }
        return o;
    }

    /** The merchant pay order whose rest became that scan-pay order, of that member and still to pay. */
    private JSONObject scanPay(String number, String member) throws Exception {
        for (JSONObject o : wallet().payOrders) {
            if (o.optString("ScanPayOrder").equals(number) && !number.isEmpty() && o.getString("MemberID").equals(member)) {
                if (!o.getString("Status").equals("6")) {
                    throw new Backend.Fail("5002", "订单已支付");
                }
                return o;
            }
        }
        throw new Backend.Fail("5001", "订单不存在");
    }

    /** Settles a scan-pay order: the merchant pay order and the member's record of it are paid. */
    private JSONObject scanPaid(JSONObject o) throws Exception {
        o.put("Status", "1");
        JSONObject record = b.module(UserActions.class).order(o.getString("ScanPayOrder"), o.getString("MemberID"));
        record.put("OrderStatusID", "100").put("OrderStatusDisplayName", "交易成功").put("PayType", o.optString("ScanPayType", "13"));
        return new JSONObject().put("GiftCategory", "").put("BusinessType", "60").put("RechargeItemName", "").put("RechargeItemValue", "")
                .put("DetailInfo", new JSONArray());
    }

    /** Issues the card of a paid gift order into the member's card package. */
    private JSONObject issue(JSONObject o) throws Exception {
        JSONObject type = b.row("giftcards", "CardTypeCode", o.getString("CardTypeCode"));
        String code = String.format(Locale.ROOT, "66%014d", Math.abs((long) o.getString("OrderNumber").hashCode()));
        String image = type == null ? b.url() + "img/card2.png" : type.getString("ImagePath");
        JSONObject c = new JSONObject().put("CardPackageID", "CP" + o.getString("OrderNumber")).put("MemberID", o.getString("MemberID"))
                .put("OrderNumber", o.getString("OrderNumber")).put("CardName", type == null ? "商户券" : type.getString("CardTypeName"))
                .put("CardPackageListPic", image).put("UseEndTime", type == null ? "2099-12-31 23:59:59" : type.getString("CardEffectiveEndTime"))
                .put("Address", "").put("CardFacePrice", Backend.money(o.getDouble("Total"))).put("cardStatus", "0").put("CardFrom", "1")
                .put("TicketItemName", "").put("IsTemplate", "1").put("CardDetailUrl", "").put("SendStatus", "0").put("IsSupportSend", "0")
                .put("VoucherBarCode", code).put("VoucherCode", code).put("QRCode", code).put("CardVoucherBanner", image)
                .put("CardVoucherSmallLogo", image).put("VoucherUseRule", "凭券码到门店使用").put("VoucherDesc", "门店消费券");
        wallet().cards.add(c);
        return c;
    }

    private WalletActions wallet() {
        return b.module(WalletActions.class);
    }

    private String trade(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", ++seq);
    }
}
