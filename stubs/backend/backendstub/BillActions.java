package backendstub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the bill, traffic-violation and loan area: utility and telecom bills found by their
 * barcode ("bills"), the violations of a plate ("violations", checked against the car's engine number in
 * "vehicles"), the members' bound cars (a query marked "default" binds its car), the bill and violation orders
 * (kept with the recharge module's orders, settled by its pay updates), and the loan and credit-card applications
 * ({@link #applications}). Every change is kept in memory: paid bills and violations are no longer offered.
 */
public class BillActions {
    private final Backend b;
    /** Barcodes of paid bills and temp ids of paid violations. */
    public final Set<String> paidBills = new HashSet<>(), paidViolations = new HashSet<>();
    /** Bound cars: CarListID, CarType, ShopSign, CityName, Province, EngineNo, VoitureNo, OwnerCar, Memberid, Udid… */
    public final List<JSONObject> cars = new ArrayList<>();
    /** Loan and credit-card applications, as sent. */
    public final List<JSONObject> applications = new ArrayList<>();

    public BillActions(Backend b) {
        this.b = b;

        // A bill by its barcode, then its order.
        b.on("getbarcodeinfo", p -> {
            JSONObject bill = bill(p);
            return new JSONObject().put("paymentbarcode", bill.getString("Barcode")).put("paymentitem", bill.getString("Item"))
                    .put("company", bill.getString("Company")).put("billdate", bill.getString("BillDate")).put("amount", bill.getString("Amount"));
        });
        b.on("createpaymentorder_v2113", p -> {
            JSONObject bill = bill(p);
            RechargeActions orders = recharge();
            JSONObject order = orders.order(p, "bill", RechargeActions.mobile(p.optString("mobile")), bill.getString("Amount"), 0,
                    bill.getString("BillDate") + bill.getString("Item"));
            order.put("BillBarcode", bill.getString("Barcode"));
            JSONObject reply = orders.reply(order);
            return reply.put("billdate", bill.getString("BillDate")).put("mobile", order.getString("Mobile"))
                    .put("paymentbarcode", bill.getString("Barcode")).put("company", bill.getString("Company"))
                    .put("paymentitem", bill.getString("Item")).put("amount", bill.getString("Amount")).put("paytype", "-1")
                    .put("ordernumber", order.getString("OrderNumber")).put("expiretime", reply.getString("ExpireTime"));
        });

        // A plate's violations; the member's bound cars.
        b.on("getviolationsinfonew", p -> {
            String plate = p.optString("shopsign");
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new Backend.Fail("1401", "请输入正确的车牌号");
            }
            JSONObject vehicle = b.row("vehicles", "ShopSign", plate);
            if (vehicle != null && !p.optString("engineno").isEmpty() && !vehicle.getString("EngineNo").endsWith(p.optString("engineno"))) {
                throw new Backend.Fail("1402", "车辆信息不符，请核对发动机号");
            }
            if (p.optString("isdefault").equals("1") && !p.optString("memberid").isEmpty()) {
                bind(p);
            }
            JSONArray rule = new JSONArray();
            for (JSONObject v : violations(plate)) {
                rule.put(v);
            }
            return new JSONObject().put("rule", rule);
        });
        b.on("getbindcarlist", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject car : cars) {
                if (!p.optString("memberid").isEmpty() && car.optString("Memberid").equals(p.optString("memberid"))) {
                    list.put(car);
                }
            }
            return new JSONObject().put("CarList", list);
        });
        b.on("deletecarlist", p -> {
            if (!cars.removeIf(car -> car.optString("CarListID").equals(p.optString("carlistid")))) {
                throw new Backend.Fail("1403", "车辆不存在");
            }
            return new JSONObject();
        });

        // The chosen violations' order, with the invoice mailed when asked for.
        b.on("createviolationsorder_v31", p -> {
            String plate = p.optString("shopsign");
            double fines = 0, fees = 0;
            List<String> ids = new ArrayList<>();
            for (String id : p.optString("tempids").split(",")) {
                JSONObject v = Backend.find(violations(plate), "temp_id", id);
                if (v == null || v.getInt("aladsupport") != 1) {
                    throw new Backend.Fail("1404", "所选违章不可代缴");
                }
                fines += Double.parseDouble(v.getString("fine_amount"));
                fees += Double.parseDouble(v.getString("pay_charge"));
                ids.add(id);
            }
            boolean invoice = p.optString("isneedpenaltypeceipts").equals("1");
            if (invoice && (p.optString("invoicetitle").isEmpty() || p.optString("custname").isEmpty()
                    || p.optString("cityname").isEmpty() || p.optString("streetaddress").isEmpty())) {
                throw new Backend.Fail("1405", "请填写完整的发票邮寄信息");
            }
            double postage = invoice ? 10 : 0;
            RechargeActions orders = recharge();
            JSONObject order = orders.order(p, "violation", RechargeActions.mobile(p.optString("mobilephone")),
                    Backend.money(fines + postage), fees, plate + "交通违章");
            order.put("Violations", String.join(",", ids));
            JSONObject reply = orders.reply(order);
            return reply.put("Postage", Backend.money(postage)).put("Amount", Backend.money(fines))
                    .put("Createdon", order.getString("CreatedOn")).put("Expiretime", reply.getString("ExpireTime"))
                    .put("BarCode", order.getString("Barcode")).put("PaymentItem", order.getString("OrderName"));
        });

        // The pay-confirm screen's pay mode and pay result of bills and violations.
        b.on("updatepaymentorderpaytype_v31", p -> recharge().payMode(p));
        b.on("updateviolationsorderpaytype_v31", p -> recharge().payMode(p));
        b.on("updatepaymentorder_v2113", p -> recharge().pay(p));
        b.on("updateviolationsorder_v31", p -> recharge().pay(p));

        // A loan (203) or credit card (201, 202) application.
        b.on("otherorderadd", p -> {
            if (!p.optString("operatetype").matches("20[123]")) {
                throw new Backend.Fail("1406", "不支持的申请类型");
            }
            if (p.optString("username").isEmpty()) {
                throw new Backend.Fail("1407", "请输入姓名");
            }
            RechargeActions.mobile(p.optString("mobile"));
            if (p.optString("operatetype").equals("203") && !p.optString("idcard").matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail("1408", "请输入正确的身份证号码");
            }
            applications.add(Backend.copy(p));
            return new JSONObject();
        });
    }

    /** Called by the recharge module when a bill or violation order is paid. */
    void settled(JSONObject order) throws Exception {
        if (order.getString("Kind").equals("bill")) {
            paidBills.add(order.getString("BillBarcode"));
        } else {
            for (String id : order.getString("Violations").split(",")) {
                paidViolations.add(id);
            }
        }
    }

    /** The unpaid bill of that barcode and type. */
    private JSONObject bill(JSONObject p) throws Exception {
        JSONObject bill = b.row("bills", "Barcode", p.optString("paymentbarcode"));
        if (bill == null || !bill.getString("OrderType").equals(p.optString("ordertype"))) {
            throw new Backend.Fail("1409", "未查询到该账单，请核对条形码");
        }
        if (paidBills.contains(bill.getString("Barcode"))) {
            throw new Backend.Fail("1410", "该账单已缴费");
        }
        return bill;
    }

    /** The unpaid violations of a plate. */
    private List<JSONObject> violations(String plate) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = b.table("violations");
        for (int i = 0; i < all.length(); i++) {
            JSONObject v = all.getJSONObject(i);
            if (v.getString("ShopSign").equals(plate) && !paidViolations.contains(v.getString("temp_id"))) {
                out.add(v);
            }
        }
        return out;
    }

    /** Binds the queried car to the member, replacing a car of the same plate. */
    private void bind(JSONObject p) throws Exception {
        cars.removeIf(car -> car.optString("Memberid").equals(p.optString("memberid")) && car.optString("ShopSign").equals(p.optString("shopsign")));
        cars.add(new JSONObject().put("CarListID", p.optString("carid")).put("CarType", p.optString("cartype"))
                .put("ShopSign", p.optString("shopsign")).put("CityName", p.optString("cityname")).put("Province", p.optString("province"))
                .put("EngineNo", p.optString("engineno")).put("VoitureNo", p.optString("voitureno")).put("OwnerCar", p.optString("ownercar"))
                .put("Memberid", p.optString("memberid")).put("Udid", p.optString("udid")).put("ModifyDate", Backend.now())
                .put("IsDelete", "0"));
    }

    private RechargeActions recharge() {
        return b.module(RechargeActions.class);
    }
}
