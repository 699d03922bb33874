package backendstub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in module of the second (MVVM) main screen and the older shell screens: the pay-code payment that the
 * till hands to the member's password (the till's side is {@link #tillAsksPassword}, which a test calls as the till
 * does; the app answers with "saomafuorderforpassword"), the avatar upload that mvvm HeadSelectModel posts as a
 * multipart form to the image handler ("/ImgHandler.ashx/", served back under "/image/"), the old usage-tip picture
 * (img/ips.png) and the debug screen's test post, which is echoed.
 */
public class MvvmActions {
    private final Backend b;
    /** Pay orders whose till waits for the member's password: OrderNumber → {MemberID, Code, Bill}. */
    public final Map<String, JSONObject> asking = new ConcurrentHashMap<>();
    /** Uploaded avatars by the path they are served under. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The params of each "testpost" received. */
    public final List<JSONObject> testPosts = new CopyOnWriteArrayList<>();
    private int seq;

    public MvvmActions(Backend b) {
        this.b = b;
        b.on("saomafuorderforpassword", p -> {
            JSONObject ask = asking.get(p.optString("ordermumber"));
            if (ask == null || !ask.getString("MemberID").equals(p.optString("memberid"))) {
                throw new Backend.Fail("3020", "订单不存在或已支付");
            }
            if (!b.module(UserActions.class).user(p.optString("memberid")).optString("Password").equals(p.optString("password"))) {
                throw new Backend.Fail("3021", "密码错误，请重新输入");
            }
            asking.remove(p.optString("ordermumber"));
            return b.module(WalletActions.class).scan(ask.getString("Code"), ask.getDouble("Bill"), false);
        });
        b.on("testpost", p -> {
            testPosts.add(Backend.copy(p));
            return new JSONObject().put("echo", p);
        });
        b.route("/ImgHandler.ashx/", this::upload);
        // TipActivity's usage tip, at ServerInfo.DOMAIN + "/ips.jpg" (DOMAIN ends with "/")
        b.route("//ips.jpg", r -> Backend.file("stubs/backend/img/ips.png", "image/png"));
    }

    /** The till scans a pay code for a bill that the member must confirm with his password: the screen hears result 7. */
    public JSONObject tillAsksPassword(String code, double bill) throws Exception {
        synchronized (b) {
            WalletActions wallet = b.module(WalletActions.class);
            for (JSONObject o : wallet.payOrders) {
                if (o.getString("Status").equals("0") && o.getJSONArray("Barcodes").toString().contains("\"" + code + "\"")) {
                    String number = o.getString("OrderNumber"), member = o.getString("MemberID");
                    asking.put(number, new JSONObject().put("MemberID", member).put("Code", code).put("Bill", bill));
                    JSONObject message = new JSONObject().put("result", 7).put("orderNumber", number).put("msg", "请输入密码确认支付");
                    wallet.push(member, new JSONObject().put("resultData", message));
                    return message;
                }
            }
            throw new IllegalArgumentException("no open pay order shows " + code);
        }
    }

    /** userimageupdate as a multipart form: action, userid, platform, format, chkvalue and the picture "img". */
    private MockResponse upload(RecordedRequest request) {
        String action = "", code = "0000", detail = "头像修改成功";
        try {
            Map<String, byte[]> parts = parts(request);
            action = text(parts, "action");
            synchronized (b) {
                if (!text(parts, "chkvalue").equals(checkValue(parts))) {
                    throw new Backend.Fail("1001", "签名错误");
                }
                if (!action.equals("userimageupdate")) {
                    throw new Backend.Fail("0001", "不支持的接口:" + action);
                }
                JSONObject user = b.module(UserActions.class).user(text(parts, "userid"));
                byte[] img = parts.get("img");
                if (img == null || img.length == 0) {
                    throw new Backend.Fail("1103", "请选择头像图片");
                }
                String path = "/image/head" + user.getString("UserID") + "_" + (++seq) + ".jpg";
                images.put(path, img);
                b.route(path, r -> new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(images.get(path))));
                user.put("Image", path.substring("/image/".length()));
            }
        } catch (Backend.Fail f) {
            code = f.code;
            detail = f.getMessage();
        } catch (Exception e) {
            code = "9999";
            detail = String.valueOf(e);
        }
        try {
            JSONObject head = new JSONObject().put("action", action).put("code", code).put("detail", detail);
            return Backend.json(new JSONObject().put("result", new JSONObject().put("head", head).put("body", JSONObject.NULL)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * mvp.util.HttpUtils.getCheckValue: the URL-encoded, upper-cased values of the signed fields in the order of their
     * names, joined, then the MD5 (upper-case hex) of that text and the app's check-value salt.
     */
    private static String checkValue(Map<String, byte[]> parts) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String name : new TreeMap<>(parts).keySet()) {
            if (!name.equals("chkvalue") && !name.equals("img")) {
                text.append(URLEncoder.encode(text(parts, name), "UTF-8").toUpperCase(Locale.CHINESE));
            }
        }
        return Backend.md5(text + "CHECK_VALUE_SALT_PLACEHOLDER");
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The form's parts by name, split at the boundary that the Content-Type names. */
    private static Map<String, byte[]> parts(RecordedRequest request) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(request.getHeader("Content-Type")));
        Map<String, byte[]> parts = new HashMap<>();
        if (!m.find()) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so the picture's bytes come back unchanged.
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String piece : body.split("--" + Pattern.quote(m.group(1)))) {
            int end = piece.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : piece.substring(0, end));
            if (name.find()) {
                String value = piece.substring(end + 4, Math.max(end + 4, piece.length() - 2));
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
