/*
 * The local stand-in for the servers the app talks to (none can be had here), on a loopback port:
 * - the app's backend: sign-in, purchase check, entitlements, the current time, the ads zone and
 *   the free-attempt and bonus-cycle calls. Signed bodies are checked against the HMAC key it is
 *   given. It is a billing stand-in and answers unpaid: a user has entitlements only when a
 *   test's own call records one (recordEntitlement). The ads zone is the setting
 *   "translatephoto.server.adsZone" (NONE when unset). Attempts are counted per user for real.
 * - three translation services, each in its own request and response form, translating word by
 *   word through the shared Glossary.
 * The app reaches it when the system property "translatephoto.server" holds its address.
 */
package translatephoto.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server binds a free loopback port and sends every path through handle, which logs the path,
 * then routes by shape: a path with "/api/" ending in "/translate", a path ending in
 * "/language/translate/v2", a query holding both "client" and "tl", and otherwise the backend. A
 * service marked down throws TranslationDown, answered as 503 with an empty object. The backend
 * answers current_time and ads_zone without a signature check; other calls need POST and a
 * "signature" query equal to the hex HMAC-SHA256 of the body. A user's counters reset to 5 free
 * attempts and 1 bonus cycle at their first call on each new local date.
 */
public class StandInServer {

    public static final String ADDRESS_SETTING = "translatephoto.server";
    public static final String ADS_ZONE_SETTING = "translatephoto.server.adsZone";
    static final int FREE_ATTEMPTS_A_DAY = 5;
    static final int BONUS_CYCLES_A_DAY = 1;

    private final HttpServer server;
    private final String hmacKey;
    private final Map<String, List<JsonObject>> entitlements = new HashMap<>();
    private final Map<String, int[]> attempts = new HashMap<>();
    private final Map<String, LocalDate> attemptsDay = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> logins = new ArrayList<>();
    private final java.util.Set<String> servicesDown = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public StandInServer(String hmacKey) throws IOException {
        this.hmacKey = hmacKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app: "http://127.0.0.1:port". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests: the user (by hashed id) is entitled to this subscription until expiryTime. */
    public synchronized void recordEntitlement(String hashedUserId, String sku, long expiryTime) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("sku", sku);
        purchase.addProperty("product_type", 0);
        purchase.addProperty("purchase_token", "stand-in-" + sku);
        purchase.addProperty("acknowledged", 1);
        purchase.addProperty("purchase_time", System.currentTimeMillis());
        purchase.addProperty("expiry_time", expiryTime);
        purchase.addProperty("purchase_state", 1);
        entitlements.computeIfAbsent(hashedUserId, k -> new ArrayList<>()).add(purchase);
    }

    /** For tests: these translation services ("lingvanex", "google", "web") fail; none for all up. */
    public void setServicesDown(String... services) {
        servicesDown.clear();
        servicesDown.addAll(java.util.Arrays.asList(services));
    }

    /** For tests: forgets the requests asked so far. */
    public synchronized void clearRequests() {
        requests.clear();
    }

    /** The paths asked for so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The sign-in tokens posted so far. */
    public synchronized List<String> logins() {
        return new ArrayList<>(logins);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        synchronized (this) {
            requests.add(path);
        }
        JsonElement answer;
        int status = 200;
        try {
            if (path.endsWith("/translate") && path.contains("/api/")) answer = lingvanex(body);
            else if (path.endsWith("/language/translate/v2")) answer = googleCloud(body);
            else if (query.containsKey("client") && query.containsKey("tl")) answer = webTranslate(query);
            else answer = backend(exchange.getRequestMethod(), path, body, query);
        } catch (TranslationDown e) {
            status = 503;
            answer = new JsonObject();
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class TranslationDown extends RuntimeException {
    }

    private JsonObject lingvanex(String body) {
        if (servicesDown.contains("lingvanex")) throw new TranslationDown();
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String from = request.get("from").getAsString(), to = request.get("to").getAsString();
        JsonObject answer = new JsonObject();
        answer.add("err", null);
        answer.addProperty("result", Glossary.translate(request.get("data").getAsString(), from, to));
        answer.addProperty("from", from);
        answer.addProperty("source", from);
        return answer;
    }

    private JsonObject googleCloud(String body) {
        if (servicesDown.contains("google")) throw new TranslationDown();
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String text = request.get("q").getAsString();
        // The request's "source" field is never read, and the language always comes from
        // Glossary.detect. Cloud Translation v2 instead translates from a given source and reports
        // detectedSourceLanguage only when it had to detect one. Here, text with no known word
        // gets a null source and comes back unchanged.
        String source = Glossary.detect(text);
        JsonObject translation = new JsonObject();
        translation.addProperty("translatedText", Glossary.translate(text, source, request.get("target").getAsString()));
        translation.addProperty("detectedSourceLanguage", source);
        JsonArray translations = new JsonArray();
        translations.add(translation);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private JsonObject webTranslate(Map<String, String> query) {
        if (servicesDown.contains("web")) throw new TranslationDown();
        JsonObject sentence = new JsonObject();
        sentence.addProperty("trans", Glossary.translate(query.get("q"), query.get("sl"), query.get("tl")));
        JsonArray sentences = new JsonArray();
        sentences.add(sentence);
        JsonObject answer = new JsonObject();
        answer.add("sentences", sentences);
        return answer;
    }

    private synchronized JsonObject backend(String method, String path, String body, Map<String, String> query) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("current_time")) return answer(0, "ok", new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
        if (name.equals("ads_zone")) return answer(0, "ok", new com.google.gson.JsonPrimitive(System.getProperty(ADS_ZONE_SETTING, "NONE")));
        if (!method.equals("POST")) return answer(10, "wrong method", null);
        String signature = query.get("signature");
        if (signature == null || signature.isEmpty() || !signature.equals(hmac(body))) return answer(4, "invalid signature", null);
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        switch (name) {
            case "gp_login":
                if (!request.has("token") || request.get("token").isJsonNull()) return answer(30, "sign-in failed", null);
                logins.add(request.get("token").getAsString());
                return answer(0, "ok", null);
            case "gp_purchase":
                if (!request.has("purchase_data")) return answer(3, "missing purchase data", null);
                return answer(0, "ok", null);
            case "gp_entitlements": {
                JsonArray data = new JsonArray();
                for (JsonObject purchase : entitlements.getOrDefault(user(request), new ArrayList<>())) data.add(purchase);
                return answer(0, "ok", data);
            }
            default:
                return attempts(name, user(request));
        }
    }

    private JsonObject attempts(String name, String user) {
        if (user == null) return answer(3, "missing user", null);
        LocalDate today = LocalDate.now();
        if (!today.equals(attemptsDay.get(user))) {
            attemptsDay.put(user, today);
            attempts.put(user, new int[]{FREE_ATTEMPTS_A_DAY, BONUS_CYCLES_A_DAY});
        }
        int[] counts = attempts.get(user);
        JsonObject data = new JsonObject();
        switch (name) {
            case "gp_request_free_attempt":
                data.addProperty("remaining_attemps", counts[0]);
                break;
            case "gp_consume_free_attempt":
                if (counts[0] == 0) return answer(-23, "no free attempts left", null);
                data.addProperty("remaining_attempts", --counts[0]);
                break;
            case "gp_request_bonus_cycle":
                data.addProperty("remaining_cycles", counts[1]);
                data.addProperty("remaining_attempts", counts[0]);
                data.addProperty("wait_for_ms", counts[1] > 0 ? 0 : msToNextDay());
                break;
            case "gp_consume_bonus_cycle":
                if (counts[1] == 0) return answer(-23, "no bonus cycle left", null);
                counts[1]--;
                counts[0] += FREE_ATTEMPTS_A_DAY;
                data.addProperty("remaining_cycles", counts[1]);
                data.addProperty("remaining_attempts", counts[0]);
                break;
            default:
                return answer(10, "unknown call", null);
        }
        return answer(0, "ok", data);
    }

    private static long msToNextDay() {
        return java.time.Duration.between(java.time.LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
    }

    private static String user(JsonObject request) {
        JsonElement user = request.get("user_obfuscated_id");
        return user == null || user.isJsonNull() ? null : user.getAsString();
    }

    private static JsonObject answer(int code, String status, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("status", status);
        if (data != null) answer.add("data", data);
        return answer;
    }

    private String hmac(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hmacKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
