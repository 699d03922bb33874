package backendstub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the point-exchange area: exchange and activation codes (with their vouchers, SMS step,
 * warm tip and multi-use balance), template and bank-card accounts, the partners' point accounts (Telecom, PingAn,
 * SmartClub, Jixiangtong, the card-code partners by integral type), SMS codes (kept in {@link #codes}, where a test
 * reads them as a user reads the SMS) and the exchange orders it makes. Codes and accounts start from the
 * "exchangecodes", "bankcards" and "pointaccounts" tables of basedata.json; every change is kept in memory.
 */
public class ExchangeActions {
    private final Backend b;
    /** Exchange, activation and template codes by code (upper case). */
    public final Map<String, JSONObject> exchangeCodes = new HashMap<>();
    public final List<JSONObject> bankCards = new ArrayList<>(), accounts = new ArrayList<>(), orders = new ArrayList<>();
    /** All-in exchange transactions to pay (AllInDuiType 1), by number: MemberID, MerchantID, OrderMoney, Status (PaymentActions pays them). */
    public final Map<String, JSONObject> allInDui = new HashMap<>();
    /** SMS codes by "kind:mobile" (kind: nav id of a template, telecom, pingan, smartclub, jxt, mixture). */
    public final Map<String, String> codes = new HashMap<>();
    /** PingAn query request ids → mobile; Jixiangtong terminal sessions → mobile (once bound). */
    private final Map<String, String> requests = new HashMap<>();

    public ExchangeActions(Backend b) {
        this.b = b;
        try {
            for (JSONObject c : b.rows("exchangecodes")) {
                exchangeCodes.put(c.getString("Code").toUpperCase(Locale.ROOT), c);
            }
            bankCards.addAll(b.rows("bankcards"));
            accounts.addAll(b.rows("pointaccounts"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Exchange (activation) codes: redeeming one and its multi-use continuation.
        b.on("getjhmaddress", p -> new JSONObject().put("AD", b.data.getString("exchangecodead")));
        sms("jfsendvalidatecodefortemplatenav", p -> p.optString("navid"));
        b.on("redemptioncodecheck_v31", p -> {
            JSONObject c = code(p.optString("code"), "redemption");
            JSONObject out = new JSONObject().put("NavID", c.getString("NavID")).put("IsPingAn", c.optString("IsPingAn", "0"));
            if (c.optString("IsValidateCodeDisplay").equals("1")) {
                if (p.optString("validatecode").isEmpty()) {
                    return out.put("IsValidateCodeDisplay", "1");
                }
                Backend.checkCode(codes, c.getString("NavID") + ":" + p.optString("mobile"), p.optString("validatecode"), "2003");
            }
            return out.put("IsValidateCodeDisplay", "0").put("Price", c.getString("Price"))
                    .put("listEntity", c.optJSONArray("Vouchers") == null ? new JSONArray() : c.getJSONArray("Vouchers"))
                    .put("WarmTip", c.optJSONObject("WarmTip") == null ? new JSONObject().put("IsShowWarmTip", "0") : c.getJSONObject("WarmTip"))
                    .put("ExchangeNotification", c.optString("ExchangeNotification"));
        });
        b.on("createredemptioncodeorder_v31", p -> {
            JSONObject c = code(p.optString("code"), "redemption");
            JSONObject tip = c.optJSONObject("WarmTip");
            if (tip != null && tip.optString("IsShowWarmTip").equals("1") && !p.optString("isreadwarmtip").equals("1")) {
                throw new Backend.Fail("2004", "请先阅读并勾选温馨提示");
            }
            c.put("Used", true);
            JSONArray made = new JSONArray();
            JSONArray vouchers = c.optJSONArray("Vouchers");
            for (int i = 0; vouchers != null && i < vouchers.length(); i++) {
                JSONObject v = vouchers.getJSONObject(i);
                made.put(order(p, p.optString("mobile"), v.getString("CopartnerName"), v.getString("Price")).getString("OrderNumber"));
            }
            return new JSONObject().put("OrderNumbers", made).put("_detail", "兑换成功");
        });

        // Templates 1-4 (accounts by code and nav id) and the bank templates 6 and 7 (cards).
        b.on("jfaccountcheckfortemplatenav", p -> {
            if (p.optString("isvalidatecode").equals("1")) {
                Backend.checkCode(codes, p.optString("navid") + ":" + p.optString("mobile"), p.optString("validatecode"), "2003");
            }
            JSONObject c = template(p);
            return new JSONObject().put("price", c.getString("Price")).put("return_PointRate", c.optString("PointRate", "1"));
        });
        b.on("createintegralorderfortemplatenav", p -> {
            JSONObject c = template(p);
            JSONObject o = take(c, "Price", p.optInt("point"), p.optInt("point") / c.optInt("PointRate", 1), p);
            // The activated card voucher that the activation-code path shows (VoucherActivity).
            return o.put("cardPackage", b.module(WalletActions.class).issueCard(o));
        });
        b.on("jfaccountcheckforbanktemplatenav", p -> {
            JSONObject c = card(p);
            return new JSONObject().put("points", c.getString("Points")).put("product", c.getJSONObject("Product"));
        });
        b.on("createintegralorderforbanktemplatenav", p -> {
            int quantity = Math.max(1, p.optInt("quantity", 1));
            return take(card(p), "Points", p.optInt("unitpoint") * quantity, p.optInt("faceprice") * quantity, p);
        });

        // Card-code partners by integral type (vehicle insurance, SPD, quick exchange, Coca-Cola, IP Media…).
        b.on("jfaccountcheck", p -> {
            JSONObject a = account(p.optString("integraltype"), p.optString("mobile"), p.optString("code"));
            return new JSONObject().put("price", a.getString("Points")).put("return_PointRate", a.optString("PointRate", "1"))
                    .put("return_bonus", a.optString("Bonus", "0"));
        });
        b.on("createintegralorder", p -> {
            String type = p.optString("integraltype");
            // The Sysalio login exchange (16) spends the account's RechargeMoney, which its login showed.
            if (type.equals("16")) {
                JSONObject user = b.module(UserActions.class).byMobile(p.optString("mobile").replace(" ", ""));
                if (user == null) {
                    throw new Backend.Fail("2010", "该手机号码没有积分账户");
                }
                return take(user, "RechargeMoney", p.optInt("point"), p.optInt("point"), p);
            }
            return take(account(type, p.optString("mobile"), p.optString("code")), "Points", p.optInt("point"), p.optInt("point"), p);
        });
        b.on("pufajfaccountuse", p -> take(account("9", p.optString("mobile"), p.optString("changecode")), "Points",
                p.optInt("usebalance"), p.optInt("usebalance"), p));

        // China Telecom: points (30201) and activation codes (30202).
        sms("Chinatelecomgetcheckcodealert", p -> "telecom");
        b.on("ChinaTelecomCheckMyCode", p -> check("telecom", p));
        b.on("GetChinaTelcomUserPointNew", p -> {
            JSONObject a = account("telecom", p.optString("mobile"), null);
            return new JSONObject().put("return_Points", a.getString("Points")).put("return_PointRate", a.optString("PointRate", "1"));
        });
        b.on("chinatelecomjfdyqexecutenewalert", p -> {
            JSONObject a = account("telecom", p.optString("mobile"), null);
            int points = p.optInt("points");
            return take(a, "Points", points, points / a.optInt("PointRate", 1), p);
        });
        b.on("ChinaTelecomCheckChangeCode", p -> new JSONObject().put("return_Amount", code(p.optString("code"), "telecom").getString("Price")));
        b.on("CheckMobileByJhmdhNew", p -> {
            JSONObject c = code(p.optString("code"), "telecom");
            if (!owner(c, p.optString("mobile"))) {
                throw new Backend.Fail("2006", "手机号码与激活码不匹配");
            }
            return new JSONObject();
        });
        b.on("chinatelecomchangecodeorderalert", p -> use(code(p.optString("code"), "telecom"), p));

        // PingAn Wanlitong: points (30401: query, then verify with the SMS code) and activation codes (30402). Its exchange,
        // as Jixiangtong's, sends as "amount" the points that the yuan take (yuan × rate).
        b.on("sendvalidatecodealert", p -> {
            String mobile = p.optString("mobile");
            JSONObject a = account("pingan", mobile, null);
            if (p.optString("method").equals("aldmobilequery")) {
                codes.put("pingan:" + mobile, Backend.smsCode());
                String id = "RQ" + System.nanoTime();
                requests.put(id, mobile);
                return new JSONObject().put("returnrequestid", id).put("_detail", "验证码已发送，请注意查收短信");
            }
            if (!mobile.equals(requests.get(p.optString("requestid")))) {
                throw new Backend.Fail("2007", "请先获取验证码");
            }
            Backend.checkCode(codes, "pingan:" + mobile, p.optString("validcode"), "2003");
            int rate = a.optInt("PointRate", 1);
            return new JSONObject().put("pointsLeft", a.getString("Points")).put("amountLeft", String.valueOf(a.getInt("Points") / rate))
                    .put("return_pointrate", String.valueOf(rate));
        });
        b.on("performoperationsalert", p -> {
            if (!p.optString("mobile").equals(requests.get(p.optString("requestid")))) {
                throw new Backend.Fail("2007", "请先验证手机号码");
            }
            JSONObject a = account("pingan", p.optString("mobile"), null);
            int points = p.optInt("amount");
            return take(a, "Points", points, points / a.optInt("PointRate", 1), p);
        });
        b.on("pinganwanlitongcheckchangecodealert", p -> new JSONObject().put("return_Amount", code(p.optString("code"), "pingan").getString("Price")));
        b.on("pinganwanlitongcheckchangecode", p -> new JSONObject().put("return_Amount", code(p.optString("code"), "pingan").getString("Price")));
        b.on("pinganwanlitongchangecodeorderalert", p -> use(code(p.optString("code"), "pingan"), p));

        // SmartClub (305).
        b.on("GetSmartClubUserIdByMobile", p -> new JSONObject().put("return_userid", account("smartclub", p.optString("mobile"), null).getString("UserID")));
        sms("SmartClubGetCheckCode", p -> "smartclub");
        b.on("SmartClubCheckMyCode", p -> check("smartclub", p));
        b.on("getsmartclubpointbyuserid", p -> {
            JSONObject a = byUserId(p.optString("smartuserid"));
            return new JSONObject().put("return_Points", a.getString("Points")).put("return_PointRate", a.optString("PointRate", "1"));
        });
        b.on("insertintoprizeredeementry", p -> {
            JSONObject a = byUserId(p.optString("smartuserid"));
            return take(a, "Points", p.optInt("point"), p.optInt("point") / a.optInt("PointRate", 1), p);
        });

        // Jixiangtong staff welfare (306).
        b.on("GetTerminalSessionId", p -> {
            String id = "TS" + System.nanoTime();
            requests.put(id, "");
            return new JSONObject().put("return_terminalsessionid", id).put("requestid", "RQ" + System.nanoTime());
        });
        b.on("GetCardList", p -> {
            JSONObject a = account("jxt", p.optString("mobile"), null);
            session(p.optString("terminalsessionid"));
            return new JSONObject().put("return_pointrate", a.optString("PointRate", "1")).put("cardlist", new JSONArray().put(new JSONObject()
                    .put("accountid", a.getString("UserID")).put("cardname", "福利卡").put("picurl", b.url() + "img/card3.png")
                    .put("accountbalance", a.getString("Points")).put("pointrate", a.optString("PointRate", "1")).put("pointname", "福利积分")));
        });
        sms("JixiangtongGetCheckCode", p -> "jxt");
        b.on("JixiangtongCheckMyCode", p -> check("jxt", p));
        b.on("GetMemberSessionId", p -> {
            session(p.optString("terminalsessionid"));
            requests.put(p.optString("terminalsessionid"), p.optString("mobile"));
            return new JSONObject().put("membersession", "MS" + System.nanoTime());
        });
        b.on("ChangeMemberPoint", p -> {
            if (!p.optString("mobile").equals(requests.get(p.optString("terminalsessionid")))) {
                throw new Backend.Fail("2008", "会话已失效");
            }
            JSONObject a = byUserId(p.optString("accountid"));
            int points = p.optInt("amount");
            return take(a, "Points", points, points / a.optInt("PointRate", 1), p);
        });

        // Sysalio gift certificates (301): the code, the mobile's SMS check, its balance, its use.
        b.on("mixtureaccountcheckbycode", p -> {
            code(p.optString("changecode"), "mixture");
            return new JSONObject();
        });
        sms("mixturegetcheckcode", p -> "mixture");
        b.on("mixturecheckmycode", p -> check("mixture", p));
        b.on("mixtureaccountcheck", p -> new JSONObject().put("balance", code(p.optString("changecode"), "mixture").getString("Price")));
        b.on("mixtureaccountuse", p -> use(code(p.optString("changecode"), "mixture"), p));

        // The voucher and result screens poll their order; a live exchange order asks again every minute.
        b.on("getactivityorderrefreshinterval", p -> {
            boolean live = false;
            for (JSONObject o : orders) {
                live |= o.getString("OrderNumber").equals(p.optString("ordernumber")) && !o.optBoolean("Used");
            }
            return new JSONObject().put("Internal", live ? "1" : "0").put("IsActivity", live ? "1" : "0");
        });
        // An all-in exchange at a merchant: the member's unused exchange vouchers pay first; what they leave is a
        // transaction (AllInDuiType 1) to pay, else the whole amount is one voucher (0).
        b.on("createallinduiorder", p -> {
            int money = p.optInt("paymoney");
            if (money <= 0) {
                throw new Backend.Fail("2012", "请输入金额");
            }
            JSONArray own = new JSONArray();
            int available = 0;
            for (JSONObject o : orders) {
                if (o.optString("MemberID").equals(p.optString("memberid")) && !o.optBoolean("Used") && !p.optString("memberid").isEmpty()) {
                    own.put(o);
                    available += (int) Double.parseDouble(o.getString("Price"));
                }
            }
            if (available >= money) {
                for (int i = 0, left = money; i < own.length() && left > 0; i++) {
                    own.getJSONObject(i).put("Used", true);
                    left -= (int) Double.parseDouble(own.getJSONObject(i).getString("Price"));
                }
                JSONObject voucher = order(p, p.optString("mobile"), "全额兑换", money + ".00");
                return new JSONObject().put("AllInDuiType", "0").put("voucherDetail", voucher.toString());
            }
            String number = String.format(Locale.ROOT, "AI%08d", allInDui.size() + 1);
            allInDui.put(number, new JSONObject().put("OrderNumber", number).put("MemberID", p.optString("memberid"))
                    .put("MerchantID", p.optString("merchantid")).put("OrderMoney", money - available).put("Status", "0"));
            return new JSONObject().put("AllInDuiType", "1").put("orderDetail", new JSONObject().put("BussinessFee", "0")
                    .put("availableMoney", String.valueOf(available)).put("goodsName", "商户消费").put("OrderNumber", number)
                    .put("PayType", 1).put("PayTypeFeeList", new JSONArray()).put("AladuiVouchers", own)
                    .put("TransactionRecordId", number).put("OrderMoney", (money - available) + ".00"));
        });
    }

    /** An action that sends a new SMS code to the request's "mobile" under its kind (a template's nav id, or a partner's name). */
    private void sms(String action, Function<JSONObject, String> kind) {
        b.on(action, p -> {
            String mobile = p.optString("mobile");
            if (mobile.isEmpty()) {
                throw new Backend.Fail("2009", "请输入手机号码");
            }
            codes.put(kind.apply(p) + ":" + mobile, Backend.smsCode());
            return new JSONObject().put("_detail", "验证码已发送，请注意查收短信");
        });
    }

    /** Checks the request's SMS "code" for its "mobile" under the kind. */
    private JSONObject check(String kind, JSONObject p) {
        Backend.checkCode(codes, kind + ":" + p.optString("mobile"), p.optString("code"), "2003");
        return new JSONObject();
    }

    /** An unused code of the kind (any kind when null). */
    private JSONObject code(String code, String kind) {
        JSONObject c = exchangeCodes.get(code.trim().toUpperCase(Locale.ROOT));
        if (c == null || kind != null && !kind.equals(c.optString("Kind"))) {
            throw new Backend.Fail("2001", "兑换码不存在，请重新输入");
        }
        if (c.optBoolean("Used")) {
            throw new Backend.Fail("2002", "兑换码已使用");
        }
        return c;
    }

    /**
     * The account of a template request: the code it sends (a template or a multi-use exchange code) for the
     * nav id, or, with no code (template 1), the template account of the mobile for the nav id.
     */
    private JSONObject template(JSONObject p) {
        String code = p.optString("code").trim(), navId = p.optString("navid"), mobile = p.optString("mobile");
        if (!code.isEmpty()) {
            JSONObject c = code(code, null);
            if (c.optString("NavID").equals(navId) && owner(c, mobile)) {
                return c;
            }
        } else {
            for (JSONObject c : exchangeCodes.values()) {
                if (c.optString("Kind").equals("template") && c.optString("NavID").equals(navId) && c.optString("Mobile").equals(mobile)) {
                    return c;
                }
            }
        }
        throw new Backend.Fail("2001", "账户信息不正确");
    }

    /** True when the row is bound to no mobile or to this one. */
    private static boolean owner(JSONObject row, String mobile) {
        return row.optString("Mobile").isEmpty() || row.optString("Mobile").equals(mobile);
    }

    /** The point account of a partner type for the mobile (and the card code, when given). */
    private JSONObject account(String type, String mobile, String code) {
        for (JSONObject a : accounts) {
            if (a.optString("Type").equals(type) && a.optString("Mobile").equals(mobile.replace(" ", ""))
                    && (code == null || a.optString("Code").equalsIgnoreCase(code.trim()))) {
                return a;
            }
        }
        throw new Backend.Fail("2010", code == null ? "该手机号码没有积分账户" : "手机号码或兑换码不正确");
    }

    private JSONObject byUserId(String userId) {
        for (JSONObject a : accounts) {
            if (a.optString("UserID").equals(userId) && !userId.isEmpty()) {
                return a;
            }
        }
        throw new Backend.Fail("2010", "积分账户不存在");
    }

    private void session(String id) {
        if (!requests.containsKey(id)) {
            throw new Backend.Fail("2008", "会话已失效");
        }
    }

    /** The bank card of the request's "bankno", checked against its mobile and, when sent, its expiry date. */
    private JSONObject card(JSONObject p) {
        for (JSONObject c : bankCards) {
            if (c.optString("BankNo").equals(p.optString("bankno")) && owner(c, p.optString("mobile"))
                    && (!p.has("expiredate") || c.optString("ExpireDate").equals(p.optString("expiredate")))) {
                return c;
            }
        }
        throw new Backend.Fail("2011", "信用卡信息不正确");
    }

    /** Spends the points from the balance field of a row and makes the order of that value. */
    private JSONObject take(JSONObject row, String field, int points, int value, JSONObject p) throws Exception {
        if (points <= 0 || value <= 0) {
            throw new Backend.Fail("2012", "请输入兑换金额");
        }
        if (points > row.optInt(field)) {
            throw new Backend.Fail("2005", "可用余额不足");
        }
        row.put(field, String.valueOf(row.optInt(field) - points));
        return order(p, p.optString("mobile"), row.optString("CopartnerName", "阿拉购物券"), value + ".00");
    }

    /** Uses an activation code up and makes the order of its value. */
    private JSONObject use(JSONObject c, JSONObject p) throws Exception {
        c.put("Used", true);
        return order(p, p.optString("mobile"), c.optString("CopartnerName", "阿拉购物券"), c.getString("Price"));
    }

    /** A new exchange order: the reply fields that the result screens read, kept in {@link #orders}. */
    private JSONObject order(JSONObject p, String mobile, String name, String price) throws Exception {
        String number = String.format(Locale.ROOT, "EX%08d", orders.size() + 1);
        String barcode = String.format(Locale.ROOT, "8800%012d", Math.abs((long) number.hashCode()) % 1000000000000L);
        String now = Backend.now(), expire = (Integer.parseInt(now.substring(0, 4)) + 1) + now.substring(4, 10) + " 23:59:59";
        boolean gift = p.optString("isgift").equals("1");
        JSONObject detail = new JSONObject().put("SysalioLogo", b.url() + "img/card1.png").put("BarCodeContent", barcode)
                .put("AllowUseEndTime", expire).put("Assist_Code", barcode.substring(barcode.length() - 6)).put("BarCodePic", "")
                .put("CopartnerLogo", b.url() + "img/store.png").put("ExchangeGiftName", name).put("ExchangeMoney", price)
                .put("GiftPic", b.url() + "img/card2.png").put("OrderNumber", number).put("OrderTime", now)
                .put("QRCodeContent", barcode).put("QRCodePic", "").put("VoucherUseDesc", "凭此券到" + name + "门店消费抵扣");
        JSONObject o = new JSONObject().put("OrderNumber", number).put("Barcode", barcode).put("CreatedOn", now)
                .put("expiretime", expire).put("Price", price).put("CopartnerName", name)
                .put("IsGift", gift ? "1" : "0").put("GiftTime", gift ? now : "")
                .put("ReceiveMobile", gift ? p.optString("tomobile") : mobile).put("ReceiveName", p.optString("receiver"))
                .put("GiveName", p.optString("giver")).put("MemberID", p.optString("memberid")).put("Mobile", mobile)
                .put("VoucherDetail", detail.toString());
        orders.add(o);
        return Backend.copy(o);
    }
}
