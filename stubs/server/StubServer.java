// Stand-in for the app's three remote servers, run in its own JVM (java stubs/server/StubServer.java):
// the app activity config (HTTP 8090), the mock config and the scenic API (HTTPS 443), answered
// from the tables in stubs/. It is not the real service.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static void main(String[] args) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        http.createContext("/appactivities/getAppActivityByAppIdAndName", ex -> {
            Map<String, String> q = query(ex);
            reply(ex, config("app", q.get("appId"), q.get("name")));
        });
        http.start();

        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stubs/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // /app/mock/project/<project>/<api>
        https.createContext("/app/mock/project/", ex -> reply(ex, config("mock", ex.getRequestURI().getPath().split("/")[4], "")));
        https.createContext("/scenic/index", ex -> reply(ex, scenic(query(ex))));
        https.start();
        System.out.println("stub server on 127.0.0.1:8090 (http) and :443 (https)");
    }

    /** Rows of a tab-separated table in stubs/, comment lines left out. */
    static List<String[]> table(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    /**
     * The config row of that kind and key (and name): {"openFlag":…,"url":…}, or an empty body.
     * An openFlag cell that is neither true nor false is answered as it stands, as a broken server would.
     */
    static String config(String kind, String key, String name) throws IOException {
        for (String[] row : table(System.getProperty("stub.config", "stubs/config.tsv"))) {
            if (row[0].equals(kind) && row[1].equals(key) && row[2].equals(name)) {
                if (!row[3].equals("true") && !row[3].equals("false")) {
                    return row[3];
                }
                return "{\"openFlag\":" + Boolean.parseBoolean(row[3]) + ",\"url\":" + str(row[4]) + "}";
            }
        }
        return "";
    }

    /** Page `page` of `num` spots whose name or content holds `word`, or whose city or province holds `city`. */
    static String scenic(Map<String, String> q) throws IOException {
        String word = q.getOrDefault("word", ""), city = q.getOrDefault("city", "");
        List<String> found = new ArrayList<>();
        for (String[] row : table(System.getProperty("stub.scenic", "stubs/scenic.tsv"))) {
            if ((row[0].contains(word) || row[3].contains(word)) && (row[1].contains(city) || row[2].contains(city))) {
                found.add("{\"name\":" + str(row[0]) + ",\"province\":" + str(row[1]) + ",\"city\":" + str(row[2])
                        + ",\"content\":" + str(row[3]) + "}");
            }
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1")), num = Integer.parseInt(q.getOrDefault("num", "10"));
        int from = (page - 1) * num;
        if (page < 1 || from >= found.size()) {
            return "{\"code\":250,\"msg\":\"数据返回为空\"}";
        }
        List<String> list = found.subList(from, Math.min(found.size(), from + num));
        return "{\"code\":200,\"msg\":\"success\",\"result\":{\"curpage\":" + page + ",\"allnum\":" + found.size()
                + ",\"list\":[" + String.join(",", list) + "]}}";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
