// Stand-in for the app's server (the base URL in NetConstants): a small HTTP server on loopback (the JDK's
// com.sun.net.httpserver) that answers the endpoints the app calls from the data files in its data folder,
// wrapped in the {code, message, data} envelope, and keeps the reports it receives (purchases, subscriptions,
// ad impressions and clicks). Every purchase/licence check is refused.
package com.makeup.library.http.server;

import com.bramerel.prettymakeup.beautyapp.makeover.http.ApiRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LocalApiServer {

    /**
     * system property the app reads its base URL from; start() sets it to this server
     */
    public static final String BASE_URL_PROPERTY = ApiRequest.BASE_URL_PROPERTY;

    /** The port the server last had in this process, kept beside the base url (test sandboxes each load this class). */
    private static final String PORT_PROPERTY = "makeover.server.port";

    /** The process's one running server, kept in the system properties so that every test sandbox shares it. */
    private static final String SERVER_PROPERTY = "makeover.server";

    /**
     * system property naming the data folder (default: this package's data folder under stubs/, from the project root)
     */
    public static final String DATA_DIR_PROPERTY = "makeover.server.data";

    /**
     * path the app's base URL ends with
     */
    public static final String BASE_PATH = "/707";

    /**
     * written into data files where a URL must point back at this server
     */
    private static final String SERVER_MARK = "{server}";

    private static File dataDir;
    private static String baseUrl;
    private static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    /**
     * One request the app reported to the server.
     */
    public static final class Report {
        public final String path;
        public final Map<String, String> params;

        Report(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    private LocalApiServer() {
    }

    /**
     * Starts the server on the loopback address and points the app at it.
     *
     * @param port the port, 0 for any free one
     * @return the port bound
     */
    public static int start(int port) throws IOException {
        synchronized (System.getProperties()) {
            return startShared(port);
        }
    }

    /** One server answers for the whole process, through the handler of the sandbox that started it last. */
    private static int startShared(int port) throws IOException {
        dataDir = new File(System.getProperty(DATA_DIR_PROPERTY, "stubs/com/makeup/library/http/server/data"));
        if (!dataDir.isDirectory()) {
            throw new IOException("no server data folder " + dataDir.getAbsolutePath());
        }
        HttpServer running = (HttpServer) System.getProperties().get(SERVER_PROPERTY);
        if (running != null) {
            running.removeContext(BASE_PATH + "/");
            running.createContext(BASE_PATH + "/", LocalApiServer::handle);
            pointAppAt(running);
            return running.getAddress().getPort();
        }
        HttpServer s;
        try {
            // The app's server keeps one address while the app runs: started again, it takes the port it had,
            // so the addresses the app has kept (download urls) still reach it.
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? Integer.getInteger(PORT_PROPERTY, 0) : port), 0);
        } catch (java.net.BindException taken) {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(s.getAddress().getPort()));
        s.createContext(BASE_PATH + "/", LocalApiServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-api-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        System.getProperties().put(SERVER_PROPERTY, s);
        pointAppAt(s);
        return s.getAddress().getPort();
    }

    private static void pointAppAt(HttpServer s) {
        InetAddress address = s.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        baseUrl = "http://" + host + ":" + s.getAddress().getPort() + BASE_PATH;
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        ApiRequest.init();
    }

    /**
     * Stops the server; the app's base URL goes back to the one it was built with.
     */
    public static void stop() {
        synchronized (System.getProperties()) {
            HttpServer running = (HttpServer) System.getProperties().remove(SERVER_PROPERTY);
            if (running == null) {
                return;
            }
            running.stop(0);
            System.clearProperty(BASE_URL_PROPERTY);
            ApiRequest.init();
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /**
     * the reports received so far on the given path (e.g. "/iap/android/reportGoogleIapInfo")
     */
    public static List<Report> reports(String path) {
        List<Report> found = new ArrayList<>();
        synchronized (reports) {
            for (Report report : reports) {
                if (report.path.equals(path)) {
                    found.add(report);
                }
            }
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> params = params(exchange);
            switch (path) {
                case "/filter.php":
                    answer(exchange, data("filter_config.json"));
                    break;
                case "/makeup.php":
                    answer(exchange, data("makeup_config.json"));
                    break;
                case "/iap/get_google_sub_info":
                    answer(exchange, data("subs_info.json"));
                    break;
                case "/iap/get_single_sku_list":
                    answer(exchange, data("single_sku_list.json"));
                    break;
                case "/iap/getSubscriptionProductByUserType":
                    answer(exchange, data("subscription_products.json"));
                    break;
                case "/ad/getAdInfo":
                    answer(exchange, adverts(params));
                    break;
                case "/protocol/info":
                    answer(exchange, protocol(params));
                    break;
                case "/lab/getFeatureLabDemoInfo":
                    answer(exchange, data("feature_lab.json"));
                    break;
                case "/task/getInfo":
                    answer(exchange, data("tasks.json"));
                    break;
                case "/push/getToken":
                    answer(exchange, data("push_token.json"));
                    break;
                // Reports are kept; purchase and subscription checks always refuse.
                case "/iap/android/reportGoogleIapInfo":
                    reports.add(new Report(path, params));
                    answer(exchange, data("refused_purchase.json"));
                    break;
                case "/iap/submit_google_subscription":
                    reports.add(new Report(path, params));
                    answer(exchange, data("refused_subscription.json"));
                    break;
                case "/iap/check_google_purchase":
                    reports.add(new Report(path, params));
                    answer(exchange, data("refused_check.json"));
                    break;
                case "/iap/get_google_subscription_expire_time":
                    reports.add(new Report(path, params));
                    answer(exchange, data("refused_expire_time.json"));
                    break;
                case "/ad/report":
                    reports.add(new Report(path, params));
                    answer(exchange, null);
                    break;
                default:
                    if (path.startsWith("/files/")) {
                        file(exchange, path.substring("/files/".length()));
                    } else {
                        send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    }
                    break;
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * adverts.json's adInfos, kept when the ad id is among "adId" and its group matches "materialGroup"
     * ("all" or none matches every group), or when its material id is among "materialIds"
     */
    private static JsonElement adverts(Map<String, String> params) throws IOException {
        JsonObject all = data("adverts.json").getAsJsonObject();
        List<String> adIds = split(params.get("adId"));
        List<String> materialIds = split(params.get("materialIds"));
        String group = params.get("materialGroup");
        JsonArray kept = new JsonArray();
        for (JsonElement element : all.getAsJsonArray("adInfos")) {
            JsonObject ad = element.getAsJsonObject();
            boolean byId = adIds.contains(ad.get("adId").getAsString())
                    && (group == null || group.isEmpty() || "all".equals(group)
                    || !ad.has("materialGroup") || group.equals(ad.get("materialGroup").getAsString()));
            boolean byMaterial = materialIds.contains(ad.get("materialId").getAsString());
            if (byId || byMaterial) {
                kept.add(ad);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("adInfos", kept);
        return answer;
    }

    /**
     * protocol.json, with "update" set when its version is newer than the "version" the app sent
     */
    private static JsonElement protocol(Map<String, String> params) throws IOException {
        JsonObject protocol = data("protocol.json").getAsJsonObject();
        int latest = protocol.getAsJsonObject("info").get("version").getAsInt();
        int known;
        try {
            known = Integer.parseInt(params.getOrDefault("version", "0"));
        } catch (NumberFormatException e) {
            known = 0;
        }
        protocol.addProperty("update", latest > known);
        return protocol;
    }

    private static List<String> split(String value) {
        return value == null || value.isEmpty() ? Collections.emptyList() : Arrays.asList(value.split(","));
    }

    private static JsonElement data(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace(SERVER_MARK, baseUrl));
    }

    private static void answer(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", "0");
        envelope.addProperty("message", "success");
        if (data != null) {
            envelope.add("data", data);
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * a file under data/files, or a folder there zipped when asked for as "<folder>.zip" (filter packs)
     */
    private static void file(HttpExchange exchange, String name) throws IOException {
        File root = new File(dataDir, "files");
        File file = new File(root, name);
        File folder = name.endsWith(".zip") ? new File(root, name.substring(0, name.length() - 4)) : null;
        if (name.contains("..")) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (file.isFile()) {
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        } else if (folder != null && folder.isDirectory()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                File[] files = folder.listFiles();
                Arrays.sort(files);
                for (File entry : files) {
                    if (entry.isFile()) {
                        zip.putNextEntry(new ZipEntry(entry.getName()));
                        zip.write(Files.readAllBytes(entry.toPath()));
                        zip.closeEntry();
                    }
                }
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
