/*
 * Stands in for the app's backend server: the stand-in's data, kept in memory while it runs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import static server.StubServer.integer;
import static server.StubServer.obj;
import static server.StubServer.str;

/** Maps of everything earlier calls stored: accounts, works, relations, notices, wallet. */
final class Store {
    final SecureRandom random = new SecureRandom();
    final File uploadDir;
    final String fileBase;

    // accounts
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> userId
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> code
    final Map<String, Long> smsTimes = new HashMap<>();          // phone -> time sent
    final Set<String> cancelVerified = new HashSet<>();          // users who passed the SMS check
    int nextUserId = 10001;

    // works and relations ("a:b" keys)
    final Map<Integer, JsonObject> works = new LinkedHashMap<>();
    int nextWorkId = 1;
    final List<JsonObject> comments = new ArrayList<>();
    final Set<String> likes = new HashSet<>();          // userId:workId
    final Set<String> collects = new HashSet<>();       // userId:workId
    final Set<String> follows = new HashSet<>();        // userId:targetUserId
    final List<JsonObject> likeEvents = new ArrayList<>();    // likes/collects of works, for their authors
    final List<JsonObject> records = new ArrayList<>();       // browsing records
    int nextId = 1;

    // messages
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, String> remarks = new HashMap<>();      // userId:targetId -> remark

    // mine
    final Map<String, JsonObject> privacy = new HashMap<>();
    final Map<String, JsonObject> notifySettings = new HashMap<>();
    final Map<String, JsonObject> realNameAuth = new HashMap<>();
    final Map<String, JsonObject> companyAuth = new HashMap<>();
    final Map<String, JsonObject> professionAuth = new HashMap<>();
    final Map<String, Long> windowClaims = new HashMap<>();

    // wallet
    final Map<String, Double> balances = new HashMap<>();
    final List<JsonObject> bills = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, List<JsonObject>> banks = new HashMap<>();
    final Map<String, JsonObject> alipay = new HashMap<>();

    Store(File uploadDir, String fileBase) {
        this.uploadDir = uploadDir;
        this.fileBase = fileBase;
        uploadDir.mkdirs();
        File launch = new File(uploadDir, "launch.png");
        if (!launch.isFile()) {
            BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDD5B59));
            g.fillRect(0, 0, 360, 640);
            g.dispose();
            try {
                ImageIO.write(img, "png", launch);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    int id() {
        return nextId++;
    }

    // ---------------------------------------------------------------- accounts

    JsonObject newUser(boolean tourist) {
        String id = String.valueOf(nextUserId++);
        JsonObject u = obj("id", Integer.parseInt(id), "userId", id, "nickname", tourist ? "游客" + id : "用户" + id,
                "avatar", "", "sex", 0, "userSex", "", "birthday", "", "address", "", "information", "",
                "tel", "", "phone", "", "media", "", "wxNumber", "", "schoolName", "", "authenticationId", "",
                "authenticationName", "", "brand", "", "gardenAge", "", "artist", "", "authName", "",
                "auth_state", false, "level", 0, "shType", 0, "url", "", "bond", false, "isNew", true,
                "tourist", tourist, "openId", "", "wxName", "", "wxAvatar", "", "macInfo", "", "cid", "",
                "phoneTime", "", "createTime", now());
        users.put(id, u);
        return u;
    }

    String issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(u, "userId"));
        return t;
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject find(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userOrFail(String id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw new StubServer.Fail(500, "用户不存在");
        }
        return u;
    }

    void removeUser(String id) {
        users.remove(id);
        tokens.values().removeIf(id::equals);
        works.values().removeIf(w -> id.equals(str(w, "userId")));
        follows.removeIf(k -> k.startsWith(id + ":") || k.endsWith(":" + id));
    }

    /** Makes a random 6-digit code for the phone and writes it to the log for the user to read. */
    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(500, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsTimes.put(phone, System.currentTimeMillis());
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks a code sent to the phone (valid 10 minutes); fails otherwise. */
    void checkCode(String phone, String code) {
        String want = smsCodes.get(phone);
        Long at = smsTimes.get(phone);
        if (want == null || at == null || System.currentTimeMillis() - at > 10 * 60 * 1000L) {
            throw new StubServer.Fail(500, "请先获取验证码");
        }
        if (!want.equals(code)) {
            throw new StubServer.Fail(500, "验证码错误");
        }
    }

    int fansOf(String uid) {
        int n = 0;
        for (String k : follows) {
            if (k.endsWith(":" + uid)) {
                n++;
            }
        }
        return n;
    }

    int followsOf(String uid) {
        int n = 0;
        for (String k : follows) {
            if (k.startsWith(uid + ":")) {
                n++;
            }
        }
        return n;
    }

    List<JsonObject> worksOf(String uid, boolean draft) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works.values()) {
            if (uid.equals(str(w, "userId")) && w.get("draft").getAsBoolean() == draft) {
                out.add(w);
            }
        }
        return out;
    }

    /** A user as another user (viewerId) sees it, with counts computed now. */
    JsonObject userView(JsonObject u, String viewerId) {
        JsonObject v = u.deepCopy();
        String uid = str(u, "userId");
        v.remove("macInfo");
        v.remove("cid");
        v.remove("imToken");
        v.addProperty("fans", fansOf(uid));
        v.addProperty("follow", followsOf(uid));
        int thumbs = 0;
        int browse = 0;
        int field = 0;
        int model = 0;
        int team = 0;
        for (JsonObject w : worksOf(uid, false)) {
            thumbs += Works.count(likes, integer(w, "id"));
            browse += integer(w, "browse");
            int type = integer(w, "dataType");
            if (type == 1) {
                model++;
            } else if (type == 2) {
                team++;
            } else {
                field++;
            }
        }
        v.addProperty("popularity", thumbs + browse + fansOf(uid));
        v.addProperty("fieldNumber", field);
        v.addProperty("modelNumber", model);
        v.addProperty("institutionNumber", team);
        v.addProperty("careerNumber", model + field + team);
        v.addProperty("isFollowed", follows.contains(viewerId + ":" + uid));
        v.addProperty("followed", follows.contains(viewerId + ":" + uid));
        v.addProperty("bond", balances.getOrDefault(uid, 0.0) > 0);
        String remark = remarks.get(viewerId + ":" + uid);
        v.addProperty("remarks", remark == null ? "" : remark);
        return v;
    }

    // ---------------------------------------------------------------- notices

    void notice(String toUid, String fromUid, int type, String title, String content, int workId) {
        if (toUid == null || toUid.isEmpty() || toUid.equals(fromUid)) {
            return;
        }
        JsonObject from = users.get(fromUid);
        notices.add(obj("id", id(), "toUserId", toUid, "userId", fromUid, "type", type, "title", title,
                "content", content, "siteId", workId, "name", from == null ? "" : str(from, "nickname"),
                "imgUrl", from == null ? "" : str(from, "avatar"), "gmtCreate", now(), "time", now(),
                "read", false));
    }

    // ---------------------------------------------------------------- uploads

    /** Stores an upload under a fresh name and returns the URL that serves it back. */
    /** The user agreement as a web page under the served files (written on first use). */
    String agreementPage() throws IOException {
        File page = new File(uploadDir, "agreement.html");
        if (!page.isFile()) {
            String html = "<html><meta charset=\"utf-8\"><body>"
                    + Accounts.agreements().get("userAgreement").getAsString() + "</body></html>";
            Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
        }
        return fileBase + page.getName();
    }

    String saveUpload(String fileName, byte[] bytes) throws IOException {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        Files.write(new File(uploadDir, name).toPath(), bytes);
        return fileBase + name;
    }

    File file(String name) {
        if (name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        return new File(uploadDir, name);
    }

    static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        for (String s : l) {
            a.add(s);
        }
        return a;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            }
        }
        return out;
    }
}
