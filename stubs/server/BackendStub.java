// BackendStub: a plain stand-in for the app's backend server, for running the app on this machine.
// The real backend commands cloud phones; this stand-in commands nothing. It keeps users, phones,
// groups, orders, messages and the rest in memory, seeded from seed.json next to this file, and
// answers the ServerApi paths in the envelope and bean shapes the app's net layer reads.
// Payment never succeeds here: orders stay unpaid. It also stands for the streaming platforms'
// connect APIs and, in StreamStub at the end of this file, for the stream server of the com.smart SDK,
// in GroupControlStub for the group control server of the Bd SDK's group control,
// and for the object storage the upload SDK writes cloud-space files to (oss).
//
// Run (JDK 17, single-file source launch, from the repo root):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
//        stubs/server/BackendStub.java [port=18080] [seed=stubs/server/seed.json]
// It binds 127.0.0.1 only and logs each request line. SMS codes are printed to stdout.

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    // ---- envelope: the app's SerializationConverter treats code "1" as success and reads "data";
    // ---- any other code becomes a ResponseException carrying "msg". 4003/4004/4001 log out.
    static final String OK = "1", FAIL = "0", NOT_FOUND = "404";
    static final String TOKEN_MISSING = "4003", TOKEN_EXPIRED = "4004", REFRESH_EXPIRED = "4001";
    static final long ACCESS_TTL = 7 * 86400, REFRESH_TTL = 30 * 86400, ORDER_PAY_WINDOW = 15 * 60;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RND = new SecureRandom();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Object LOCK = new Object();

    static JsonObject seed;                                            // catalog (read-only)
    static final Map<String, JsonObject> users = new LinkedHashMap<>(); // user id -> user (with its own data)
    static final Map<String, Session> sessions = new HashMap<>();      // access token -> session
    static final Map<String, Code> codes = new HashMap<>();            // phone -> last SMS code
    static final Map<String, Long> verified = new HashMap<>();         // "reset:phone" / "old:userId" -> until
    static final Map<String, byte[]> files = new HashMap<>();          // uploaded images, served at /files/
    static final String OSS_BUCKET = "cloud-space";                    // the object-storage stand-in's bucket
    static int ossPort;                                                // and its loopback port
    static final Map<String, String> ossKeys = new HashMap<>();        // storage access key -> its security token
    static final Map<String, byte[]> ossObjects = new HashMap<>();     // stored object key -> bytes
    static final Map<String, TreeMap<Integer, byte[]>> ossUploads = new HashMap<>(); // multipart upload id -> parts
    static final Map<String, Handler> routes = new HashMap<>();
    static final Set<String> publicPaths = new HashSet<>();
    static long seq = 5000;
    static String self = "";                                           // this stand-in's address, for the files it serves

    record Session(String token, String refresh, String userId, long created, String deviceId, String brand, String model) {}
    record Code(String code, long until) {}

    static class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** One request: every parameter (query, form, multipart, JSON body) merged into p. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> fileData = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        HttpExchange ex;
        String token = "";
        JsonObject user;

        String get(String... names) {
            for (String n : names) { String v = p.get(n); if (v != null && !v.isBlank()) return v.trim(); }
            return "";
        }
        int num(int def, String... names) {
            try { String v = get(names); return v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }
        JsonObject user() { if (user == null) throw new ApiError(TOKEN_MISSING, "请先登录"); return user; }
    }

    // ------------------------------------------------------------------ start

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        seed = JsonParser.parseString(Files.readString(seedPath(args), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : arr(seed, "users")) loadUser(e.getAsJsonObject());
        registerRoutes();
        self = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::serve);
        server.createContext("/sdk/instance/cloud-phone-connect", BackendStub::platformConnect);
        server.createContext("/sdk/instance/connect", BackendStub::gameConnect);
        server.createContext("/sdk/instance/phone-connect", BackendStub::phoneConnect);
        ossPort = startOss();
        StreamStub.start();
        LinkNodeStub.start();
        GroupControlStub.start();
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("BackendStub (stand-in backend) listening on http://127.0.0.1:" + port + "/ with "
                + users.size() + " user(s), " + routes.size() + " paths");
    }

    static Path seedPath(String[] args) {
        if (args.length > 1) return Path.of(args[1]);
        Path p = Path.of("stubs/server/seed.json");
        if (Files.exists(p)) return p;
        // single-file launch: look next to the .java file named on the command line
        for (String tok : System.getProperty("sun.java.command", "").split(" "))
            if (tok.endsWith("BackendStub.java") && Path.of(tok).getParent() != null) return Path.of(tok).getParent().resolve("seed.json");
        return Path.of("seed.json");
    }

    static void loadUser(JsonObject u) {
        long now = now();
        u.addProperty("create_time", fmt(now - 30 * 86400));
        for (JsonElement e : arr(u, "phones")) {
            JsonObject ph = e.getAsJsonObject();
            ph.addProperty("expire_at", now + (long) (ph.get("days_left").getAsDouble() * 86400));
            ph.remove("days_left");
        }
        for (JsonElement e : arr(u, "messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("create_time", fmt(now - (long) (m.get("days_ago").getAsDouble() * 86400)));
            m.remove("days_ago");
        }
        if (find(arr(u, "groups"), "group_id", "0") == null) arr(u, "groups").add(obj("group_id", 0, "name", "默认分组", "sort", 0));
        users.put(s(u, "id"), u);
    }

    // ------------------------------------------------------------------ HTTP

    static void serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().toString().replaceFirst("[?#].*$", "");   // keeps a leading "//" as path
        System.out.println(ex.getRequestMethod() + " " + raw);
        try {
            String path = normalise(raw);
            if (path.startsWith("files/")) { sendFile(ex, path.substring(6)); return; }
            if (path.startsWith("img/")) { sendImage(ex, path.substring(4)); return; }
            if (path.equals("sdk/instance/cloud-phone-connect")) { platformConnect(ex); return; }   // a platform host given with its "/"
            if (path.equals("sdk/instance/connect")) { gameConnect(ex); return; }
            if (path.equals("sdk/instance/phone-connect")) { phoneConnect(ex); return; }
            if (path.startsWith("stat/message/")) { statService(ex, path); return; }
            if (path.startsWith("apk/") || path.startsWith("webgame/")) { sendGame(ex, path); return; }
            Handler h = routes.get(path);
            if (h == null && path.indexOf('/') > 0 && routes.containsKey(path.substring(path.indexOf('/') + 1))) {
                path = path.substring(path.indexOf('/') + 1);   // tolerate a prefix in front of the API path
                h = routes.get(path);
            }
            if (h == null) { send(ex, envelope(NOT_FOUND, "接口不存在: " + path, null)); return; }
            Req r = parse(ex);
            synchronized (LOCK) {
                Session s = sessions.get(r.token);
                if (s != null && s.created + ACCESS_TTL < now()) { sessions.remove(r.token); s = null; }
                if (s != null) r.user = users.get(s.userId);
                if (r.user == null && !publicPaths.contains(path)) {
                    send(ex, r.token.isEmpty() ? envelope(TOKEN_MISSING, "请先登录", null)
                            : envelope(TOKEN_EXPIRED, "登录已失效，请重新登录", null));
                    return;
                }
                Object data = h.handle(r);
                send(ex, envelope(OK, "success", data == NO_DATA ? null : data == null ? JsonNull.INSTANCE : images(GSON.toJsonTree(data), ex)));
            }
        } catch (ApiError e) {
            send(ex, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, envelope(FAIL, "服务器内部错误: " + e, null));
        }
    }

    // ---- the streaming platform's connect API (the Bd SDK's bgs.platform.host points here): the body's "p"
    // ---- is AES/CBC under the first 16 bytes of SHA-256(serverToken), IV in front, Base64. Answers in the
    // ---- platform's own shape (code 0 = handled; per token a successList entry with its phone's instanceCode and
    // ---- connData or an errorList entry). Group control sends the tokens of several phones under the first one's
    // ---- key: the others are the server_token of that phone owner's other phones. Each phone's connData names the
    // ---- group control stand-in (GroupControlStub below) in its multiControlList.
    static final Map<String, String[]> streamTokens = new HashMap<>();   // server token -> {instanceCode, uToken}

    static void platformConnect(HttpExchange ex) throws IOException {
        String token = serverToken(ex);
        JsonObject req = connectRequest(ex, token);
        if (req == null) return;
        String[] issued = issued(token);
        JsonArray ok = new JsonArray(), err = new JsonArray();
        if (issued == null || !req.getAsJsonArray("serverTokens").contains(new JsonPrimitive(token))) {
            err.add(obj("serverToken", token, "errorCode", 400104, "errorMsg", "serverToken invalid"));
        } else if (!s(req, "uuid").equals(issued[1])) {
            err.add(obj("serverToken", token, "errorCode", 400105, "errorMsg", "uuid mismatch"));
        } else {
            for (JsonElement e : req.getAsJsonArray("serverTokens")) {
                String t = e.getAsString(), code = t.equals(token) ? issued[0] : groupPhone(issued[0], t);
                if (code == null) { err.add(obj("serverToken", t, "errorCode", 400104, "errorMsg", "serverToken invalid")); continue; }
                // No device streams here: the session's control address is this stand-in, which speaks no stream protocol.
                JsonObject conn = connData(ex, code);
                conn.add("multiControlList", GSON.toJsonTree(List.of(obj("multiControlCode", "MC1", "multiControlInfoList",
                        List.of(obj("multiControlIp", "127.0.0.1", "multiControlPort", GroupControlStub.ws.getLocalPort(), "retryCount", 3))))));
                synchronized (LOCK) { GroupControlStub.sessions.put(s(conn, "sessionId"), code); }
                ok.add(obj("serverToken", t, "instanceCode", code, "connData", conn));
            }
        }
        send(ex, obj("code", 0, "msg", "success", "data", obj("successList", ok, "errorList", err)));
    }

    /** The phone of the given phone's owner whose server_token is token, or null. */
    static String groupPhone(String code, String token) {
        synchronized (LOCK) {
            for (JsonObject u : users.values())
                if (find(arr(u, "phones"), "instanceCode", code) != null) {
                    JsonObject p = find(arr(u, "phones"), "server_token", token);
                    return p == null ? null : s(p, "instanceCode");
                }
            return null;
        }
    }

    // ---- the platform's cloud game connect: the same encrypted body with the game's app and play time; a token
    // ---- yun-game-token issued for that game and user gets the session of a game device (data is the entry itself).
    static void gameConnect(HttpExchange ex) throws IOException {
        String token = serverToken(ex);
        JsonObject req = connectRequest(ex, token);
        if (req == null) return;
        String[] issued = issued(token);
        if (issued == null) { send(ex, obj("code", 400104, "msg", "serverToken invalid")); return; }
        if (!s(req, "uuid").equals(issued[1])) { send(ex, obj("code", 400105, "msg", "uuid mismatch")); return; }
        if (!s(req, "appId").equals(s(game(issued[0]), "app_code"))) { send(ex, obj("code", 400106, "msg", "appId mismatch")); return; }
        send(ex, obj("code", 0, "msg", "success", "data", obj("serverToken", token, "connData", connData(ex, "G" + issued[0]))));
    }

    static JsonObject connData(HttpExchange ex, String padCode) {
        return obj("padCode", padCode, "sessionId", "S" + digits(10), "userId", 1, "controlIp", "127.0.0.1", "controlPort",
                ex.getLocalAddress().getPort(), "width", 720, "height", 1280, "bitrate", 4096, "maxFps", 30, "minFps", 15, "gop", 60,
                "encodeType", 2, "playAudio", 1);
    }

    static String[] issued(String token) {
        synchronized (LOCK) { return streamTokens.get(token); }
    }

    /** The server token of a connect request, which is logged. */
    static String serverToken(HttpExchange ex) {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String token = "";
        for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
            if (kv.startsWith("serverToken=")) token = URLDecoder.decode(kv.substring(12), StandardCharsets.UTF_8);
        return token;
    }

    /** The connect body decrypted with the server token, or null once its decode failure is answered. */
    static JsonObject connectRequest(HttpExchange ex, String token) throws IOException {
        try {
            byte[] all = Base64.getDecoder().decode(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("p").getAsString());
            byte[] key = Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8)), 16);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(all, 0, 16));
            return JsonParser.parseString(new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            send(ex, obj("code", 400, "msg", "param decode fail"));
            return null;
        }
    }

    // ---- the other suppliers' platform connect (the SDK's smart.platform.host points here): a JSON body signed
    // ---- with the key pair from get-service-token (x-access-key, x-timestamp, x-signature = HMAC-SHA256 of
    // ---- "timestamp#sha256(body)"). Answers code 0 with the session and the stream stand-in's address below.
    static final Map<String, String[]> streamKeys = new HashMap<>();     // access key -> {instanceCode, uToken, secret}

    static void phoneConnect(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] issued;
        synchronized (LOCK) { issued = streamKeys.get(String.valueOf(ex.getRequestHeaders().getFirst("x-access-key"))); }
        JsonObject req = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        if (issued == null) { send(ex, obj("code", 60309001, "msg", "accessKey invalid")); return; }
        if (!hmac(issued[2], ex.getRequestHeaders().getFirst("x-timestamp") + "#" + sha256(body)).equals(ex.getRequestHeaders().getFirst("x-signature"))) {
            send(ex, obj("code", 60309002, "msg", "signature invalid"));
            return;
        }
        if (!s(req, "instanceNo").equals(issued[0])) { send(ex, obj("code", 60309003, "msg", "instance not granted")); return; }
        String session = "S" + digits(10);
        synchronized (LOCK) { StreamStub.instances.put(session, issued[0]); }
        send(ex, obj("code", 0, "msg", "success", "data", obj("instanceNo", issued[0], "sessionId", session, "userId", s(req, "userId"),
                "sessionSignExpireTime", System.currentTimeMillis() + 3600_000L,
                "streamInfo", obj("webSocketDomain", "127.0.0.1", "webSocketPort", StreamStub.port))));
    }

    // ---- the link check's stat service (CheckLinkHelper; the stat.service.host system property points it here):
    // ---- security-token gives a key pair, of whose secret the client signs with all but the first 3 and last 5
    // ---- characters; get-link-check-info, signed as phone-connect is, gives each phone it names a link id and
    // ---- the two nodes of LinkNodeStub (UDP and ws) to test. Answers code 0 with data, else a code of its own.
    static final Map<String, String> statKeys = new HashMap<>();         // access key -> the secret the client signs with

    static void statService(HttpExchange ex, String path) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        var headers = ex.getRequestHeaders();
        synchronized (LOCK) {
            if (path.equals("stat/message/security-token")) {
                String key = randomToken().substring(0, 16), secret = randomToken().substring(0, 20);
                statKeys.put(key, secret.substring(3, secret.length() - 5));
                send(ex, obj("code", 0, "msg", "success", "data", obj("accessKey", key, "accessSecretKey", secret)));
                return;
            }
            String secret = statKeys.get(String.valueOf(headers.getFirst("x-access-key")));
            if (!path.equals("stat/message/get-link-check-info")) { send(ex, obj("code", 60404001, "msg", "no such path")); return; }
            if (secret == null) { send(ex, obj("code", 60309001, "msg", "accessKey invalid")); return; }
            if (!hmac(secret, headers.getFirst("x-timestamp") + "#" + sha256(body)).equals(headers.getFirst("x-signature"))) {
                send(ex, obj("code", 60309002, "msg", "signature invalid"));
                return;
            }
            JsonArray infos = new JsonArray(), instances = new JsonArray();
            for (JsonElement no : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("instanceNos")) {
                JsonObject p = null;
                for (JsonObject u : users.values()) if (p == null) p = find(arr(u, "phones"), "instanceCode", no.getAsString());
                if (p == null) continue;
                String linkId = "L" + digits(8);
                LinkNodeStub.links.put(linkId, new String[]{s(p, "instanceCode"), s(p, "machine_room_name")});
                infos.add(obj("instanceNo", s(p, "instanceCode"), "info", linkId));
                instances.add(obj("instanceNo", s(p, "instanceCode"), "appId", p.get("id").getAsInt(), "linkId", linkId, "endpoints", List.of(
                        obj("address", "127.0.0.1", "udpPort", LinkNodeStub.udp.getLocalPort()),
                        obj("wsHost", "127.0.0.1", "wsPort", LinkNodeStub.ws.getLocalPort()))));
            }
            send(ex, obj("code", 0, "msg", "success", "data", obj("checkInfoList", infos, "instanceInfoList", instances)));
        }
    }

    static String sha256(String text) {
        try { return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hmac(String key, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String normalise(String path) {
        String p = URLDecoder.decode(path.replaceFirst("^[a-zA-Z]+://[^/]+", "").replaceAll("/+", "/"), StandardCharsets.UTF_8);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ object storage

    /**
     * Stands in for the object storage (Alibaba OSS) the upload SDK writes to, path style on a loopback port of its
     * own (the SDK reads headers by their exact case, which the JDK's HttpServer does not keep): a request signed with
     * a key upload/get-upload-data issued (and its security token) may look an object up (HEAD), read it (GET), put it
     * whole, or upload it in parts (initiate, parts, complete, abort); the bytes are kept.
     */
    static int startOss() throws IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        acceptEach(server, BackendStub::ossConnection, "oss");
        return server.getLocalPort();
    }

    /** Hands each connection the server accepts to a session thread of its own, until the server closes. */
    static void acceptEach(java.net.ServerSocket server, java.util.function.Consumer<java.net.Socket> session, String name) {
        Thread accept = new Thread(() -> {
            while (true) {
                try { java.net.Socket s = server.accept(); new Thread(() -> session.accept(s), name + "-session").start(); }
                catch (IOException e) { return; }
            }
        }, name);
        accept.setDaemon(true);
        accept.start();
    }

    /** One connection: requests one after another (keep-alive), each with a Content-Length body. */
    static void ossConnection(java.net.Socket socket) {
        try (socket; java.io.InputStream in = new java.io.BufferedInputStream(socket.getInputStream()); OutputStream os = socket.getOutputStream()) {
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                String[] request = line.split(" ");
                Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER), out = new LinkedHashMap<>();
                for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) h.put(l.substring(0, l.indexOf(':')).trim(), l.substring(l.indexOf(':') + 1).trim());
                byte[] body = in.readNBytes(Integer.parseInt(h.getOrDefault("Content-Length", "0")));
                java.net.URI uri = java.net.URI.create(request[1]);
                byte[] data = oss(request[0], uri.getRawPath().replaceFirst("^/" + OSS_BUCKET + "/", ""), uri.getRawQuery(), h, body, out);
                System.out.println("oss " + request[0] + " " + request[1] + " -> " + out.get("status"));
                StringBuilder head = new StringBuilder("HTTP/1.1 " + out.remove("status") + " OSS\r\n");
                out.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                head.append("x-oss-request-id: ").append(randomToken()).append("\r\nContent-Length: ").append(data.length).append("\r\n\r\n");
                os.write(head.toString().getBytes(StandardCharsets.UTF_8));
                if (!request[0].equals("HEAD")) os.write(data);
                os.flush();
            }
        } catch (IOException | RuntimeException ignored) { /* connection closed */ }
    }

    static String readLine(java.io.InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) { if (c < 0) return b.length() == 0 ? null : b.toString(); if (c != '\r') b.append((char) c); }
        return b.toString();
    }

    /** Answers one storage request: fills the status and response headers into out, returns the body. */
    static byte[] oss(String method, String key, String query, Map<String, String> h, byte[] body, Map<String, String> out) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(query, p);
        byte[] data = new byte[0];
        String status = "200";
        synchronized (LOCK) {
            Matcher m = Pattern.compile("^OSS ([^:]+):").matcher(h.getOrDefault("Authorization", ""));
            if (!m.find() || !Objects.equals(ossKeys.get(m.group(1)), h.get("x-oss-security-token"))) status = "403";
            else if (method.equals("HEAD") || method.equals("GET")) {
                byte[] b = ossObjects.get(key);
                if (b == null) status = "404";
                else { out.put("ETag", "\"" + md5(b) + "\""); data = b; }
            } else if (method.equals("POST") && p.containsKey("uploads")) {
                String id = randomToken();
                ossUploads.put(id, new TreeMap<>());
                data = ("<InitiateMultipartUploadResult><Bucket>" + OSS_BUCKET + "</Bucket><Key>" + key + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8);
            } else if (p.containsKey("uploadId") && !ossUploads.containsKey(p.get("uploadId"))) status = "404";
            else if (method.equals("PUT")) {
                if (p.containsKey("uploadId")) ossUploads.get(p.get("uploadId")).put(Integer.parseInt(p.get("partNumber")), body);
                else ossObjects.put(key, body);
                out.put("ETag", "\"" + md5(body) + "\"");
            } else if (method.equals("POST") && p.containsKey("uploadId")) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                for (byte[] part : ossUploads.remove(p.get("uploadId")).values()) all.write(part);
                ossObjects.put(key, all.toByteArray());
                data = ("<CompleteMultipartUploadResult><Bucket>" + OSS_BUCKET + "</Bucket><Key>" + key + "</Key><ETag>\"" + md5(all.toByteArray())
                        + "\"</ETag></CompleteMultipartUploadResult>").getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("DELETE") && p.containsKey("uploadId")) { ossUploads.remove(p.get("uploadId")); status = "204"; }
            else status = "405";
        }
        out.put("status", status);
        out.put("Content-Type", method.equals("GET") ? "application/octet-stream" : "application/xml");
        return data;
    }

    static String md5(byte[] b) {
        try { return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(b)).toUpperCase(); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static void send(HttpExchange ex, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (LOCK) { b = files.get(name); }
        if (b == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // ---- images the seed names "img/RRGGBB-WxH.png": a plain PNG of that one colour and size, made here.
    // ---- Answers give such names with the address the request came to in front.
    static void sendImage(HttpExchange ex, String name) throws IOException {
        Matcher m = Pattern.compile("([0-9a-fA-F]{6})-([1-9]\\d{0,3})x([1-9]\\d{0,3})\\.png").matcher(name);
        if (!m.matches()) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(Integer.parseInt(m.group(1), 16)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", b);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, b.size());
        try (OutputStream os = ex.getResponseBody()) { b.writeTo(os); }
    }

    static JsonElement images(JsonElement e, HttpExchange ex) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/"))
            return new JsonPrimitive("http://" + ex.getRequestHeaders().getFirst("Host") + "/" + e.getAsString());
        if (e.isJsonArray()) { JsonArray out = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) out.add(images(x, ex)); return out; }
        if (e.isJsonObject()) { JsonObject out = new JsonObject(); for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) out.add(kv.getKey(), images(kv.getValue(), ex)); return out; }
        return e;
    }

    /** A game's APK (apk/ID.apk: a small zip naming the game and its package) or a web game's page (webgame/ID). */
    static void sendGame(HttpExchange ex, String path) throws IOException {
        String id = path.replaceFirst("^\\w+/", "").replaceFirst("\\.apk$", "");
        JsonObject g = find(arr(seed, path.startsWith("apk/") ? "games" : "web_games"), "id", id);
        if (g == null || path.startsWith("apk/") != path.endsWith(".apk")) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        if (path.startsWith("apk/")) {
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(b)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("assets/game.txt"));
                zip.write((s(g, "name") + "\n" + s(g, "android_package_name") + "\n" + s(g, "game_version") + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } else {
            b.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(g, "name") + "</title></head><body><h1>"
                    + s(g, "name") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", path.startsWith("apk/") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, b.size());
        try (OutputStream os = ex.getResponseBody()) { b.writeTo(os); }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (ct.contains("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) parseMultipart(body, m.group(1), r);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (ct.contains("json") || text.startsWith("{")) {
                    try {
                        JsonElement j = JsonParser.parseString(text);
                        if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                            r.p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    } catch (RuntimeException ignored) { /* not JSON after all */ }
                } else parseForm(text, r.p);
            }
        }
        // The token travels in a header (the request interceptor is not in the sources, so several
        // common names are accepted); "token" as a parameter is NOT the caller's token: device-out
        // and one-key login use it for other things.
        for (String h : new String[]{"Authorization", "token", "accessToken", "access-token", "X-Access-Token", "X-Token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isBlank()) { r.token = v.replaceFirst("(?i)^Bearer\\s+", "").trim(); break; }
        }
        if (r.token.isEmpty()) r.token = r.get("accessToken", "access_token");
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, sep, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) { r.fileData.put(name.group(1), data); r.fileNames.put(name.group(1), file.group(1)); }
                else r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ small helpers

    static long now() { return Instant.now().getEpochSecond(); }
    static String fmt(long epoch) { return LocalDateTime.ofInstant(Instant.ofEpochSecond(epoch), ZONE).format(TS); }
    static String today() { return LocalDate.now(ZONE).format(DAY); }
    static String nextId() { return String.valueOf(++seq); }
    static String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(RND.nextInt(10)); return b.toString(); }
    static String randomToken() { byte[] b = new byte[24]; RND.nextBytes(b); return HexFormat.of().formatHex(b); }
    static void need(boolean ok, String msg) { if (!ok) throw new ApiError(FAIL, msg); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static long l(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() : 0; }
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }
    static void removeWhere(JsonArray a, String key, String value) { JsonObject o = find(a, key, value); if (o != null) a.remove(o); }
    static JsonObject must(JsonArray a, String key, String value, String msg) { JsonObject o = find(a, key, value); need(o != null, msg); return o; }
    static List<JsonObject> list(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }
    static JsonArray toArray(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }
    static List<String> csv(String v) { return Arrays.stream(v.replaceAll("[\\[\\]\"]", "").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList(); }

    /** ListPageResponse: {data, page, total, totalPage}. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int page = Math.max(1, r.num(1, "page", "current"));
        int limit = Math.max(1, r.num(10, "limit", "page_size", "pageSize", "size"));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return obj("data", toArray(all.subList(from, to)), "page", page, "total", all.size(),
                "totalPage", (all.size() + limit - 1) / limit);
    }

    static JsonObject copyWithout(JsonObject o, String... drop) { JsonObject c = o.deepCopy(); for (String d : drop) c.remove(d); return c; }
    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    // ------------------------------------------------------------------ users, sessions, codes

    static JsonObject userByPhone(String phone) { return users.values().stream().filter(u -> s(u, "phone").equals(phone)).findFirst().orElse(null); }
    static void checkPhone(String phone) { need(phone.matches("1\\d{10}"), "请输入正确的手机号"); }

    /** Checks and consumes the SMS code last sent to this phone. */
    static void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        need(!code.isEmpty(), "请输入验证码");
        need(c != null && c.until >= now(), "验证码已失效，请重新获取");
        need(c.code.equals(code), "验证码错误");
        codes.remove(phone);
    }

    static JsonObject issueSession(JsonObject u, Req r, boolean isNew) {
        Session s = new Session(randomToken(), randomToken(), s(u, "id"), now(),
                r.get("device_id"), r.get("device_brand"), r.get("device_model"));   // the device the app names in each request
        sessions.put(s.token, s);
        return obj("accessToken", s.token, "refreshToken", s.refresh, "userId", Integer.parseInt(s(u, "id")),
                "accessExpire", s.created + ACCESS_TTL, "refreshExpire", s.created + REFRESH_TTL, "isNewCustomer", isNew ? 1 : 0);
    }

    static JsonObject userOut(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "phone", "nick_name", "head_img", "sex", "birthday", "name", "create_time", "customerCode", "notify_status"})
            o.addProperty(k, s(u, k));
        String card = s(u, "idcard");
        o.addProperty("idcard", card.length() > 8 ? card.substring(0, 4) + "*".repeat(card.length() - 8) + card.substring(card.length() - 4) : card);
        o.addProperty("identityFlag", !card.isEmpty());
        o.addProperty("logoff", u.has("logoff") && u.get("logoff").getAsBoolean());
        o.addProperty("notifyFlag", Arrays.asList("1", "true", "notify_true").contains(s(u, "notify_status")) ? "notify_true" : "notify_false");
        return o;
    }

    // ------------------------------------------------------------------ phones and groups

    static JsonObject phone(JsonObject u, String codeOrId) {
        for (JsonObject p : list(arr(u, "phones"), p -> s(p, "instanceCode").equals(codeOrId) || s(p, "id").equals(codeOrId))) return p;
        throw new ApiError(FAIL, "云手机不存在: " + codeOrId);
    }

    /** PhoneInstance as the app reads it; time left and status are computed now. */
    static JsonObject phoneOut(JsonObject p) {
        long now = now(), exp = p.get("expire_at").getAsLong();
        boolean busy = l(p, "busy_until") > now;
        return obj("id", s(p, "id"), "uid", s(p, "id"), "instanceCode", s(p, "instanceCode"), "userInstanceName", s(p, "userInstanceName"),
                "gradeName", s(p, "gradeName"), "machine_room_name", s(p, "machine_room_name"), "expireTime", fmt(exp), "expireTimeInt", exp,
                "surplusTime", Math.max(0, exp - now), "status", busy ? l(p, "busy_status") : exp <= now ? -5 : 0, "normal_status", 1,
                "instanceStatus", exp <= now ? 0 : 1, "supplier_id", p.has("supplier_id") ? l(p, "supplier_id") : 1,
                "authorize_status", l(p, "authorize_status"), "is_maintenance_status", 0, "instanceControlTime", s(p, "control_time"), "group_id", groupOf(p),
                "server_token", s(p, "server_token"));
    }

    static String groupOf(JsonObject p) { return p.has("group_id") ? s(p, "group_id") : "0"; }

    /** Grants the user made (type 1), or those made to the user's phone number (type 2), kept with the granting user. */
    static List<JsonObject> auths(JsonObject u, String type) {
        if (!type.equals("2")) return list(arr(u, "auths"), a -> true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : users.values()) out.addAll(list(arr(o, "auths"), a -> s(a, "customer_phone").equals(s(u, "phone"))));
        return out;
    }

    /** A cancelled or returned grant: its phone is free again, and it stays in the records ended (status 2) now. */
    static void endAuth(JsonObject a) {
        phone(users.get(s(a, "customer_id")), s(a, "authorize_instance_code")).addProperty("authorize_status", 0);
        a.addProperty("status", "2");
        a.addProperty("end_at", now());
        a.addProperty("authorize_end_time", fmt(now()));
    }

    static JsonArray groupsOut(JsonObject u) {
        List<JsonObject> groups = list(arr(u, "groups"), g -> true);
        groups.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            String gid = s(g, "group_id");
            List<JsonObject> phones = list(arr(u, "phones"), p -> groupOf(p).equals(gid)
                    || (gid.equals("0") && find(arr(u, "groups"), "group_id", groupOf(p)) == null));
            JsonArray inst = new JsonArray();
            phones.forEach(p -> inst.add(phoneOut(p)));
            out.add(obj("group_id", g.get("group_id").getAsInt(), "name", s(g, "name"), "sort", g.get("sort").getAsInt(),
                    "num", inst.size(), "instanceList", inst));
        }
        return out;
    }

    static JsonObject group(JsonObject u, String gid) { return must(arr(u, "groups"), "group_id", gid, "分组不存在"); }

    static void checkGroupName(JsonObject u, String name, String exceptGid) {
        need(!name.isEmpty(), "请输入分组名称");
        need(name.length() <= 10, "分组名称不能超过10个字");
        for (JsonElement e : arr(u, "groups"))
            need(!(s(e.getAsJsonObject(), "name").equals(name) && !s(e.getAsJsonObject(), "group_id").equals(exceptGid)), "分组名称已存在");
    }

    static List<JsonObject> phoneServerTokens(JsonObject u, List<String> codes, int busyStatus, int seconds) {
        List<JsonObject> out = new ArrayList<>();
        for (String c : codes) {
            JsonObject p = phone(u, c);
            need(p.get("expire_at").getAsLong() > now(), "云手机已到期: " + s(p, "userInstanceName"));
            p.addProperty("busy_until", now() + seconds);
            p.addProperty("busy_status", busyStatus);
            out.add(obj("instanceCode", s(p, "instanceCode"), "gradeName", s(p, "gradeName"), "userInstanceName", s(p, "userInstanceName"),
                    "expireTime", fmt(p.get("expire_at").getAsLong()), "supplierId", s(p, "supplier_id")));
        }
        return out;
    }

    // ------------------------------------------------------------------ orders

    static JsonObject newOrder(JsonObject u, int type, String goodsId, JsonObject goodsInfo, int num, BigDecimal total, List<String> instances, JsonObject option) {
        JsonObject o = obj("id", nextId(), "order_num", "SO" + LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + digits(4),
                "goods_id", goodsId, "goodsInfo", goodsInfo, "num", String.valueOf(num), "price", money(total), "status", "1",
                "create_time", fmt(now()), "created_at", now(), "cancel_time", "", "order_type", type, "customer_id", s(u, "id"),
                "instance_codes", String.join(",", instances));
        if (option != null) o.add("specificationsInfo", option);
        arr(u, "orders").add(o);
        System.out.println("Order " + s(o, "order_num") + " created, unpaid, total " + s(o, "price"));
        return obj("order_num", s(o, "order_num"));
    }

    /** Unpaid orders cancel themselves after the pay window; the countdown is computed. */
    static JsonObject orderOut(JsonObject o) {
        long due = o.get("created_at").getAsLong() + ORDER_PAY_WINDOW;
        if (s(o, "status").equals("1") && now() >= due) { o.addProperty("status", "0"); o.addProperty("cancel_time", fmt(due)); }
        JsonObject out = copyWithout(o, "created_at", "instance_codes");
        out.addProperty("cancel_num", s(o, "status").equals("1") ? due - now() : 0);
        return out;
    }

    static JsonObject order(JsonObject u, String num) { return orderOut(must(arr(u, "orders"), "order_num", num, "订单不存在")); }

    static JsonObject goodsInfoOf(JsonObject g) {
        return obj("id", s(g, "id"), "goods_name", s(g, "goods_name"), "goods_content", s(g, "goods_content"),
                "goods_detail", s(g, "goods_detail"), "grade", s(g, "grade"), "img", s(g, "img"));
    }

    // ------------------------------------------------------------------ games and articles

    static JsonObject game(String id) { return must(arr(seed, "games"), "id", id, "游戏不存在"); }

    static JsonObject gameOut(JsonObject g) {
        JsonObject o = copyWithout(g, "type_ids", "version_ids", "servers", "gifts", "game_content", "banner");
        if (g.has("android_download_url")) o.addProperty("android_download_url", self + s(g, "android_download_url"));
        if (g.has("yun_download_url")) o.addProperty("yun_download_url", self + s(g, "yun_download_url"));   // what 安装到云手机 sends to phones
        JsonArray types = new JsonArray();
        for (String t : csv(s(g, "type_ids"))) {
            JsonObject c = find(arr(seed, "game_categories"), "id", t);
            if (c != null) types.add(obj("id", t, "name", s(c, "game_type_name"), "color", s(c, "color")));
        }
        o.add("type_data", types);
        return o;
    }

    static JsonObject webGameOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("id", g.get("id").getAsInt());
        o.addProperty("game_url", self + "webgame/" + s(g, "id"));
        return o;
    }

    static List<JsonObject> games(Predicate<JsonObject> keep) { return list(arr(seed, "games"), keep).stream().map(BackendStub::gameOut).toList(); }

    static JsonArray servers(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(g, "servers")) {
            JsonObject sv = e.getAsJsonObject();
            LocalDateTime t = LocalDate.now(ZONE).plusDays(sv.get("day_offset").getAsLong()).atTime(10, 0);
            out.add(obj("id", s(sv, "id"), "name", s(sv, "name"), "game_warehouse_id", s(g, "id"), "open_time", t.format(TS), "create_time", fmt(now())));
        }
        return out;
    }

    static JsonObject giftOut(JsonObject u, JsonObject g, JsonObject gift) {
        JsonObject mine = u == null ? null : find(arr(u, "gifts"), "gift_id", s(gift, "id"));
        return obj("id", s(gift, "id"), "game_gift_name", s(gift, "game_gift_name"), "remake", s(gift, "remake"),
                "start_time", today() + " 00:00:00", "end_time", LocalDate.now(ZONE).plusDays(30).format(DAY) + " 23:59:59",
                "remaining_proportion", s(gift, "remaining_proportion"), "use_time", mine == null ? "" : s(mine, "time"),
                "code", mine == null ? "" : s(mine, "code"), "status", "1", "game_warehouse_id", s(g, "id"),
                "name", s(g, "name"), "game_icon", s(g, "game_icon"), "type", mine == null ? 1 : 2);
    }

    static JsonObject articleOut(JsonObject a) {
        String t = fmt(now() - (long) (a.get("days_ago").getAsDouble() * 86400));
        JsonObject o = copyWithout(a, "days_ago"), c = find(arr(seed, "article_categories"), "id", s(a, "category"));
        for (String k : new String[]{"create_time", "online_time", "update_time"}) o.addProperty(k, t);
        o.addProperty("category_name", c == null ? "" : s(c, "name"));
        o.addProperty("status", "1");
        return o;
    }

    static List<JsonObject> banners(String position) { return list(arr(seed, "banners"), b -> s(b, "position").equals(position)); }

    // ------------------------------------------------------------------ sign-in

    static JsonArray weekDays() {
        JsonArray out = new JsonArray();
        LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) out.add(monday.plusDays(i).format(DAY));
        return out;
    }

    static boolean signedOn(JsonObject u, String day) { return arr(u, "sign_ins").contains(new JsonPrimitive(day)); }

    // ------------------------------------------------------------------ routes

    static void pub(String path, Handler h) { routes.put(path, h); publicPaths.add(path); }
    static void priv(String path, Handler h) { routes.put(path, h); }
    static JsonArray none() { return new JsonArray(); }              // for List<EmptyBean>/List<String>
    static JsonObject empty() { return new JsonObject(); }           // for EmptyBean and all-default beans
    // An envelope without "data": the converter then yields null, which callers reading a result
    // as EmptyBean and callers reading it as List<EmptyBean> both accept (save/delete-user-group callers differ).
    static final Object NO_DATA = new Object();

    static void registerRoutes() {
        // ---- login and account
        pub("index/send-phone-code", r -> {
            String phone = r.get("phone");
            checkPhone(phone);
            Code old = codes.get(phone);
            need(old == null || old.until - 240 < now(), "验证码发送过于频繁，请稍后再试");
            String code = digits(6);   // the app's code fields take six digits
            codes.put(phone, new Code(code, now() + 300));
            System.out.println("SMS code for " + phone + ": " + code + (r.get("action").isEmpty() ? "" : " (action " + r.get("action") + ")"));
            return none();
        });
        // Stand-in only: the last code sent to a phone, for scripted runs that have no SMS inbox.
        pub("stub/sms-code", r -> { Code c = codes.get(r.get("phone")); need(c != null, "未发送验证码"); return obj("code", c.code); });
        pub("stub/stream", r -> StreamStub.received(r.get("instanceCode")));
        // Stand-in only: what the user's device operations recorded (device changes, cache clearing, app operations).
        priv("stub/operations", r -> obj("change_binds", arr(r.user(), "change_binds"), "clear_tasks", arr(r.user(), "clear_tasks"),
                "app_operations", arr(r.user(), "app_operations")));
        pub("login/phone-code-login", r -> {
            String phone = r.get("phone");
            checkPhone(phone);
            checkCode(phone, r.get("code"));
            JsonObject u = userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                String id = String.valueOf(10000 + users.size() + 1);
                u = obj("id", id, "phone", phone, "password", "", "nick_name", "用户" + phone.substring(7), "head_img", "", "sex", "0", "birthday", "0000-00-00",   // the app reads "0" and "0000-00-00" as unset
                        "customerCode", "U" + id, "groups", new JsonArray(), "phones", new JsonArray());
                loadUser(u);
            }
            need(!(u.has("banned") && u.get("banned").getAsBoolean()), "账号已被封禁");
            return issueSession(u, r, isNew);
        });
        pub("login/password-login", r -> {
            JsonObject u = userByPhone(r.get("phone"));
            need(u != null && !s(u, "password").isEmpty() && s(u, "password").equals(r.get("password")), "手机号或密码错误");
            return issueSession(u, r, false);
        });
        pub("login/password-code", r -> {   // verify the SMS code before a password reset
            String phone = r.get("phone");
            checkPhone(phone);
            need(userByPhone(phone) != null, "该手机号未注册");
            checkCode(phone, r.get("code"));
            verified.put("reset:" + phone, now() + 600);
            return none();
        });
        pub("user/setting-pass", r -> {     // set (logged in), modify, or reset after password-code
            String phone = r.get("phone"), pwd = r.get("password"), confirm = r.get("new_password");
            JsonObject u = r.user;
            if (u == null || (!phone.isEmpty() && !phone.equals(s(u, "phone")))) {
                u = userByPhone(phone);
                need(u != null, "该手机号未注册");
                if (!r.get("code").isEmpty()) checkCode(phone, r.get("code"));
                else need(verified.getOrDefault("reset:" + phone, 0L) >= now(), "请先验证手机号");
            }
            need(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位");
            need(confirm.isEmpty() || confirm.equals(pwd), "两次输入的密码不一致");
            u.addProperty("password", pwd);
            verified.remove("reset:" + phone);
            return none();
        });
        pub("login/new-refresh-token", r -> {
            String refresh = r.get("refreshToken", "refresh_token");
            Session old = sessions.values().stream().filter(x -> x.refresh.equals(refresh)).findFirst().orElse(null);
            if (old == null || old.created + REFRESH_TTL < now()) throw new ApiError(REFRESH_EXPIRED, "登录已过期，请重新登录");
            sessions.remove(old.token);
            JsonObject li = issueSession(users.get(old.userId), r, false);
            return obj("user_id", li.get("userId").getAsInt(), "accessToken", s(li, "accessToken"), "refreshToken", s(li, "refreshToken"));
        });
        pub("login/get-mobile-login", r -> { throw new ApiError(FAIL, "本机号码一键登录不可用，请使用验证码登录"); });
        pub("login/get-reward-switch", r -> seed.get("register_reward"));
        priv("login/logout-login", r -> { sessions.remove(r.token); return none(); });
        priv("user/get-user-data", r -> userOut(r.user()));
        priv("user/save-user-data", r -> {
            JsonObject u = r.user();
            String nick = r.get("nickName", "nick_name");
            if (!nick.isEmpty()) { need(nick.length() <= 16, "昵称不能超过16个字"); u.addProperty("nick_name", nick); }
            for (String[] k : new String[][]{{"sex", "sex"}, {"birthday", "birthday"}, {"headImg", "head_img"}, {"notifyStatus", "notify_status"}})
                if (!r.get(k[0]).isEmpty()) u.addProperty(k[1], r.get(k[0]));
            if (r.get("notifyStatus").startsWith("status_")) u.addProperty("notify_status", r.get("notifyStatus").equals("status_true") ? "1" : "0");   // the settings switch sends status_true/status_false
            return none();
        });
        priv("user/head-list", r -> {
            JsonArray heads = new JsonArray();
            for (JsonElement e : arr(seed, "default_avatars")) heads.add(obj("default_url", e.getAsString()));
            String review = s(r.user(), "review_avatar");
            return obj("defaultHead", heads, "reviewAvatar", review.isEmpty() ? null : obj("avatar", review));
        });
        priv("index/upload-img", r -> {
            need(!r.fileData.isEmpty(), "请选择图片");
            String field = r.fileData.keySet().iterator().next();
            String orig = r.fileNames.get(field).toLowerCase(Locale.ROOT);
            String name = nextId() + (orig.endsWith(".png") ? ".png" : ".jpg");
            files.put(name, r.fileData.get(field));
            return obj("url", "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/files/" + name);
        });
        priv("user/customer-avatar", r -> {   // goes to review: head-list shows it as reviewAvatar
            need(!r.get("avatar").isEmpty(), "缺少头像地址");
            r.user().addProperty("review_avatar", r.get("avatar"));
            return none();
        });
        priv("user/certification", r -> {
            String name = r.get("user_name", "realName", "name"), card = r.get("card", "idNumber", "idcard");
            need(!name.isEmpty(), "请输入真实姓名");
            need(card.matches("\\d{17}[\\dXx]"), "请输入正确的身份证号");
            r.user().addProperty("name", name);
            r.user().addProperty("idcard", card.toUpperCase(Locale.ROOT));
            return none();
        });
        priv("user/user-logoff-create", r -> {
            checkCode(s(r.user(), "phone"), r.get("code"));
            r.user().addProperty("logoff", true);
            return none();
        });
        priv("user/user-logoff-cancel", r -> { r.user().addProperty("logoff", false); return none(); });
        priv("user/original-phone-code", r -> {
            checkCode(s(r.user(), "phone"), r.get("oldCode", "code"));
            verified.put("old:" + s(r.user(), "id"), now() + 600);
            return none();
        });
        priv("user/change-phone", r -> {
            String phone = r.get("newPhone", "phone");
            checkPhone(phone);
            need(verified.getOrDefault("old:" + s(r.user(), "id"), 0L) >= now(), "请先验证原手机号");
            need(userByPhone(phone) == null, "该手机号已被绑定");
            checkCode(phone, r.get("newCode", "code"));
            r.user().addProperty("phone", phone);
            verified.remove("old:" + s(r.user(), "id"));
            return none();
        });
        priv("user/first-order", r -> none());     // no order is ever paid here, so no first orders
        priv("authorizeapi/device-list", r -> {
            JsonArray out = new JsonArray();
            for (Session x : sessions.values())
                if (x.userId.equals(s(r.user(), "id")))
                    out.add(obj("access_code", x.token, "refresh_code", "", "create_time", fmt(x.created), "update_time", fmt(x.created),
                            "device_id", x.deviceId, "device_model", x.model, "device_brand", x.brand, "device_type", "android",
                            "device_address", "127.0.0.1", "user_id", x.userId));
            return out;
        });
        priv("user/device-out", r -> {      // "token" here names the other device's access code
            Session x = sessions.get(r.get("token", "access_code"));
            need(x != null && x.userId.equals(s(r.user(), "id")), "设备不存在或已退出");
            sessions.remove(x.token);
            return none();
        });
        priv("user/user-invite-photo", r -> arr(seed, "invite_banners"));
        priv("invite/invite-url", r -> {
            String url = "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/invite/" + s(r.user(), "customerCode");
            return obj("data", url, "invite_url", url);
        });
        priv("invite/index", r -> obj("invite_num", 0, "invite_effective_num", 0, "reward_duration", 0, "surplus_reward_duration", 0,
                "duration_data", obj("GVIP", 0, "KVIP", 0, "VIP", 0)));
        priv("invite/activity-status", r -> empty());

        // ---- app-level
        pub("index/open-ad", r -> seed.has("open_ad") && seed.get("open_ad").isJsonObject() ? seed.get("open_ad")
                : obj("banner", "", "name", "", "url", ""));   // empty banner = no ad (AdResponse? may also be null)
        pub("index/popop-ad", r -> list(arr(seed, "home_pop_ads"), a -> s(a, "type").equals(r.get("type"))));   // the page's pop-ups
        pub("index/app-renew", r -> {
            JsonObject up = seed.getAsJsonObject("app_update");
            String latest = s(up, "new_version"), mine = r.get("version");
            boolean newer = !latest.isEmpty() && !mine.isEmpty() && compareVersions(latest, mine) > 0;
            return obj("renewFlag", newer, "new_version", newer ? latest : mine, "content", newer ? s(up, "content") : "",
                    "renew_type", s(up, "renew_type"), "url", newer ? s(up, "url") : "");
        });
        pub("index/get-protocol", r -> arr(seed, "protocols"));
        pub("index/behavior-up", r -> none());
        pub("index/get-customer-service-url", r -> obj("url", s(seed.getAsJsonObject("service"), "customer_service_url")));
        pub("index/merchant-settings", r -> seed.get("service"));
        pub("index/get-first-order-num", r -> obj("num", r.user == null ? 0
                : list(arr(r.user, "orders"), o -> s(orderOut(o), "status").equals("1")).size()));
        pub("pay/pay-type", r -> arr(seed, "pay_types"));

        // ---- cloud phones
        priv("order/customer-instance-data", r -> {
            String code = r.get("instance_code", "instanceCode"), grade = r.get("types", "grade"), gid = r.get("group_id", "groupId");
            String kw = r.get("name", "keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arr(r.user(), "phones")) {
                JsonObject p = e.getAsJsonObject();
                if (!code.isEmpty() && !s(p, "instanceCode").equals(code)) continue;
                if (!grade.isEmpty() && !grade.equalsIgnoreCase(s(p, "gradeName"))) continue;
                if (!gid.isEmpty() && !groupOf(p).equals(gid)) continue;
                if (!kw.isEmpty() && !(s(p, "userInstanceName") + s(p, "instanceCode")).contains(kw)) continue;
                out.add(phoneOut(p));
            }
            String sort = r.get("sort");
            if (sort.equals("1") || sort.equals("2") || sort.equals("ASC") || sort.equals("DESC")) {   // the app sends ASC/DESC
                out.sort(Comparator.comparingLong(p -> p.get("surplusTime").getAsLong()));
                if (sort.equals("2") || sort.equals("DESC")) Collections.reverse(out);
            }
            return out;
        });
        priv("authorizeapi/authorize-instance-detail", r -> List.of(phoneOut(phone(r.user(), r.get("instance_code", "instanceCode")))));
        priv("order/save-instance-notes", r -> {
            String name = r.get("instance_name", "name");
            need(!name.isEmpty(), "请输入名称");
            need(name.length() <= 20, "名称不能超过20个字");
            phone(r.user(), r.get("instance_code", "instanceCode")).addProperty("userInstanceName", name);
            return none();
        });
        priv("order/batch-save-instance-notes", r -> {
            String name = r.get("name", "instance_name");
            List<String> list = csv(r.get("instanceCode", "instance_code"));
            need(!name.isEmpty() && !list.isEmpty(), "请输入名称并选择云手机");
            for (int i = 0; i < list.size(); i++)
                phone(r.user(), list.get(i)).addProperty("userInstanceName", list.size() == 1 ? name : name + "-" + (i + 1));
            return none();
        });
        priv("order/restart-device", r -> phoneServerTokens(r.user(), csv(r.get("instance_code", "instanceCode")), 4, 30));
        priv("order/resetting-device", r -> phoneServerTokens(r.user(), csv(r.get("instance_code", "instanceCode")), 3, 60));
        priv("order/save-control-time", r -> {
            for (String c : csv(r.get("instance_code", "instanceCode"))) phone(r.user(), c).addProperty("control_time", fmt(now()));
            return none();
        });
        priv("order/activation-instance", r -> { phone(r.user(), r.get("instanceCode", "instance_code")); return none(); });
        pub("order/get-pool-list", r -> arr(seed, "pools"));
        pub("order/change-machine-room-list", r -> arr(seed, "rooms"));
        pub("order/grade-list", r -> arr(seed, "grades"));
        // Changing a phone's device: open while one of the user's phones may change; the day's count is the user's.
        priv("order/change-bind-switch", r -> obj("switch", !list(arr(r.user(), "phones"), p -> s(p, "change_bind").equals("true")).isEmpty(),
                "num", l(r.user(), "change_bind_num")));
        priv("order/customer-change-bind", r -> {
            JsonObject u = r.user(), p = phone(u, r.get("phone_code"));
            need(s(p, "change_bind").equals("true"), "该设备暂不支持更换");
            need(l(u, "change_bind_num") > 0, "今日更换次数已用完");
            if (!r.get("room_id").isEmpty()) p.addProperty("machine_room_name", s(must(arr(seed, "rooms"), "id", r.get("room_id"), "机房不存在"), "machine_room_name"));
            u.addProperty("change_bind_num", l(u, "change_bind_num") - 1);
            arr(u, "change_binds").add(obj("phone_code", s(p, "instanceCode"), "type", r.get("type"), "room_id", r.get("room_id"), "time", fmt(now())));
            return none();
        });
        priv("order/change-cloud-phone-data", r -> {
            JsonObject u = r.user(), p = phone(u, r.get("phone_code"));
            arr(u, "change_binds").add(obj("phone_code", s(p, "instanceCode"), "type", "data", "time", fmt(now())));
            return "\"\"";
        });
        // Changing a phone's device and keeping its data: type 2 checks the phone may change, type 1 changes it on the day's count.
        priv("order/sync-change", r -> {
            JsonObject u = r.user(), p = phone(u, r.get("instance_id"));
            need(s(p, "change_bind").equals("true"), "该设备暂不支持更换");
            if (r.get("type").equals("2")) return none();
            need(l(u, "change_bind_num") > 0, "今日更换次数已用完");
            u.addProperty("change_bind_num", l(u, "change_bind_num") - 1);
            arr(u, "change_binds").add(obj("phone_code", s(p, "instanceCode"), "type", "sync", "time", fmt(now())));
            return none();
        });
        // No device behind the stand-in: streaming tokens, screenshots, uploads into phones,
        // cache clearing and app operations have nothing to act on. Empty results of the bean shape.
        // Streaming tokens: one server token per phone, which the streaming SDK hands to the platform below.
        priv("order/get-service-token", r -> {
            JsonObject p = phone(r.user(), r.get("instanceCode", "instance_code"));
            need(p.get("expire_at").getAsLong() > now(), "云手机已到期: " + s(p, "userInstanceName"));
            String token = UUID.randomUUID().toString().replace("-", "") + digits(6), uToken = "u" + digits(12);
            if (!List.of(1L, 4L, 6L, 7L).contains(l(p, "supplier_id"))) {   // the other suppliers' SDK signs with a key pair
                String key = "AK" + digits(16), secret = randomToken();
                streamKeys.put(key, new String[]{s(p, "instanceCode"), uToken, secret});
                return List.of(obj("instanceCode", s(p, "instanceCode"), "gradeName", s(p, "gradeName"), "userInstanceName", s(p, "userInstanceName"),
                        "expireTime", fmt(p.get("expire_at").getAsLong()), "supplierId", s(p, "supplier_id"), "uToken", uToken,
                        "serviceToken", obj("accessKey", key, "accessSecretKey", secret, "expireTime", fmt(p.get("expire_at").getAsLong()))));
            }
            streamTokens.put(token, new String[]{s(p, "instanceCode"), uToken});
            return List.of(obj("instanceCode", s(p, "instanceCode"), "gradeName", s(p, "gradeName"), "userInstanceName", s(p, "userInstanceName"),
                    "expireTime", fmt(p.get("expire_at").getAsLong()), "supplierId", s(p, "supplier_id"), "serviceToken", token, "uToken", uToken));
        });
        // A cloud-space file sent to phones: one task a phone, which the phone's device ends a few seconds later.
        priv("order/instance-upload", r -> {
            need(!r.get("file_url").isEmpty(), "文件不存在");
            JsonArray out = new JsonArray();
            for (String code : csv(r.get("instance_id"))) {
                phone(r.user(), code);
                JsonObject t = obj("task_id", "T" + nextId(), "instance_id", code, "file_name", r.get("file_name"), "file_url", r.get("file_url"), "done_at", now() + 3);
                arr(r.user(), "tasks").add(t);
                out.add(obj("task_id", s(t, "task_id"), "task_code", s(t, "task_id")));
            }
            return out;
        });
        priv("order/get-instance-task-status", r -> {
            JsonArray out = new JsonArray();
            for (String id : csv(r.get("task_code")))
                for (JsonObject t : list(arr(r.user(), "tasks"), t -> s(t, "task_id").equals(id)))
                    out.add(obj("task_id", id, "instance_id", s(t, "instance_id"), "task_status", now() >= l(t, "done_at") ? 1 : 3));
            return out;
        });
        for (String p : new String[]{"order/screenshot", "order/get-screenshot", "order/stream-pushing", "order/cancel-up-instance"})
            priv(p, r -> none());
        // Cache clearing: a task per running phone, recorded; with no device behind it each task is done at once.
        priv("order/new-clear-cache", r -> {
            List<String> codes = csv(r.get("instance_id", "instance_code"));
            need(!codes.isEmpty(), "请选择设备");
            List<JsonObject> tasks = new ArrayList<>();
            for (String c : codes) {
                JsonObject p = phone(r.user(), c);
                need(p.get("expire_at").getAsLong() > now(), "云手机已到期: " + s(p, "userInstanceName"));
                JsonObject t = obj("task_id", "T" + nextId(), "task_code", s(p, "instanceCode"), "status", 1, "time", fmt(now()));
                arr(r.user(), "clear_tasks").add(t);
                tasks.add(obj("task_id", s(t, "task_id"), "task_code", s(t, "task_code")));
            }
            return tasks;
        });
        priv("order/task-clear-cache", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : csv(r.get("task_code", "task_id"))) {
                JsonObject t = must(arr(r.user(), "clear_tasks"), "task_id", id, "任务不存在");
                out.add(obj("instance_code", s(t, "task_code"), "task_id", id, "status", l(t, "status")));
            }
            return out;
        });
        // Apps installed on each phone (from the seed), and operations on them: uninstall removes the app.
        // Several codes joined by commas answer one entry under that joined code: the apps all those phones have.
        priv("appoperation/app-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String c : csv(r.get("instanceCode", "instance_code"))) {
                JsonObject p = phone(r.user(), c);
                out.add(obj("instance_id", s(p, "id"), "instance_code", s(p, "instanceCode"), "app_list", arr(p, "apps")));
            }
            if (out.size() < 2) return out;
            JsonArray shared = new JsonArray();
            for (JsonElement app : arr(out.get(0), "app_list"))
                if (out.stream().allMatch(e -> find(arr(e, "app_list"), "packageName", s(app.getAsJsonObject(), "packageName")) != null)) shared.add(app);
            return List.of(obj("instance_id", String.join(",", out.stream().map(e -> s(e, "instance_id")).toList()),
                    "instance_code", r.get("instanceCode", "instance_code"), "app_list", shared));
        });
        priv("appoperation/operate-app", r -> {
            List<String> codes = csv(r.get("instance_code", "instanceCode")), packages = csv(r.get("package_name"));
            need(!codes.isEmpty() && !packages.isEmpty(), "请选择设备和应用");
            for (String c : codes) {
                JsonObject p = phone(r.user(), c);
                if (r.get("type").equals("uninstall")) for (String pkg : packages) removeWhere(arr(p, "apps"), "packageName", pkg);
                arr(r.user(), "app_operations").add(obj("instance_code", s(p, "instanceCode"), "type", r.get("type"), "packages", String.join(",", packages), "time", fmt(now())));
            }
            return "\"\"";   // bean is String: data must hold a quoted JSON string
        });
        priv("upload/get-upload-data", r -> {          // storage credentials for the object-storage stand-in (oss below)
            String key = "STS." + digits(16), token = randomToken();
            ossKeys.put(key, token);
            return obj("accessKeyId", key, "accessKeySecret", randomToken(), "securityToken", token, "bucket", OSS_BUCKET,
                    "expiration", Instant.ofEpochSecond(now() + 3600).toString(), "endpoint", "http://127.0.0.1:" + ossPort);
        });
        priv("order/up-order-list", r -> page(new ArrayList<JsonObject>(), r));
        // a cloud game's server token for the streaming platform's connect below (game id, user's uuid), with its play time in seconds
        priv("yunplay/yun-game-token", r -> {
            JsonObject g = game(r.get("gameId"));
            need(g.get("is_yun_play").getAsInt() == 1, "该游戏不支持云玩");
            String token = UUID.randomUUID().toString().replace("-", "") + digits(6);
            streamTokens.put(token, new String[]{s(g, "id"), s(r.user(), "customerCode")});
            return obj("server_token", token, "play_time", g.get("play_time").getAsLong());
        });
        priv("yunplay/download-log", r -> {
            arr(r.user(), "download_log").add(obj("game_id", s(game(r.get("gameId", "game_id")), "id"), "time", fmt(now())));
            return empty();
        });
        // a cloud-playable game's platform app and the play time it grants (PhoneGamePlayActivity, by game id)
        priv("yunplay/get-game-data", r -> {
            JsonObject g = game(r.get("code"));
            need(g.get("is_yun_play").getAsInt() == 1, "该游戏不支持云玩");
            return obj("app_code", s(g, "app_code"), "play_time", g.get("play_time").getAsLong());
        });

        // ---- groups
        priv("user/user-group-list", r -> groupsOut(r.user()));
        priv("user/save-user-group", r -> {
            JsonObject u = r.user();
            String name = r.get("name"), gid = r.get("group_id", "groupId", "id");
            List<String> move = csv(r.get("instance_id", "instanceId", "instance_code", "instanceCode", "appId"));
            JsonObject g;
            if (gid.isEmpty()) {                         // create, then move any given phones into it
                checkGroupName(u, name, "");
                long id = list(arr(u, "groups"), x -> true).stream().mapToLong(x -> l(x, "group_id")).max().orElse(0);
                g = obj("group_id", id + 1, "name", name, "sort", list(arr(u, "groups"), x -> true).stream().mapToLong(x -> l(x, "sort")).max().orElse(0) + 1);
                arr(u, "groups").add(g);
            } else {                                     // rename and/or move phones into an existing group
                g = group(u, gid);
                if (!name.isEmpty() && !name.equals(s(g, "name"))) { checkGroupName(u, name, gid); g.addProperty("name", name); }
            }
            for (String c : move) phone(u, c).addProperty("group_id", g.get("group_id").getAsInt());
            return NO_DATA;
        });
        priv("user/batch-save-user-group", r -> {
            for (JsonElement e : JsonParser.parseString(r.get("group_data").isEmpty() ? "[]" : r.get("group_data")).getAsJsonArray())
                group(r.user(), s(e.getAsJsonObject(), e.getAsJsonObject().has("group_id") ? "group_id" : "id")).addProperty("sort", l(e.getAsJsonObject(), "sort"));
            return none();
        });
        priv("user/delete-user-group", r -> {
            String gid = r.get("group_id", "groupId", "id");
            JsonObject g = group(r.user(), gid);
            need(!gid.equals("0"), "默认分组不能删除");
            for (JsonElement e : arr(r.user(), "phones")) if (groupOf(e.getAsJsonObject()).equals(gid)) e.getAsJsonObject().addProperty("group_id", 0);
            arr(r.user(), "groups").remove(g);
            return NO_DATA;
        });

        // ---- authorization of phones to other accounts
        priv("authorizeapi/authorize-password-switch", r -> obj("switch", s(r.user(), "auth_password").isEmpty() ? 0 : 1));
        priv("authorizeapi/set-authorize-password", r -> {
            String pwd = r.get("password", "pwd");
            need(pwd.matches("\\d{6}"), "授权密码为6位数字");
            if (!r.get("code").isEmpty()) checkCode(s(r.user(), "phone"), r.get("code"));
            r.user().addProperty("auth_password", pwd);
            return none();
        });
        priv("authorizeapi/authorize", r -> {
            JsonObject u = r.user();
            String target = r.get("authorize_customer_id", "phone");
            int minutes = r.num(0, "authorize_time");
            need(!target.isEmpty() && !target.equals(s(u, "phone")) && !target.equals(s(u, "id")), "请输入被授权账号");
            need(minutes > 0, "请选择授权时长");
            if (!s(u, "auth_password").isEmpty()) need(s(u, "auth_password").equals(r.get("password")), "授权密码错误");
            for (String c : csv(r.get("instance_code", "instanceCode"))) {
                JsonObject p = phone(u, c);
                need(l(p, "authorize_status") == 0, "云手机已在授权中");
                p.addProperty("authorize_status", 1);
                arr(u, "auths").add(obj("id", nextId(), "authorize_code", digits(8), "authorize_instance_code", s(p, "instanceCode"),
                        "authorize_instance", s(p, "userInstanceName"), "customer_phone", target, "authorize_customer_phone", s(u, "phone"), "customer_id", s(u, "id"),
                        "create_time", fmt(now()), "authorize_start_time", fmt(now()), "authorize_end_time", fmt(now() + minutes * 60L),
                        "end_at", now() + minutes * 60L, "sum_time", String.valueOf(minutes), "status", "1", "type", "1"));
            }
            return none();
        });
        priv("authorizeapi/list", r -> {
            JsonArray all = toArray(auths(r.user(), r.get("type")));   // status 1: those running (the manager), 0: all (the records)
            List<JsonObject> out = list(all, a -> !r.get("status").equals("1") || s(a, "status").equals("1")).stream().map(a -> copyWithout(a, "end_at")).toList();
            out.forEach(a -> a.addProperty("end_time_num", Math.max(0, l(find(all, "id", s(a, "id")), "end_at") - now())));
            out.forEach(a -> a.addProperty("note_name", s(phone(users.get(s(a, "customer_id")), s(a, "authorize_instance_code")), "userInstanceName")));   // the phone's name now
            return page(out, r);
        });
        priv("authorizeapi/save-authorize", r -> {
            int minutes = r.num(0, "time");
            boolean back = r.get("authType").equals("2");   // 2: the receiving account returns the phones, 1: the granting one adds time
            for (String id : csv(r.get("ids"))) {
                JsonObject a = must(toArray(auths(r.user(), back ? "2" : "1")), "id", id, "授权记录不存在");
                if (back) { endAuth(a); continue; }
                a.addProperty("end_at", l(a, "end_at") + minutes * 60L);
                a.addProperty("authorize_end_time", fmt(l(a, "end_at")));
            }
            return none();
        });
        priv("authorizeapi/cancel-authorize", r -> {
            for (String id : csv(r.get("ids"))) {
                endAuth(must(arr(r.user(), "auths"), "id", id, "授权记录不存在"));
            }
            return none();
        });

        // ---- goods, orders, payment (never paid)
        pub("goods/get-yun-goods", r -> {
            String grade = r.get("order_leave", "grade", "device");
            List<JsonObject> out = list(arr(seed, "goods"), g -> grade.isEmpty() || grade.equalsIgnoreCase(s(g, "grade")));
            return obj("data", toArray(out), "page", 1, "total", out.size(), "totalPage", 1);
        });
        pub("goods/get-yun-detail", r -> seed.get("sale_detail"));
        pub("goods/get-goods-image-data", r -> seed.get("goods_image"));
        priv("order/make-order", r -> makeOrder(r, List.of()));
        priv("order/batch-make-order", r -> {
            List<String> codes = csv(r.get("instanceCode", "instance_code"));
            need(!codes.isEmpty(), "请选择要续费的云手机");
            for (String c : codes) phone(r.user(), c);
            return makeOrder(r, codes);
        });
        priv("order/order-list", r -> {
            // order_type is the list tab: all, un_pay (status 1), un_delivery (status 2), complete (status 3)
            String type = r.get("order_type"), status = Map.of("un_pay", "1", "un_delivery", "2", "complete", "3").getOrDefault(type, "");
            List<JsonObject> out = new ArrayList<>(list(arr(r.user(), "orders"), o -> true).stream().map(BackendStub::orderOut)
                    .filter(o -> type.isEmpty() || type.equals("all") || status.equals(s(o, "status"))).toList());
            Collections.reverse(out);                    // newest first
            return page(out, r);
        });
        priv("order/order-detail", r -> order(r.user(), r.get("orderNum", "order_num")));
        priv("assistant/order-detail", r -> order(r.user(), r.get("orderNum", "order_num")));
        priv("order/cancel-order", r -> {
            JsonObject o = must(arr(r.user(), "orders"), "order_num", r.get("order_num", "orderNum"), "订单不存在");
            need(s(orderOut(o), "status").equals("1"), "订单不是待支付状态");
            o.addProperty("status", "0");
            o.addProperty("cancel_time", fmt(now()));
            return none();
        });
        priv("store/pay", r -> {
            JsonObject o = order(r.user(), r.get("orderNum", "order_num"));
            need(s(o, "status").equals("1"), "订单已取消或已超时");
            throw new ApiError(FAIL, "未接入支付渠道（本地替身），订单 " + s(o, "order_num") + " 仍为未支付");
        });
        priv("store/check-order-pay", r -> {
            JsonObject o = order(r.user(), r.get("orderNum", "order_num"));
            throw new ApiError(FAIL, s(o, "status").equals("1") ? "订单未支付" : "订单已取消");
        });
        priv("order/judge-use-cdk", r -> {
            List<JsonObject> valid = validCdks(r);
            need(!valid.isEmpty(), "兑换码无效或已使用");
            return obj("cdk", toArray(valid.stream().map(c -> GSON.toJsonTree(s(c, "cdk"))).toList()));
        });
        priv("order/batch-use-cdk", r -> useCdks(r));
        priv("user/use-cdk", r -> useCdks(r));
        priv("user/get-cdk-log", r -> arr(r.user(), "cdk_log"));

        // ---- tools mall
        pub("assistant/goods-index", r -> {
            String id = r.get("id");
            return page(list(arr(seed, "mall_goods"), g -> id.isEmpty() || s(g, "id").equals(id)), r);
        });
        pub("assistant/get-goods-specifications", r -> {
            JsonObject g = must(arr(seed, "mall_goods"), "id", r.get("id", "goods_id"), "商品不存在");
            List<JsonObject> out = list(arr(g, "specificationsData"), x -> true).stream().map(JsonObject::deepCopy).toList();
            out.forEach(o -> { o.addProperty("goodsName", s(g, "name")); o.addProperty("assistant_goods_id", s(g, "id")); });
            return obj("data", toArray(out));
        });
        priv("assistant/goods-make-order", r -> {
            String optId = r.get("goods_id", "goodsId");
            int num = r.num(1, "goods_num", "num");
            need(num >= 1, "购买数量有误");
            for (JsonElement ge : arr(seed, "mall_goods")) {
                JsonObject opt = find(arr(ge.getAsJsonObject(), "specificationsData"), "id", optId);
                if (opt == null) continue;
                need(!s(opt, "inventory").equals("0"), "商品已售罄");
                JsonObject g = ge.getAsJsonObject();
                JsonObject info = obj("id", s(g, "id"), "goods_name", s(g, "name"), "goods_content", s(opt, "name"),
                        "goods_detail", s(g, "content"), "grade", "", "img", s(opt, "images_url"));
                return newOrder(r.user(), 2, s(g, "id"), info, num, new BigDecimal(s(opt, "price")).multiply(BigDecimal.valueOf(num)), List.of(), opt);
            }
            throw new ApiError(FAIL, "商品规格不存在");
        });
        pub("assistant/get-banner", r -> banners("MALL"));
        pub("assistant/get-plat-list", r -> arr(seed, "blocked_platforms"));

        // ---- messages
        priv("mail/notify-list", r -> {
            String t = r.get("read_type");
            List<JsonObject> out = new ArrayList<>(list(arr(r.user(), "messages"),   // read_type: all / up (read) / un (unread)
                    m -> t.equals("up") ? m.get("read").getAsBoolean() : !t.equals("un") || !m.get("read").getAsBoolean()));
            out.sort(Comparator.comparing((JsonObject m) -> s(m, "create_time")).reversed());
            return page(out, r);
        });
        priv("mail/notify-detail", r -> {
            JsonObject m = must(arr(r.user(), "messages"), "id", r.get("notify_id", "id"), "消息不存在");
            m.addProperty("read", true);
            return m;
        });

        // ---- games
        pub("game/type-list", r -> arr(seed, "game_categories"));
        pub("game/type-game", r -> {
            String t = r.get("game_type_id", "type_id", "id");
            return page(games(g -> t.isEmpty() || csv(s(g, "type_ids")).contains(t)), r);
        });
        pub("game/version-list", r -> arr(seed, "game_versions"));
        pub("game/version-game", r -> {
            String v = r.get("versionId", "versionGameId", "version_id", "id");
            return page(games(g -> v.isEmpty() || csv(s(g, "version_ids")).contains(v)), r);
        });
        pub("game/get-banner", r -> {
            return list(arr(seed, "games"), g -> !s(g, "banner").isEmpty()).stream().map(g -> obj("banner", s(g, "banner"), "game_data", gameOut(g),
                    "game_warehouse_id", s(g, "id"), "name", s(g, "name"), "type", "1", "url", "")).toList();
        });
        pub("game/get-plat-list", r -> arr(seed, "blocked_platforms"));
        pub("game/search-game", r -> {
            String kw = r.get("name", "keyword", "search_title").toLowerCase(Locale.ROOT);
            if (r.user != null && !kw.isEmpty()) {
                JsonArray log = arr(r.user, "search_log");
                removeWhere(log, "search_title", kw);
                log.add(obj("id", nextId(), "search_title", kw, "customer_id", s(r.user, "id"), "create_time", fmt(now())));
                while (log.size() > 10) log.remove(0);
            }
            return page(games(g -> kw.isEmpty() || s(g, "name").toLowerCase(Locale.ROOT).contains(kw)), r);
        });
        priv("game/search-log", r -> {
            List<JsonObject> out = list(arr(r.user(), "search_log"), x -> true);
            Collections.reverse(out);
            return out;
        });
        priv("game/del-search-log", r -> { r.user().add("search_log", new JsonArray()); return none(); });
        pub("game/game-detail", r -> {
            JsonObject g = game(r.get("id", "game_id", "gameId"));
            JsonObject o = gameOut(g);
            o.add("gift_data", toArray(list(arr(g, "gifts"), x -> true).stream().map(x -> giftOut(r.user, g, x)).toList()));
            o.add("open_server_data", servers(g));
            for (String[] kv : new String[][]{{"game_content", s(g, "game_content")}, {"cover_type", "1"}, {"game_image_type", "1"}}) o.addProperty(kv[0], kv[1]);
            o.add("game_image_url", new JsonArray());
            return o;
        });
        pub("game/open-server-list", r -> {
            JsonArray all = servers(game(r.get("gameId", "game_id", "id")));
            JsonObject res = page(list(all, x -> true), r);  // newData: the next server to open
            res.add("newData", list(all, x -> s(x, "open_time").compareTo(fmt(now())) >= 0).stream().findFirst().orElse(null));
            return res;
        });
        priv("game/get-gift-cdk", r -> {
            String giftId = r.get("gift_id", "id");
            for (JsonElement ge : arr(seed, "games")) {
                JsonObject gift = find(arr(ge.getAsJsonObject(), "gifts"), "id", giftId);
                if (gift == null) continue;
                JsonObject mine = find(arr(r.user(), "gifts"), "gift_id", giftId);
                if (mine == null) {
                    mine = obj("gift_id", giftId, "game_id", s(ge.getAsJsonObject(), "id"), "code", Long.toString(RND.nextLong() & Long.MAX_VALUE, 36).toUpperCase(Locale.ROOT), "time", fmt(now()));
                    arr(r.user(), "gifts").add(mine);
                }
                return obj("name", s(gift, "game_gift_name"), "code", s(mine, "code"));
            }
            throw new ApiError(FAIL, "礼包不存在");
        });
        priv("game/my-gift", r -> {
            return page(list(arr(r.user(), "gifts"), x -> true).stream()
                    .map(x -> giftOut(r.user(), game(s(x, "game_id")), find(arr(game(s(x, "game_id")), "gifts"), "id", s(x, "gift_id")))).toList(), r);
        });
        priv("game/set-game-log", r -> {
            JsonObject g = game(r.get("game_id", "gameId", "id"));
            JsonArray log = arr(r.user(), "game_log");
            removeWhere(log, "game_id", s(g, "id"));
            log.add(obj("game_id", s(g, "id"), "type", r.get("type"), "time", fmt(now())));
            return none();
        });
        priv("game/get-game-log", r -> {
            List<JsonObject> out = new ArrayList<>(list(arr(r.user(), "game_log"), x -> true).stream().map(x -> gameOut(game(s(x, "game_id")))).toList());
            Collections.reverse(out);
            return page(out, r);
        });
        priv("game/del-game-log", r -> {
            for (String id : csv(r.get("game_id", "gameId", "id"))) removeWhere(arr(r.user(), "game_log"), "game_id", id);
            return none();
        });
        // web games: the hot list holds the seed's web games, the log those the user opened (newest first)
        pub("smallgame/get-banner", r -> banners("WEB_GAME"));
        pub("smallgame/get-plat-list", r -> arr(seed, "blocked_platforms"));
        for (String p : new String[]{"smallgame/version-data", "smallgame/version-game"})
            pub(p, r -> page(new ArrayList<JsonObject>(), r));
        pub("smallgame/get-game-list", r -> page(list(arr(seed, "web_games"), x -> true).stream().map(BackendStub::webGameOut).toList(), r));
        priv("smallgame/get-game-log", r -> {
            List<JsonObject> out = new ArrayList<>(list(arr(r.user(), "web_game_log"), x -> true).stream()
                    .map(x -> webGameOut(must(arr(seed, "web_games"), "id", s(x, "game_id"), "游戏不存在"))).toList());
            Collections.reverse(out);
            return page(out, r);
        });
        priv("smallgame/set-game-log", r -> {
            JsonObject g = must(arr(seed, "web_games"), "id", r.get("game_id", "gameId", "id"), "游戏不存在");
            JsonArray log = arr(r.user(), "web_game_log");
            removeWhere(log, "game_id", s(g, "id"));
            log.add(obj("game_id", s(g, "id"), "type", r.get("type"), "time", fmt(now())));
            return none();
        });

        // ---- discover
        pub("detect/category", r -> page(list(arr(seed, "article_categories"), c -> true), r));
        pub("detect/get-banner", r -> banners(r.get("position").isEmpty() ? "FOUND_BANNER" : r.get("position")));
        pub("detect/index", r -> {
            String c = r.get("categoryId", "category");
            List<JsonObject> out = new ArrayList<>(list(arr(seed, "articles"), a -> c.isEmpty() || c.equals("0") || s(a, "category").equals(c))
                    .stream().map(BackendStub::articleOut).toList());
            out.sort(Comparator.comparing((JsonObject a) -> s(a, "is_top")).thenComparing(a -> s(a, "create_time")).reversed());
            return obj("data", page(out, r));
        });
        pub("detect/detail", r -> {
            JsonObject a = must(arr(seed, "articles"), "id", r.get("id"), "文章不存在");
            a.addProperty("look_num", String.valueOf(parseIntSafe(s(a, "look_num")) + 1));
            return articleOut(a);
        });

        // ---- sign-in
        priv("signin/get-index", r -> {
            JsonArray content = new JsonArray();
            for (JsonElement d : weekDays()) content.add(obj("date", d.getAsString(), "sign_in", signedOn(r.user(), d.getAsString()) ? 1 : 0));
            return obj("info", obj("content", content), "today", today(), "toWeek", weekDays().get(0).getAsString());
        });
        priv("signin/get-status", r -> obj("today", today(), "sign_in", signedOn(r.user(), today()) ? 1 : 0));
        priv("signin/set-sign-in", r -> {
            need(!signedOn(r.user(), today()), "今日已签到");
            arr(r.user(), "sign_ins").add(today());
            return empty();
        });
        priv("signin/reward", r -> {
            JsonArray days = weekDays(), minutes = arr(seed, "sign_in_minutes"), daily = new JsonArray(), acc = new JsonArray();
            long sum = 0;
            int count = 0;
            for (int i = 0; i < 7; i++) {
                String d = days.get(i).getAsString();
                boolean done = signedOn(r.user(), d);
                long m = minutes.get(i).getAsLong();
                sum += m;
                if (done) count++;
                int st = done ? 1 : d.equals(today()) ? 2 : d.compareTo(today()) < 0 ? 3 : 0;
                daily.add(obj("day", String.valueOf(i + 1), "time", m, "accumulateTime", sum, "signIn", st));
            }
            for (int i = 1; i <= 7; i++) {               // one entry a day: the bonus for that many days signed in, 0 on most
                final int day = i;
                long bonus = list(arr(seed, "sign_in_accumulate"), a -> l(a, "day") == day).stream().mapToLong(a -> l(a, "time")).sum();
                acc.add(obj("day", String.valueOf(i), "time", bonus, "accumulateTime", bonus, "signIn", count >= i ? 1 : 0));
            }
            return obj("sign_in_reward", daily, "accumulate_reward", acc);
        });

        // ---- cloud space records
        priv("upload/set-upload-log", r -> {
            need(!r.get("file_name").isEmpty(), "缺少文件名");
            JsonObject f = obj("id", nextId(), "customer_id", s(r.user(), "id"), "create_time", fmt(now()), "status", "1", "remake", "");
            for (String k : new String[]{"file_name", "file_md5", "file_size", "file_type", "file_path", "file_version", "file_package_name", "file_image"})
                f.addProperty(k, r.get(k));
            arr(r.user(), "uploads").add(f);
            return none();
        });
        priv("upload/customer-log", r -> {
            String type = r.get("fileType", "file_type");
            List<JsonObject> out = list(arr(r.user(), "uploads"), f -> type.isEmpty() || type.equals("0") || s(f, "file_type").equals(type));
            long used = 0, quota = seed.get("cloud_space_bytes").getAsLong();
            for (JsonElement e : arr(r.user(), "uploads")) try { used += Long.parseLong(s(e.getAsJsonObject(), "file_size")); } catch (NumberFormatException ignored) { }
            JsonObject pg = page(out, r);
            return obj("file_size", quota, "user_size", used, "remaining_Percentage", money(BigDecimal.valueOf(100.0 * (quota - used) / quota)),
                    "list", pg.get("data"), "page", pg.get("page"), "count", String.valueOf(out.size()));
        });
        priv("upload/del-upload-log", r -> {
            for (String id : csv(r.get("ids", "id", "log_id"))) removeWhere(arr(r.user(), "uploads"), "id", id);
            return none();
        });
    }

    static Object makeOrder(Req r, List<String> renewCodes) {
        JsonObject g = must(arr(seed, "goods"), "id", r.get("goodsId", "goods_id"), "商品不存在");
        int num = r.num(1, "num");
        need(num >= 1 && num <= 100, "购买数量有误");
        need(!renewCodes.isEmpty() || Long.parseLong(s(g, "stock")) >= num, "库存不足");
        BigDecimal total = new BigDecimal(s(g, "price")).multiply(BigDecimal.valueOf((long) num * Math.max(1, renewCodes.size())));
        return newOrder(r.user(), 1, s(g, "id"), goodsInfoOf(g), num, total, renewCodes, null);
    }

    static List<JsonObject> validCdks(Req r) {
        List<String> asked = csv(r.get("cdk"));
        return list(arr(seed, "cdks"), c -> asked.contains(s(c, "cdk")) && !c.has("used_by"));
    }

    /** Redeeming: type 1 (new) adds a phone of the code's grade, type 2 (renew) adds the hours to the given phones. */
    static Object useCdks(Req r) {
        List<JsonObject> valid = validCdks(r);
        need(!valid.isEmpty(), "兑换码无效或已使用");
        JsonObject u = r.user();
        List<String> phones = csv(r.get("instance_code", "instanceCode"));
        need(!phones.isEmpty() || r.get("type").equals("1"), "请选择要续费的云手机");
        long minutes = 0;
        for (JsonObject c : valid) {
            c.addProperty("used_by", s(u, "id"));
            minutes += l(c, "hours") * 60;
            List<String> targets = new ArrayList<>(phones);
            if (targets.isEmpty()) {
                String id = nextId();
                arr(u, "phones").add(obj("id", id, "instanceCode", "CP" + id, "userInstanceName", "云手机" + id, "gradeName", s(c, "grade"),
                        "group_id", 0, "supplier_id", 1, "machine_room_name", s(arr(seed, "rooms").get(0).getAsJsonObject(), "machine_room_name"), "expire_at", now()));
                targets.add(id);
            }
            for (String code : targets) {
                JsonObject p = phone(u, code);
                p.addProperty("expire_at", Math.max(now(), l(p, "expire_at")) + l(c, "hours") * 3600);
                arr(u, "cdk_log").add(obj("grade", s(c, "grade"), "instance_code", s(p, "instanceCode"), "time", fmt(now()), "type", r.get("type")));
            }
        }
        return obj("grade", s(valid.get(0), "grade"), "time", minutes);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntSafe(x[i]) : 0, q = i < y.length ? parseIntSafe(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parseIntSafe(String v) { try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    // ------------------------------------------------------------------ stream server stand-in

    // StreamStub: a plain stand-in for the stream server that the other suppliers' SDK (com.smart) plays a cloud
    // phone from: the SDK opens wss://127.0.0.1:<port> (the address phone-connect gives) and speaks framed
    // FlatBuffers tables (int type, int length, big-endian; the table little-endian), each naming the session
    // (the instance code, or the session id phone-connect gave). It answers the SDK's auth
    // (1000 -> 1001, code 0), play request (1002 -> 1003, code 0, H.264 720x1280), WebRTC offer request
    // (1004 -> 1005, an SDP offer naming the frame size) and answer (1006 -> 1007, code 0), and echoes its
    // delay probes (2009, the SDK then reports the delay as 2010). It sends no media: the SDK's WebRTC peer
    // (the stand-in in stubs/java/com/smart/webrtc) makes the frames. Every other message (keys, clipboard, text,
    // quality ...) is recorded per instance, for stub/stream?instanceCode=. Its TLS key is made by the JDK's
    // keytool at start; stub/stream also names that key store, for a client to trust.
    static class StreamStub {
        static final String PASS = "streamstub";
        static final Map<String, JsonArray> received = new HashMap<>();   // instance code -> messages received
        static final Map<String, String> instances = new HashMap<>();     // session id given by phone-connect -> instance code
        static int port;
        static String trustStore = "";
        /** The offer sent on 1004: one receive-side video and audio section, the frame size the SDK's WebRTC peer reads. */
        static final String OFFER = String.join("\r\n", "v=0", "o=- 1 1 IN IP4 127.0.0.1", "s=-", "t=0 0", "a=group:BUNDLE 0 1",
                "m=video 9 UDP/TLS/RTP/SAVPF 96", "c=IN IP4 127.0.0.1", "a=mid:0", "a=setup:actpass", "a=sendonly", "a=rtpmap:96 H264/90000",
                "a=x-framesize:720 1280", "m=audio 9 UDP/TLS/RTP/SAVPF 111", "c=IN IP4 127.0.0.1", "a=mid:1", "a=setup:actpass", "a=sendonly",
                "a=rtpmap:111 opus/48000/2", "");

        static void start() throws Exception {
            Path ks = Files.createTempFile("stream-stub", ".p12");
            Files.delete(ks);
            Process kt = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", "stream", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            kt.getInputStream().readAllBytes();
            if (kt.waitFor() != 0) throw new IllegalStateException("keytool failed");
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(ks)) { store.load(in, PASS.toCharArray()); }
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASS.toCharArray());
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            java.net.ServerSocket server = tls.getServerSocketFactory().createServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            port = server.getLocalPort();
            trustStore = ks.toString();
            acceptEach(server, StreamStub::session, "stream-stub");
            System.out.println("StreamStub (stand-in stream server) listening on wss://127.0.0.1:" + port + "/");
        }

        static JsonObject received(String instanceCode) {
            synchronized (LOCK) {
                return obj("trustStore", trustStore, "trustStorePassword", PASS,
                        "messages", received.getOrDefault(instanceCode, new JsonArray()));
            }
        }

        static void session(java.net.Socket socket) {
            String instance = "";
            try (socket) {
                java.io.InputStream in = new java.io.BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                upgrade(in, out);
                for (byte[] data; (data = nextBinary(in, out)) != null; ) {
                    if (data.length < 8) continue;
                    java.nio.ByteBuffer head = java.nio.ByteBuffer.wrap(data);
                    int type = head.getInt(), n = head.getInt();
                    Table t = new Table(Arrays.copyOfRange(data, 8, 8 + n));
                    System.out.println("stream " + instance + " <- " + type);
                    switch (type) {
                        case 1000 -> { synchronized (LOCK) { instance = instances.getOrDefault(t.str(0), t.str(0)); } frame(out, 2, pack(1001, table(0, null, null, null, null, "264"))); }
                        case 1002 -> frame(out, 2, pack(1003, table(0, null, 264, null, null, 720, 1280)));
                        case 1004 -> frame(out, 2, pack(1005, table(0, "", OFFER)));
                        case 1006 -> frame(out, 2, pack(1007, table(0)));
                        case 1010 -> { }   // the SDK's ICE candidates: no media flows from here
                        case 2009 -> frame(out, 2, data);
                        case 2010 -> { }   // the delay the SDK measured from the echo
                        default -> { synchronized (LOCK) { received.computeIfAbsent(instance, k -> new JsonArray()).add(decode(type, t)); } }
                    }
                }
            } catch (Exception e) {
                System.out.println("stream " + instance + " closed: " + e);
            }
        }

        /** The controls by the fields the SDK writes into them; any other message by its type only. */
        static JsonObject decode(int type, Table t) {
            return switch (type) {
                case 2006 -> obj("type", type, "control", "key", "keyCode", t.i(0, -1), "down", t.i(1, -1) == 1);
                case 2016 -> obj("type", type, "control", "clipboard", "text", t.str(0));
                case 2018 -> obj("type", type, "control", "text", "text", t.str(0));
                case 2020 -> obj("type", type, "control", "message", "text", t.str(0), "service", t.str(1));
                case 2002 -> obj("type", type, "control", "quality", "width", t.i(2, 0), "height", t.i(3, 0), "bitrate", t.i(1, 0), "fps", t.i(0, 0));
                default -> obj("type", type);
            };
        }

        /** Answers a client's WebSocket upgrade request. */
        static void upgrade(java.io.InputStream in, OutputStream out) throws Exception {
            String key = "";
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
                if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            String accept = Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }

        static byte[] nextBinary(java.io.InputStream in, OutputStream out) throws IOException { return next(in, out, 2); }

        /** The client's next message of that opcode (1 text, 2 binary), unmasked; pings are answered, other frames skipped; null once it closes. */
        static byte[] next(java.io.InputStream in, OutputStream out, int opcode) throws IOException {
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return null;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null, data = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i & 3];
                int op = b0 & 0x0f;
                if (op == 8) { frame(out, 8, Arrays.copyOf(data, Math.min(2, data.length))); return null; }
                if (op == 9) frame(out, 10, data);
                if (op == opcode) return data;
            }
        }

        static String readLine(java.io.InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
            return b.toString();
        }

        static void frame(OutputStream out, int opcode, byte[] data) throws IOException {
            out.write(0x80 | opcode);
            if (data.length < 126) out.write(data.length);
            else if (data.length < 65536) { out.write(126); out.write(data.length >> 8); out.write(data.length & 0xff); }
            else { out.write(127); for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff); }
            out.write(data);
            out.flush();
        }

        static byte[] pack(int type, byte[] payload) {
            return java.nio.ByteBuffer.allocate(8 + payload.length).putInt(type).putInt(payload.length).put(payload).array();
        }

        /** One FlatBuffers table of int and string fields (null: absent), its vtable in front of it. */
        static byte[] table(Object... fields) {
            int n = fields.length, vt = 4, start = vt + ((4 + 2 * n + 3) & ~3), pos = start + 4;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(start + 4 + 8 * n + 4096).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.putInt(0, start).putShort(vt, (short) (4 + 2 * n)).putInt(start, start - vt);
            for (int i = 0; i < n; i++) if (fields[i] != null) { b.putShort(vt + 4 + 2 * i, (short) (pos - start)); pos += fields[i] instanceof Long ? 8 : 4; }
            b.putShort(vt + 2, (short) (pos - start));
            for (int i = 0, at = start + 4; i < n; i++) {
                if (fields[i] == null) continue;
                if (fields[i] instanceof Integer v) b.putInt(at, v);
                else if (fields[i] instanceof Long v) { b.putLong(at, v); at += 4; }
                else {
                    byte[] text = ((String) fields[i]).getBytes(StandardCharsets.UTF_8);
                    b.putInt(at, pos - at).putInt(pos, text.length).put(pos + 4, text);
                    pos = (pos + 4 + text.length + 1 + 3) & ~3;
                }
                at += 4;
            }
            return Arrays.copyOf(b.array(), pos);
        }

        /** Reads the SDK's tables: root offset, vtable in front (signed distance), fields by index. */
        static class Table {
            final java.nio.ByteBuffer b;
            final int root, vtable;

            Table(byte[] payload) {
                b = java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                root = payload.length >= 4 ? b.getInt(0) : 0;
                vtable = payload.length >= 8 ? root - b.getInt(root) : 0;
            }

            int field(int i) { return payload() && 4 + 2 * i < b.getShort(vtable) ? b.getShort(vtable + 4 + 2 * i) : 0; }
            boolean payload() { return b.capacity() >= 8; }
            int i(int i, int absent) { int o = field(i); return o == 0 ? absent : b.getInt(root + o); }
            long l(int i) { int o = field(i); return o == 0 ? 0 : b.getLong(root + o); }
            String str(int i) {
                int o = field(i);
                if (o == 0) return "";
                int at = root + o + b.getInt(root + o);
                return new String(b.array(), at + 4, b.getInt(at), StandardCharsets.UTF_8);
            }
        }
    }
    // ------------------------------------------------------------------ link check nodes stand-in

    // LinkNodeStub: a plain stand-in for the stream nodes that a network check (CheckLinkHelper) tests: one UDP
    // port and one plain ws port on loopback, named by get-link-check-info. A node answers the check's auth packet
    // ('C' 'L' 1, then the instance code and the link id, each a short length and UTF-8) with a framed table
    // (1002: code 0 with the client's address as the node sees it, the phone's region and the network, here the
    // local one; for a link id it never gave, or gave for another phone, a code and message), and on ws echoes the heartbeats (1003 -> 1004 with their
    // sequence, id and send time, lag 0), from which the client measures the delay.
    static class LinkNodeStub {
        static final Map<String, String[]> links = new HashMap<>();   // link id -> {instance code, region}
        static java.net.DatagramSocket udp;
        static java.net.ServerSocket ws;

        static void start() throws IOException {
            udp = new java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress());
            ws = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread datagrams = new Thread(() -> {
                while (true) {
                    try {
                        java.net.DatagramPacket in = new java.net.DatagramPacket(new byte[1024], 1024);
                        udp.receive(in);
                        byte[] reply = auth(Arrays.copyOf(in.getData(), in.getLength()), in.getAddress());
                        udp.send(new java.net.DatagramPacket(reply, reply.length, in.getSocketAddress()));
                    } catch (IOException e) { return; }
                }
            }, "link-node-udp");
            datagrams.setDaemon(true);
            datagrams.start();
            acceptEach(ws, LinkNodeStub::session, "link-node-ws");
            System.out.println("LinkNodeStub (stand-in check nodes) on udp://127.0.0.1:" + udp.getLocalPort() + " and ws://127.0.0.1:" + ws.getLocalPort() + "/ws");
        }

        static byte[] auth(byte[] packet, java.net.InetAddress client) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(packet);
            String[] sent = {"", ""};
            try {
                if (b.get() == 'C' && b.get() == 'L' && b.get() == 1)
                    for (int i = 0; i < 2; i++) { byte[] text = new byte[b.getShort()]; b.get(text); sent[i] = new String(text, StandardCharsets.UTF_8); }
            } catch (RuntimeException e) { sent[1] = ""; }
            String[] link;
            synchronized (LOCK) { link = links.get(sent[1]); }
            System.out.println("link node auth " + sent[0] + " " + sent[1] + (link != null && link[0].equals(sent[0]) ? " ok" : " refused"));
            if (link == null || !link[0].equals(sent[0])) return StreamStub.pack(1002, StreamStub.table(60801002, "认证失败"));
            return StreamStub.pack(1002, StreamStub.table(0, null, null, client.getHostAddress(), link[1], "本地网络"));
        }

        static void session(java.net.Socket socket) {
            try (socket) {
                java.io.InputStream in = new java.io.BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                StreamStub.upgrade(in, out);
                for (byte[] data; (data = StreamStub.nextBinary(in, out)) != null; ) {
                    java.nio.ByteBuffer head = java.nio.ByteBuffer.wrap(data);
                    if (data.length >= 8 && head.getInt() == 1003) {
                        StreamStub.Table t = new StreamStub.Table(Arrays.copyOfRange(data, 8, 8 + head.getInt()));
                        StreamStub.frame(out, 2, StreamStub.pack(1004, StreamStub.table(t.i(0, 0), t.str(1), t.l(2), 0)));
                    } else {
                        StreamStub.frame(out, 2, auth(data, socket.getInetAddress()));
                    }
                }
            } catch (Exception e) {
                System.out.println("link node session closed: " + e);
            }
        }
    }
    // ------------------------------------------------------------------ group control server stand-in

    // GroupControlStub: a plain stand-in for the group control server that the Bd SDK's group control (SWCoreSDKManage)
    // links to at the multiControlList address cloud-phone-connect gives: plain ws on loopback, JSON text messages
    // {"cmd":...}. addDevices opens a controlled phone's links (connCtrlType 0 command, 1 video, 2 both) when its session
    // is one the connect gave that phone, answering a deviceResult per link; removeDevices closes them (connType 0 the
    // command link only) and stopAllDevices all. The master's input, sent to it once (key, inputString, clipboard,
    // location, touch), goes to each phone whose command link is open and is recorded per phone beside the stream
    // stand-in's, for stub/stream?instanceCode=. No phone streams from here: controlPlay and setVideoLevel change nothing.
    static class GroupControlStub {
        static final Map<String, String> sessions = new HashMap<>();   // session id cloud-phone-connect gave -> instance code
        static java.net.ServerSocket ws;

        static void start() throws IOException {
            ws = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            acceptEach(ws, GroupControlStub::session, "group-control");
            System.out.println("GroupControlStub (stand-in group control server) on ws://127.0.0.1:" + ws.getLocalPort() + "/");
        }

        static void session(java.net.Socket socket) {
            Map<String, Set<Integer>> links = new HashMap<>();   // phone -> its open links (0 command, 1 video)
            try (socket) {
                java.io.InputStream in = new java.io.BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                StreamStub.upgrade(in, out);
                for (byte[] data; (data = StreamStub.next(in, out, 1)) != null; ) {
                    JsonObject m = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    System.out.println("group control <- " + s(m, "cmd"));
                    switch (s(m, "cmd")) {
                        case "addDevices" -> {
                            for (JsonElement e : arr(m, "devices")) {
                                JsonObject d = e.getAsJsonObject(), control = d.getAsJsonObject("initParams").getAsJsonObject("controlInfo");
                                String pad = s(d, "padCode");
                                boolean known;
                                synchronized (LOCK) { known = pad.equals(sessions.get(s(control, "sessionId"))); }
                                int type = (int) l(d, "connCtrlType");
                                for (int c : type == 2 ? new int[]{0, 1} : new int[]{type}) {
                                    if (known) links.computeIfAbsent(pad, k -> new HashSet<>()).add(c);
                                    StreamStub.frame(out, 1, obj("event", "deviceResult", "padCode", pad, "connType", c, "errorCode", known ? 0 : 400106,
                                            "errorMsg", known ? "" : "session invalid").toString().getBytes(StandardCharsets.UTF_8));
                                }
                            }
                        }
                        case "removeDevices" -> {
                            for (JsonElement e : arr(m, "padCodes"))
                                if (l(m, "connType") == 0 && links.containsKey(e.getAsString())) links.get(e.getAsString()).remove(0);
                                else links.remove(e.getAsString());
                        }
                        case "stopAllDevices" -> links.clear();
                        case "controlPlay", "setVideoLevel" -> { }
                        default -> {
                            synchronized (LOCK) {
                                links.forEach((pad, open) -> { if (open.contains(0)) StreamStub.received.computeIfAbsent(pad, k -> new JsonArray()).add(m); });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("group control session closed: " + e);
            }
        }
    }
}
