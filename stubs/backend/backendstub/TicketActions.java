package backendstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the ticket area: the events on sale ("tickets") and their ticket kinds by date
 * ("ticketitems", with stock and a per-order limit), ticket orders and their payment, and the ticket vouchers a paid
 * order issues. An order is also a record of the user module (business type 51); vouchers of the wallet pool pay
 * first, and the app reports the rest paid once a payment provider said so (or, with the password, the platform account
 * pays it: PaymentActions.accountPay). Paid orders put their tickets into the card package of the wallet module.
 */
public class TicketActions {
    private final Backend b;
    public final List<JSONObject> orders = new ArrayList<>();
    /** The issued ticket vouchers (QR codes) by the order's transaction record id. */
    public final List<JSONObject> tickets = new ArrayList<>();
    private final List<JSONObject> items = new ArrayList<>();
    private int seq;

    public TicketActions(Backend b) {
        this.b = b;
        try {
            items.addAll(b.rows("ticketitems"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // The events, 15 a page.
        b.on("getavailableticketlist", p -> new JSONObject().put("TicketList", Backend.page(b.rows("tickets"), p)));
        // The kinds of an event, the order, its pay mode and its payment.
        b.on("getticketitemlistbyticketguid", p -> {
            JSONObject t = ticket(p.optString("ticketguid"));
            JSONArray kinds = new JSONArray();
            for (JSONObject item : items) {
                if (item.getString("ticketguid").equals(t.getString("TicketGuid"))) {
                    kinds.put(item);
                }
            }
            return new JSONObject().put("ticketItem", kinds).put("productIntroduce", t.getString("TicketDesc"));
        });
        b.on("createticketorder_v31", p -> {
            JSONObject member = users().user(p.optString("memberid"));
            JSONObject t = ticket(p.optString("ticketguid"));
            JSONArray wanted = new JSONArray(p.optString("ticketitem", "[]")), details = new JSONArray();
            double total = 0;
            for (int i = 0; i < wanted.length(); i++) {
                JSONObject w = wanted.getJSONObject(i);
                JSONObject item = item(w.optString("ticketitemguid"));
                int count = w.optInt("buycount");
                if (t.getString("IsSupportChooseDate").equals("1") && !item.getString("TicketItemDate").equals(p.optString("bookdate"))) {
                    throw new Backend.Fail("4003", "所选日期没有该票种");
                }
                if (count < 1 || count > item.getInt("maxbuycount") || count > item.getInt("stock")) {
                    throw new Backend.Fail("4002", item.getString("ticketitemname") + "库存不足或超出限购数量");
                }
                details.put(new JSONObject().put("TicketItemGuid", item.getString("ticketitemguid")).put("DenominationName", item.getString("ticketitemname"))
                        .put("Denomination", item.getString("offerprice")).put("BuyCount", count));
                total += count * Backend.number(item.getString("offerprice"));
            }
            if (details.length() == 0) {
                throw new Backend.Fail("4001", "请选择购票数量");
            }
            String number = String.format(Locale.ROOT, "TK%08d", ++seq), now = Backend.now();
            String memberId = member.getString("UserID");
            JSONObject o = new JSONObject().put("OrderNumber", number).put("MemberID", memberId).put("TicketGuid", t.getString("TicketGuid"))
                    .put("Details", details).put("Total", total).put("BookDate", p.optString("bookdate")).put("Receiver", p.optString("receiver"))
                    .put("ReceiveMobile", p.optString("receivemobile")).put("TransactionRecordId", "TT" + number).put("Status", "0").put("CreatedOn", now);
            orders.add(o);
            users().addOrder(new JSONObject().put("UserID", memberId).put("OrderNumber", number).put("BussinessType", "51")
                    .put("BussinessName", "票务").put("DisplayName", t.getString("TicketName")).put("TradeType", "5101").put("TradeName", "票务")
                    .put("OrderStatusID", "9999").put("OrderStatusDisplayName", "待支付").put("PayType", "-1").put("PayTypeName", "")
                    .put("TransAmount", Backend.money(total)).put("TransDate", now).put("ImgUrl", t.getString("TicketSmallLogo")));
            return wallet().offer(new JSONObject(), memberId, "AladuiVouchers").put("OrderNumber", number).put("OrderID", "OID" + number).put("MemberID", memberId)
                    .put("Mobile", member.getString("Mobile")).put("CreatedBy", memberId).put("CreatedOn", now)
                    .put("PayTypeFeeList", b.table("paytypefees").toString()).put("TransactionRecordId", o.getString("TransactionRecordId"))
                    .put("BussinessFee", "0.00").put("OrderStatusId", "0").put("OrderName", t.getString("TicketName"))
                    .put("TicketSumPrice", Backend.money(total)).put("PayType", "-1").put("AlaDuiMoney", "0").put("UserBuyDetails", details);
        });
        b.on("updateticketorderpaytype_v31", p -> {
            JSONObject o = unpaid(p.optString("ordernumber"));
            double aladui = Backend.number(p.optString("aladuimoney"));
            o.put("PayType", p.optString("paytype")).put("AladuiMoney", aladui).put("VoucherDetail", p.optString("vouchertransactionrecorddetail"));
            double need = Math.max(0, o.getDouble("Total") - aladui);
            JSONObject out = need == 0 ? paid(o) : new JSONObject();
            return out.put("Barcode", o.getString("OrderNumber")).put("NeedPaidMoney", Backend.money(need)).put("BussinessFee", "0.00")
                    .put("cardPackage", "").put("TransactionRecordID", o.getString("TransactionRecordId"));
        });
        b.on("updateticketorder_v31", p -> {
            JSONObject o = unpaid(p.optString("ordernumber"));
            b.module(PaymentActions.class).accountPay(p, o.getString("MemberID"), o.getDouble("Total") - o.optDouble("AladuiMoney", 0));
            return paid(o).put("NeedPaidMoney", "0.00").put("BussinessFee", "0.00").put("cardPackage", "")
                    .put("TransactionRecordID", o.getString("TransactionRecordId")).put("CreatedOn", o.getString("CreatedOn"));
        });
        b.on("getticketvoucherlist", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : tickets) {
                if (t.getString("TransactionRecordID").equals(p.optString("transactionrecordid"))) {
                    list.put(t);
                }
            }
            return new JSONObject().put("TicketVoucher", list);
        });
    }

    /** Settles an order: the vouchers it named pay their part, the stock goes down, the tickets are issued. */
    private JSONObject paid(JSONObject o) throws Exception {
        o.put("Status", "1");
        wallet().pay(o.getString("MemberID"), o.optString("VoucherDetail"), o.optDouble("AladuiMoney", 0), ticket(o.getString("TicketGuid")).getString("TicketName"));
        JSONObject record = users().order(o.getString("OrderNumber"), null);
        record.put("OrderStatusID", "100").put("OrderStatusDisplayName", "交易成功");
        JSONObject t = ticket(o.getString("TicketGuid"));
        JSONArray details = o.getJSONArray("Details");
        for (int i = 0; i < details.length(); i++) {
            JSONObject d = details.getJSONObject(i), item = item(d.getString("TicketItemGuid"));
            item.put("stock", item.getInt("stock") - d.getInt("BuyCount"));
            for (int n = 0; n < d.getInt("BuyCount"); n++) {
                String code = String.format(Locale.ROOT, "%s%02d%02d", o.getString("OrderNumber"), i + 1, n + 1);
                tickets.add(new JSONObject().put("TransactionRecordID", o.getString("TransactionRecordId")).put("IsPackage", "0")
                        .put("TicketItemName", d.getString("DenominationName")).put("UseTimeDesc", o.optString("BookDate", t.getString("TicketStartTime")))
                        .put("Assist_Code", code).put("QRContent", code).put("RQUseStatus", "0").put("RQName", t.getString("TicketName")));
                wallet().cards.add(new JSONObject().put("CardPackageID", "CP" + code).put("MemberID", o.getString("MemberID"))
                        .put("CardName", t.getString("TicketName")).put("CardPackageListPic", t.getString("TicketSmallLogo"))
                        .put("UseEndTime", t.getString("TicketEndTime")).put("Address", t.getString("TicketAddress"))
                        .put("CardFacePrice", d.getString("Denomination")).put("cardStatus", "0").put("CardFrom", "2")
                        .put("TicketItemName", d.getString("DenominationName")).put("IsTemplate", "1").put("CardDetailUrl", "")
                        .put("SendStatus", "0").put("IsSupportSend", "0").put("VoucherBarCode", code).put("VoucherCode", code)
                        .put("OrderNumber", o.getString("OrderNumber")).put("QRCode", code).put("CardVoucherBanner", t.getString("TicketBanner"))
                        .put("CardVoucherSmallLogo", t.getString("TicketSmallLogo")).put("VoucherUseRule", "凭券码入场")
                        .put("VoucherDesc", d.getString("DenominationName")));
            }
        }
        return new JSONObject();
    }

    private JSONObject unpaid(String number) throws Exception {
        JSONObject o = Backend.find(orders, "OrderNumber", number);
        if (o == null || !o.getString("Status").equals("0")) {
            throw new Backend.Fail("4004", o == null ? "订单不存在" : "订单已支付");
        }
        return o;
    }

    private JSONObject ticket(String guid) throws Exception {
        JSONObject t = b.row("tickets", "TicketGuid", guid);
        if (t == null) {
            throw new Backend.Fail("4000", "演出不存在");
        }
        return t;
    }

    private JSONObject item(String guid) throws Exception {
        JSONObject item = Backend.find(items, "ticketitemguid", guid);
        if (item == null) {
            throw new Backend.Fail("4000", "票种不存在");
        }
        return item;
    }

    private UserActions users() {
        return b.module(UserActions.class);
    }

    private WalletActions wallet() {
        return b.module(WalletActions.class);
    }
}
