/* Backend replacement for the app's enrolment server, which cannot be had here: part of stubs/backend, run on loopback by the tests and the start. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's enrolment server, on loopback. HTTP plumbing, the JSON envelope
 * {"Result":{"Code":..,"Msg":..},"Response":..}, tokens and sessions, the SMS outbox, stored
 * files and the test hooks live here; the endpoints live in AccountApi, SignUpApi and FunctionApi.
 * Every request runs under this object's lock, so the state needs no further locking.
 */
public final class Backend {

    /** A refused request: answered with HTTP 200 and this Code and Msg (and a Response, when set). */
    static final class Refusal extends RuntimeException {
        final int code;
        Object response;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** Who may call a route: anyone, a GetToken token, a logged-in student, a logged-in admin. */
    enum Access { PUBLIC, TOKEN, STUDENT, ADMIN }

    /** One request as the handlers see it. */
    static final class Call {
        final Map<String, String> query;
        final JsonElement body;
        final byte[] raw;
        final String contentType;
        final Session session;
        /** Extra response headers (captcha-id). */
        final Map<String, String> replyHeaders = new HashMap<>();
        String msg = "成功";

        Call(Map<String, String> query, JsonElement body, byte[] raw, String contentType, Session session) {
            this.query = query;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.session = session;
        }

        /** A query value, "" when absent. Query keys are matched without case (Bmddm/bmddm). */
        String q(String key) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
            }
            return "";
        }

        /** A field of the JSON object body, "" when absent or null. */
        String b(String key) {
            if (body == null || !body.isJsonObject()) return "";
            JsonElement e = body.getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        JsonArray list() {
            if (body == null || !body.isJsonArray()) throw new Refusal(500, "请求参数格式错误");
            return body.getAsJsonArray();
        }

        Student student() {
            return session.student;
        }
    }

    static final class Session {
        final String token;
        Student student;
        Admin admin;
        boolean kicked;

        Session(String token) {
            this.token = token;
        }
    }

    /**
     * A student account and its records. Tests may read and change the fields directly.
     * bm holds the sign-up info under SignUpInfoBean's keys (xm, xbdm, zjlxdm, sfzh, mzdm, csrq,
     * whcddm, zzmmdm, byxx, byrq, byzsbh, zylbdm, gzrq, lxdh, yzbm, txdz); zy the volunteer
     * choices under SubmitVolunteerBean's keys; files the saved proof files by evidenceType
     * ("11", "12", "20", "30") under UploadFileBean's keys.
     * step: "1" tips, "2" agreement, "3" info, "4" volunteers, "5" files, "6" choose a place,
     * "7" place booked (the index of the step the student is on, counted from 1).
     */
    public static final class Student {
        public final int id;
        public String phone;
        public String pwd;
        /** An account the exam office made ("" otherwise): logs in with it until a phone is bound and a password set. */
        public String account = "";
        public boolean usingInitialPhone, usingInitialPassword;
        public String jzzqx = "";
        public String step = "1";
        public final Map<String, String> bm = new LinkedHashMap<>();
        public final Map<String, String> zy = new LinkedHashMap<>();
        public final Map<String, Map<String, String>> files = new LinkedHashMap<>();
        /** The certificate photo (UploadFileBean keys); shbj "" before the first upload. */
        public final Map<String, String> photo = new LinkedHashMap<>();
        /** Booking: city, place, other phone, face-check id, verified phone; confirmed on site. */
        public String szdm = "", bmddm = "", qtlxdh = "", certifyId = "", realPhone = "";
        public boolean faceRefused, confirmed, orderVerified;
        /** Exam number (given at booking) and ticket number (given at the on-site confirmation). */
        public String ksh = "", zkzh = "";
        /** Admission result and score (SearchResultBean keys zt, yxmc, zymc, gxsj); null until published. */
        public Map<String, String> offer, score;
        /** Bonus points: applied type ("00" none), review flag, review name. Same for exemption ("0" none). */
        public String kstz = "00", kstzShbj = "", kstzShztmc = "";
        public String ms = "0", msShbj = "", msShztmc = "";
        /** Collection-round volunteer: the chosen plan index, the face-check id, submitted, log. */
        public int zjzy = -1;
        public String zjzyCertifyId = "";
        public boolean zjzySubmitted;
        public final List<String> zjzyLog = new ArrayList<>();
        public byte[] avatar;

        Student(int id) {
            this.id = id;
        }

        public String name() {
            return bm.get("xm");
        }
    }

    public static final class Admin {
        public final String phone;
        public String pwd;
        /** Codes of the confirmation places (bmd) this admin works for. */
        public final List<String> groups = new ArrayList<>();

        Admin(String phone, String pwd) {
            this.phone = phone;
            this.pwd = pwd;
        }
    }

    /** A work order: kind "zy" (volunteer choices) or "person" (personal data). */
    static final class Order {
        String gdbh, kind, tjsj, shzt, shztmc;
        Student student;
        Map<String, String> oldZy, newZy;
        /** person orders: [field key, field name, old value, new value]. */
        final List<String[]> items = new ArrayList<>();
        final List<Map<String, String>> log = new ArrayList<>();
    }

    static final class Blob {
        final int status;
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this(200, data, type);
        }

        Blob(int status, byte[] data, String type) {
            this.status = status;
            this.data = data;
            this.type = type;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    final Map<String, Object[]> routes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Student> students = new ArrayList<>();
    final List<Admin> admins = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    /** Paths (lower case, e.g. "api/api/basic/getmslx") answered with HTTP 500, as a failing server does. */
    public final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Live places (zbdm -> OrderPlace fields); syrl counts down with bookings. */
    final Map<String, Map<String, String>> places = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    String lastCaptcha;
    /** Refused logins in a row by account or phone (3 or more: a captcha is needed). */
    final Map<String, Integer> loginFailures = new HashMap<>();
    /** First-login verify tokens: token -> the office's account that logged in. */
    final Map<String, Student> verifyTokens = new HashMap<>();
    int latestCode;
    String latestName;
    private int nextId = 1;
    private int nextSeq = 1;
    private HttpServer server;
    private final java.util.concurrent.atomic.AtomicLong begun = new java.util.concurrent.atomic.AtomicLong(), ended = new java.util.concurrent.atomic.AtomicLong();
    private ExecutorService executor;

    private Backend() {
        data = loadData();
        JsonObject latest = data.getAsJsonObject("latest");
        latestCode = latest.get("versionCode").getAsInt();
        latestName = latest.get("versionName").getAsString();
        for (JsonElement e : data.getAsJsonArray("places")) {
            Map<String, String> p = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) p.put(f.getKey(), f.getValue().getAsString());
            places.put(p.get("zbdm"), p);
        }
        AccountApi.register(this);
        SignUpApi.register(this);
        FunctionApi.register(this);
        for (JsonElement e : data.getAsJsonArray("students")) {
            JsonObject o = e.getAsJsonObject();
            addStudent(o.get("phone").getAsString(), o.get("pwd").getAsString(), o.get("name").getAsString(), o.get("sfzh").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("officeStudents")) {
            JsonObject o = e.getAsJsonObject();
            addOfficeStudent(o.get("account").getAsString(), o.get("pwd").getAsString(), o.get("name").getAsString(), o.get("sfzh").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("admins")) {
            JsonObject o = e.getAsJsonObject();
            Admin a = addAdmin(o.get("phone").getAsString(), o.get("pwd").getAsString());
            a.groups.clear();
            for (JsonElement g : o.getAsJsonArray("groups")) a.groups.add(g.getAsString());
        }
    }

    // ---------------------------------------------------------------- start, stop, test hooks

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for ServerApi's SSO_SERVER, PLATFORM_SERVER and H5_SERVER. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** How many requests have been answered, or -1 while one is open: the tests wait on it for the app's loading to end. */
    public long requestsDone() {
        long done = ended.get();
        return begun.get() == done ? done : -1;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The latest SMS code sent to this phone (any purpose), or null. */
    public synchronized String lastSms(String phone) {
        return outbox.get(phone);
    }

    /** The text of the latest image captcha served, or null. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /**
     * Creates a student as StudentRegist does: ID type "1" (居民身份证), sex and birth date taken
     * from the 18-digit ID number, nation "01", contact phone = phone, step "1".
     */
    public synchronized Student addStudent(String phone, String pwd, String name, String sfzh) {
        if (student(phone) != null) throw new IllegalArgumentException("phone already registered: " + phone);
        Student s = new Student(nextId++);
        s.phone = phone;
        s.pwd = pwd;
        s.bm.put("xm", name);
        s.bm.put("zjlxdm", "1");
        s.bm.put("sfzh", sfzh);
        s.bm.put("xbdm", sfzh.length() == 18 && (sfzh.charAt(16) - '0') % 2 == 0 ? "2" : "1");
        s.bm.put("mzdm", "01");
        s.bm.put("csrq", sfzh.length() == 18 ? sfzh.substring(6, 10) + "-" + sfzh.substring(10, 12) + "-" + sfzh.substring(12, 14) : "");
        s.bm.put("lxdh", phone);
        students.add(s);
        return s;
    }

    /**
     * An account the exam office made, with an initial password and no phone: its login asks to
     * bind a phone, then to set a password.
     */
    public synchronized Student addOfficeStudent(String account, String pwd, String name, String sfzh) {
        if (student(account) != null) throw new IllegalArgumentException("account already exists: " + account);
        Student s = addStudent("", pwd, name, sfzh);
        s.account = account;
        s.usingInitialPhone = true;
        s.usingInitialPassword = true;
        return s;
    }

    /** The student with this phone (or office account), or null. */
    public synchronized Student student(String phone) {
        for (Student s : students) if (!phone.isEmpty() && (s.phone.equals(phone) || s.account.equals(phone))) return s;
        return null;
    }

    /** Adds an administrator who works for every confirmation place. */
    public synchronized Admin addAdmin(String phone, String pwd) {
        Admin a = new Admin(phone, pwd);
        a.groups.addAll(places.keySet());
        admins.add(a);
        return a;
    }

    /** Sets the version CheckAppUpdate offers (files/app-latest.apk). */
    public synchronized void latestVersion(int code, String name) {
        latestCode = code;
        latestName = name;
    }

    /**
     * Accepts a GetToken token that another server of the same system issued, as servers sharing one
     * token store do (the app keeps its token when the login screen's server dialog switches servers).
     */
    public synchronized void acceptToken(String token) {
        if (!sessions.containsKey(token)) sessions.put(token, new Session(token));
    }

    /**
     * Reviews an item of a student, as the exam office would: item "11"/"12"/"20"/"30" (a proof
     * file), "photo" (certificate photo), "kstz" (bonus points), "ms" (exemption) or a work
     * order's gdbh. shbj "1" passes, "-1" refuses with the remark (an approved work order is
     * applied to the student's record).
     */
    public synchronized void review(String phone, String item, String shbj, String remark) {
        Student s = student(phone);
        if (s == null) throw new IllegalArgumentException("no student " + phone);
        String name = "1".equals(shbj) ? "审核通过" : "审核不通过";
        if (s.files.containsKey(item) || "photo".equals(item)) {
            Map<String, String> f = "photo".equals(item) ? s.photo : s.files.get(item);
            f.put("shbj", shbj);
            f.put("shbz", remark == null ? "" : remark);
        } else if ("kstz".equals(item)) {
            s.kstzShbj = shbj;
            s.kstzShztmc = name;
        } else if ("ms".equals(item)) {
            s.msShbj = shbj;
            s.msShztmc = name;
        } else {
            FunctionApi.reviewOrder(this, s, item, shbj, remark);
        }
    }

    /** Publishes the admission result (kind "offer") or the score (kind "score"); zt is the status or score text. */
    public synchronized void result(String phone, String kind, String zt, String yxmc, String zymc) {
        Student s = student(phone);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("zt", zt);
        r.put("yxmc", yxmc);
        r.put("zymc", zymc);
        r.put("gxsj", now());
        if ("offer".equals(kind)) s.offer = r;
        else s.score = r;
    }

    // ---------------------------------------------------------------- helpers for the handlers

    void on(Access access, String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Object[]{access, h});
    }

    /** Routes under api/api/, e.g. api("Basic/GetXB"). */
    void api(Access access, String path, Handler h) {
        on(access, "api/api/" + path, h);
    }

    /** Sends an SMS code to a phone for a purpose, replacing an earlier one; returns it. */
    String sendSms(String phone, String purpose, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        codes.put(phone + "|" + purpose, sb.toString());
        outbox.put(phone, sb.toString());
        return sb.toString();
    }

    /** Refuses unless code is the one last sent to phone for purpose. */
    void checkSms(String phone, String purpose, String code) {
        String sent = codes.get(phone + "|" + purpose);
        if (code.isEmpty()) throw new Refusal(500, "请输入验证码");
        if (sent == null || !sent.equals(code)) throw new Refusal(500, "验证码错误或已失效");
    }

    /** A code is good for one successful use. */
    void spendSms(String phone, String purpose) {
        codes.remove(phone + "|" + purpose);
    }

    Admin admin(String phone) {
        for (Admin a : admins) if (a.phone.equals(phone)) return a;
        return null;
    }

    /** Ends every session of this student or admin (kicked: 603 on their next call). */
    void endSessions(Object user, boolean kicked) {
        for (Session s : sessions.values()) {
            if (s.student == user || s.admin == user) {
                s.student = null;
                s.admin = null;
                s.kicked = kicked;
            }
        }
    }

    String newToken() {
        return hex(16);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static int random(int bound) {
        return RANDOM.nextInt(bound);
    }

    int seq() {
        return nextSeq++;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date());
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The [code, name] pairs of a dictionary, as BasicCode objects {code, name}. */
    List<Map<String, String>> dict(String kind) {
        return codeList(data.getAsJsonObject("dict").getAsJsonArray(kind), "code", "name");
    }

    static List<Map<String, String>> codeList(JsonArray pairs, String codeKey, String nameKey) {
        List<Map<String, String>> list = new ArrayList<>();
        if (pairs == null) return list;
        for (JsonElement e : pairs) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put(codeKey, e.getAsJsonArray().get(0).getAsString());
            m.put(nameKey, e.getAsJsonArray().get(1).getAsString());
            list.add(m);
        }
        return list;
    }

    /** The name of a code in a dictionary, "" when unknown. */
    String name(String kind, String code) {
        for (Map<String, String> m : dict(kind)) if (m.get("code").equals(code)) return m.get("name");
        return "";
    }

    boolean inDict(String kind, String code) {
        return !name(kind, code).isEmpty();
    }

    boolean listed(String arrayKey, String value) {
        for (JsonElement e : data.getAsJsonArray(arrayKey)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static void require(boolean ok, String msg) {
        if (!ok) throw new Refusal(500, msg);
    }

    static boolean isPhone(String p) {
        return p.matches("1\\d{10}");
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    void putBlob(String path, byte[] bytes, String type) {
        blobs.put(path.toLowerCase(Locale.ROOT), new Blob(bytes, type));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        begun.incrementAndGet();
        try {
            // The request target as sent: a path like "//api/auth/captcha" would parse as an authority.
            String target = ex.getRequestURI().toString();
            int qi = target.indexOf('?');
            String rawQuery = qi < 0 ? null : target.substring(qi + 1);
            String path = (qi < 0 ? target : target.substring(0, qi)).replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            String key = path.toLowerCase(Locale.ROOT);
            byte[] raw = readAll(ex.getRequestBody());
            Object[] route = routes.get(key);
            if (failing.contains(key)) {
                send(ex, 500, "text/plain; charset=utf-8", "Internal Server Error".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (route == null) {
                Blob blob;
                synchronized (this) {
                    blob = blobs.get(key);
                }
                if (blob == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8), null);
                else send(ex, 200, blob.type, blob.data, null);
                return;
            }
            Map<String, String> extra = new HashMap<>();
            Object[] answer = answer(ex, (Access) route[0], (Handler) route[1], rawQuery, raw, extra);
            Object response = answer[2];
            if (response instanceof Blob) {
                send(ex, ((Blob) response).status, ((Blob) response).type, ((Blob) response).data, extra);
                return;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("Code", answer[0]);
            result.put("Msg", answer[1]);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("Result", result);
            if (response != null) envelope.put("Response", response);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), extra);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
            ended.incrementAndGet();
        }
    }

    /** Runs a route under the lock: {code, msg, response}. extra receives response headers. */
    private synchronized Object[] answer(HttpExchange ex, Access access, Handler h, String rawQuery, byte[] raw, Map<String, String> extra) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.trim();
        if (token.contains(" ")) token = token.substring(token.lastIndexOf(' ') + 1);
        Session session = sessions.get(token);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try {
            if (access != Access.PUBLIC) {
                if (session == null) throw new Refusal(300, "登录已过期，请重新登录");
                if (session.kicked) throw new Refusal(603, "您的账号已在其他设备登录");
                if (access == Access.STUDENT && session.student == null) throw new Refusal(300, "登录已过期，请重新登录");
                if (access == Access.ADMIN && session.admin == null) throw new Refusal(300, "登录已过期，请重新登录");
            }
            JsonElement body = null;
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                try {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Refusal(500, "请求参数格式错误");
                }
            }
            Call c = new Call(query(rawQuery), body, raw, type, session);
            Object response = h.handle(c);
            extra.putAll(c.replyHeaders);
            return new Object[]{200, c.msg, response};
        } catch (Refusal r) {
            return new Object[]{r.code, r.getMessage(), r.response};
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, Map<String, String> extra) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (extra != null) for (Map.Entry<String, String> e : extra.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), "UTF-8");
            q.put(k, v.trim());
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject loadData() {
        try {
            InputStream in = Backend.class.getResourceAsStream("/backend-data.json");
            if (in == null) in = new FileInputStream(new File("stubs/backend/data/backend-data.json"));
            try {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend-data.json not found", e);
        }
    }
}
