/* Backend replacement for the app's enrolment server, which cannot be had here: part of stubs/backend, run on loopback by the tests and the start. */
package backend;

import backend.Backend.Access;
import backend.Backend.Call;
import backend.Backend.Refusal;
import backend.Backend.Student;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.require;

/**
 * The sign-up record (api/api/Apply/*). The step is the index, counted from 1, of the step the
 * student is on: 1 tips, 2 agreement, 3 info, 4 volunteers, 5 files, 6 choose a place, 7 booked.
 * It follows what was saved, as the app's own "signupstatus" does: info saved 3 / applied 4,
 * volunteers saved 4 / applied 5, files saved 6, place booked 7, booking cancelled 6.
 */
final class SignUpApi {
    static final String[] BM_KEYS = {"xm", "xbdm", "zjlxdm", "sfzh", "mzdm", "csrq", "whcddm", "zzmmdm", "byxx", "byrq",
            "byzsbh", "zylbdm", "gzrq", "lxdh", "yzbm", "txdz"};
    static final String[] ZY_KEYS = {"zslbdm", "mslbdm", "ccdm", "kldm", "wyyzdm", "yxdm", "zydm", "hszmc"};
    static final String[] FILE_TYPES = {"11", "12", "20", "30"};

    private SignUpApi() {
    }

    static void register(Backend b) {
        b.api(Access.STUDENT, "Apply/GetCurrentStep", c -> c.student().step);
        b.api(Access.STUDENT, "Apply/NextStep", c -> {
            Student s = c.student();
            require(step(s) < 3, "当前步骤已完成");
            s.step = String.valueOf(step(s) + 1);
            return s.step;
        });

        // ---- sign-up info
        b.api(Access.STUDENT, "Apply/GetStudentsBmInfo", c -> {
            Map<String, String> r = new LinkedHashMap<>();
            for (String k : BM_KEYS) r.put(k, get(c.student().bm, k));
            return r;
        });
        b.api(Access.STUDENT, "Apply/SaveStudentsBmInfo", c -> {
            Student s = c.student();
            boolean apply = czlx(c);
            editable(s, 3, "请先阅读报考须知并签署报名协议");
            require(c.b("sfzh").isEmpty() || c.b("sfzh").equalsIgnoreCase(s.bm.get("sfzh")), "证件号码与注册信息不一致");
            if (apply) {
                require(!c.b("xm").isEmpty(), "请输入姓名");
                require(b.inDict("XB", c.b("xbdm")), "请选择性别");
                require(b.inDict("MZ", c.b("mzdm")), "请选择民族");
                require(c.b("csrq").matches("\\d{4}-\\d{2}-\\d{2}"), "请选择出生日期");
                require(b.inDict("WHCD", c.b("whcddm")), "请选择文化程度");
                require(b.inDict("ZZMM", c.b("zzmmdm")), "请选择政治面貌");
                require(!c.b("byxx").isEmpty(), "请输入毕业学校");
                require(!c.b("byrq").isEmpty(), "请选择毕业时间");
                require(!c.b("byzsbh").isEmpty(), "请输入毕业证编号");
                require(b.inDict("ZYLB", c.b("zylbdm")), "请选择职业类别");
                require(c.b("lxdh").matches("\\d{11}"), "联系电话格式不正确");
                require(c.b("yzbm").matches("\\d{6}"), "邮政编码格式不正确");
                require(c.b("txdz").length() >= 10, "通讯地址至少10个字");
            }
            for (String k : BM_KEYS) {
                if (!k.equals("sfzh") && !k.equals("zjlxdm") && c.body != null && c.body.getAsJsonObject().has(k)) s.bm.put(k, c.b(k));
            }
            s.step = apply ? "4" : "3";
            c.msg = apply ? "提交成功" : "保存成功";
            return null;
        });

        // ---- volunteer choices and their cascading lists
        b.api(Access.STUDENT, "Apply/GetStudentsZyInfo", c -> {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("whcddm", get(c.student().bm, "whcddm"));
            for (String k : ZY_KEYS) r.put(k, get(c.student().zy, k));
            return r;
        });
        b.api(Access.STUDENT, "Apply/SaveStudentsZyInfo", c -> {
            Student s = c.student();
            boolean apply = czlx(c);
            editable(s, 4, "请先完成报名信息");
            Map<String, String> zy = new LinkedHashMap<>();
            for (String k : ZY_KEYS) zy.put(k, c.b(k));
            if (apply) {
                require(b.inDict("ZSLB", zy.get("zslbdm")), "请选择招生类别");
                checkZy(b, get(s.bm, "whcddm"), zy);
                require(!zy.get("hszmc").isEmpty(), "请输入函授站");
                require(!"7".equals(zy.get("zslbdm")) || b.inDict("Mslx", zy.get("mslbdm")), "请选择免试类型");
            }
            s.zy.putAll(zy);
            s.step = apply ? "5" : "4";
            c.msg = apply ? "提交成功" : "保存成功";
            return null;
        });
        b.api(Access.STUDENT, "Apply/GetCCKL", c -> Backend.codeList(b.data.getAsJsonObject("cckl").getAsJsonArray(c.q("ccdm")), "kldm", "klmc"));
        b.api(Access.STUDENT, "Apply/GetZYYX", c -> {
            List<Map<String, String>> r = new ArrayList<>();
            for (String[] p : plans(b, "plans")) {
                if (p[0].equals(c.q("ccdm")) && p[1].equals(c.q("kldm")) && !contains(r, p[2])) r.add(map("code", p[2], "name", school(b, p[2])));
            }
            return r;
        });
        b.api(Access.STUDENT, "Apply/GetZYYXZY", c -> {
            List<Map<String, String>> r = new ArrayList<>();
            for (String[] p : plans(b, "plans")) {
                if (p[0].equals(c.q("ccdm")) && p[1].equals(c.q("kldm")) && p[2].equals(c.q("yxdm"))) r.add(map("code", p[3], "name", p[4]));
            }
            return r;
        });

        // ---- proof files
        b.api(Access.STUDENT, "Apply/GetSupportingMaterialsInfo", c -> evidence(b, c.student()));
        b.api(Access.STUDENT, "Apply/SaveSupportingMaterialsInfo", c -> {
            Student s = c.student();
            editable(s, 5, "请先完成志愿填报");
            saveFiles(b, s, c.list(), false);
            s.step = "6";
            c.msg = "提交成功";
            return null;
        });
        b.api(Access.STUDENT, "Apply/GetRepairMaterialsInfo", c -> {
            List<Map<String, String>> list = evidence(b, c.student());
            boolean any = false;
            for (Map<String, String> e : list) {
                boolean refused = "-1".equals(e.get("shbj"));
                e.put("isNeed", refused ? "T" : "F");
                any |= refused;
            }
            return any ? list : new ArrayList<>();
        });
        b.api(Access.STUDENT, "Apply/SaveRepairMaterialsInfo", c -> {
            saveFiles(b, c.student(), c.list(), true);
            c.msg = "上传成功";
            return null;
        });

        // ---- views of the record
        b.api(Access.STUDENT, "Apply/GetBmInfo", c -> seeInfo(b, c.student()));
        b.api(Access.STUDENT, "Apply/GetCompleteBmInfo", c -> seeInfo(b, c.student()));

        // ---- booking a confirmation place
        b.api(Access.STUDENT, "Apply/GetKsYYInfo", c -> {
            Student s = c.student();
            return map("name", s.bm.get("xm"), "hjszd", hjszd(b, s), "szdm", s.szdm, "bmddm", s.bmddm, "zjlxdm", s.bm.get("zjlxdm"),
                    "sfzh", s.bm.get("sfzh"), "idx", String.valueOf(s.id), "lxdh", get(s.bm, "lxdh").isEmpty() ? s.phone : s.bm.get("lxdh"),
                    "hthsbj", s.faceRefused ? "1" : "0");
        });
        b.api(Access.STUDENT, "Apply/GetBmdList", c -> {
            List<Map<String, String>> r = new ArrayList<>();
            for (Map<String, String> p : b.places.values()) if (p.get("szdm").equals(c.q("szdm"))) r.add(map("zbdm", p.get("zbdm"), "zbmc", p.get("zbmc")));
            return r;
        });
        b.api(Access.STUDENT, "Apply/GetYYBmdInfo", c -> {
            Map<String, String> p = b.places.get(c.q("bmddm"));
            require(p != null, "报名确认点不存在");
            return map("syrl", p.get("syrl"), "lxdz", p.get("lxdz"), "lxr", p.get("lxr"), "lxdh", p.get("lxdh"));
        });
        b.api(Access.STUDENT, "Apply/SendRealMobileVerifyCode", c -> {
            require(Backend.isPhone(c.b("xsjh")), "请输入正确的手机号码");
            b.sendSms(c.b("xsjh"), "real", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.STUDENT, "Apply/VerifyRealMobileVerifyCode", c -> {
            b.checkSms(c.b("xsjh"), "real", c.b("xdxyzm"));
            b.spendSms(c.b("xsjh"), "real");
            c.student().realPhone = c.b("xsjh");
            c.msg = "验证成功";
            return null;
        });
        b.api(Access.STUDENT, "Apply/PrepareYY", c -> {
            Student s = c.student();
            bookable(b, s, c.q("Bmddm"));
            require(c.q("qtlxdh").isEmpty() || c.q("qtlxdh").equals(s.realPhone), "请先验证手机号码");
            s.certifyId = Backend.hex(12);
            String zjlxdm = s.bm.get("zjlxdm");
            return map("zjlxdm", zjlxdm, "htlx", "1".equals(zjlxdm) ? "0" : "1", "certifyId", s.certifyId);
        });
        b.api(Access.STUDENT, "Apply/SubmitYY", c -> {
            Student s = c.student();
            Map<String, String> p = bookable(b, s, c.q("Bmddm"));
            require(Integer.parseInt(p.get("syrl")) > 0, "该报名确认点名额已满，请选择其他确认点");
            require(!"1".equals(s.bm.get("zjlxdm")) || (!s.certifyId.isEmpty() && s.certifyId.equals(c.q("CertifyId"))), "人脸认证信息无效，请重新认证");
            p.put("syrl", String.valueOf(Integer.parseInt(p.get("syrl")) - 1));
            s.szdm = p.get("szdm");
            s.bmddm = p.get("zbdm");
            s.qtlxdh = c.q("qtlxdh");
            s.certifyId = "";
            if (s.ksh.isEmpty()) s.ksh = "24" + s.szdm + String.format("%08d", b.seq());
            s.step = "7";
            c.msg = "预约成功，请按时携带本人证件到" + p.get("zbmc") + "进行现场确认";
            return null;
        });
        b.api(Access.STUDENT, "Apply/CancelYY", c -> {
            Student s = c.student();
            require("7".equals(s.step), "尚未选择报名确认点");
            require(!s.confirmed && "1".equals(b.data.getAsJsonObject("login").get("canCancel").getAsString()), "已完成现场确认，不能取消");
            Map<String, String> p = b.places.get(s.bmddm);
            p.put("syrl", String.valueOf(Integer.parseInt(p.get("syrl")) + 1));
            s.szdm = "";
            s.bmddm = "";
            s.step = "6";
            c.msg = "已取消预约";
            return null;
        });
        b.api(Access.STUDENT, "Apply/RefuseFaceRecognition", c -> {
            c.student().faceRefused = true;
            c.msg = "已放弃人脸识别";
            return null;
        });
    }

    // ---------------------------------------------------------------- shared with FunctionApi

    static int step(Student s) {
        return Integer.parseInt(s.step);
    }

    static String get(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    /** The volunteer choice checks (SaveStudentsZyInfo and the volunteer work order). */
    static void checkZy(Backend b, String whcddm, Map<String, String> zy) {
        String cc = get(zy, "ccdm"), kl = get(zy, "kldm"), yx = get(zy, "yxdm");
        require(b.inDict("CC", cc), "请选择报考层次");
        JsonArray college = b.data.getAsJsonObject("ccNeedsCollege").getAsJsonArray(cc);
        require(college == null || college.toString().contains("\"" + whcddm + "\""), "文化程度不符合该报考层次的要求");
        require(!subject(b, cc, kl).isEmpty(), "请选择报考科类");
        require(b.inDict("WYYZ", get(zy, "wyyzdm")), "请选择外语语种");
        require(!major(b, "plans", cc, kl, yx, "").isEmpty(), "请选择报考院校");
        require(!major(b, "plans", cc, kl, yx, get(zy, "zydm")).isEmpty(), "请选择报考专业");
    }

    /** ChangeVolunteerBean: codes and names of the education level and the volunteer choices. */
    static Map<String, String> zyNames(Backend b, String whcddm, Map<String, String> zy) {
        String cc = get(zy, "ccdm"), kl = get(zy, "kldm"), yx = get(zy, "yxdm"), zydm = get(zy, "zydm");
        return map("whcddm", whcddm, "whcdmc", b.name("WHCD", whcddm), "ccdm", cc, "ccmc", b.name("CC", cc), "kldm", kl,
                "klmc", subject(b, cc, kl), "wyyzdm", get(zy, "wyyzdm"), "wyyzmc", b.name("WYYZ", get(zy, "wyyzdm")),
                "yxdm", yx, "yxmc", school(b, yx), "zydm", zydm, "zymc", zydm.isEmpty() ? "" : major(b, "plans", cc, kl, yx, zydm));
    }

    static String subject(Backend b, String cc, String kl) {
        for (Map<String, String> m : Backend.codeList(b.data.getAsJsonObject("cckl").getAsJsonArray(cc), "kldm", "klmc")) {
            if (m.get("kldm").equals(kl)) return m.get("klmc");
        }
        return "";
    }

    static String school(Backend b, String yx) {
        for (Map<String, String> m : Backend.codeList(b.data.getAsJsonArray("schools"), "code", "name")) {
            if (m.get("code").equals(yx)) return m.get("name");
        }
        return "";
    }

    /** A major's name in a plan list ("plans" or "zjzyPlans"); zydm "" matches any major of the school. */
    static String major(Backend b, String key, String cc, String kl, String yx, String zydm) {
        for (String[] p : plans(b, key)) {
            if (p[0].equals(cc) && p[1].equals(kl) && p[2].equals(yx) && (zydm.isEmpty() || p[3].equals(zydm))) return p[4];
        }
        return "";
    }

    /** Plans as [ccdm, kldm, yxdm, zydm, zymc]. */
    static List<String[]> plans(Backend b, String key) {
        List<String[]> r = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(key)) {
            JsonArray a = e.getAsJsonArray();
            r.add(new String[]{a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString(), a.get(3).getAsString(), a.get(4).getAsString()});
        }
        return r;
    }

    /** The proof files the student must give (UploadFileBean list), with what was saved. */
    static List<Map<String, String>> evidence(Backend b, Student s) {
        boolean local = local(b, s);
        List<Map<String, String>> r = new ArrayList<>();
        for (String t : FILE_TYPES) {
            Map<String, String> f = s.files.get(t);
            String need;
            if (t.equals("11") || t.equals("12")) need = local ? "F" : f != null ? get(f, "isNeed") : t.equals("11") ? "T" : "F";
            else if (t.equals("20")) need = b.listed("graduateCc", get(s.zy, "ccdm")) ? "T" : "F";
            else need = b.listed("practisingKl", get(s.zy, "kldm")) ? "T" : "F";
            Map<String, String> e = map("evidenceType", t, "isNeed", need);
            for (String k : new String[]{"shbj", "shbz", "filePath", "filename", "certificateNo", "certificateName", "md5"}) {
                e.put(k, f == null ? "" : get(f, k));
            }
            r.add(e);
        }
        return r;
    }

    /** SaveSupportingMaterialsInfo / SaveRepairMaterialsInfo: checks every needed entry, then stores them. */
    private static void saveFiles(Backend b, Student s, JsonArray list, boolean repair) {
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("evidenceType")) sent.put(o.get("evidenceType").getAsString(), o);
        }
        Map<String, Map<String, String>> store = new LinkedHashMap<>();
        Map<String, byte[]> blobs = new LinkedHashMap<>();
        for (Map<String, String> need : evidence(b, s)) {
            String t = need.get("evidenceType");
            JsonObject o = sent.get(t);
            boolean chosen = o != null && "T".equals(str(o, "isNeed"));
            if (repair) {
                if (!"-1".equals(need.get("shbj"))) continue;
                require(chosen, "请上传需补交的材料");
            } else if (t.equals("11") || t.equals("12")) {
                if (local(b, s)) continue;
                boolean other = "T".equals(str(sent.get(t.equals("11") ? "12" : "11"), "isNeed"));
                require(chosen || other, "请选择证明类型");
                Map<String, String> f = s.files.containsKey(t) ? new LinkedHashMap<>(s.files.get(t)) : new LinkedHashMap<>();
                f.put("isNeed", chosen ? "T" : "F");
                store.put(t, f);
                if (!chosen) continue;
            } else if (!"T".equals(need.get("isNeed"))) {
                continue;
            }
            Map<String, String> f = store.containsKey(t) ? store.get(t) : s.files.containsKey(t) ? new LinkedHashMap<>(s.files.get(t)) : map("isNeed", "T");
            if (!t.equals("12")) {
                String[] missing = {"请上传居住证正面照", "", "请上传毕业证书", "请上传执业证书"};
                String base64 = str(o, "fileBase64");
                require(!base64.isEmpty(), missing[java.util.Arrays.asList(FILE_TYPES).indexOf(t)]);
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(base64);
                } catch (IllegalArgumentException e) {
                    throw new Refusal(500, "文件格式错误");
                }
                if (t.equals("30")) {
                    require(!str(o, "certificateNo").isEmpty() && !str(o, "certificateName").isEmpty(), "请填写执业证书编号和执业单位");
                    f.put("certificateNo", str(o, "certificateNo"));
                    f.put("certificateName", str(o, "certificateName"));
                }
                String path = "files/ev/" + s.id + "-" + t + "-" + b.seq() + ".jpg";
                blobs.put(path, bytes);
                f.put("filePath", b.url() + path);
                f.put("filename", str(o, "filename").isEmpty() ? t + ".jpg" : str(o, "filename"));
                f.put("md5", Backend.md5(bytes));
            }
            f.put("shbj", "0");
            f.put("shbz", "");
            store.put(t, f);
        }
        require(!repair || !store.isEmpty(), "暂时没有要补交的材料");
        for (Map.Entry<String, byte[]> e : blobs.entrySet()) b.putBlob(e.getKey(), e.getValue(), "image/jpeg");
        s.files.putAll(store);
    }

    /** SeeInfoBean of the student (keys as the app's SeeInfoBean fields). */
    private static Map<String, Object> seeInfo(Backend b, Student s) {
        Map<String, String> bm = s.bm, zy = s.zy;
        Map<String, String> names = zyNames(b, get(bm, "whcddm"), zy);
        Map<String, String> place = b.places.get(s.bmddm);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("PersonInfo", map("xm", get(bm, "xm"), "xb", b.name("XB", get(bm, "xbdm")), "zjlx", b.name("ZJLX", get(bm, "zjlxdm")),
                "sfzh", get(bm, "sfzh"), "mz", b.name("MZ", get(bm, "mzdm")), "csrq", get(bm, "csrq")));
        r.put("StudyInfo", map("whcd", names.get("whcdmc"), "zzmm", b.name("ZZMM", get(bm, "zzmmdm")), "byxx", get(bm, "byxx"),
                "byrq", get(bm, "byrq"), "byzsbh", get(bm, "byzsbh")));
        r.put("WorkInfo", map("zylb", b.name("ZYLB", get(bm, "zylbdm")), "gzrq", get(bm, "gzrq")));
        r.put("ContactInfo", map("lxdh", get(bm, "lxdh"), "yzbm", get(bm, "yzbm"), "txdz", get(bm, "txdz")));
        r.put("ZyInfo", map("zslb", b.name("ZSLB", get(zy, "zslbdm")), "cc", names.get("ccmc"), "kl", names.get("klmc"),
                "wyyz", names.get("wyyzmc"), "yx", names.get("yxmc"), "zy", names.get("zymc"), "hszmc", get(zy, "hszmc")));
        String ms = "7".equals(get(zy, "zslbdm")) ? b.name("Mslx", get(zy, "mslbdm")) : "";
        r.put("MsInfo", map("isms", String.valueOf(!ms.isEmpty()), "mslx", ms));
        r.put("YYInfo", map("hjszd", hjszd(b, s), "sz", b.name("SZ", s.szdm), "bmd", place == null ? "" : place.get("zbmc"),
                "lxdz", place == null ? "" : place.get("lxdz"), "lxdh", place == null ? "" : place.get("lxdh"), "lxr", place == null ? "" : place.get("lxr")));
        Map<String, Object> zmcl = new LinkedHashMap<>();
        zmcl.put("evidenceList", evidence(b, s));
        r.put("ZmclInfo", zmcl);
        return r;
    }

    /** A local ID (ID card of this province) needs no residence proof. */
    static boolean local(Backend b, Student s) {
        return "1".equals(s.bm.get("zjlxdm")) && s.bm.get("sfzh").startsWith(b.data.get("localIdPrefix").getAsString());
    }

    /** Where the student lives: the city of a local ID, else the residence-permit city. */
    static String hjszd(Backend b, Student s) {
        String sfzh = s.bm.get("sfzh");
        return local(b, s) && sfzh.length() >= 4 ? b.name("SZ", sfzh.substring(0, 4)) : b.name("JzzSqd", s.jzzqx);
    }

    private static boolean czlx(Call c) {
        require(c.q("czlx").equals("0") || c.q("czlx").equals("1"), "操作类型错误");
        return c.q("czlx").equals("1");
    }

    /** Saving a part of the record needs the steps before it done and no booking. */
    private static void editable(Student s, int from, String msg) {
        require(step(s) >= from, msg);
        require(step(s) < 7, "已选择报名确认点，请先取消预约后再修改");
    }

    private static Map<String, String> bookable(Backend b, Student s, String bmddm) {
        require(step(s) >= 6, "请先完成之前的步骤");
        require(step(s) < 7, "已选择报名确认点，请勿重复提交");
        Map<String, String> p = b.places.get(bmddm);
        require(p != null, "请选择报名确认点");
        return p;
    }

    private static boolean contains(List<Map<String, String>> list, String code) {
        for (Map<String, String> m : list) if (m.get("code").equals(code)) return true;
        return false;
    }

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        return o.get(k).getAsString().trim();
    }
}
