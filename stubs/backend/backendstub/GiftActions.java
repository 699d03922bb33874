package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the gift area: gift orders (bought, recharged or presented, with their pay-mode and pay
 * updates), the gift box of received gift cards and vouchers (read, used, exchanged into Aladui vouchers), the gift
 * address book, and the Shanghai transport cards bound to mobiles with their SMS codes (kept in {@link #codes}, where
 * a test reads them as a user reads the SMS). Gift types and denominations are the "giftcards" and "denominations"
 * tables; the box, the address book and the bound cards start from "giftbox", "contacts" and "sptccards"; the pay
 * types an order offers are "paytypefees". Every change is kept in memory. An order is also a record of the user
 * module (business type 7). A paid order puts its cards into the receiver's box (the buyer's own when no receiver is
 * given); a recharge-type order only records the number topped up.
 */
public class GiftActions {
    private final Backend b;
    public final List<JSONObject> orders = new ArrayList<>(), box = new ArrayList<>(), contacts = new ArrayList<>();
    /** Aladui vouchers that exchanged gift vouchers became (VoucherTransactionRecordID, MemberID, AvailableAmount…). */
    public final List<JSONObject> vouchers = new ArrayList<>();
    /** Transport card numbers by the mobile they are bound to. */
    public final Map<String, String> sptcCards = new HashMap<>();
    /** SMS codes by "sptc:mobile". */
    public final Map<String, String> codes = new HashMap<>();
    private int seq;

    public GiftActions(Backend b) {
        this.b = b;
        try {
            box.addAll(b.rows("giftbox"));
            contacts.addAll(b.rows("contacts"));
            for (JSONObject c : b.rows("sptccards")) {
                sptcCards.put(c.getString("Mobile"), c.getString("CardNo"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Gift orders; the pay-confirm screen then sends the pay mode and the pay result.
        b.on("creategiftorder_v33", this::createOrder);
        b.on("creategiftorder", this::createOrder);
        b.on("creategiftorder_v337", p -> {
            JSONObject card = card(p.optString("cardtype"));
            JSONArray wanted = new JSONArray(p.optString("buydetail", "[]"));
            JSONArray details = new JSONArray();
            double total = 0;
            for (int i = 0; i < wanted.length(); i++) {
                JSONObject d = denomination(card, wanted.getJSONObject(i).optString("DenominationID"));
                int count = wanted.getJSONObject(i).optInt("BuyCount");
                checkCount(d, count);
                details.put(detail(d, count));
                total += Double.parseDouble(d.getString("Denomination")) * count;
            }
            if (details.length() == 0) {
                throw new Backend.Fail("1203", "请选择购买数量");
            }
            return reply(order(p, card, details, total));
        });
        b.on("updategiftorderpaytype_v33", this::payMode);
        b.on("updategiftorderpaytype_v31", this::payMode);
        b.on("updategiftorder_v33", this::payResult);
        b.on("updategiftorder_v31", this::payResult);
        b.on("getuseraladuivoucherbysubbussinessid", p -> {
            JSONObject business = b.row("business", "SubBussinessID", p.optString("subbussinessid"));
            return b.module(WalletActions.class).offer(new JSONObject().put("IsSupportConfirm", business != null && business.optInt("IsSupportAladui") == 1 ? "1" : "0"),
                    p.optString("memberid"), "currentVouchers");
        });

        // The gift box.
        b.on("receivergiftbox", p -> {
            Map<String, JSONObject> types = new LinkedHashMap<>();
            double total = 0;
            for (JSONObject g : received(p.optString("receivemobile"), null)) {
                JSONObject card = card(g.getString("CardTypeCode"));
                JSONObject t = types.get(card.getString("CardTypeCode"));
                if (t == null) {
                    t = new JSONObject().put("CardTypeCode", card.getString("CardTypeCode")).put("CardTypeName", card.getString("CardTypeName"))
                            .put("GiftCategory", card.getInt("GiftCategory")).put("ImagePath", card.getString("ImagePath"))
                            .put("Number", 0).put("AccountMoney", 0.0).put("UnReadCount", 0);
                    types.put(card.getString("CardTypeCode"), t);
                }
                t.put("UnReadCount", t.getInt("UnReadCount") + (g.optString("IsRead").equals("1") ? 0 : 1));
                if (status(g) == 0) {
                    double amount = Double.parseDouble(g.getString("GiveAmount"));
                    t.put("Number", t.getInt("Number") + 1).put("AccountMoney", t.getDouble("AccountMoney") + amount);
                    total += amount;
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject t : types.values()) {
                list.put(t.put("AccountMoney", Backend.money(t.getDouble("AccountMoney"))));
            }
            return new JSONObject().put("ReceiveMoney", Backend.money(total)).put("GiftList", list);
        });
        b.on("readgift_ticket", p -> {
            for (JSONObject g : received(p.optString("receivermobile"), p.optString("cardtypecode"))) {
                g.put("IsRead", "1");
            }
            return new JSONObject();
        });
        b.on("readgift", p -> {
            String mobile = users().user(p.optString("memberid")).getString("Mobile");
            for (JSONObject g : received(mobile, null)) {
                if (g.getString("OrderNumber").equals(p.optString("ordernumber"))) {
                    g.put("IsRead", "1");
                }
            }
            return new JSONObject();
        });
        b.on("receivegiftdetail", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : received(p.optString("receivemobile"), p.optString("cardtypecode"))) {
                list.put(Backend.copy(g).put("CardTypeName", card(g.getString("CardTypeCode")).getString("CardTypeName"))
                        .put("UseStatus", status(g)));
            }
            return new JSONObject().put("GiftDetailList", list);
        });
        b.on("quickusegift", p -> {
            List<JSONObject> used = new ArrayList<>();
            double total = 0;
            for (String id : p.optString("orderids").split("\\|")) {
                JSONObject g = Backend.find(box, "OrderID", id);
                if (g == null || status(g) != 0) {
                    throw new Backend.Fail("1220", "礼品已使用或已失效");
                }
                used.add(g);
                total += Double.parseDouble(g.getString("GiveAmount"));
            }
            String now = Backend.now();
            for (JSONObject g : used) {
                g.put("UseStatus", 1).put("UseDate", now).put("IsRead", "1");
            }
            JSONObject card = card(used.get(0).getString("CardTypeCode"));
            return new JSONObject().put("Mobile", used.get(0).getString("ReceiveMobile")).put("CardTypeName", card.getString("CardTypeName"))
                    .put("UseCount", String.valueOf(used.size())).put("TotalAmount", Backend.money(total)).put("UseDate", now)
                    .put("OrderNumber", number("GU")).put("SuccessUseTip", card.getString("UseTip"));
        });
        b.on("exchangegiftvoucher", p -> {
            JSONObject member = users().user(p.optString("memberid"));
            JSONObject card = card(p.optString("cardtypecode"));
            List<JSONObject> left = new ArrayList<>();
            double total = 0;
            for (JSONObject g : received(member.getString("Mobile"), card.getString("CardTypeCode"))) {
                if (status(g) == 0) {
                    left.add(g);
                    total += Double.parseDouble(g.getString("GiveAmount"));
                }
            }
            if (total == 0) {
                throw new Backend.Fail("1230", "没有可兑换的礼券");
            }
            if (Math.abs(total - Double.parseDouble(p.optString("exchangeamount", "0"))) > 0.005) {
                throw new Backend.Fail("1231", "兑换金额与礼券余额不符");
            }
            String now = Backend.now();
            for (JSONObject g : left) {
                g.put("UseStatus", 1).put("UseDate", now).put("IsRead", "1");
            }
            vouchers.add(new JSONObject().put("VoucherTransactionRecordID", number("AV")).put("MemberID", member.getString("UserID"))
                    .put("DisplayName", card.getString("CardTypeName")).put("AvailableAmount", Backend.money(total)).put("TransAmount", Backend.money(total))
                    .put("DeductionMoney", "0.00").put("IsHealthyCoin", "0").put("VoucherDesc", "礼券兑换").put("IsSupport", 1)
                    .put("IsChoose", 0).put("ExpireDate", card.getString("CardEffectiveEndTime")).put("ImgUrl", card.getString("ImagePath")));
            return new JSONObject().put("ExchangeAmount", Backend.money(total));
        });

        // The gift address book.
        b.on("getcontactlist", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : book(p.optString("memberid"))) {
                list.put(c);
            }
            return new JSONObject().put("ContactList", list);
        });
        b.on("createcontactlist", p -> {
            String member = users().user(p.optString("memberid")).getString("UserID");
            int added = 0;
            for (String record : p.optString("contactlist").split("\\|")) {
                String[] f = record.split(",", -1);
                if (f.length < 4 || f[2].isEmpty()) {
                    continue;
                }
                JSONObject same = Backend.find(book(member), "ContactPhone", f[2]);
                if (same != null && f[3].equals("1")) {
                    throw new Backend.Fail("1240", "该手机号码已在礼品手机簿中");
                }
                if (same == null) {
                    same = new JSONObject().put("MemberID", member).put("ContactID", f[0]).put("ContactPhone", f[2]);
                    contacts.add(same);
                }
                same.put("ContactName", f[1]).put("ContactType", f[3]);
                added++;
            }
            if (added == 0) {
                throw new Backend.Fail("1241", "没有可添加的联系人");
            }
            return new JSONObject().put("_detail", "添加成功");
        });
        b.on("updatecontactlist", p -> {
            List<JSONObject> mine = book(users().user(p.optString("memberid")).getString("UserID"));
            JSONObject c = Backend.find(mine, "ContactID", p.optString("contactid"));
            if (c == null) {
                throw new Backend.Fail("1242", "联系人不存在");
            }
            JSONObject same = Backend.find(mine, "ContactPhone", p.optString("contactphone"));
            if (same != null && same != c) {
                throw new Backend.Fail("1240", "该手机号码已在礼品手机簿中");
            }
            c.put("ContactName", p.optString("contactname")).put("ContactPhone", p.optString("contactphone"));
            return new JSONObject();
        });
        b.on("contactlistdelete", p -> {
            JSONObject c = Backend.find(book(users().user(p.optString("memberid")).getString("UserID")), "ContactID", p.optString("contactid"));
            if (c == null) {
                throw new Backend.Fail("1242", "联系人不存在");
            }
            contacts.remove(c);
            return new JSONObject().put("_detail", "删除成功");
        });

        // Shanghai transport cards. A mobile bound to a card needs no code; another gets one by SMS.
        b.on("checksptcisregistered", p -> {
            if (!sptcCards.containsKey(p.optString("mobile"))) {
                throw new Backend.Fail("10015", "该手机号码尚未绑定交通卡，请获取验证码");
            }
            return new JSONObject();
        });
        b.on("sptcsendphoneauthcode", p -> {
            codes.put("sptc:" + p.optString("mobile"), Backend.smsCode());
            return new JSONObject().put("_detail", "验证码已发送，请注意查收短信");
        });
        b.on("sptccheckmobilewithcardno", p -> {
            String mobile = p.optString("mobile"), cardNo = p.optString("cardno"), bound = sptcCards.get(mobile);
            if (bound == null) {
                Backend.checkCode(codes, "sptc:" + mobile, p.optString("phoneauthcode"), "10016");
                sptcCards.put(mobile, cardNo);
            } else if (!cardNo.isEmpty() && !bound.equals(cardNo)) {
                throw new Backend.Fail("10017", "交通卡号与手机号码不匹配");
            }
            return new JSONObject();
        });
    }

    /** creategiftorder_v33 / creategiftorder: one denomination (or an amount within a "from-to" one) times buycount. */
    private JSONObject createOrder(JSONObject p) throws Exception {
        JSONObject card = card(p.optString("cardtype"));
        double amount;
        try {
            amount = Double.parseDouble(p.optString("giveamount"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("1202", "面额不存在");
        }
        JSONObject d = null;
        for (JSONObject row : denominations(card)) {
            String[] range = row.getString("Denomination").split("-");
            double from = Double.parseDouble(range[0]), to = Double.parseDouble(range[range.length - 1]);
            if (amount >= from && amount <= to) {
                d = row;
            }
        }
        if (d == null) {
            throw new Backend.Fail("1202", "面额不存在");
        }
        int count = Math.max(1, p.optInt("buycount"));
        checkCount(d, count);
        int category = card.getInt("GiftCategory");
        String item = p.optString("rechargeitemvalue");
        if (category == 7 && !card.getString("CardTypeCode").equals("xunijiaotongka")
                && !item.equals(sptcCards.get(p.optString("receivermobile")))) {
            throw new Backend.Fail("1204", "请先验证交通卡号");
        }
        if (category == 5 && (item.isEmpty() || item.equals("null"))) {
            throw new Backend.Fail("1205", "请输入" + card.getString("RechargeObjectName"));
        }
        JSONObject detail = detail(d, count).put("Denomination", Backend.money(amount).replace(".00", ""));
        return reply(order(p, card, new JSONArray().put(detail), amount * count));
    }

    private JSONObject order(JSONObject p, JSONObject card, JSONArray details, double total) throws Exception {
        JSONObject member = users().user(p.optString("memberid"));
        String number = number("GO");
        JSONObject first = details.getJSONObject(0);
        JSONObject order = new JSONObject().put("OrderNumber", number).put("OrderID", "OID" + number).put("MemberID", member.getString("UserID"))
                .put("CardTypeCode", card.getString("CardTypeCode")).put("Details", details).put("Total", total)
                .put("UnitPrice", first.getString("Denomination")).put("BuyCount", first.getInt("BuyCount"))
                .put("GiverMobile", member.getString("Mobile")).put("GiverName", p.optString("givername", member.optString("Name")))
                .put("ReceiverMobile", p.optString("receivermobile")).put("ReceiverName", p.optString("receivername"))
                .put("Wishes", p.optString("wishes")).put("SendDate", p.optString("needsendoutdate")).put("SendType", p.optString("sendtype"))
                .put("SendDestination", p.optString("senddesitination")).put("RechargeItemValue", p.optString("rechargeitemvalue"))
                .put("BusinessType", p.optString("bussinesstype")).put("Status", "0").put("CreatedOn", Backend.now())
                .put("Barcode", String.format(Locale.ROOT, "8%011d", Math.abs(number.hashCode()) % 100000000000L));
        orders.add(order);
        JSONObject kind = b.row("business", "NavIDOrCardCode", card.getString("CardTypeCode"));
        users().addOrder(new JSONObject().put("UserID", member.getString("UserID")).put("OrderNumber", number).put("BussinessType", "7")
                .put("BussinessName", "礼品卡").put("DisplayName", card.getString("CardTypeName"))
                .put("TradeType", kind == null ? "7" : kind.getString("SubBussinessID")).put("TradeName", kind == null ? "礼品卡" : kind.getString("SubBussinessName"))
                .put("OrderStatusID", "9999").put("OrderStatusDisplayName", "待支付").put("PayType", "-1").put("PayTypeName", "")
                .put("TransAmount", Backend.money(total)).put("TransDate", order.getString("CreatedOn")).put("ImgUrl", card.getString("ImagePath")));
        return order;
    }

    /** The body of an order creation, as the gift screens and the pay-confirm screen read it. */
    private JSONObject reply(JSONObject order) throws Exception {
        JSONObject card = card(order.getString("CardTypeCode"));
        String member = order.getString("MemberID");
        JSONArray recipients = new JSONArray();
        for (JSONObject a : users().addresses) {
            if (a.getString("UserID").equals(member)) {
                recipients.put(a);
            }
        }
        double total = order.getDouble("Total");
        return b.module(WalletActions.class).offer(new JSONObject(), member, "AladuiVouchers").put("OrderNumber", order.getString("OrderNumber")).put("OrderID", order.getString("OrderID"))
                .put("Barcode", order.getString("Barcode")).put("CreatedOn", order.getString("CreatedOn")).put("ExpireTime", Backend.expire())
                .put("GiveAmount", Backend.money(total)).put("TotalProductAmount", String.valueOf(Math.round(total)))
                .put("UnitPrice", order.getString("UnitPrice")).put("BuyCount", String.valueOf(order.getInt("BuyCount")))
                .put("OrderName", card.getString("CardTypeName")).put("PayType", "-1").put("BussinessFee", "0.00")
                .put("TransactionRecordId", "TR" + order.getString("OrderNumber")).put("PayTypeFeeList", b.table("paytypefees"))
                .put("AlaDuiMoney", "0").put("listRecipients", recipients).put("UserBuyDetails", order.getJSONArray("Details"));
    }

    /** updategiftorderpaytype_v33/_v31: the pay type and the Aladui money used; nothing left to pay settles the order. */
    private JSONObject payMode(JSONObject p) throws Exception {
        JSONObject order = unpaid(p.optString("ordernumber"));
        if (!order.getString("MemberID").equals(p.optString("userid"))) {
            throw new Backend.Fail("1210", "订单不存在");
        }
        double aladui = p.optString("aladuimoney").isEmpty() ? 0 : Double.parseDouble(p.optString("aladuimoney"));
        double need = Math.max(0, order.getDouble("Total") - aladui);
        order.put("PayType", p.optString("paytype")).put("AladuiMoney", aladui).put("VoucherDetail", p.optString("vouchertransactionrecorddetail"));
        JSONObject out = need == 0 ? paid(order) : new JSONObject();
        return out.put("Barcode", order.getString("Barcode")).put("NeedPaidMoney", Backend.money(need)).put("BussinessFee", "0.00")
                .put("cardPackage", "").put("TimeOut", "30");
    }

    /**
     * updategiftorder_v33/_v31: the app reports the order paid (after the payment provider said so). The account's
     * pay of a scan-pay order comes here too, as the app marks that order a gift order.
     */
    private JSONObject payResult(JSONObject p) throws Exception {
        JSONObject scanPay = Backend.find(b.module(WalletActions.class).payOrders, "ScanPayOrder", p.optString("ordernumber"));
        if (scanPay != null) {
            return b.module(PaymentActions.class).scanPayResult(p, scanPay.getString("MemberID"));
        }
        JSONObject order = unpaid(p.optString("ordernumber"));
        b.module(PaymentActions.class).accountPay(p, order.getString("MemberID"), order.getDouble("Total") - order.optDouble("AladuiMoney", 0));
        return paid(order).put("Barcode", order.getString("Barcode")).put("NeedPaidMoney", "0.00").put("BussinessFee", "0.00")
                .put("cardPackage", "").put("TimeOut", "30");
    }

    private JSONObject unpaid(String number) throws Exception {
        JSONObject order = Backend.find(orders, "OrderNumber", number);
        if (order == null) {
            throw new Backend.Fail("1210", "订单不存在");
        }
        if (order.getString("Status").equals("1")) {
            throw new Backend.Fail("1211", "订单已支付");
        }
        return order;
    }

    /** Settles an order: gift cards go to the receiver's box (the buyer's when no valid mobile is given). */
    private JSONObject paid(JSONObject order) throws Exception {
        order.put("Status", "1");
        users().order(order.getString("OrderNumber"), null).put("OrderStatusID", "100").put("OrderStatusDisplayName", "交易成功");
        JSONObject card = card(order.getString("CardTypeCode"));
        b.module(WalletActions.class).pay(order.getString("MemberID"), order.optString("VoucherDetail"), order.optDouble("AladuiMoney", 0), card.getString("CardTypeName"));
        int category = card.getInt("GiftCategory");
        String item = order.getString("RechargeItemValue"), receiver = order.getString("ReceiverMobile");
        if (!receiver.matches("1\\d{10}")) {
            receiver = order.getString("GiverMobile");
        }
        JSONArray info = new JSONArray();
        if (category == 5 || category == 7) {
            info.put(new JSONObject().put("KeyName", category == 7 ? "交通卡号" : card.getString("RechargeObjectName")).put("KeyValue", item));
        } else {
            JSONArray details = order.getJSONArray("Details");
            for (int i = 0; i < details.length(); i++) {
                for (int n = 0; n < details.getJSONObject(i).getInt("BuyCount"); n++) {
                    box.add(new JSONObject().put("OrderID", number("GB")).put("OrderNumber", order.getString("OrderNumber"))
                            .put("CardTypeCode", card.getString("CardTypeCode")).put("ReceiveMobile", receiver)
                            .put("GiveMobile", order.getString("GiverMobile")).put("GiveName", order.getString("GiverName"))
                            .put("GiveAmount", details.getJSONObject(i).getString("Denomination")).put("Wishes", order.getString("Wishes"))
                            .put("SendedDate", order.getString("SendDate").isEmpty() ? Backend.now().substring(0, 10) : order.getString("SendDate"))
                            .put("ExpiredTime", card.getString("CardEffectiveEndTime")).put("UseStatus", 0).put("UseDate", "").put("IsRead", "0"));
                }
            }
            info.put(new JSONObject().put("KeyName", "接收手机").put("KeyValue", receiver));
        }
        return new JSONObject().put("RechargeItemValue", item).put("RechargeItemName", card.getString("RechargeObjectName"))
                .put("GiftCategory", String.valueOf(category)).put("BusinessType", order.getString("BusinessType")).put("DetailInfo", info);
    }

    private JSONObject detail(JSONObject d, int count) throws Exception {
        return new JSONObject().put("DenominationID", d.getString("DenominationID")).put("DenominationName", d.getString("DenominationName"))
                .put("Denomination", d.getString("Denomination")).put("BuyCount", count);
    }

    private static void checkCount(JSONObject d, int count) throws Exception {
        if (count < 1 || count > d.getInt("MaxBuyCount")) {
            throw new Backend.Fail("1203", "购买数量超出限制");
        }
    }

    /** A gift type that is on sale. */
    private JSONObject card(String code) throws Exception {
        JSONObject card = b.row("giftcards", "CardTypeCode", code);
        if (card == null || card.getInt("CardStatus") != 0) {
            throw new Backend.Fail("1201", "礼品卡不存在");
        }
        return card;
    }

    private List<JSONObject> denominations(JSONObject card) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = b.table("denominations");
        for (int i = 0; i < all.length(); i++) {
            JSONObject d = all.getJSONObject(i);
            if (d.getString("CardTypeCode").equals(card.getString("CardTypeCode")) && !d.getString("IsDeleted").equals("1")) {
                out.add(d);
            }
        }
        return out;
    }

    private JSONObject denomination(JSONObject card, String id) throws Exception {
        JSONObject d = Backend.find(denominations(card), "DenominationID", id);
        if (d == null) {
            throw new Backend.Fail("1202", "面额不存在");
        }
        return d;
    }

    /** The received gifts of a mobile, of one type or (null) of all. */
    private List<JSONObject> received(String mobile, String type) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : box) {
            if (g.getString("ReceiveMobile").equals(mobile) && (type == null || g.getString("CardTypeCode").equals(type))) {
                out.add(g);
            }
        }
        return out;
    }

    /** 0 unused, 1 used, 2 expired (its ExpiredTime has passed). */
    private static int status(JSONObject g) throws Exception {
        if (g.getInt("UseStatus") == 0 && g.getString("ExpiredTime").compareTo(Backend.now()) < 0) {
            return 2;
        }
        return g.getInt("UseStatus");
    }

    private List<JSONObject> book(String member) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : contacts) {
            if (c.getString("MemberID").equals(member)) {
                out.add(c);
            }
        }
        return out;
    }

    private UserActions users() {
        return b.module(UserActions.class);
    }

    private String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", ++seq);
    }

}
