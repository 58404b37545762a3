/*
 * Stand-in for the app's company server, which can't be had. Not the real server: it answers every
 * "*.do" path from data files (dataDir/<path>.json, the whole BaseResponse JSON), or with a plain
 * {"code":200,"message":"success","data":null} where none exists, and records what the app sends.
 * JDK only. Start: java stubs/backend/standin/BackendStandIn.java [port] [dataDir]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** The answer where no data file or put() answer exists. */
    public static final String DEFAULT_ANSWER = "{\"code\":200,\"message\":\"success\",\"data\":null}";

    /**
     * One received request. path has no leading slash; fields holds the decoded form fields (and
     * query and multipart text fields; a repeated name keeps its values joined by ","); files maps
     * each multipart file field name to its file name.
     */
    public record Request(String time, String method, String path, Map<String, String> fields,
                          Map<String, String> files) {
        public String field(String name) {
            return fields.get(name);
        }

        String toJson() {
            return "{\"time\":" + quote(time) + ",\"method\":" + quote(method) + ",\"path\":" + quote(path)
                    + ",\"fields\":" + json(fields) + ",\"files\":" + json(files) + "}";
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final Path log;
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    private BackendStandIn(int port, Path dataDir, Path log) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static BackendStandIn start(int port, Path dataDir) throws IOException {
        return new BackendStandIn(port, dataDir, null);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** All requests received so far, oldest first. */
    public List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The requests received for one path ("user/login.do"; a leading slash is ignored). */
    public List<Request> requests(String path) {
        String p = strip(path);
        List<Request> list = new ArrayList<>();
        for (Request r : received) {
            if (r.path().equals(p)) list.add(r);
        }
        return list;
    }

    /**
     * Sets the whole answer (BaseResponse JSON) for a path, ahead of its data files; null removes it.
     * "path/field=value" answers only requests carrying that field value, as the data files do.
     */
    public void put(String path, String json) {
        if (json == null) answers.remove(strip(path));
        else answers.put(strip(path), json);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = strip(ex.getRequestURI().getPath());
            if (path.equals("__requests") && ex.getRequestMethod().equals("GET")) {
                StringBuilder sb = new StringBuilder("[");
                for (Request r : received) sb.append(sb.length() > 1 ? ",\n" : "\n").append(r.toJson());
                send(ex, 200, sb.append("\n]").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.endsWith(".do")) {
                send(ex, 404, "{\"code\":404,\"message\":\"not found\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                decodeMultipart(body, type, fields, files);
            } else if (body.length > 0) {
                decodeForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            Request request = new Request(Instant.now().toString(), ex.getRequestMethod(), path, fields, files);
            received.add(request);
            if (log != null) record(request);
            send(ex, 200, answer(path, fields));
        }
    }

    /** Any put() answer before any data file; for each, path/field=value (per field received) before path. */
    private byte[] answer(String path, Map<String, String> fields) throws IOException {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (!f.getValue().contains("/")) keys.add(path + "/" + f.getKey() + "=" + f.getValue());
        }
        keys.add(path);
        for (String key : keys) {
            String json = answers.get(key);
            if (json != null) return json.getBytes(StandardCharsets.UTF_8);
        }
        for (String key : keys) {
            Path file = dataDir.resolve(key + ".json").normalize();
            if (file.startsWith(dataDir) && Files.isRegularFile(file)) return Files.readAllBytes(file);
        }
        return DEFAULT_ANSWER.getBytes(StandardCharsets.UTF_8);
    }

    private synchronized void record(Request request) throws IOException {
        String line = request.toJson();
        System.out.println(line);
        Files.createDirectories(log.toAbsolutePath().getParent());
        Files.writeString(log, line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void decodeForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.merge(name, value, (a, b) -> a + "," + b);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts go to fields, file parts to files (name -> file name); file bytes are dropped. */
    private static void decodeMultipart(byte[] body, String type, Map<String, String> fields, Map<String, String> files) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) return;
        // ISO-8859-1 keeps one char per byte, so text parts can be turned back into UTF-8 below.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                files.merge(name.group(1), file.group(1), (x, y) -> x + "," + y);
            } else {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                fields.merge(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        (x, y) -> x + "," + y);
            }
        }
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static String json(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> {
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendStandIn standIn = new BackendStandIn(port, dataDir, Path.of("stubs/backend/requests.log"));
        System.out.println("Backend stand-in at " + standIn.baseUrl() + " answering from " + standIn.dataDir
                + "; requests go to stubs/backend/requests.log and " + standIn.baseUrl() + "__requests");
    }
}
