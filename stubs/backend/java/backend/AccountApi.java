/* Backend replacement for the app's enrolment server, which cannot be had here: part of stubs/backend, run on loopback by the tests and the start. */
package backend;

import backend.Backend.Access;
import backend.Backend.Admin;
import backend.Backend.Call;
import backend.Backend.Refusal;
import backend.Backend.Session;
import backend.Backend.Student;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.isPhone;
import static backend.Backend.map;
import static backend.Backend.require;

/** Token, login, registration, passwords, phone changes, account deletion, person info, basic codes. */
final class AccountApi {
    /** The DES key and IV shared with the app for encrypted passwords (api/sso/password/v2). */
    private static final String DES_KEY = "ElsvEd08", DES_IV = "ElsvIv08";

    private AccountApi() {
    }

    static void register(Backend b) {
        /* Pending phone changes from the login screen: certifyId -> {old phone, new phone}. */
        Map<String, String[]> phoneChanges = new HashMap<>();

        // ---- token and login
        b.api(Access.PUBLIC, "Basic/GetToken", c -> {
            // Only emptiness is checked here, so any non-empty app_key and app_secret get a token,
            // whereas a real token service compares them with the credentials issued to the app.
            require(!c.q("app_key").isEmpty() && !c.q("app_secret").isEmpty(), "app_key或app_secret错误");
            Session s = new Session(b.newToken());
            b.sessions.put(s.token, s);
            return map("TokenHead", "Bearer", "TokenString", s.token, "RefreshToken", Backend.hex(16));
        });
        b.api(Access.TOKEN, "Login/SendMobileVerifyCode", c -> {
            String sjh = c.b("sjh").isEmpty() ? c.q("phoneNum") : c.b("sjh");
            require(isPhone(sjh), "请输入正确的手机号码");
            require(b.student(sjh) != null || b.admin(sjh) != null, "该手机号尚未注册");
            // In this stub the code only goes into the in-memory maps of sendSms, where tests read
            // it through lastSms; no text message reaches the phone, as one would from the real
            // server.
            b.sendSms(sjh, "login", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.TOKEN, "Login/LoginByPassword", c -> login(b, c, false));
        b.api(Access.TOKEN, "Login/LoginByMessage", c -> login(b, c, true));
        b.api(Access.PUBLIC, "Login/Logout", c -> {
            if (c.session != null) {
                c.session.student = null;
                c.session.admin = null;
            }
            c.msg = "退出成功";
            return null;
        });
        b.on(Access.PUBLIC, "api/auth/captcha", c -> {
            String id = Backend.hex(8);
            String text = String.format("%04d", Backend.random(10000));
            b.captchas.put(id, text);
            b.lastCaptcha = text;
            c.replyHeaders.put("captcha-id", id);
            return new Backend.Blob(captchaPng(text), "image/png");
        });

        // ---- registration
        b.api(Access.TOKEN, "Regist/SendMobileVerifyCode", c -> {
            require(isPhone(c.b("sjh")), "请输入正确的手机号码");
            free(b, c.b("sjh"), c.b("sfzh"));
            b.sendSms(c.b("sjh"), "regist", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.TOKEN, "Regist/GetRegistStatus", c -> {
            require(!c.q("sfzh").isEmpty() && !c.q("lxdh").isEmpty(), "请输入手机号码和证件号码");
            free(b, c.q("lxdh"), c.q("sfzh"));
            c.msg = "可以注册";
            return Boolean.TRUE;
        });
        b.api(Access.TOKEN, "Regist/StudentRegist", c -> {
            String sjh = c.b("sjh"), sfzh = c.b("sfzh"), zjlxdm = c.b("zjlxdm");
            require(isPhone(sjh), "请输入正确的手机号码");
            require(b.inDict("ZJLX", zjlxdm), "请选择证件类型");
            require(!sfzh.isEmpty(), "请输入证件号码");
            require(!"1".equals(zjlxdm) || sfzh.length() == 18, "请输入正确的证件号码");
            boolean local = "1".equals(zjlxdm) && sfzh.startsWith(b.data.get("localIdPrefix").getAsString());
            require(local || b.inDict("JzzSqd", c.b("jzzqx")), "请选择居住证申请地");
            require(!c.b("xm").isEmpty(), "请输入姓名");
            password(c.b("mm"), c.b("qrmm"));
            require(b.inDict("XB", c.b("xbdm")), "请选择性别");
            require(b.inDict("MZ", c.b("mzdm")), "请选择民族");
            require(c.b("csrq").matches("\\d{4}-\\d{2}-\\d{2}"), "请选择出生日期");
            free(b, sjh, sfzh);
            b.checkSms(sjh, "regist", c.b("dxyzm"));
            b.spendSms(sjh, "regist");
            Student s = b.addStudent(sjh, c.b("mm"), c.b("xm"), sfzh);
            s.jzzqx = local ? "" : c.b("jzzqx");
            s.bm.put("zjlxdm", zjlxdm);
            s.bm.put("xbdm", c.b("xbdm"));
            s.bm.put("mzdm", c.b("mzdm"));
            s.bm.put("csrq", c.b("csrq"));
            c.msg = "注册成功";
            return null;
        });

        // ---- password and phone, from the login screen or the Mine tab
        b.api(Access.TOKEN, "Person/SendMobileVerifyCode", c -> {
            String sjh = c.b("sjh");
            require(isPhone(sjh), "请输入正确的手机号码");
            require(b.student(sjh) != null, "该手机号尚未注册");
            Student me = c.session.student;
            require(me == null || me.phone.equals(sjh), "手机号与当前登录账号不一致");
            b.sendSms(sjh, "person", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.TOKEN, "Person/ResetPassword", c -> {
            Student s = b.student(c.b("sjh"));
            require(s != null, "该手机号尚未注册");
            password(c.b("mm"), c.b("qrmm"));
            b.checkSms(s.phone, "person", c.b("dxyzm"));
            b.spendSms(s.phone, "person");
            s.pwd = c.b("mm");
            b.endSessions(s, false);
            c.msg = "重置密码成功";
            return null;
        });
        b.api(Access.STUDENT, "Person/SendNewMobileVerifyCode", c -> {
            String xsjh = c.b("xsjh");
            require(isPhone(xsjh), "请输入正确的手机号码");
            require(b.student(xsjh) == null, "该手机号已被注册");
            b.sendSms(xsjh, "newphone", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.STUDENT, "Person/BindNewMobileNumber", c -> {
            Student s = c.student();
            String xsjh = c.b("xsjh");
            require(s.phone.equals(c.b("sjh")), "原手机号与当前登录账号不一致");
            require(isPhone(xsjh), "请输入正确的新手机号码");
            require(b.student(xsjh) == null, "该手机号已被注册");
            b.checkSms(s.phone, "person", c.b("dxyzm"));
            b.checkSms(xsjh, "newphone", c.b("xdxyzm"));
            b.spendSms(s.phone, "person");
            b.spendSms(xsjh, "newphone");
            s.phone = xsjh;
            b.endSessions(s, false);
            c.msg = "修改手机号成功";
            return null;
        });
        b.api(Access.TOKEN, "Basic/SendNewMobileVerifyCode", c -> {
            identity(b, c);
            b.sendSms(c.q("xsjh"), "stuphone", 6);
            c.msg = "验证码已发送";
            return null;
        });
        b.api(Access.TOKEN, "Basic/PrepareChangeMobileNumber", c -> {
            identity(b, c);
            b.checkSms(c.q("xsjh"), "stuphone", c.q("dxyzm"));
            b.spendSms(c.q("xsjh"), "stuphone");
            String certifyId = Backend.hex(12);
            phoneChanges.put(certifyId, new String[]{c.q("ysjh"), c.q("xsjh")});
            return certifyId;
        });
        b.api(Access.TOKEN, "Basic/ChangeMobileNumber", c -> {
            String[] change = phoneChanges.get(c.q("CertifyId"));
            require(change != null && change[0].equals(c.q("ysjh")) && change[1].equals(c.q("xsjh")), "人脸认证信息无效，请重新认证");
            Student s = b.student(change[0]);
            require(s != null, "原手机号尚未注册");
            require(b.student(change[1]) == null, "该手机号已被注册");
            phoneChanges.remove(c.q("CertifyId"));
            s.phone = change[1];
            b.endSessions(s, false);
            c.msg = "修改手机号成功";
            return null;
        });

        // ---- account deletion and person info
        b.api(Access.STUDENT, "Person/DeleteStudentInfo_SendMobileVerifyCode", c -> {
            b.sendSms(c.student().phone, "delete", 6);
            return "验证码已发送至" + Backend.mask(c.student().phone);
        });
        b.api(Access.STUDENT, "Person/DeleteStudentInfo", c -> {
            Student s = c.student();
            b.checkSms(s.phone, "delete", c.q("code"));
            require(!"7".equals(s.step), "已预约报名确认点，请先取消预约后再注销");
            b.spendSms(s.phone, "delete");
            b.students.remove(s);
            b.endSessions(s, false);
            c.msg = "注销成功";
            return "注销成功";
        });
        b.api(Access.STUDENT, "Person/PersonInfo", c -> {
            Student s = c.student();
            Map<String, String> bm = s.bm;
            return map("xm", bm.get("xm"), "xbmc", b.name("XB", bm.get("xbdm")), "zjlxmc", b.name("ZJLX", bm.get("zjlxdm")),
                    "sfzh", bm.get("sfzh"), "mzmc", b.name("MZ", bm.get("mzdm")), "csrq", bm.get("csrq"), "ksh", s.ksh, "lxdh", s.phone);
        });
        b.on(Access.STUDENT, "api/mine/modifyAvatar", c -> {
            byte[] img = part(c, "faceImg");
            require(img != null && img.length > 0, "请选择头像");
            c.student().avatar = img;
            c.msg = "头像设置成功";
            return null;
        });
        b.on(Access.STUDENT, "api/mine/downloadAvatar", c -> c.student().avatar == null
                ? new Backend.Blob(404, "尚未设置头像".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8")
                : new Backend.Blob(c.student().avatar, "image/jpeg"));

        // ---- first login of an office's account: bind a phone, then set the first password (verifyToken from its login)
        b.on(Access.PUBLIC, "api/user/send/bindPhoneCaptchaCode", c -> {
            verified(b, c);
            String phone = c.b("phone");
            require(isPhone(phone), "请输入正确的手机号码");
            require(b.student(phone) == null, "该手机号已被注册");
            b.sendSms(phone, "bind", 4);
            c.msg = "验证码已发送";
            return null;
        });
        b.on(Access.PUBLIC, "api/sso/checkPhoneNum", c -> {
            Student s = verified(b, c);
            String phone = c.b("phoneNum");
            require(isPhone(phone), "请输入正确的手机号码");
            require(phone.equals(s.phone) || b.student(phone) == null, "该手机号已被注册");
            b.checkSms(phone, "bind", c.b("captchaCode"));
            b.spendSms(phone, "bind");
            s.phone = phone;
            s.usingInitialPhone = false;
            return Boolean.TRUE;
        });
        b.on(Access.PUBLIC, "api/sso/password/v2", c -> {
            Student s = verified(b, c);
            require(!c.b("newPassword").isEmpty(), "请输入密码");
            String pwd = decrypt(c.b("newPassword"));
            password(pwd, pwd);
            s.pwd = pwd;
            s.usingInitialPassword = false;
            b.verifyTokens.values().remove(s);
            c.msg = "密码设置成功";
            return Boolean.TRUE;
        });

        // ---- basic codes, login tip, app update
        for (String kind : new String[]{"XB", "JzzSqd", "ZJLX", "WHCD", "ZZMM", "ZYLB", "CC", "Mslx", "KSTZ"}) {
            b.api(Access.PUBLIC, "Basic/Get" + kind, c -> b.dict(kind));
        }
        b.api(Access.PUBLIC, "Basic/GetBaseCode", c -> {
            Map<String, Object> codes = new LinkedHashMap<>();
            for (String kind : c.q("Content").split(",")) {
                require(kind.equals("MZ") || kind.equals("SZ") || kind.equals("WYYZ"), "未知的代码类别");
                codes.put(kind, b.dict(kind));
            }
            return codes;
        });
        b.api(Access.PUBLIC, "Basic/GetLoginPageTip", c -> b.data.get("loginTip").getAsString());
        b.api(Access.PUBLIC, "Basic/CheckAppUpdate", c -> {
            int code;
            try {
                code = Integer.parseInt(c.q("VersionCode"));
            } catch (NumberFormatException e) {
                throw new Refusal(500, "版本号错误");
            }
            boolean newer = b.latestCode > code;
            return map("AppType", "ANDROID", "VersionName", b.latestName, "VersionCode", String.valueOf(b.latestCode),
                    "Url", b.url() + "files/app-latest.apk", "HaveNewVersion", String.valueOf(newer),
                    "MustUpdate", newer ? b.data.getAsJsonObject("latest").get("mustUpdate").getAsString() : "false");
        });
    }

    /**
     * LoginByPassword / LoginByMessage: binds the token to the student (yhlx "0") or admin ("1").
     * After three refusals in a row an account's refusals carry requiredCaptcha, and its logins need
     * an image captcha. An office's account that still has its initial phone or password gets a
     * verifyToken for the first-login calls instead.
     */
    private static Object login(Backend b, Call c, boolean bySms) {
        String sjh = c.b("sjh");
        require(!sjh.isEmpty(), "请输入手机号码");
        Object user = "1".equals(c.b("yhlx")) ? b.admin(sjh) : b.student(sjh);
        try {
            if (b.loginFailures.getOrDefault(sjh, 0) >= 3 || !c.b("captchaId").isEmpty()) {
                String text = b.captchas.remove(c.b("captchaId"));
                require(text != null && text.equalsIgnoreCase(c.b("captcha")), "图形验证码错误");
            }
            if (bySms) {
                require(user != null, "该手机号尚未注册");
                b.checkSms(sjh, "login", c.b("dxyzm"));
                b.spendSms(sjh, "login");
            } else {
                String pwd = user instanceof Admin ? ((Admin) user).pwd : user instanceof Student ? ((Student) user).pwd : null;
                require(pwd != null && pwd.equals(c.b("mm")), "账号或密码错误");
            }
        } catch (Refusal r) {
            if (b.loginFailures.merge(sjh, 1, Integer::sum) >= 3) r.response = java.util.Collections.singletonMap("requiredCaptcha", true);
            throw r;
        }
        b.loginFailures.remove(sjh);
        if (user instanceof Student && (((Student) user).usingInitialPhone || ((Student) user).usingInitialPassword)) {
            Student s = (Student) user;
            String verifyToken = b.newToken();
            b.verifyTokens.put(verifyToken, s);
            Map<String, Object> first = new LinkedHashMap<>();
            first.put("usingInitialPhone", s.usingInitialPhone);
            first.put("usingInitialPassword", s.usingInitialPassword);
            first.put("verifyToken", verifyToken);
            c.msg = "首次登录，请绑定手机号并设置密码";
            return first;
        }
        b.endSessions(user, true);
        c.session.kicked = false;
        c.session.student = user instanceof Student ? (Student) user : null;
        c.session.admin = user instanceof Admin ? (Admin) user : null;
        Map<String, String> w = new HashMap<>();
        for (String k : new String[]{"t1", "t2", "t3", "canCancel"}) w.put(k, b.data.getAsJsonObject("login").get(k).getAsString());
        Student s = c.session.student;
        c.msg = "登录成功";
        return map("step", s == null ? "" : s.step, "t1", w.get("t1"), "t2", w.get("t2"), "t3", w.get("t3"),
                "canCancel", s != null && s.confirmed ? "0" : w.get("canCancel"));
    }

    private static void password(String mm, String qrmm) {
        require(!mm.isEmpty(), "请输入密码");
        require(mm.length() >= 8, "密码长度不能小于8位");
        require(mm.matches(".*[a-z].*") && mm.matches(".*[A-Z].*") && mm.matches(".*\\d.*"), "密码需同时包含大小写字母与数字");
        require(mm.equals(qrmm), "两次密码不一致");
    }

    /**
     * The app's CommonUtils.encrypt in reverse: Base64, then DES/CBC/PKCS5Padding with the key and IV
     * the app and this server share (the app's base/Constants DES_KEY, DES_IV).
     */
    private static String decrypt(String base64) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))),
                    new javax.crypto.spec.IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal(500, "密码解密失败");
        }
    }

    /** Refuses a phone or an ID number that already has an account. */
    private static void free(Backend b, String phone, String sfzh) {
        require(b.student(phone) == null, "该手机号已注册");
        for (Student s : b.students) require(!s.bm.get("sfzh").equalsIgnoreCase(sfzh), "该证件号码已注册");
    }

    /** The login screen's phone change: old phone, name and ID number must match; the new phone is free. */
    private static void identity(Backend b, Call c) {
        Student s = b.student(c.q("ysjh"));
        require(s != null, "原手机号尚未注册");
        require(s.bm.get("xm").equals(c.q("xm")) && s.bm.get("sfzh").equalsIgnoreCase(c.q("sfzh")), "姓名或身份证号与原手机号不匹配");
        require(isPhone(c.q("xsjh")), "请输入正确的新手机号码");
        require(b.student(c.q("xsjh")) == null, "该手机号已被注册");
    }

    /** The first-login calls need the verifyToken of an office's account's login: returns that account. */
    private static Student verified(Backend b, Call c) {
        Student s = b.verifyTokens.get(c.b("verifyToken"));
        if (s == null) throw new Refusal(3004, "登录令牌已过期，请重新登录");
        return s;
    }

    /** One part of a multipart/form-data body by name, or null. */
    static byte[] part(Call c, String name) {
        String type = c.contentType == null ? "" : c.contentType;
        int i = type.indexOf("boundary=");
        if (i < 0) return null;
        String boundary = "--" + type.substring(i + 9).replace("\"", "").trim();
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String p : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String content = p.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A small PNG of the digits, drawn from a 3x5 pixel font (no system fonts needed). */
    private static byte[] captchaPng(String text) throws IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        BufferedImage img = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, 96, 36);
        g.setColor(new Color(0x2B5FA8));
        for (int d = 0; d < text.length(); d++) {
            String glyph = font[text.charAt(d) - '0'];
            for (int k = 0; k < 15; k++) {
                if (glyph.charAt(k) == '1') g.fillRect(10 + d * 20 + (k % 3) * 4, 8 + (k / 3) * 4, 4, 4);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
