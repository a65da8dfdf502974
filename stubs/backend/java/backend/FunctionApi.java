/* Backend replacement for the app's enrolment server, which cannot be had here: part of stubs/backend, run on loopback by the tests and the start. */
package backend;

import backend.Backend.Access;
import backend.Backend.Admin;
import backend.Backend.Order;
import backend.Backend.Refusal;
import backend.Backend.Student;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.require;
import static backend.SignUpApi.get;

/** Home-page functions: notices, exam results, bonus points, exemption, photo, collection round, work orders, admin; pages and files. */
final class FunctionApi {
    /** Personal data a work order may change: key, name, kjlx, dictionary, editable. */
    private static final String[][] PERSON_FIELDS = {
            {"xm", "姓名", "input", "", "true"}, {"sfzh", "证件号码", "input", "", "false"}, {"xbdm", "性别", "select", "XB", "true"},
            {"mzdm", "民族", "select", "MZ", "true"}, {"csrq", "出生日期", "date", "", "true"}, {"zzmmdm", "政治面貌", "select", "ZZMM", "true"},
            {"txdz", "通讯地址", "input", "", "true"}, {"yzbm", "邮政编码", "input", "", "true"}};
    private static final String[] ZY_CODES = {"whcddm", "ccdm", "kldm", "wyyzdm", "yxdm", "zydm"};

    private FunctionApi() {
    }

    static void register(Backend b) {
        // ---- notices
        b.api(Access.PUBLIC, "Notice/NoticeList", c -> notices(b, null));
        b.api(Access.PUBLIC, "Notice/NoticeListBySzdm", c -> notices(b, c.q("szdm")));

        // ---- admission result, score, bonus points, exemption
        b.api(Access.STUDENT, "Exam/GetOffer", c -> result(c.student(), c.student().offer, "暂无录取信息"));
        b.api(Access.STUDENT, "Exam/ExamScore", c -> result(c.student(), c.student().score, "暂无成绩信息"));
        b.api(Access.STUDENT, "Exam/GetKSTZStatues", c -> map("kstzbz", c.student().kstz, "jfshbj", c.student().kstzShbj, "shztmc", c.student().kstzShztmc));
        b.api(Access.STUDENT, "Exam/ApplyKSTZ", c -> {
            Student s = c.student();
            require(b.inDict("KSTZ", c.q("code")), "请选择加分类型");
            require("00".equals(s.kstz) || "-1".equals(s.kstzShbj), "已提交加分申请，请勿重复提交");
            s.kstz = c.q("code");
            s.kstzShbj = "0";
            s.kstzShztmc = "待审核";
            c.msg = "提交成功";
            return null;
        });
        b.api(Access.STUDENT, "Exam/GetKsMsStatues", c -> map("mslxdm", c.student().ms, "shbj", c.student().msShbj, "shztmc", c.student().msShztmc));
        b.api(Access.STUDENT, "Exam/ApplyKsMs", c -> {
            Student s = c.student();
            require(b.inDict("Mslx", c.q("mslxdm")), "请选择免试类型");
            require("0".equals(s.ms) || "-1".equals(s.msShbj), "已提交免试申请，请勿重复提交");
            s.ms = c.q("mslxdm");
            s.msShbj = "0";
            s.msShztmc = "待审核";
            c.msg = "提交成功";
            return null;
        });
        b.api(Access.STUDENT, "Exam/GetExamCertifyUrl", c -> {
            Student s = c.student();
            require(!s.zkzh.isEmpty(), "准考证尚未生成，请完成现场确认后再下载");
            String path = "files/zkz/" + s.id + ".pdf";
            b.putBlob(path, pdf("Admission ticket  zkzh " + s.zkzh + "  ksh " + s.ksh + "  id " + s.bm.get("sfzh")), "application/pdf");
            return b.url() + path;
        });
        b.api(Access.STUDENT, "Exam/GetBodyTemperatureUrl", c -> b.url() + "files/twb.pdf");

        // ---- certificate photo
        b.api(Access.STUDENT, "Person/GetPhoto", c -> {
            Map<String, String> p = c.student().photo;
            Map<String, String> r = map("evidenceType", "40", "isNeed", "T", "certificateNo", "", "certificateName", "");
            for (String k : new String[]{"shbj", "shbz", "filePath", "filename", "md5"}) r.put(k, get(p, k));
            return r;
        });
        b.api(Access.STUDENT, "Person/UploadPhoto", c -> {
            Student s = c.student();
            require(!"1".equals(s.photo.get("shbj")), "证件照已审核通过，不能修改");
            byte[] bytes = decode(c.b("fileBase64"), "请先选择照片");
            String path = "files/photo/" + s.id + "-" + b.seq() + ".jpg";
            b.putBlob(path, bytes, "image/jpeg");
            s.photo.putAll(map("filePath", b.url() + path, "filename", "photo_" + s.id + ".jpg",
                    "md5", c.b("md5").isEmpty() ? Backend.md5(bytes) : c.b("md5"), "shbj", "0", "shbz", ""));
            c.msg = "上传成功";
            return null;
        });

        // ---- collection-round volunteers
        b.api(Access.STUDENT, "Person/GetZjZyInfo", c -> {
            Student s = c.student();
            Map<String, String> zy = SignUpApi.zyNames(b, get(s.bm, "whcddm"), s.zy);
            List<String[]> plans = SignUpApi.plans(b, "zjzyPlans");
            List<Map<String, String>> open = new ArrayList<>();
            if (!admitted(s)) {
                for (String[] p : plans) {
                    open.add(map("ccdm", p[0], "kldm", p[1], "yxdm", p[2], "zydm", p[3], "yxmc", SignUpApi.school(b, p[2]), "zymc", p[4]));
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("zy", zy.get("yxmc").isEmpty() ? "未填报" : zy.get("ccmc") + " " + zy.get("yxmc") + " " + zy.get("zymc"));
            r.put("lq", s.offer == null ? "未录取" : s.offer.get("zt"));
            r.put("zjzy", s.zjzy < 0 ? "未填报" : zjzyName(b, plans.get(s.zjzy)) + (s.zjzySubmitted ? "（已提交）" : "（未提交）"));
            r.put("zjzyfw", open);
            return r;
        });
        b.api(Access.STUDENT, "Person/SaveZjZy", c -> {
            Student s = c.student();
            int i = zjzyPlan(b, s, c);
            s.zjzy = i;
            s.zjzyLog.add(Backend.now() + " 保存征集志愿 " + zjzyName(b, SignUpApi.plans(b, "zjzyPlans").get(i)));
            c.msg = "保存成功";
            return null;
        });
        b.api(Access.STUDENT, "Person/PrepareSubmitZjZy", c -> {
            zjzyPlan(b, c.student(), c);
            c.student().zjzyCertifyId = Backend.hex(12);
            return c.student().zjzyCertifyId;
        });
        b.api(Access.STUDENT, "Person/SubmitZjZy", c -> {
            Student s = c.student();
            int i = zjzyPlan(b, s, c);
            require(!s.zjzyCertifyId.isEmpty() && s.zjzyCertifyId.equals(c.q("CertifyId")), "人脸认证信息无效，请重新认证");
            s.zjzy = i;
            s.zjzySubmitted = true;
            s.zjzyCertifyId = "";
            s.zjzyLog.add(Backend.now() + " 提交征集志愿 " + zjzyName(b, SignUpApi.plans(b, "zjzyPlans").get(i)));
            c.msg = "提交成功";
            return null;
        });
        b.api(Access.STUDENT, "Person/RollbackZjZy", c -> {
            Student s = c.student();
            require(s.zjzySubmitted, "尚未提交征集志愿");
            s.zjzySubmitted = false;
            s.zjzyLog.add(Backend.now() + " 撤回征集志愿");
            c.msg = "撤回成功";
            return null;
        });
        b.api(Access.STUDENT, "Person/GetZjZyLog", c -> c.student().zjzyLog.isEmpty() ? "暂无记录" : String.join("\n", c.student().zjzyLog));

        // ---- work orders: volunteer choices
        b.api(Access.STUDENT, "WorkOrder/GetZhiYuanInfo", c -> {
            Student s = c.student();
            require(SignUpApi.step(s) >= 5 && !get(s.zy, "ccdm").isEmpty(), "尚未提交志愿信息");
            return SignUpApi.zyNames(b, get(s.bm, "whcddm"), s.zy);
        });
        b.api(Access.STUDENT, "WorkOrder/GetMobileNumber", c -> Backend.mask(c.student().phone));
        b.api(Access.STUDENT, "WorkOrder/SendMobileVerifyCode", c -> {
            b.sendSms(c.student().phone, "workorder", 6);
            return "验证码已发送至" + Backend.mask(c.student().phone);
        });
        b.api(Access.STUDENT, "WorkOrder/VerifyMobileVerifyCode", c -> {
            Student s = c.student();
            b.checkSms(s.phone, "workorder", c.q("code"));
            b.spendSms(s.phone, "workorder");
            s.orderVerified = true;
            return "验证成功";
        });
        b.api(Access.STUDENT, "WorkOrder/SubmitZhiYuanWorkOrder", c -> {
            Student s = c.student();
            require(s.orderVerified, "请先完成短信验证");
            require(!get(s.zy, "ccdm").isEmpty(), "尚未提交志愿信息");
            require(pending(b, s, "zy") == null, "已有审核中的志愿修改申请");
            Map<String, String> now = new LinkedHashMap<>(s.zy);
            now.put("whcddm", get(s.bm, "whcddm"));
            Map<String, String> next = new LinkedHashMap<>(now);
            for (String k : ZY_CODES) next.put(k, c.b(k));
            require(b.inDict("WHCD", next.get("whcddm")), "请选择文化程度");
            SignUpApi.checkZy(b, next.get("whcddm"), next);
            boolean changed = false;
            for (String k : ZY_CODES) changed |= !next.get(k).equals(get(now, k));
            require(changed, "志愿信息未修改");
            s.orderVerified = false;
            Order o = newOrder(b, s, "zy");
            o.oldZy = now;
            o.newZy = next;
            c.msg = "提交成功";
            return null;
        });
        b.api(Access.STUDENT, "WorkOrder/GetZhiYuanWorkOrderList", c -> {
            List<Map<String, Object>> r = new ArrayList<>();
            for (Order o : mine(b, c.student(), "zy")) {
                Map<String, Object> m = head(o);
                m.put("oldZhiYuanInfo", SignUpApi.zyNames(b, o.oldZy.get("whcddm"), o.oldZy));
                m.put("newZhiYuanInfo", SignUpApi.zyNames(b, o.newZy.get("whcddm"), o.newZy));
                r.add(m);
            }
            return r;
        });

        // ---- work orders: personal data
        b.api(Access.STUDENT, "WorkOrder/GetBasicInfoWorkOrderInfo", c -> {
            List<Map<String, Object>> r = new ArrayList<>();
            for (String[] f : PERSON_FIELDS) {
                Map<String, Object> row = new LinkedHashMap<>();
                String value = get(c.student().bm, f[0]);
                row.put("zdmc", f[1]);
                row.put("kjlx", f[2]);
                row.put("oldval", value);
                row.put("newval", value);
                if (!f[3].isEmpty()) row.put("dictionarys", b.dict(f[3]));
                row.put("enable", f[4]);
                r.add(row);
            }
            return r;
        });
        b.api(Access.STUDENT, "WorkOrder/SubmitBasicInfoWorkOrder", c -> {
            Student s = c.student();
            require(pending(b, s, "person") == null, "已有审核中的信息修改申请");
            Map<String, String> sent = new LinkedHashMap<>();
            for (JsonElement e : c.list()) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("zdmc") && row.has("newval") && !row.get("newval").isJsonNull()) {
                    sent.put(row.get("zdmc").getAsString(), row.get("newval").getAsString().trim());
                }
            }
            List<String[]> items = new ArrayList<>();
            for (String[] f : PERSON_FIELDS) {
                String old = get(s.bm, f[0]);
                String next = sent.containsKey(f[1]) ? sent.get(f[1]) : old;
                if (next.equals(old)) continue;
                require("true".equals(f[4]), f[1] + "不可修改");
                require(!next.isEmpty(), ("input".equals(f[2]) ? "请输入" : "请选择") + f[1]);
                require(f[3].isEmpty() || b.inDict(f[3], next), "请选择" + f[1]);
                require(!"date".equals(f[2]) || next.matches("\\d{4}-\\d{2}-\\d{2}"), "请选择" + f[1]);
                require(!"yzbm".equals(f[0]) || next.matches("\\d{6}"), "邮政编码格式不正确");
                items.add(new String[]{f[0], f[1], old, next});
            }
            require(!items.isEmpty(), "信息未修改");
            newOrder(b, s, "person").items.addAll(items);
            c.msg = "提交成功";
            return "提交成功";
        });
        b.api(Access.STUDENT, "WorkOrder/GetBasicInfoWorkOrderList", c -> {
            List<Map<String, Object>> r = new ArrayList<>();
            for (Order o : mine(b, c.student(), "person")) {
                Map<String, Object> m = head(o);
                List<Map<String, String>> items = new ArrayList<>();
                for (String[] i : o.items) items.add(map("zdmc", i[1], "oldval", shown(b, i[0], i[2]), "newval", shown(b, i[0], i[3])));
                m.put("modifyItems", items);
                r.add(m);
            }
            return r;
        });

        // ---- work orders: cancel and log (either kind)
        b.api(Access.STUDENT, "WorkOrder/CancelWorkOrder", c -> {
            Order o = order(b, c.student(), c.q("gdbh"));
            require("1".equals(o.shzt), "该申请已审核，不能撤销");
            o.shzt = "-2";
            o.shztmc = "已撤销";
            log(o, c.student().name(), "撤销申请", "");
            return "撤销成功";
        });
        b.api(Access.STUDENT, "WorkOrder/GetWorkOrderLog", c -> order(b, c.student(), c.q("gdbh")).log);

        // ---- administrator: on-site confirmation at a place
        /* Face checks asked for a student by SMART_VERIFY_Interface: certifyId -> that student. */
        Map<String, Student> faceChecks = new HashMap<>();
        b.api(Access.TOKEN, "Basic/SMART_VERIFY_Interface", c -> {
            require(!c.q("MetaInfo").isEmpty(), "设备信息不能为空");
            Student s = b.student(c.q("mobile"));
            require(s != null && s.name().equals(c.q("certName")) && s.bm.get("sfzh").equalsIgnoreCase(c.q("certNo")), "姓名或证件号码与手机号不匹配");
            String certifyId = Backend.hex(12);
            faceChecks.put(certifyId, s);
            return certifyId;
        });
        b.api(Access.ADMIN, "Admin/GetAdminGroups", c -> {
            List<Map<String, String>> r = new ArrayList<>();
            for (String g : c.session.admin.groups) {
                Map<String, String> p = b.places.get(g);
                if (p != null) r.add(map("code", g, "name", p.get("zbmc")));
            }
            return r;
        });
        b.api(Access.ADMIN, "Admin/GetStudentInfo", c -> {
            require(c.session.admin.groups.contains(c.q("bmddm")), "无权查看该报名确认点的考生");
            Student s = b.student(c.q("ks_sjh"));
            require(s != null && "7".equals(s.step) && s.bmddm.equals(c.q("bmddm")), "未找到该考生在本确认点的预约信息");
            return map("xm", s.name(), "bmdmc", b.places.get(s.bmddm).get("zbmc"), "bmddm", s.bmddm, "zjlxdm", s.bm.get("zjlxdm"), "sfzh", s.bm.get("sfzh"));
        });
        b.api(Access.ADMIN, "Admin/Submit", c -> {
            Admin a = c.session.admin;
            Student s = b.student(c.q("ks_sjh"));
            require(s != null && "7".equals(s.step) && a.groups.contains(s.bmddm), "未找到该考生的预约信息");
            require(!"1".equals(s.bm.get("zjlxdm")) || faceChecks.get(c.q("certifyId")) == s, "人脸认证信息无效，请重新认证");
            require(!s.confirmed, "该考生已完成现场确认");
            faceChecks.remove(c.q("certifyId"));
            s.confirmed = true;
            if (s.zkzh.isEmpty()) s.zkzh = s.szdm + String.format("%06d", b.seq());
            c.msg = "现场确认成功";
            return "现场确认成功";
        });

        // ---- pages and files
        for (Map.Entry<String, JsonElement> e : b.data.getAsJsonObject("pages").getAsJsonObject("static").entrySet()) {
            String title = e.getValue().getAsJsonArray().get(0).getAsString(), text = e.getValue().getAsJsonArray().get(1).getAsString();
            b.putBlob("ks/static/" + e.getKey() + ".html", html(title, "<p>" + text + "</p>", ""), "text/html; charset=utf-8");
        }
        Map<String, Map<String, String>> notices = new LinkedHashMap<>();
        for (Map<String, String> n : notices(b, null)) notices.put(n.get("ggdm"), map("bt", n.get("bt"), "cjsj", n.get("cjsj"), "nr", n.get("nr")));
        String script = "var routes=" + b.data.getAsJsonObject("pages").get("routes") + ",notices=" + Backend.GSON.toJson(notices) + ";"
                + "function show(){var h=location.hash.replace(/^#\\/?/,'').split('?')[0].split('/'),t=routes[h[0]]||'',c='';"
                + "if(h[0]=='notice'&&notices[h[1]]){var n=notices[h[1]];t=n.bt;c='<p>'+n.cjsj+'</p><p>'+n.nr+'</p>';}"
                + "document.getElementById('t').textContent=t;document.getElementById('c').innerHTML=c;}window.onhashchange=show;show();";
        b.putBlob("ks/toapp.html", html("", "<div id=\"c\"></div>", script), "text/html; charset=utf-8");
        byte[] apk = new byte[4096];
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        b.putBlob("files/app-latest.apk", apk, "application/vnd.android.package-archive");
        b.putBlob("files/twb.pdf", pdf("Body temperature record form"), "application/pdf");
    }

    /** Called by Backend.review for a work order: "1" approves and applies it, else refuses it. */
    static void reviewOrder(Backend b, Student s, String gdbh, String shbj, String remark) {
        Order o = order(b, s, gdbh);
        if (!"1".equals(o.shzt)) throw new IllegalStateException("work order " + gdbh + " is not under review");
        boolean pass = "1".equals(shbj);
        o.shzt = pass ? "0" : "-1";
        o.shztmc = pass ? "审核通过" : "审核不通过";
        if (pass && "zy".equals(o.kind)) {
            s.bm.put("whcddm", o.newZy.get("whcddm"));
            for (String k : ZY_CODES) if (!k.equals("whcddm")) s.zy.put(k, o.newZy.get(k));
        }
        if (pass && "person".equals(o.kind)) for (String[] i : o.items) s.bm.put(i[0], i[3]);
        log(o, "审核员", o.shztmc, remark == null ? "" : remark);
    }

    private static List<Map<String, String>> notices(Backend b, String szdm) {
        List<Map<String, String>> r = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("notices")) {
            Map<String, String> n = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) n.put(f.getKey(), f.getValue().getAsString());
            if (szdm == null || szdm.equals(n.get("szdm"))) r.add(n);
        }
        r.sort((x, y) -> y.get("cjsj").compareTo(x.get("cjsj")));
        return r;
    }

    private static Map<String, String> result(Student s, Map<String, String> r, String none) {
        if (r == null) throw new Refusal(500, none);
        return map("ksh", s.ksh, "zkzh", s.zkzh, "xm", s.name(), "zt", r.get("zt"), "yxmc", r.get("yxmc"), "zymc", r.get("zymc"), "gxsj", r.get("gxsj"));
    }

    private static boolean admitted(Student s) {
        return s.offer != null && "已录取".equals(s.offer.get("zt"));
    }

    /** The collection-round plan the query names (ccdm, kldm, yxdm, zydm), checked for this student. */
    private static int zjzyPlan(Backend b, Student s, Backend.Call c) {
        require(!admitted(s), "已被录取，不能填报征集志愿");
        List<String[]> plans = SignUpApi.plans(b, "zjzyPlans");
        for (int i = 0; i < plans.size(); i++) {
            String[] p = plans.get(i);
            if (p[0].equals(c.q("ccdm")) && p[1].equals(c.q("kldm")) && p[2].equals(c.q("yxdm")) && p[3].equals(c.q("zydm"))) {
                require(!s.zjzySubmitted, "已提交征集志愿，请先撤回");
                return i;
            }
        }
        throw new Refusal(500, "征集志愿计划不存在");
    }

    private static String zjzyName(Backend b, String[] p) {
        return b.name("CC", p[0]) + " " + SignUpApi.school(b, p[2]) + " " + p[4];
    }

    private static Order newOrder(Backend b, Student s, String kind) {
        Order o = new Order();
        o.gdbh = "GD" + Backend.now().substring(0, 10).replace("-", "") + String.format("%04d", b.seq());
        o.kind = kind;
        o.student = s;
        o.tjsj = Backend.now();
        o.shzt = "1";
        o.shztmc = "审核中";
        log(o, s.name(), "提交申请", "");
        b.orders.add(o);
        return o;
    }

    private static void log(Order o, String who, String what, String note) {
        o.log.add(map("czr", who, "czsj", Backend.now(), "czlx", what, "czbz", note));
    }

    private static Order pending(Backend b, Student s, String kind) {
        for (Order o : mine(b, s, kind)) if ("1".equals(o.shzt)) return o;
        return null;
    }

    /** The student's orders of a kind, newest first. */
    private static List<Order> mine(Backend b, Student s, String kind) {
        List<Order> r = new ArrayList<>();
        for (Order o : b.orders) if (o.student == s && o.kind.equals(kind)) r.add(o);
        Collections.reverse(r);
        return r;
    }

    private static Order order(Backend b, Student s, String gdbh) {
        for (Order o : b.orders) if (o.student == s && o.gdbh.equals(gdbh)) return o;
        throw new Refusal(500, "申请记录不存在");
    }

    private static Map<String, Object> head(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gdbh", o.gdbh);
        m.put("usd", o.student.name());
        m.put("tjsj", o.tjsj);
        m.put("shzt", o.shzt);
        m.put("shztmc", o.shztmc);
        m.put("dqjb", "市州审核");
        return m;
    }

    /** A personal-data value as shown: the dictionary name for coded fields. */
    private static String shown(Backend b, String key, String value) {
        for (String[] f : PERSON_FIELDS) if (f[0].equals(key) && !f[3].isEmpty()) return b.name(f[3], value);
        return value;
    }

    private static byte[] decode(String base64, String missing) {
        require(!base64.isEmpty(), missing);
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Refusal(500, "文件格式错误");
        }
    }

    private static byte[] html(String title, String body, String script) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3 id=\"t\">" + title + "</h3>" + body
                + (script.isEmpty() ? "" : "<script>" + script + "</script>") + "</body></html>";
        return page.getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF showing an ASCII line. */
    static byte[] pdf(String line) {
        String text = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
