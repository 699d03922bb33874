package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the recharge area: phone credit, Amazon gift card, game card and Alipay orders with
 * their pay-mode and pay updates, the game cards' stock and areas, and the pay updates' settling. Amounts are the "rechamounts" table (AmountType 0 phone, 1 Alipay),
 * games and products "gamecards" and "gameproducts", the stock "gamestocks" and the areas "gameareas"; the pay
 * types an order offers are "paytypefees" and the Aladui money it may use is the member's usable vouchers of the
 * wallet (WalletActions.usable). Every change is kept in memory. The bill module (BillActions) keeps its orders here too.
 */
public class RechargeActions {
    private final Backend b;
    /** Every order of this module and the bill module, by OrderNumber: Kind, MemberID, Amount, Fee, Status… */
    public final Map<String, JSONObject> orders = new HashMap<>();
    /** Game products in stock, by ProductNo. */
    public final Map<String, Integer> stock = new HashMap<>();
    private int seq;

    public RechargeActions(Backend b) {
        this.b = b;
        JSONArray stocks = b.table("gamestocks");
        for (int i = 0; i < stocks.length(); i++) {
            stock.put(stocks.optJSONObject(i).optString("ProductNo"), stocks.optJSONObject(i).optInt("Stock"));
        }

        // Phone credit.
        b.on("createrechargetopuporder_v31", p -> {
            String amount = p.optString("chargingamount");
            if (!amounts(0).contains(amount)) {
                throw new Backend.Fail("1302", "充值金额不存在");
            }
            JSONObject order = order(p, "phone", mobile(p.optString("mobile")), amount, 0, "话费充值" + amount + "元");
            return reply(order).put("ProductName", order.getString("OrderName"));
        });
        // Amazon gift card, a whole amount of 1 to 1000.
        b.on("createrechargeamazonorder_v31", p -> {
            String amount = p.optString("amount");
            if (!amount.matches("\\d{1,4}") || Integer.parseInt(amount) < 1 || Integer.parseInt(amount) > 1000) {
                throw new Backend.Fail("1303", "请输入1至1000之间的整数金额");
            }
            JSONObject order = order(p, "amazon", mobile(p.optString("mobile")), amount, 0, "亚马逊礼品卡" + amount + "元");
            return reply(order).put("ProductName", order.getString("OrderName"));
        });
        // Game cards (chargetype "0", codes sent to the mobile) or a game account top-up ("1").
        b.on("getiventory", p -> {
            JSONArray list = new JSONArray();
            for (String no : p.optString("productnos").split("\\|")) {
                int n = stock.getOrDefault(no, 0);
                list.put(new JSONObject().put("ProductNo", no).put("Iventory", n == 0 ? "0" : "1-" + Math.min(n, 10)));
            }
            return new JSONObject().put("iventorys", list);
        });
        b.on("getgameaeraservice", p -> {
            JSONArray areas = new JSONArray(), all = b.table("gameareas");
            for (String no : p.optString("productnos").split("\\|")) {
                JSONObject product = b.row("gameproducts", "ProductNo", no);
                for (int i = 0; product != null && i < all.length(); i++) {
                    JSONObject area = all.getJSONObject(i);
                    if (area.getString("GameCardGuid").equals(product.getString("GameCardGuid")) && !contains(areas, area)) {
                        areas.put(area);
                    }
                }
            }
            return new JSONObject().put("AreaList", areas);
        });
        b.on("creategamecardorder_v31", p -> {
            JSONObject game = b.row("gamecards", "GameCardGuid", p.optString("gameid"));
            JSONObject product = b.row("gameproducts", "ProductNo", p.optString("productno"));
            if (game == null || product == null || !product.getString("GameCardGuid").equals(game.getString("GameCardGuid"))) {
                throw new Backend.Fail("1304", "游戏商品不存在");
            }
            int count = p.optInt("quantity");
            if (count < 1 || count > stock.getOrDefault(product.getString("ProductNo"), 0)) {
                throw new Backend.Fail("1305", "库存不足");
            }
            if (p.optString("chargetype").equals("1") && p.optString("gameusername").isEmpty()) {
                throw new Backend.Fail("1306", "请输入游戏账号");
            }
            String price = product.getString("Price");
            JSONObject order = order(p, "game", mobile(p.optString("mobile")), Backend.money(Double.parseDouble(price) * count), 0,
                    game.getString("ProductName") + product.getString("ProductName"));
            order.put("ProductNo", product.getString("ProductNo")).put("Count", count).put("GameAccount", p.optString("gameusername"))
                    .put("GameArea", p.optString("gameareaid")).put("GameServer", p.optString("gameserverid"));
            return reply(order).put("Mobile", order.getString("Mobile")).put("ParValue", price).put("PricePaid", order.getString("Amount"))
                    .put("BuyCount", String.valueOf(count)).put("UnitPrice", price).put("expiretime", Backend.expire());
        });
        // Alipay direct top-up, recharge card (maybe a gift), recharge code.
        b.on("ckeckalipayenable", p -> {
            mobile(p.optString("mobile"));
            if (!amounts(1).contains(p.optString("chargingamount")) && !p.optString("chargingamount").matches("[1-9]\\d{0,3}")) {
                throw new Backend.Fail("1307", "该金额暂不支持充值");
            }
            return new JSONObject();
        });
        b.on("createalipayorderandgive", p -> {
            JSONObject order = alipay(p, "alipay_card", "支付宝充值卡");
            if (p.optString("isgift").equals("1")) {
                order.put("GiftMobile", mobile(p.optString("giftmobile"))).put("Giver", p.optString("giver"));
            }
            return reply(order);
        });
        b.on("createalipayorder", p -> reply(alipay(p, "alipay_code", "支付宝充值码")));
        b.on("createrechargealipayorder", p -> {
            String account = p.optString("account");
            if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Fail("1308", "请输入正确的支付宝账户");
            }
            int amount = p.optString("chargingamount").matches("\\d{1,5}") ? Integer.parseInt(p.optString("chargingamount")) : 0;
            if (amount < 20 || amount > 5000) {
                throw new Backend.Fail("1309", "充值金额须在20至5000元之间");
            }
            JSONObject order = order(p, "alipay_direct", mobile(p.optString("mobile")), String.valueOf(amount), fee(), "支付宝直充");
            order.put("Account", account);
            return reply(order).put("ChargingAmount", String.valueOf(amount)).put("ActualAmount", Backend.money(total(order)))
                    .put("ProductName", "支付宝直充" + amount + "元");
        });

        // The pay-confirm screen's pay mode and pay result of each kind.
        for (String action : new String[]{"updaterechargepaytype_v31", "updaterechargeamazonorderpaytype_v31",
                "updategamecardorderpaytype_v31"}) {
            b.on(action, this::payMode);
        }
        for (String action : new String[]{"updaterechargetopuporder_v31", "updaterechargeamazonorder_v31", "updategamecardorder_v31",
                "updatealipayorder", "updatealipayorderandgive", "updaterechargealipayorder"}) {
            b.on(action, this::pay);
        }
    }

    /** An Alipay card or code order: a mobile and an amount, the price being the amount with the card fee. */
    private JSONObject alipay(JSONObject p, String kind, String name) throws Exception {
        String amount = p.optString("chargingamount");
        if (!amount.matches("[1-9]\\d{0,3}")) {
            throw new Backend.Fail("1307", "该金额暂不支持充值");
        }
        return order(p, kind, mobile(p.optString("mobile")), amount, fee(), name + amount + "元");
    }

    /** A new unpaid order of the requesting member (or device). */
    JSONObject order(JSONObject p, String kind, String mobile, String amount, double fee, String name) throws Exception {
        String number = String.format(Locale.ROOT, "%s%s%04d", kind.startsWith("alipay") ? "AP" : kind.substring(0, 2).toUpperCase(Locale.ROOT),
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()), ++seq);
        JSONObject order = new JSONObject().put("OrderNumber", number).put("Kind", kind).put("MemberID", p.optString("memberid"))
                .put("Mobile", mobile).put("Amount", amount).put("Fee", fee).put("OrderName", name).put("Status", "0")
                .put("CreatedOn", Backend.now()).put("Barcode", String.format(Locale.ROOT, "9%011d", Math.abs(number.hashCode()) % 100000000000L));
        orders.put(number, order);
        return order;
    }

    /** The body of an order's creation, as the order screens and the pay-confirm screen read it. */
    JSONObject reply(JSONObject order) throws Exception {
        return b.module(WalletActions.class).offer(new JSONObject(), order.getString("MemberID"), "AladuiVouchers").put("OrderNumber", order.getString("OrderNumber")).put("CreatedOn", order.getString("CreatedOn"))
                .put("Barcode", order.getString("Barcode")).put("ExpireTime", Backend.expire()).put("OrderName", order.getString("OrderName"))
                .put("PayType", "-1").put("PayTypeFeeList", b.table("paytypefees")).put("TransactionRecordId", "TR" + order.getString("OrderNumber"))
                .put("BussinessFee", Backend.money(order.getDouble("Fee"))).put("AlaDuiMoney", "0");
    }

    /** A pay-mode update: the pay type and the Aladui money used; nothing left to pay settles the order. */
    JSONObject payMode(JSONObject p) throws Exception {
        JSONObject order = unpaid(p.optString("ordernumber"));
        if (!order.getString("MemberID").equals(p.optString("userid"))) {
            throw new Backend.Fail("1310", "订单不存在");
        }
        double aladui = p.optString("aladuimoney").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(p.optString("aladuimoney")) : 0;
        double need = Math.max(0, total(order) - aladui);
        order.put("PayType", p.optString("paytype")).put("AladuiMoney", aladui).put("VoucherDetail", p.optString("vouchertransactionrecorddetail"));
        JSONObject out = need == 0 ? settle(order) : new JSONObject();
        return out.put("Barcode", order.getString("Barcode")).put("NeedPaidMoney", Backend.money(need))
                .put("BussinessFee", Backend.money(order.getDouble("Fee"))).put("cardPackage", "");
    }

    /** A pay update: the order, paid from the platform account when the update carries the account's password (PaymentActions), is settled. */
    JSONObject pay(JSONObject p) throws Exception {
        JSONObject order = unpaid(p.optString("ordernumber"));
        b.module(PaymentActions.class).accountPay(p, order.getString("MemberID"), total(order) - order.optDouble("AladuiMoney", 0));
        return settle(order).put("CreatedOn", order.getString("CreatedOn"));
    }

    private JSONObject unpaid(String number) throws Exception {
        JSONObject order = orders.get(number);
        if (order == null) {
            throw new Backend.Fail("1310", "订单不存在");
        }
        if (order.getString("Status").equals("1")) {
            throw new Backend.Fail("1311", "订单已支付");
        }
        return order;
    }

    /** Marks the order paid and does what it bought: game cards taken from the stock, a bill or violations paid. */
    private JSONObject settle(JSONObject order) throws Exception {
        order.put("Status", "1");
        b.module(WalletActions.class).pay(order.getString("MemberID"), order.optString("VoucherDetail"), order.optDouble("AladuiMoney", 0), order.getString("OrderName"));
        String kind = order.getString("Kind");
        if (kind.equals("game")) {
            stock.merge(order.getString("ProductNo"), -order.getInt("Count"), Integer::sum);
        } else if (kind.equals("bill") || kind.equals("violation")) {
            b.module(BillActions.class).settled(order);
        }
        return new JSONObject().put("OrderNumber", order.getString("OrderNumber")).put("Amount", order.getString("Amount"))
                .put("RechargeItemName", "手机号码").put("RechargeItemValue", order.getString("Mobile"));
    }

    static double total(JSONObject order) throws Exception {
        return Double.parseDouble(order.getString("Amount")) + order.getDouble("Fee");
    }

    /** The values of one type of the recharge amounts. */
    private List<String> amounts(int type) throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray all = b.table("rechamounts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("AmountType") == type) {
                out.add(all.getJSONObject(i).getString("Amount"));
            }
        }
        return out;
    }

    /** The Alipay card fee: the type-1 amounts' transaction fee. */
    private double fee() throws Exception {
        JSONArray all = b.table("rechamounts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("AmountType") == 1) {
                return Double.parseDouble(all.getJSONObject(i).optString("TransactionFee", "0"));
            }
        }
        return 0;
    }

    private static boolean contains(JSONArray list, JSONObject row) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.get(i) == row) {
                return true;
            }
        }
        return false;
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail("1301", "请输入正确的手机号码");
        }
        return mobile;
    }
}
