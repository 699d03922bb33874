package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the user area: accounts with passwords, login tokens, SMS and e-mail validation
 * codes (kept in {@link #codes}, where a test reads them as a user reads the SMS), the profile, delivery
 * addresses, system and personal messages, transaction records, the free-rate membership, the account top-up and
 * feedback.
 * Accounts, addresses, messages and records start from the "users", "addresses", "sysmessages",
 * "personmessages" and "orders" tables of basedata.json; every change is kept in memory.
 */
public class UserActions {
    private final Backend b;
    /** Accounts by UserID; each holds the profile fields of the login reply plus "Password". */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Validation codes by "btype:mobile" (SMS) or "mail:e-mail". */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Login tokens (aldTokenID) → UserID. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Failed password attempts by mobile; from the third on the login asks for the SMS code (btype 108). */
    private final Map<String, Integer> failures = new HashMap<>();
    /** Mobiles whose forgot-password code (btype 100) was checked, until the new password is set. */
    private final Set<String> verified = new HashSet<>();
    /** Quick-login ids bound to a mobile by checkusershort. */
    private final Map<String, String> quickIds = new HashMap<>();
    public final List<JSONObject> addresses = new CopyOnWriteArrayList<>(), feedbacks = new CopyOnWriteArrayList<>();
    public final List<JSONObject> personMessages = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>();
    /** Account top-up orders by OrderNumber: MemberID, Amount, Status ("1" paid), PayType. */
    public final Map<String, JSONObject> topups = new ConcurrentHashMap<>();
    /** UserIDs that have read all system messages. */
    private final Set<String> systemRead = new HashSet<>();

    public UserActions(Backend b) {
        this.b = b;
        try {
            for (JSONObject u : b.rows("users")) {
                users.put(u.getString("UserID"), u);
            }
            addresses.addAll(b.rows("addresses"));
            personMessages.addAll(b.rows("personmessages"));
            orders.addAll(b.rows("orders"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // The clients all reach the stand-in from this machine: their address is in the country of "ipcountryid".
        b.on("getcountrycodebyip", p -> new JSONObject().put("CountryCode", b.row("countries", "Country_ID", b.data.getString("ipcountryid")).getString("CountryCode")));
        b.on("getallmobilecountrycode", p -> new JSONObject().put("CountCodeList", b.table("countries")));
        on("UserSendValidateCode", p -> {
            String mobile = p.optString("mobile"), btype = p.optString("btype");
            if (btype.equals("101") && byMobile(mobile) != null) {
                throw new Backend.Fail("1101", "该手机号码已注册，请直接登录");
            }
            codes.put(btype + ":" + mobile, Backend.smsCode());
            return new JSONObject();
        }, "验证码已发送，请注意查收短信");
        b.on("checkvalidatecode", p -> {
            Backend.checkCode(codes, p.optString("btype") + ":" + p.optString("mobile"), p.optString("scode"), "1003");
            if (p.optString("btype").equals("100")) {
                verified.add(p.optString("mobile"));
            }
            return new JSONObject();
        });
        b.on("aladinguserloginv32", p -> {
            String mobile = p.optString("mobile");
            JSONObject user = byMobile(mobile);
            int failed = failures.getOrDefault(mobile, 0);
            if (failed >= 2) {
                if (p.optString("validatecode").isEmpty()) {
                    return new JSONObject().put("isNeedValidatecode", "1");
                }
                Backend.checkCode(codes, "108:" + mobile, p.optString("validatecode"), "1003");
            }
            if (user == null || !user.getString("Password").equals(p.optString("password"))) {
                failures.put(mobile, failed + 1);
                throw new Backend.Fail("0001", "账号或密码错误，请重新输入。");
            }
            failures.remove(mobile);
            return login(user).put("isNeedValidatecode", "0");
        });
        on("createaladingaccount", p -> {
            String mobile = p.optString("mobile");
            Backend.checkCode(codes, "101:" + mobile, p.optString("scode"), "1003");
            if (byMobile(mobile) != null) {
                throw new Backend.Fail("1101", "该手机号码已注册，请直接登录");
            }
            JSONObject user = newUser(mobile, p.optString("password"));
            user.put("Name", p.optString("name")).put("Sex", p.optString("sex").isEmpty() ? "2" : p.optString("sex"))
                    .put("BirthDay", p.optString("birthday"));
            personMessages.add(new JSONObject().put("UserID", user.getString("UserID")).put("InfoTitle", "注册成功")
                    .put("InfoContent", "欢迎加入，祝您使用愉快！").put("CreatedOn", Backend.now()).put("BussinessType", "0")
                    .put("OrderNumber", "").put("TradeType", "").put("IsRead", "0"));
            return login(user);
        }, "注册成功");
        b.on("setloginpasswordv32", p -> {
            String mobile = p.optString("mobile");
            JSONObject user = byMobile(mobile);
            if (user == null) {
                throw new Backend.Fail("1102", "该手机号码尚未注册");
            }
            if (!verified.remove(mobile)) {
                throw new Backend.Fail("1103", "请先验证手机号码");
            }
            user.put("Password", p.optString("newpassword"));
            return new JSONObject().put("aldTokenID", token(user));
        });
        on("senduservalidatecodeviamail", p -> {
            if (byField("Email", p.optString("email")) == null) {
                throw new Backend.Fail("1104", "您输入的邮箱不存在，请重新输入。");
            }
            codes.put("mail:" + p.optString("email"), Backend.smsCode());
            return new JSONObject();
        }, "验证码已发送至您的邮箱");
        b.on("checkvalidatemailcode", p -> {
            Backend.checkCode(codes, "mail:" + p.optString("email"), p.optString("scode"), "1003");
            return login(byField("Email", p.optString("email")));
        });
        b.on("ChangePassword", p -> {
            JSONObject user = byMobile(p.optString("mobile"));
            if (user == null || !user.getString("Password").equals(p.optString("oldpassword"))) {
                throw new Backend.Fail("1105", "当前密码错误");
            }
            user.put("Password", p.optString("newpassword"));
            return new JSONObject();
        });
        b.on("getloginuserinfobyidv51", p -> profile(user(p.optString("userid"))));
        b.on("userinfoupdate", p -> {
            JSONObject user = user(p.optString("userid"));
            String email = p.optString("email");
            if (!email.isEmpty() && !email.equals("null")) {
                JSONObject other = byField("Email", email);
                if (other != null && other != user) {
                    throw new Backend.Fail("1106", "该邮箱已被其他账号使用");
                }
            }
            user.put("Name", p.optString("name")).put("Email", email).put("IDCardNumber", p.optString("idcardnumber"))
                    .put("RealityName", p.optString("realityname")).put("Sex", p.optString("sex"))
                    .put("BirthDay", p.optString("birthday")).put("MobileLink", p.optString("mobilelink"));
            return profile(user);
        });
        b.on("checkusershort", p -> {
            quickIds.put(p.optString("number"), p.optString("mobile"));
            JSONObject user = byMobile(p.optString("mobile"));
            if (user == null) {
                throw new Backend.Fail("0001", "该手机号码尚未注册，请设置密码完成注册");
            }
            return login(user);
        });
        b.on("usershortcutreign", p -> {
            String mobile = p.optString("mobile");
            if (!mobile.equals(quickIds.get(p.optString("number")))) {
                throw new Backend.Fail("1107", "请先绑定手机号码");
            }
            JSONObject user = byMobile(mobile);
            if (user == null) {
                user = newUser(mobile, p.optString("password"));
            }
            user.put("Password", p.optString("password"));
            return login(user);
        });
        b.on("deletetokenid", p -> {
            b.module(ShellActions.class).tokens.remove(p.optString("tokenid"));
            sessions.values().remove(p.optString("memberid"));
            return new JSONObject();
        });
        b.on("getcommonbussinessstatus", p -> Backend.copy(b.data.getJSONObject("businessstatus")));
        b.on("getallunreadgiftcount2", p -> {
            String id = p.optString("userid");
            int personal = 0;
            for (JSONObject m : personMessages) {
                personal += m.getString("UserID").equals(id) && m.optString("IsRead").equals("0") ? 1 : 0;
            }
            return new JSONObject().put("unreadpersonMessageCount", String.valueOf(personal))
                    .put("unreadSystemInfoCount", String.valueOf(systemRead.contains(id) ? 0 : b.table("sysmessages").length()));
        });
        b.on("getaladingadinfolist", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : b.rows("sysmessages")) {
                list.put(m.put("IsRead", systemRead.contains(p.optString("memberid")) ? "1" : "0"));
            }
            return new JSONObject().put("ADList", list);
        });
        b.on("readallsysteminfo", p -> {
            systemRead.add(p.optString("memberid").isEmpty() ? p.optString("userid") : p.optString("memberid"));
            return new JSONObject();
        });
        b.on("getaladinguserpersonmessage", p -> {
            List<JSONObject> mine = new ArrayList<>();
            for (int i = personMessages.size() - 1; i >= 0; i--) {
                if (personMessages.get(i).getString("UserID").equals(p.optString("memberid"))) {
                    mine.add(personMessages.get(i));
                    personMessages.get(i).put("IsRead", "1");
                }
            }
            return new JSONObject().put("recordcount", String.valueOf(mine.size())).put("recordList", Backend.page(mine, p));
        });
        b.on("getshippinginfobyuserid", p -> {
            JSONArray list = new JSONArray();
            for (String isDefault : new String[]{"1", "0"}) {
                for (JSONObject a : addresses) {
                    if (a.getString("UserID").equals(p.optString("userid")) && a.getString("IsDefault").equals(isDefault)) {
                        list.put(a);
                    }
                }
            }
            return new JSONObject().put("shippinginfo", list);
        });
        b.on("bindshippinginfo", p -> {
            String user = user(p.optString("userid")).getString("UserID");
            JSONObject address = address(p.optString("recpid"));
            if (p.optString("operatetype").equals("0") == (address != null)) {
                throw new Backend.Fail("1108", address == null ? "收货地址不存在" : "收货地址已存在");
            }
            if (address == null) {
                address = new JSONObject().put("RecpID", p.optString("recpid")).put("UserID", user);
                addresses.add(address);
            }
            if (p.optString("isdefault").equals("1")) {
                for (JSONObject a : addresses) {
                    if (a.getString("UserID").equals(user)) {
                        a.put("IsDefault", "0");
                    }
                }
            }
            address.put("Receiver", p.optString("receiver")).put("Mobile", p.optString("mobile"))
                    .put("ProvinceID", p.optString("provinceid")).put("CityID", p.optString("cityid"))
                    .put("LocationID", p.optString("locationid")).put("Address", p.optString("address"))
                    .put("IsDefault", p.optString("isdefault")).put("LocationName", p.optString("locationname"))
                    .put("CityName", p.optString("cityname")).put("ProvinceName", p.optString("provincename"));
            return new JSONObject().put("RecpID", address.getString("RecpID"));
        });
        b.on("shippinginfodelete", p -> {
            if (!addresses.remove(address(p.optString("recpid")))) {
                throw new Backend.Fail("1108", "收货地址不存在");
            }
            return new JSONObject();
        });
        b.on("openfreeratevouchermember", p -> {
            JSONObject member = b.data.getJSONObject("member");
            boolean isMember = user(p.optString("userid")).optString("IsFreeRateVoucherUser").equals("1");
            return new JSONObject().put("IsSupportBuyFreeRateVoucher", member.getString("IsSupportBuyFreeRateVoucher"))
                    .put("ReminderUrl", member.getString("ReminderUrl")).put("UserStatus", isMember ? "1" : "0")
                    .put("StatusDisplayName", isMember ? "已开通" : "未开通")
                    .put("UserBuyParam", member.getJSONObject("UserBuyParam").toString());
        });
        b.on("getuserfreeratelist", p -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject r : b.rows("freerates")) {
                if (r.getString("UserID").equals(p.optString("memberid"))) {
                    mine.add(r);
                }
            }
            return new JSONObject().put("isshowmore", Backend.more(mine, p)).put("walletlist", Backend.page(mine, p));
        });
        b.on("getfreeratevoucherdetail", p -> {
            for (JSONObject r : b.rows("freerates")) {
                if (r.getString("OrderNumber").equals(p.optString("ordernumber")) && r.getString("UserID").equals(p.optString("memberid"))) {
                    return r;
                }
            }
            throw new Backend.Fail("1110", "记录不存在");
        });
        Backend.Action records = p -> {
            boolean unpaid = p.optString("status").equals("1");
            List<JSONObject> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.get(i);
                if (o.getString("UserID").equals(p.optString("memberid")) && (!unpaid || o.getString("OrderStatusID").equals("9999"))) {
                    mine.add(record(o));
                }
            }
            return new JSONObject().put("isshowmore", Backend.more(mine, p)).put("status", unpaid ? "1" : "0").put("TradeList", Backend.page(mine, p));
        };
        b.on("getusertraderecordsv61", records);
        b.on("getusertraderecordsv355", records);
        b.on("checktransrecordisinvalid", p -> {
            int expired = 0;
            for (JSONObject o : orders) {
                expired += o.getString("UserID").equals(p.optString("memberid")) && o.getString("OrderStatusID").equals("9999")
                        && Backend.expired(o.getString("TransDate")) ? 1 : 0;
            }
            return new JSONObject().put("HasInvalid", expired > 0 ? "1" : "0").put("ErrTip", expired > 0 ? "您有" + expired + "笔订单已超过支付时限，请重新下单" : "");
        });
        b.on("usercanceltrade", p -> {
            JSONObject o = order(p.optString("ordernumber"), null);
            if (!o.getString("OrderStatusID").equals("9999")) {
                throw new Backend.Fail("1111", "该交易不能取消");
            }
            o.put("OrderStatusID", "8").put("OrderStatusDisplayName", "已取消");
            return new JSONObject();
        });
        on("allinduireturnvoucher", p -> {
            JSONObject o = order(p.optString("ordernumber"), p.optString("memberid"));
            if (!o.getString("OrderStatusID").equals("100") || !o.optString("IsShowRefundVoucherButton").equals("1")) {
                throw new Backend.Fail("1112", "该交易不能退款");
            }
            o.put("OrderStatusID", "102").put("OrderStatusDisplayName", "已退款").put("IsShowRefundVoucherButton", "0")
                    .put("IsShowVoucherButton", "0");
            return new JSONObject();
        }, "退款申请已受理，款项将原路退回");
        b.on("showallinduivoucher", p -> {
            JSONObject o = order(p.optString("ordernumber"), p.optString("memberid"));
            if (!o.getString("OrderStatusID").equals("100") || !o.optString("IsShowVoucherButton").equals("1")) {
                throw new Backend.Fail("1113", "该券不能出示");
            }
            JSONArray codes = new JSONArray();
            for (int i = 0; i < o.optInt("BuyCount", 1); i++) {
                codes.put(o.getString("OrderNumber") + String.format(Locale.ROOT, "%02d", i + 1));
            }
            return new JSONObject().put("barcodes", codes).put("orderNumber", o.getString("OrderNumber"))
                    .put("payAmount", o.getString("TransAmount")).put("UseRule", o.optString("UseRule"))
                    .put("PayVoucherLogo", o.getString("ImgUrl")).put("RefreshGuid", UUID.randomUUID().toString())
                    .put("PaySuccessAdUrl", "").put("MerchantID", o.optString("MerchantID"));
        });
        b.on("gettradeinfobyordernumberv34", p -> detail(order(p.optString("ordernumber"), p.optString("memberid"))));
        b.on("gettradeinfobyordernumberv31", p -> {
            JSONObject d = detail(order(p.optString("ordernumber"), p.optString("memberid")));
            return d.put("IsGift", "False").put("NavID", d.optString("navid"))
                    .put("PaymentAmount", d.getString("TransAmount"));
        });
        b.on("addgiftreceiver", p -> {
            JSONObject o = order(p.optString("ordernumber"), p.optString("memberid"));
            if (!o.getString("BussinessType").equals("7") || !o.getString("OrderStatusID").equals("100")) {
                throw new Backend.Fail("1115", "该订单不能赠送");
            }
            o.put("ReceiveMobile", p.optString("receivermobile")).put("GiveName", p.optString("givename")).put("SendGiftStatus", "1");
            return new JSONObject().put("title", "您收到一份礼物")
                    .put("content", p.optString("givename") + "送您一份" + o.getString("DisplayName"))
                    .put("downUrl", b.url() + "gift/" + o.getString("OrderNumber"));
        });
        // The account top-up: its pay types, its order, and its pay update once a provider said paid,
        // which adds the amount to the account's money ("RechargeMoney", at most 1000 in all).
        // A sub-business of "subbusinesspaytypes" takes the pay types it lists, any other all of them; the first is the default.
        b.on("getpaytypebysubbussinessid", p -> {
            JSONObject only = b.row("subbusinesspaytypes", "SubBussinessID", p.optString("subbussinessid"));
            JSONArray types = new JSONArray();
            for (JSONObject t : b.rows("paytypefees")) {
                if (only == null || Arrays.asList(only.getString("PayTypes").split(",")).contains(t.getString("PayType"))) {
                    types.put(t);
                }
            }
            return new JSONObject().put("PayType", types.toString()).put("DefaultPayType", types.getJSONObject(0).getString("PayType"));
        });
        b.on("aladingtopupcreate", p -> {
            JSONObject user = user(p.optString("memberid"));
            String amount = p.optString("amount");
            if (!amount.matches("[1-9]\\d{0,7}") || Double.parseDouble(user.getString("RechargeMoney")) + Integer.parseInt(amount) > 1000) {
                throw new Backend.Fail("1116", "充值金额不正确，账户余额不能超过1000元");
            }
            String number = "TU" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (topups.size() + 1);
            topups.put(number, new JSONObject().put("OrderNumber", number).put("MemberID", user.getString("UserID"))
                    .put("Amount", Integer.parseInt(amount)).put("Status", "0"));
            return new JSONObject().put("OrderNumber", number);
        });
        b.on("aladingtopupupdate", p -> {
            JSONObject o = topups.get(p.optString("alipaynumber"));
            if (o == null || !o.getString("MemberID").equals(p.optString("userid")) || o.getString("Status").equals("1")
                    || Double.parseDouble(p.optString("money", "0")) != o.getInt("Amount")) {
                throw new Backend.Fail("1117", "充值订单不存在或已支付");
            }
            JSONObject user = user(o.getString("MemberID"));
            o.put("Status", "1").put("PayType", p.optString("paytype"));
            user.put("RechargeMoney", Backend.money(Double.parseDouble(user.getString("RechargeMoney")) + o.getInt("Amount")));
            return new JSONObject();
        });
        on("suggestadd", p -> {
            if (p.optString("context").trim().isEmpty()) {
                throw new Backend.Fail("1109", "反馈内容不能为空");
            }
            feedbacks.add(Backend.copy(p).put("CreatedOn", Backend.now()));
            return new JSONObject();
        }, "感谢您的宝贵意见，我们会尽快处理！");
    }

    /** Registers an action whose successful answer carries the given head detail. */
    private void on(String action, Backend.Action answer, String detail) {
        b.on(action, p -> answer.answer(p).put("_detail", detail));
    }

    private JSONObject byField(String field, String value) throws Exception {
        for (JSONObject u : users.values()) {
            if (!value.isEmpty() && u.optString(field).equals(value)) {
                return u;
            }
        }
        return null;
    }

    public JSONObject byMobile(String mobile) throws Exception {
        return byField("Mobile", mobile);
    }

    /** The account of a member id that a request names. */
    JSONObject user(String userId) {
        JSONObject user = users.get(userId);
        if (user == null) {
            throw new Backend.Fail("1100", "用户不存在，请重新登录");
        }
        return user;
    }

    private JSONObject newUser(String mobile, String password) throws Exception {
        String id = "U" + (1000 + users.size() + 1);
        JSONObject user = new JSONObject().put("UserID", id).put("Mobile", mobile).put("Password", password)
                .put("Name", "").put("Image", "").put("Email", "").put("BirthDay", "").put("IDCardNumber", "")
                .put("RealityName", "").put("MobileLink", "").put("Sex", "2").put("IsFreeRateVoucherUser", "0")
                .put("RateConsumeTimes", "0").put("RechargeMoney", "0.00");
        users.put(id, user);
        return user;
    }

    /** The profile fields of a user, without the password. */
    JSONObject profile(JSONObject user) throws Exception {
        JSONObject out = Backend.copy(user);
        out.remove("Password");
        return out;
    }

    private String token(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.getString("UserID"));
        return token;
    }

    private JSONObject login(JSONObject user) throws Exception {
        return profile(user).put("aldTokenID", token(user));
    }

    private JSONObject address(String recpId) throws Exception {
        for (JSONObject a : addresses) {
            if (a.getString("RecpID").equals(recpId)) {
                return a;
            }
        }
        return null;
    }

    /** Adds a transaction record (an order another module created) for the record list and detail. */
    public void addOrder(JSONObject order) {
        orders.add(order);
    }

    /** The order of that number, of that member when one is named. */
    public JSONObject order(String number, String memberId) throws Exception {
        for (JSONObject o : orders) {
            if (o.getString("OrderNumber").equals(number) && (memberId == null || o.getString("UserID").equals(memberId))) {
                return o;
            }
        }
        throw new Backend.Fail("1114", "交易记录不存在");
    }

    /** A row of the record list (SysalioManager.parseTransactionRecords). */
    private JSONObject record(JSONObject o) throws Exception {
        boolean open = o.getString("OrderStatusID").equals("9999");
        return new JSONObject().put("UserID", o.getString("UserID")).put("UDID", "").put("fromdb", "0")
                .put("BussinessType", o.getString("BussinessType")).put("BussinessName", o.getString("BussinessName"))
                .put("DisplayName", o.getString("DisplayName")).put("OrderNumber", o.getString("OrderNumber"))
                .put("OrderStatusID", o.getString("OrderStatusID")).put("OrderStatusDisplayName", o.getString("OrderStatusDisplayName"))
                .put("isExpired", "0").put("PayType", o.getString("PayType")).put("TransAmount", o.getString("TransAmount"))
                .put("TransDate", o.getString("TransDate")).put("CreatedOn", o.getString("TransDate")).put("ImgUrl", o.getString("ImgUrl"))
                .put("navid", o.optString("navid")).put("Color", open ? "orange" : "normal").put("SendGiftStatus", "")
                .put("AllowUseEndTime", o.optString("AllowUseEndTime")).put("code", o.optString("code"))
                .put("TradeType", o.getString("TradeType")).put("TradeName", o.getString("TradeName"));
    }

    /** The cards of the member's card package that the order issued. */
    private JSONArray cards(JSONObject o) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject c : b.module(WalletActions.class).cards) {
            if (c.optString("OrderNumber").equals(o.getString("OrderNumber")) && c.getString("MemberID").equals(o.getString("UserID"))) {
                out.put(WalletActions.card(c));
            }
        }
        return out;
    }

    /** The detail of an order (mvp.entity.TransVoucherRecords): its fields over the defaults of an order without extras. */
    private JSONObject detail(JSONObject o) throws Exception {
        JSONObject d = new JSONObject().put("IsExpired", "0").put("BusinessFee", "0.00").put("PayTypeFee", "0.00")
                .put("AlaDuiPayMoney", "0.00").put("OldAlaDuiFaceMoney", "0.00").put("DiscountAmt", "0.00").put("availableMoney", "0.00")
                .put("TransactionRecordID", "T" + o.getString("OrderNumber")).put("bussinesscode", "").put("ThirdDetailUrl", "")
                .put("HelpUrl", b.url() + "note/rule.html").put("ExpiredNote", "").put("IsShowUseInfo", "0").put("IsShowRefundInfo", "0")
                .put("IsShowRefundableInfo", "0").put("IsShowRefundVoucherButton", "0").put("IsShowVoucherButton", "0")
                .put("UserRecipient", new JSONObject().put("RecpID", "")).put("ExchangeVoucherInfos", new JSONArray())
                .put("ExchangeCardInfos", cards(o)).put("AladuiVouchers", new JSONArray()).put("PayTypeFeeEntity", new JSONArray())
                .put("Mobile", user(o.getString("UserID")).getString("Mobile")).put("ChargeMoney", o.getString("TransAmount"))
                .put("OtherPayMoney", o.getString("TransAmount")).put("OrderStatusId", o.getString("OrderStatusID"));
        for (String key : o.keySet()) {
            d.put(key, o.get(key));
        }
        return d;
    }
}
