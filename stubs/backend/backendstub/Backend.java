package backendstub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;

/**
 * Stand-in for the app's backend server, which can't be had here: a server on 127.0.0.1 at a free port.
 * POST /servicehandler.ashx takes the app's envelope {"_encrpteddata","version"}, decrypts it with the cipher of
 * util.JNIUtil (mirrored below), checks "chkvalue", dispatches on "action" and answers
 * {"_respencrpteddata","isencrypt":1} holding {"result":{"head":{action,code,detail},"body":{…}}}.
 * Each area is one module class (ShellActions…) that registers its actions and keeps its own state; base data
 * come from stubs/backend/basedata.json; GET /img/NAME serves stubs/backend/img/NAME.
 */
public class Backend extends Dispatcher {

    /** The areas' modules; each adds its class here. */
    private static final List<Function<Backend, Object>> MODULES = Arrays.asList(ShellActions::new, UserActions::new, ExchangeActions::new, GiftActions::new, RechargeActions::new, BillActions::new,
            WalletActions::new, TicketActions::new, PaymentActions::new, WebActions::new, MvvmActions::new);

    public interface Action {
        /** Returns the body of a successful answer, or throws Fail. */
        JSONObject answer(JSONObject params) throws Exception;
    }

    /** An answer with a code other than "0000" (fusion.JsonResultCode). */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String detail) {
            super(detail);
            this.code = code;
        }
    }

    private static Backend running;
    private static final String DIR = "stubs/backend/";
    private static final String KEY = BuildConfig.private_key;
    static final Random RANDOM = new Random();

    public final JSONObject data;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Function<RecordedRequest, MockResponse>> routes = new HashMap<>();
    private final Map<Class<?>, Object> modules = new HashMap<>();

    /** Starts the stand-in once and points ServerInfo's URL fields at it. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            running = new Backend();
            String url = running.url();
            ServerInfo.DOMAIN = url;
            ServerInfo.SERVER_URL_PATH = url;
            ServerInfo.WEB_SERVICE_URL = url + "servicehandler.ashx";
            ServerInfo.UPLOADING_IMG_URL = url + "ImgHandler.ashx";
            ServerInfo.webSocketUrl = url.replace("http:", "ws:");
        }
        return running;
    }

    private Backend() throws Exception {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String text = new String(Files.readAllBytes(Paths.get(DIR + "basedata.json")), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("$HOST/", url()));
        for (Function<Backend, Object> module : MODULES) {
            Object m = module.apply(this);
            modules.put(m.getClass(), m);
        }
    }

    public String url() {
        return server.url("/").toString();
    }

    public void on(String action, Action answer) {
        actions.put(action, answer);
    }

    /** Answers other paths (Retrofit calls, uploads, the WebSocket, pages) by their path without the query; "/folder/*" answers the folder's files. */
    public void route(String path, Function<RecordedRequest, MockResponse> answer) {
        routes.put(path, answer);
    }

    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    /** A base-data table of the data file. */
    public JSONArray table(String name) {
        return data.optJSONArray(name);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().split("\\?")[0];
        try {
            // The MVP stack (mvp.util.RetrofitUtils) posts the same envelope to ".../servicehandler.ashx/" and reads the
            // plain, unencrypted {"result":…} as an HttpResult.
            if (path.equals("/servicehandler.ashx") || path.equals("/servicehandler.ashx/")) {
                JSONObject envelope = new JSONObject(request.getBody().readUtf8());
                JSONObject answer = answer(new JSONObject(crypt(Cipher.DECRYPT_MODE, envelope.getString("_encrpteddata"))));
                return json(path.endsWith("/") ? answer
                        : new JSONObject().put("_respencrpteddata", crypt(Cipher.ENCRYPT_MODE, answer.toString())).put("isencrypt", 1));
            }
            Function<RecordedRequest, MockResponse> route = routes.getOrDefault(path, routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*"));
            if (route != null) {
                return route.apply(request);
            }
            return path.startsWith("/img/") ? file(DIR + "img/" + path.substring(path.lastIndexOf('/') + 1), "image/png") : new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The decrypted request's answer: {"result":{"head":{action,code,detail},"body":…}}. */
    synchronized JSONObject answer(JSONObject params) throws Exception {
        String action = params.optString("action");
        JSONObject head = new JSONObject().put("action", action).put("code", "0000").put("detail", "成功");
        JSONObject body = null;
        try {
            if (!params.optString("chkvalue").equals(signature(params))) {
                throw new Fail("1001", "签名错误");
            }
            Action answer = actions.get(action);
            if (answer == null) {
                throw new Fail("0001", "不支持的接口:" + action);
            }
            body = answer.answer(params);
            if (body != null && body.has("_detail")) {
                head.put("detail", body.remove("_detail"));
            }
        } catch (Fail f) {
            head.put("code", f.code).put("detail", f.getMessage());
        } catch (Exception e) {
            head.put("code", "9999").put("detail", String.valueOf(e));
        }
        return new JSONObject().put("result", new JSONObject().put("head", head).put("body", body == null ? JSONObject.NULL : body));
    }

    /**
     * util.SysalioHttpUtil signs "k=URLENCODE(v).toUpperCase()&…" over the sorted params; chkvalue, aldtokenid,
     * navid (but for the three template-nav actions) and the "#*c_" params (userimageupdate's img) stay out.
     */
    static String signature(JSONObject params) throws Exception {
        String action = params.optString("action");
        List<String> names = new ArrayList<>(params.keySet());
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (name.equals("chkvalue") || name.equals("aldtokenid")
                    || name.equals("navid") && !action.matches("jfaccountcheckfortemplatenav|createintegralorderfortemplatenav|jfsendvalidatecodefortemplatenav")
                    || name.equals("img") && action.equals("userimageupdate")) {
                continue;
            }
            text.append(text.length() == 0 ? "" : "&").append(name).append('=')
                    .append(URLEncoder.encode(params.optString(name), "UTF-8").toUpperCase(Locale.CHINESE));
        }
        return md5(text + KEY);
    }

    /** The MD5 of the text's UTF-8 bytes, in upper-case hex. */
    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** JNIUtil's cipher: AES/CBC/PKCS5, key MD5(private_key), a random IV before the cipher text, Base64. */
    static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8)), "AES");
        if (mode == Cipher.DECRYPT_MODE) {
            byte[] in = Base64.getDecoder().decode(text);
            cipher.init(mode, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        }
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        cipher.init(mode, key, new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + data.length);
        System.arraycopy(data, 0, out, 16, data.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body.toString());
    }

    /** A file's bytes as an answer of that content type; 404 when there is no such file. */
    static MockResponse file(String path, String type) {
        try {
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(Paths.get(path))));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    /** Copies of the rows of a base-data table (none when it is missing). */
    public List<JSONObject> rows(String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = table(name);
        for (int i = 0; all != null && i < all.length(); i++) {
            list.add(copy(all.getJSONObject(i)));
        }
        return list;
    }

    /** The first row of a base-data table whose field has that value, or null. */
    public JSONObject row(String name, String field, String value) throws Exception {
        JSONArray all = table(name);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** The first object of the list whose field has that value, or null. */
    static JSONObject find(List<JSONObject> list, String field, String value) {
        for (JSONObject o : list) {
            if (o.optString(field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One page of a list, by the request's 1-based "pageindex" and "pagesize". */
    static JSONArray page(List<JSONObject> all, JSONObject p) {
        int size = Math.max(1, p.optInt("pagesize", 15)), from = (Math.max(1, p.optInt("pageindex", 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    /** "1" when rows follow the request's page (see page), "0" when it is the last. */
    static String more(List<JSONObject> all, JSONObject p) {
        return Math.max(1, p.optInt("pageindex", 1)) * Math.max(1, p.optInt("pagesize", 15)) < all.size() ? "1" : "0";
    }

    static JSONObject copy(JSONObject o) throws Exception {
        return new JSONObject(o.toString());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** When an order made now expires: in 30 minutes. */
    static String expire() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30 * 60000L));
    }

    /** Whether an order made at that time is past its expiry (as expire() sets it: 30 minutes on). */
    static boolean expired(String madeOn) {
        return madeOn.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() - 30 * 60000L))) < 0;
    }

    /** Uses up a code that the user typed, which must be the one kept under that key; else the answer fails with that code. */
    static void checkCode(Map<String, String> codes, String key, String typed, String failCode) {
        if (typed.isEmpty() || !typed.equals(codes.get(key))) {
            throw new Fail(failCode, "验证码错误，请重新输入");
        }
        codes.remove(key);
    }

    /** A new six-digit SMS or e-mail code. */
    static String smsCode() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The number a text holds; 0 when it holds none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
