/*
 * Stand-in for the app's server: a small working replacement on 127.0.0.1:8082 (the app reaches it
 * through the HTTP proxy setting). Accounts, profiles and uploaded records are kept per user, so
 * that what is uploaded is what get*Data returns. Replies are {"result":n,"data":...}.
 * Start: java server.AppServer seed.json  (the seed may name the app and firmware files).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

    public static final int PORT = 8082;
    private static final String[] KINDS = {"ECG", "BP", "Clock", "Step", "Sleep"};
    private final HttpServer http;
    /** user name -> {PASSWORD (MD5), profile, ECG, BP, Clock, Step, Sleep, Suggest, CODE} */
    private final JsonObject users = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private File appFile, firmwareFile;
    private int appVersion, firmwareVersion;

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(PORT);
        if (args.length > 0) {
            server.seed(new File(args[0]));
        }
        server.start();
        System.out.println("Server stand-in on 127.0.0.1:" + PORT);
    }

    public void start() {
        http.start();
    }

    /**
     * Loads {"users": {name: {"PASSWORD": text or MD5, "profile": {...}, "Step": [...], ...}},
     * "app": {"file": path, "version": n}, "firmware": {"file": path, "version": n}}; paths are
     * relative to the seed file.
     */
    public synchronized void seed(File file) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (seed.has("users")) {
            for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("users").entrySet()) {
                addUser(user.getKey(), user.getValue().getAsJsonObject());
            }
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (seed.has("app")) {
            JsonObject app = seed.getAsJsonObject("app");
            setApp(new File(dir, app.get("file").getAsString()), app.get("version").getAsInt());
        }
        if (seed.has("firmware")) {
            JsonObject firmware = seed.getAsJsonObject("firmware");
            setFirmware(new File(dir, firmware.get("file").getAsString()), firmware.get("version").getAsInt());
        }
    }

    /** Adds an account {"PASSWORD": text or MD5, "profile": {...}, "Step": [...], ...}. */
    public synchronized void addUser(String userName, JsonObject account) {
        String password = account.get("PASSWORD").getAsString();
        account.addProperty("PASSWORD", password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : md5(password.getBytes(StandardCharsets.UTF_8)));
        users.add(userName, account);
    }

    public synchronized void setApp(File file, int version) {
        appFile = file;
        appVersion = version;
    }

    public synchronized void setFirmware(File file, int version) {
        firmwareFile = file;
        firmwareVersion = version;
    }

    /** The account of a user, with everything stored for it; null when there is none. */
    public synchronized JsonObject account(String userName) {
        return users.getAsJsonObject(userName);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = params(exchange);
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("appDownload") || name.equals("firmwareDownload")) {
                File file = name.equals("appDownload") ? appFile : firmwareFile;
                if (!authorized(p) || file == null || !file.isFile()) {
                    send(exchange, 404, new byte[0]);
                } else {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JsonObject reply = answer(name, p);
            if (reply == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private JsonObject answer(String name, Map<String, String> p) throws IOException {
        String user = p.get("USERNAME");
        JsonObject account = user == null ? null : users.getAsJsonObject(user);
        switch (name) {
            case "login":
                return result(authorized(p) ? 1 : 0);
            case "registered":
                if (account != null) return result(2);
                if (empty(user) || empty(p.get("PASSWORD"))) return result(0);
                account = new JsonObject();
                account.addProperty("PASSWORD", p.get("PASSWORD").toLowerCase());
                JsonObject profile = new JsonObject();
                profile.addProperty("USERNAME", user);
                profile.addProperty("NIKENAME", p.get("NIKENAME"));
                profile.addProperty("GENDER", Integer.parseInt(p.containsKey("GENDER") ? p.get("GENDER") : "0"));
                profile.addProperty("PHONE_NUMBER", p.get("PHONE_NUMBER"));
                profile.addProperty("BIRTHDAY", "1990-02-02");
                account.add("profile", profile);
                users.add(user, account);
                return result(1);
            case "getCodeNumber":
                if (account == null) return result(0);
                String code = String.format("%06d", random.nextInt(1000000));
                account.addProperty("CODE", code);
                System.out.println("Reset code for " + user + ": " + code);
                return result(1);
            case "forgotPassword":
                if (account == null || !account.has("CODE") || !account.get("CODE").getAsString().equals(p.get("CODE_NUMBER"))
                        || empty(p.get("PASSWORD"))) {
                    return result(0);
                }
                account.remove("CODE");
                account.addProperty("PASSWORD", p.get("PASSWORD").toLowerCase());
                return result(1);
            case "modifyPassword":
                if (!authorized(p) || empty(p.get("NEW_PASSWORD"))) return result(0);
                account.addProperty("PASSWORD", p.get("NEW_PASSWORD").toLowerCase());
                return result(1);
            case "softwareInfo":
            case "firmwareInfo":
                if (!authorized(p)) return result(0);
                boolean app = name.equals("softwareInfo");
                File file = app ? appFile : firmwareFile;
                if (file == null || !file.isFile()) return result(0);
                JsonObject info = new JsonObject();
                info.addProperty(app ? "appName" : "firmwareName", file.getName());
                info.addProperty(app ? "appFileMD5" : "firmwareFileMD5", md5(Files.readAllBytes(file.toPath())));
                info.addProperty(app ? "appVersion" : "firmwareVersion", app ? appVersion : firmwareVersion);
                return result(1, info);
            default:
                break;
        }
        if (!authorized(p)) {
            return result(0);
        }
        if (name.equals("getUserInfoData")) {
            return account.has("profile") ? result(1, account.get("profile")) : result(0);
        }
        if (name.equals("modifyUserInfo")) {
            JsonObject profile = new JsonParser().parse(p.get("data")).getAsJsonObject();
            profile.remove("id");
            account.add("profile", profile);
            return result(1);
        }
        for (String kind : KINDS) {
            if (name.equals("get" + kind + "Data")) {
                return result(1, account.has(kind) ? account.get(kind) : new JsonArray());
            }
        }
        String kind = name.equals("uploadSuggest") ? "Suggest" : null;
        for (String k : KINDS) {
            if (name.equals("upload" + k)) kind = k;
        }
        if (kind == null) {
            return null;
        }
        JsonObject record = new JsonParser().parse(p.get("data")).getAsJsonObject();
        if (!account.has(kind)) account.add(kind, new JsonArray());
        JsonArray records = account.getAsJsonArray(kind);
        if (kind.equals("Clock")) {
            // one alarm per ID_CLOCK: a new upload replaces the stored one
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).getAsJsonObject().get("ID_CLOCK").equals(record.get("ID_CLOCK"))) records.remove(i);
            }
        }
        records.add(record);
        return result(1);
    }

    /** The password is the stored MD5 hash, or a text whose MD5 is that hash. */
    private boolean authorized(Map<String, String> p) {
        JsonObject account = p.get("USERNAME") == null ? null : users.getAsJsonObject(p.get("USERNAME"));
        String password = p.get("PASSWORD");
        if (account == null || empty(password)) return false;
        String stored = account.get("PASSWORD").getAsString();
        return stored.equalsIgnoreCase(password) || stored.equals(md5(password.getBytes(StandardCharsets.UTF_8)));
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static JsonObject result(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", code);
        return reply;
    }

    private static JsonObject result(int code, JsonElement data) {
        JsonObject reply = result(code);
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (empty(form)) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.length > 0 && body[0] == '{' ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
