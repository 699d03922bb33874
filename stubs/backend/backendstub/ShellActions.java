package backendstub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in module of the start and the basic-data sync: consent, data versions and the tables that
 * logic.manager.SysalioManager syncs, stores and their channels, push tokens, the launch ad, the update check (and the
 * package it offers) and the rating prompt.
 */
public class ShellActions {
    private final Backend b;
    /** Push token id → the device and member it was saved for. */
    public final Map<String, JSONObject> tokens = new HashMap<>();
    /** Members (or, logged out, devices) that agreed to the data-use authorization, and that rated the app. */
    public final Set<String> authorized = new HashSet<>(), rated = new HashSet<>();

    public ShellActions(Backend b) {
        this.b = b;
        b.on("getcommonauthorization", p -> Backend.copy(b.data.getJSONObject("authorization")));
        b.on("getuserisaddauthorization", p -> Backend.copy(b.data.getJSONObject("authorization"))
                .put("isNeedAuthorize", authorized.contains(who(p)) ? "0" : "1"));
        b.on("userauthorize", p -> {
            authorized.add(who(p));
            return new JSONObject();
        });
        b.on("getbasicversion", p -> {
            JSONArray list = new JSONArray();
            JSONObject versions = b.data.getJSONObject("versions");
            for (String code : versions.keySet()) {
                list.put(new JSONObject().put("VersionCode", code).put("VersionValue", versions.getInt(code)));
            }
            return new JSONObject().put("basicversion", list);
        });
        table("getgiftcardlist", "giftcards", "CardTypeList", "T_Gift_CardType");
        table("GetCardDenomination", "denominations", "CardDenominationList", "T_Gift_Card_Denomination");
        table("getgiftcategorylist", "categories", "CardTypeList", "T_Gift_Category");
        table("getgiftcategoryrelationlist", "categoryrelations", "GetGiftCategoryRelation", "T_Gift_Category_CardType");
        table("getbasicprovince", "provinces", "basicprovince", "Basic_Province");
        table("getbasiccity", "cities", "basiccity", "Basic_City");
        table("getbasiclocation", "locations", "basiclocation", "Basic_Location", "cityid", "CityID");
        table("getrechamount", "rechamounts", "rechamount", "Basic_RechAmount");
        table("getgamecardlistnew", "gamecards", "GameCardList", "T_GC_GameCard");
        table("getgameproductitemlist", "gameproducts", "gameproductitemlist", "T_GC_GameCardItem");
        table("getallinpayagency", "agencies", "rule", "AllinpayAgency");
        table("getavailableshops", "stores", "stores", "Store");
        table("getchannels", "channels", "channel", "Store");
        b.on("getbasicutility", p -> {
            String[] t = p.optString("keycode").equals("ViewNavigation") ? new String[]{"menus", "Navigation"}
                    : p.optString("keycode").equals("T_sysAPP_AdInfo") ? new String[]{"ads", "T_sysAPP_AdInfo"}
                    : p.optString("keycode").equals("Proclamation") ? new String[]{"bulletins", "Proclamation"} : null;
            if (t == null) {
                throw new Backend.Fail("1002", "keycode错误");
            }
            return new JSONObject().put("getbasicutility", rows(p, t[0], t[1]));
        });
        b.on("geteticketbasicutility", p -> {
            if (!p.optString("keycode").equals("V_SysApp_BZ_SubBZ_Nav_Relation")) {
                throw new Backend.Fail("1002", "keycode错误");
            }
            return new JSONObject().put("geteticketbasicutility", rows(p, "business", "V_SysApp_BZ_SubBZ_Nav_Relation"));
        });
        b.on("savetokenid", p -> {
            String id = p.optString("tokenid").isEmpty() || p.optString("tokenid").equals("null")
                    ? UUID.randomUUID().toString() : p.optString("tokenid");
            tokens.put(id, Backend.copy(p));
            return new JSONObject().put("TokenID", id);
        });
        b.on("getappLaunchadinfo", p -> new JSONObject().put("ADList", b.table("launchads")));
        b.on("appupdatecheck", p -> {
            JSONObject app = b.data.getJSONObject("app");
            boolean newer = compare(app.getString("version"), p.optString("ver")) > 0;
            return new JSONObject().put("true", String.valueOf(newer))
                    .put("updatetip", app.getString(newer ? "updatetip" : "latesttip"))
                    .put("downloadurl1", newer ? app.getString("downloadurl1") : "")
                    .put("upgrade", newer ? app.getString("upgrade") : "0");
        });
        // The package the update check offers: this app's own package as the build linked it.
        b.route("/app/mobclient.apk", r -> Backend.file("target/resources.ap_", "application/vnd.android.package-archive"));
        b.on("getuserisneedrate", p -> new JSONObject().put("IsNeedRate", rated.contains(p.optString("udid")) ? "0" : "1")
                .put("ReteInfo", b.data.getJSONObject("rate").toString()));
        b.on("userrate", p -> {
            if (p.optString("israte").equals("1")) {
                rated.add(p.optString("udid"));
            }
            return new JSONObject();
        });
    }

    /** A table action: the rows newer than the asked "version"; with a filter (param, row key), when the param is sent, its rows alone. */
    private void table(String action, String table, String bodyKey, String versionCode, String... filter) {
        b.on(action, p -> {
            JSONArray rows = rows(p, table, versionCode), out = new JSONArray();
            String want = filter.length == 0 ? "" : p.optString(filter[0]);
            for (int i = 0; i < rows.length(); i++) {
                if (want.isEmpty() || want.equals(rows.getJSONObject(i).optString(filter[1]))) {
                    out.put(rows.get(i));
                }
            }
            return new JSONObject().put(bodyKey, out);
        });
    }

    private JSONArray rows(JSONObject p, String table, String versionCode) throws Exception {
        int version = b.data.getJSONObject("versions").getInt(versionCode);
        int asked;
        try {
            asked = Integer.parseInt(p.optString("version"));
        } catch (NumberFormatException e) {
            asked = -1;
        }
        JSONArray all = b.table(table), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("Version", version) > asked) {
                out.put(all.get(i));
            }
        }
        return out;
    }

    private static String who(JSONObject p) {
        return p.optString("memberid").isEmpty() ? p.optString("udid") : p.optString("memberid");
    }

    /** Compares dotted version numbers: "6.1.2" > "6.1.1.20". */
    private static int compare(String a, String c) {
        String[] x = a.split("\\."), y = c.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }
}
