package com.tr.xwy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalsara.utils.NativeAESCryptor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server, for the tests and the start command: it listens on
 * port 80 of the address stubs/hosts gives edu-api.example (reached as
 * http://edu-api.example:80/foreignlanguages/) and
 * answers every action of the app from an in-memory store seeded from stubs/server/seed.json.
 * Answers are the AES hex text of {"code","msg","data"}; the version check answers plain JSON, the
 * H5 pages plain HTML, and files/ serves uploads, book packages and tiny placeholder media. Nothing
 * is marked paid except through {@link #markPaid}.
 */
public final class StandInServer {

    /** The app's server name: it listens where the hosts file (stubs/hosts) puts it. */
    private static final String HOST = "edu-api.example";
    private static final String APP = "/foreignlanguages/";
    private static final String CONTROL = "/stand-in-control";
    /** The system property that holds the running server's control key (one server per JVM). */
    private static final String KEY = "stand-in-server.key";
    private static final File HOME = new File("stubs/server");
    private static final Pattern BOOK_JSON = Pattern.compile("book/([^/]+)/book\\.json");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Map<String, byte[]> MEDIA = new ConcurrentHashMap<>();

    private final Store store;
    private final String key;
    private final Map<String, Actions.Action> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final BookActions books = new BookActions();

    private StandInServer(String key) throws IOException {
        this.key = key;
        store = new Store(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()), StandardCharsets.UTF_8));
        for (Actions area : new Actions[]{new AccountActions(), new CourseActions(), new HomeActions(), new SubjectActions(),
                new VideoActions(), new DiscusActions(), books, new ShopActions()}) {
            area.attach(store, routes, open);
        }
    }

    /**
     * Starts the server, unless one already runs in this JVM (started from any class loader, e.g.
     * another Robolectric sandbox), which is then reused.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(KEY) != null) return;
            String key = UUID.randomUUID().toString();
            try {
                new StandInServer(key).listen();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("The stand-in server can't listen on " + HOST + ":80", e);
            }
            System.setProperty(KEY, key);
        }
    }

    /** For tests: puts the store back to the seed (sessions and uploads too). */
    public static void reset() {
        control("reset");
    }

    /**
     * For tests only: records that the account paid for something, as a payment confirmed by the
     * pay platform would.
     *
     * @param account a user's name or phone
     * @param kind    "course", "story", "book" or "activity" with its id, "shop" or "appointment"
     *                with its order number
     */
    public static void markPaid(String account, String kind, String id) {
        control("paid", account, kind, id);
    }

    /** Runs a test command on the running server, whichever class loader started it. */
    private static void control(String... args) {
        start();
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                query.append(i == 0 ? "?" : "&").append("a").append(i).append('=').append(URLEncoder.encode(args[i], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + HOST + ":80" + CONTROL + query).openConnection(Proxy.NO_PROXY);
            conn.setRequestProperty("X-Stand-In-Key", System.getProperty(KEY));
            if (conn.getResponseCode() != 200) {
                throw new IllegalStateException(new String(read(conn.getErrorStream()), StandardCharsets.UTF_8));
            }
            conn.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void listen() throws IOException, InterruptedException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 80), 50);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", x -> {
            try {
                handle(x);
            } catch (Exception e) {
                e.printStackTrace();
                send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                x.close();
            }
        });
        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        if (path.equals(CONTROL)) {
            command(x);
            return;
        }
        String rel = path.startsWith(APP) ? ("/" + path.substring(APP.length())).replaceAll("/{2,}", "/").trim() : "";
        if (rel.startsWith("/files/")) {
            byte[] bytes = file(rel.substring("/files/".length()));
            if (bytes == null) {
                send(x, 404, "text/plain", new byte[0]);
            } else {
                sendFile(x, type(rel), bytes);
            }
            return;
        }
        Actions.Action action = routes.get(rel);
        if (action == null && !rel.endsWith(".html")) {
            send(x, 404, "text/plain", new byte[0]);
            return;
        }
        Call c = new Call();
        String html = null;
        JSONObject answer = null;
        synchronized (store) {
            parse(x, c);
            if (action == null) {
                html = page(rel.substring(1), c);
            } else {
                answer = run(action, rel, c);
            }
        }
        if (html != null) {
            send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (c.cookie != null) x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + c.cookie + "; Path=/");
        String json = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
        if (c.plain) {
            send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else {
            send(x, 200, "text/plain; charset=utf-8", NativeAESCryptor.encryptToAESHexString(json));
        }
    }

    private JSONObject run(Actions.Action action, String rel, Call c) {
        try {
            if (c.me == null && !open.contains(rel)) throw new Fail(300, "请先登录");
            Object data = action.run(c);
            return Actions.o("code", 200, "msg", c.msg, "data", data);
        } catch (Fail f) {
            return Actions.o("code", f.code, "msg", f.getMessage(), "data", f.data);
        }
    }

    /** A test command from {@link #control}, when it carries this server's key. */
    private void command(HttpExchange x) throws IOException {
        Call c = new Call();
        form(c, x.getRequestURI().getRawQuery());
        if (!key.equals(x.getRequestHeaders().getFirst("X-Stand-In-Key"))) {
            send(x, 403, "text/plain", new byte[0]);
            return;
        }
        synchronized (store) {
            try {
                if ("reset".equals(c.str("a0"))) {
                    store.reset();
                } else {
                    JSONObject u = store.account(c.str("a1"));
                    if (u == null) throw new Fail(20008, "no account " + c.str("a1"));
                    store.paid(u.getString("uId"), c.str("a2"), c.str("a3"));
                }
            } catch (Fail f) {
                send(x, 400, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(x, 200, "text/plain", new byte[0]);
    }

    /** Reads the parameters of every request style the app sends, and the user of its token. */
    private void parse(HttpExchange x, Call c) throws IOException {
        form(c, x.getRequestURI().getRawQuery());
        byte[] body = read(x.getRequestBody());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            multipart(c, body, boundary.group(1));
        } else if (type.toLowerCase(Locale.ROOT).contains("json") && body.length > 0) {
            c.p.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else {
            form(c, new String(body, StandardCharsets.UTF_8));
        }
        if (c.p.get("json") instanceof String) c.p.putAll(JSON.parseObject((String) c.p.remove("json")));
        String token = c.str("token");
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        Matcher session = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
        for (String t : new String[]{token, session.find() ? session.group(1) : null}) {
            String uId = t == null ? null : store.db.getJSONObject("sessions").getString(t);
            if (uId != null && c.me == null) c.me = store.user(uId);
        }
    }

    private static void form(Call c, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").replaceFirst("^\\?+", "");
            if (!name.isEmpty()) c.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; a file part is stored and its parameter is its URL. */
    private void multipart(Call c, byte[] body, String boundary) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int head = at + dash.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = headEnd < 0 ? -1 : indexOf(body, dash, headEnd);
            if (next < 0) return;
            String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                c.put(name.group(1), file.find() ? store.upload(file.group(1), content) : new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A plain H5 page; notices and activities show their text. */
    private String page(String name, Call c) {
        String title = store.db.getJSONObject("pages").getString(name);
        StringBuilder body = new StringBuilder();
        JSONObject notice = store.one("news", "nId", c.str("nId"));
        JSONObject activity = store.one("activities", "activityId", c.str("activityId"));
        if (name.equals("ggdetails.html") && notice != null) {
            body.append("<h2>").append(notice.getString("nTitle")).append("</h2><p>").append(notice.getString("nContent")).append("</p>");
        } else if (name.equals("activitydetail.html") && activity != null) {
            boolean joined = c.me != null && store.bought(c.me.getString("uId"), "activity", activity.getString("activityId"));
            int price = activity.getIntValue("price");
            body.append("<h2>").append(activity.getString("activityTitle")).append("</h2><p>").append(activity.getString("subTitle"))
                    .append("</p><p>")
                    .append(joined ? "已报名" : price == 0 ? "免费参加" : String.format(Locale.US, "报名费 %.2f 元", price / 100.0))
                    .append("</p>");
        }
        title = title == null ? name : title;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    /** An upload, a book's book.json, or a placeholder: images, QR codes, the clip, audio, an APK. */
    private byte[] file(String name) throws IOException {
        byte[] upload = store.uploads.get(name);
        if (upload != null) return upload;
        Matcher book = BOOK_JSON.matcher(name);
        if (book.matches()) {
            synchronized (store) {
                if (store.one("books", "bId", book.group(1)) == null) return null;
                return books.description(book.group(1)).toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (name.endsWith(".mp4")) return clip();
        if (name.endsWith(".wav")) return MEDIA.computeIfAbsent("wav", k -> wav());
        if (name.endsWith(".apk")) return new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (!name.endsWith(".png")) return null;
        byte[] png = MEDIA.get(name);
        if (png == null) {
            MEDIA.put(name, png = name.startsWith("qr/") ? qr(name.substring(3, name.length() - 4)) : png(name));
        }
        return png;
    }

    static byte[] clip() {
        return MEDIA.computeIfAbsent("mp4", k -> {
            try {
                return Files.readAllBytes(new File(HOME, "clip.mp4").toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A plain image in a colour of its own name. */
    private static byte[] png(String name) throws IOException {
        int[] pixels = new int[200 * 150];
        Arrays.fill(pixels, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.95f));
        BufferedImage img = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 200, 150, pixels, 0, 200);
        return encode(img);
    }

    private static byte[] qr(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            return encode(img);
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Four tenths of a second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int rate = 8000;
        int n = rate * 2 / 5;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            case "wav":
                return "audio/wav";
            case "json":
                return "application/json; charset=utf-8";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }

    /** A file, or the part of it that a "Range: bytes=from-[to]" header asks for, as downloaders ask. */
    private static void sendFile(HttpExchange x, String type, byte[] bytes) throws IOException {
        Matcher range = RANGE.matcher(String.valueOf(x.getRequestHeaders().getFirst("Range")));
        if (!range.matches() || Integer.parseInt(range.group(1)) >= bytes.length) {
            send(x, 200, type, bytes);
            return;
        }
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
        x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        send(x, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
