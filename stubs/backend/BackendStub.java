// Stand-in for the app's back-end server (the "itmp" HTTP API the app calls). It serves only the
// endpoints the app uses, on 127.0.0.1, from in-memory state seeded by stubs/backend/seed.json.
// Answers are {"code":1001,"message":"...","data":...}; failures carry code 500 (or 1004 for an
// unknown "token" header, 1402 for a second sign-in on one day) and a message.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub extends Store {

    /** Device categories: category, list path, status statistics path. */
    private static final String[][] DEVICES = {
            {"camera", "/itmp/sys/app/getAllInstalledCameras", "/itmp/sys/monitor/statisticsByStatus"},
            {"wifi", "/itmp/sys/app/getAllInstalledWiFiAccessPoints", "/itmp/sys/wifiInfo/statisticsByStatus"},
            {"loudspeaker", "/itmp/sys/app/getAllInstalledLoudspeakers", "/itmp/sys/radioSpeakers/statisticsByStatus"},
            {"alarmPillar", "/itmp/sys/app/getAllInstalledAlarmPillar", "/itmp/sys/alarmPillar/statisticsByStatus"},
            {"smartBox", "/itmp/sys/intelligentBox/findRegionData", "/itmp/sys/intelligentBox/statisticsByStatus"},
            {"fire", "/itmp/hillFire/findAll", "/itmp/hillFire/statisticsByStatus"}};

    /** Paths answered without a valid token. */
    private static final List<String> PUBLIC = Arrays.asList("/itmp/securityCode", "/itmp/web/login", "/itmp/files/{id}");

    interface Handler {
        Object handle(Req r);
    }

    /** One parsed request: path variables, query/form/multipart/JSON parameters, uploaded files. */
    static class Req {
        String host;
        String user = "";
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        final List<Part> files = new ArrayList<>();

        String p(String key) {
            String v = vars.containsKey(key) ? vars.get(key) : params.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean flag(String key) {
            return "true".equalsIgnoreCase(p(key)) || "1".equals(p(key));
        }

        /** The userId parameter, else the user of the token. */
        String uid() {
            return p("userId").isEmpty() ? user : p("userId");
        }
    }

    static class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;
    }

    /** A complete answer body, sent as is. */
    static class Reply {
        final JsonObject body;

        Reply(JsonObject body) {
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private final Random random = new Random();

    private BackendStub(int port) throws IOException {
        super(loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port). */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server until killed: java backend.BackendStub [port, default 8090]. */
    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Back-end stand-in listening at " + stub.url());
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Object[]{method, path, handler});
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // Account: security code, login, rights, roles, profile, password, avatar upload.
        on("GET", "/itmp/securityCode", r -> {
            JsonObject c = add("securityCodes", obj("securityCode", String.valueOf(1000 + random.nextInt(9000))));
            return obj("securityCode", s(c, "securityCode"), "securityId", s(c, "id"));
        });
        on("POST", "/itmp/web/login", r -> {
            JsonObject code = find("securityCodes", "id", r.p("securityId"));
            if (code == null || !s(code, "securityCode").equals(r.p("securityCode"))) {
                throw new Fail(500, "验证码错误");
            }
            coll("securityCodes").remove(code);
            JsonObject u = find("users", "account", r.p("account"));
            if (u == null || !s(u, "password").equalsIgnoreCase(r.p("password"))) {
                throw new Fail(500, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "id"));
            return with(userView(u), "token", token);
        });
        on("GET", "/itmp/sys/authority/judgeUserRights", r -> {
            Set<String> rights = new java.util.HashSet<>();
            for (String role : strings(user(r.uid()).get("roleIds"))) {
                rights.addAll(strings(get("roles", role).get("rights")));
            }
            JsonArray answer = new JsonArray();
            for (String name : r.p("uniqueRightNames").split(",")) {
                answer.add(rights.contains("*") || rights.contains(name.trim()));
            }
            return answer;
        });
        on("POST", "/itmp/sys/appRoleManager/getUserRoles", r -> {
            JsonArray answer = new JsonArray();
            for (String role : strings(user(r.uid()).get("roleIds"))) {
                JsonObject o = get("roles", role);
                answer.add(obj("id", o.get("id"), "desp", o.get("desp")));
            }
            return answer;
        });
        // The full record, md5 password included: the app sends it back whole when it changes the avatar.
        on("GET", "/itmp/sys/user/sysUser/id/{id}", r -> user(r.p("id")));
        on("PUT", "/itmp/sys/user/sysUser", r -> {
            JsonObject u = user(r.p("id"));
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (u.has(e.getKey()) && !e.getKey().equals("id") && !e.getKey().equals("roleIds")) {
                    u.addProperty(e.getKey(), e.getValue());
                }
            }
            u.addProperty("updateTime", now());
            return userView(u);
        });
        on("PUT", "/itmp/sys/user/sysUser/id/{id}/password/{password}/oldPassword/{oldPassword}", r -> {
            JsonObject u = user(r.p("id"));
            if (!s(u, "password").equalsIgnoreCase(r.p("oldPassword"))) {
                throw new Fail(500, "原密码错误");
            }
            u.addProperty("password", r.p("password").toLowerCase());
            return userView(u);
        });
        on("GET", "/itmp/sys/user/sysUser/baseInfo", r -> arr(map(all("users"), u -> obj("id", s(u, "id"), "title", s(u, "name")))));
        on("GET", "/itmp/sys/user/sysUser", r -> obj("items", arr(map(where(all("users"),
                u -> r.p("statusCode").isEmpty() || s(u, "statusCode").equals(r.p("statusCode"))), this::userView))));
        on("POST", "/itmp/files", r -> {
            if (r.files.isEmpty()) {
                throw new Fail(500, "没有收到文件");
            }
            JsonArray urls = new JsonArray();
            JsonArray ids = new JsonArray();
            for (Part f : r.files) {
                String id = newId("file");
                uploads.put(id, f);
                ids.add(id);
                urls.add(fileUrl(r, id));
            }
            JsonObject body = envelope(1001, "上传成功", urls);
            body.add("ids", ids);
            return new Reply(body);
        });
        on("GET", "/itmp/files/{id}", r -> {
            Part f = uploads.get(r.p("id"));
            if (f == null) {
                throw new Fail(404, "文件不存在");
            }
            return f;
        });

        // Home: app parameters, sign-in, weather, statistics, feedback.
        on("GET", "/itmp/sys/appMain/appAndroidParam", r -> obj("isSign", signedToday(r.uid()) ? 1 : 0,
                "noCompletedCount", unfinished(r.uid()).size(), "appParam", db.get("appParam")));
        on("POST", "/itmp/sys/signInRecord/signInRecordOne", r -> {
            if (signedToday(r.uid())) {
                throw new Fail(1402, "今天已经打过卡了");
            }
            return add("signIns", obj("userId", r.uid(), "signInTime", r.p("SignInTime").isEmpty() ? now() : r.p("SignInTime"),
                    "location", r.p("location"), "remark", r.p("remark"), "isEnable", r.p("isEnable")));
        });
        on("GET", "/itmp/sys/weather/weather", r -> db.get("weather"));
        on("GET", "/itmp/sys/appDataStatistics/getTouristData", r -> ofDate("touristData", r.p("date")));
        on("GET", "/itmp/sys/appDataStatistics/getTakingData", r -> ofDate("takingData", r.p("date")));
        on("GET", "/itmp/sys/appFeedback/appFeedback", r -> obj("items", arr(sort(all("feedback"), "createTime", true))));
        on("POST", "/itmp/sys/appFeedback/appFeedbackOne", r -> {
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(500, "反馈内容不能为空");
            }
            return add("feedback", obj("content", r.p("content"), "tel", r.p("tel"), "userId", r.uid(), "createTime", System.currentTimeMillis()));
        });
        on("GET", "/itmp/sys/appMain/getMenu", r -> arr(all("menus")));

        // Tasks of every hostType (0 event, 1 repair, 2 drive, 3 patrol, 4 notice, 5 warning, 6 info, 7 alarm).
        on("GET", "/itmp/sys/app/getNumUnfinishedTasksSoFar", r -> unfinished(r.uid()).size());
        on("GET", "/itmp/sys/app/getSituationByTimePeriod", r -> {
            String u = r.uid();
            List<JsonObject> list = where(all("tasks"), t -> ofTypes(t, r) && within(s(t, "startTime"), r.p("fromTime"), r.p("untilTime"))
                    && visible(t, u, r));
            List<JsonObject> unread = where(list, t -> !read(t, u));
            list = sort(r.flag("unreadOnlyFlag") ? unread : list, "startTime", !"false".equals(r.p("timeOrderNewestFirst")));
            return obj("items", page(map(list, t -> view(t, u)), r.i("limit", 0), r.i("maxNum", 10)), "unReadNum", unread.size());
        });
        on("GET", "/itmp/sys/app/getUnfinishedTasksFoFar", r -> {
            String u = r.uid();
            List<JsonObject> list = where(all("tasks"), t -> ofTypes(t, r) && n(t, "finishFlag") == r.i("finishFlag", 0)
                    && (mine(t, u) || unassigned(t) && (n(t, "hostType") == 0 && r.flag("includingUnassignedTasksFlag")
                    || n(t, "hostType") == 1 && r.flag("includingUnassignedRepairsFlag"))));
            list = sort(list, "startTime", !"false".equals(r.p("timeOrderNewestFirst")));
            return page(map(list, t -> view(t, u)), r.i("limit", 0), r.i("maxNum", 10));
        });
        on("GET", "/itmp/sys/app/getUserTasks", r -> {
            List<JsonObject> list = where(all("tasks"), t -> s(t, "hostType").equals(r.p("hostType")) && mine(t, r.uid())
                    && within(s(t, "startTime"), r.p("fromTime"), r.p("untilTime")));
            return page(map(sort(list, "startTime", false), t -> view(t, r.uid())), r.i("offset", 0), r.i("limit", 10));
        });
        Handler setRead = r -> {
            JsonObject t = get("tasks", r.p("hostId").isEmpty() ? r.p("id") : r.p("hostId"));
            if (!read(t, r.uid())) {
                t.getAsJsonArray("readBy").add(r.uid());
            }
            return view(t, r.uid());
        };
        on("GET", "/itmp/sys/app/setAlreadyRead", setRead);
        on("POST", "/itmp/sys/app/setAlreadyRead", setRead);
        on("GET", "/itmp/sys/publish/{id}", r -> view(get("tasks", r.p("id")), r.uid()));

        // Patrol (hostType 3) and dispatch (hostType 2) runs along station routes.
        on("GET", "/itmp/sys/app/getPatrolUserByHostId", r -> site(get("tasks", r.p("hostId")), "patrol"));
        on("GET", "/itmp/sys/app/getDispatchUserByHostId", r -> site(get("tasks", r.p("hostId")), "dispatch"));
        on("GET", "/itmp/sys/app/getDispatchTask", r -> {
            List<JsonObject> list = sort(where(all("tasks"), t -> n(t, "hostType") == 2 && mine(t, r.uid()) && n(t, "finishFlag") == 0
                    && s(t, "startTime").startsWith(today())), "startTime", false);
            return list.isEmpty() ? null : obj("content", s(list.get(0), "content"), "hostId", s(list.get(0), "id"));
        });
        for (String kind : new String[]{"Patrol", "Dispatch"}) {
            on("POST", "/itmp/sys/app/report" + kind + "Begin", r -> report(r, kind.toLowerCase(), 2));
            on("POST", "/itmp/sys/app/report" + kind + "Position", r -> report(r, kind.toLowerCase(), 2));
            on("POST", "/itmp/sys/app/judge" + kind + "TaskFinished", r -> report(r, kind.toLowerCase(), 3));
        }
        on("GET", "/itmp/sys/routeWarning/findByRouteId/{id}", r -> obj("lonAndLatList", get("routes", r.p("id")).get("area")));

        // Events and repairs: delegation lists, management map, history.
        on("GET", "/itmp/sys/app/findEventByIsAssign", r -> delegation(r, 0));
        on("GET", "/itmp/sys/app/findRepairByIsAssign", r -> delegation(r, 1));
        on("GET", "/itmp/sys/appMain/getEventManagersByTwo", r -> {
            int type = "eventRepair02".equals(r.p("repair")) ? 1 : 0;
            return obj("eventStatus01", eventsOf(type, "eventStatus01"), "eventStatus02", eventsOf(type, "eventStatus02"));
        });
        on("GET", "/itmp/sys/appMain/getEventManagersHistoryByTwo", r -> {
            int type = "eventRepair02".equals(r.p("repair")) ? 1 : 0;
            String status = r.p("status").isEmpty() ? "eventStatus03" : r.p("status");
            return obj("rows", arr(map(sort(where(all("tasks"), t -> n(t, "hostType") == type && s(t, "status").equals(status)
                    && within(s(t, "startTime"), r.p("startTime"), r.p("endTime"))), "startTime", true), t -> view(t, r.uid()))));
        });
        on("GET", "/itmp/sys/eventManager/eventManagers", r -> obj("items", arr(map(where(all("tasks"), t -> n(t, "hostType") == 0
                && (r.p("status").isEmpty() || s(t, "status").equals(r.p("status")))), t -> with(view(t, r.uid()),
                "createTime", millis(s(t, "startTime")), "reportPerson", obj("name", s(t, "reportPersonName")),
                "images", t.has("images") ? t.get("images") : new JsonArray())))));
        on("PUT", "/itmp/sys/eventManager/eventManager/eventResult", r -> {
            JsonObject t = get("tasks", r.p("id"));
            JsonObject result = r.json.getAsJsonObject("eventResult");
            JsonObject person = result.getAsJsonObject("dealPerson");
            t.addProperty("status", s(result, "status"));
            t.addProperty("finishFlag", "eventStatus03".equals(s(result, "status")) ? 1 : 0);
            t.addProperty("userId", s(person, "id"));
            t.addProperty("dealPersonName", s(person, "name"));
            t.addProperty("isAssign", 1);
            t.addProperty("updateTime", now());
            return view(t, r.uid());
        });

        // Complaints: delegation, handling results with images, closing.
        on("GET", "/itmp/sys/app/findComplainByIsAssign", r -> page(map(sort(where(all("complaints"),
                c -> s(c, "isAssign").equals(r.p("isAssign"))), "reportTime", true),
                c -> with(c, "description", s(c, "content"), "reportPersonName", s(c, "reportName"))), r.i("offset", 0), r.i("limit", 10)));
        on("GET", "/itmp/sys/complain/findByDealPersonId/{id}", r -> arr(sort(where(all("complaints"),
                c -> s(c, "dealPersonId").equals(r.p("id"))), "reportTime", true)));
        on("GET", "/itmp/sys/complain/id/{id}", r -> get("complaints", r.p("id")));
        on("POST", "/itmp/sys/complain/status", r -> {
            JsonObject c = get("complaints", r.p("id"));
            c.addProperty("status", 2);
            return c;
        });
        on("POST", "/itmp/sys/complain/notice", r -> {
            JsonObject c = get("complaints", r.p("complainId"));
            JsonObject person = user(r.p("dealPersonId"));
            c.addProperty("status", 1);
            c.addProperty("isAssign", 1);
            c.addProperty("dealPersonId", s(person, "id"));
            c.getAsJsonArray("complainResults").add(reply(person, 1, System.currentTimeMillis(), r.p("remark").trim(), "已委派", new JsonArray()));
            return c;
        });
        on("POST", "/itmp/sys/complain/complainResult", r -> {
            JsonObject c = get("complaints", r.p("complainId"));
            if (n(c, "status") != 1 || !s(c, "dealPersonId").equals(r.p("dealPersonId"))) {
                throw new Fail(500, "该投诉不在您的处理中");
            }
            JsonArray images = new JsonArray();
            for (String id : r.p("dataFileIdsStr").split(",")) {
                if (uploads.containsKey(id)) {
                    images.add(obj("imageUri", fileUrl(r, id)));
                }
            }
            String status = "complainStatus02".equals(r.p("status")) ? "处理成功" : "处理失败";
            long time = r.p("dealTime").isEmpty() ? System.currentTimeMillis() : millis(r.p("dealTime"));
            c.getAsJsonArray("complainResults").add(reply(user(r.p("dealPersonId")), 2, time, r.p("dealDescription"), status, images));
            return c;
        });

        // Published information and its audit.
        on("GET", "/itmp/sys/infoPublish/infoPublish", r -> obj("items", page(sort(where(all("infos"),
                i -> matches(i, r, "sendTo", "publishStatus")), "updateTime", true), r.i("offset", 0), r.i("limit", 10))));
        on("GET", "/itmp/sys/app/getInfoPublishById", r -> get("infos", r.p("id")));
        on("GET", "/itmp/sys/app/infoPublishAuditPass", r -> audit(r, "informationState02"));
        on("GET", "/itmp/sys/app/infoPublishAuditNoPass", r -> audit(r, "informationState03"));
        on("GET", "/itmp/sys/appPersonal/getPublish", r -> obj("rows", arr(map(sort(where(all("infos"),
                i -> s(i, "publishStatus").equals("informationState02")), "updateTime", true),
                i -> obj("id", s(i, "id"), "title", s(i, "title"), "createTime", s(i, "publishTime"))))));

        // Messages and their read status.
        on("GET", "/itmp/sys/appUserMessageLog/getUserMessageLog", r -> {
            Set<String> categories = csv(r.p("catego"));
            return obj("rows", page(sort(where(all("messages"), m -> s(m, "userId").equals(r.uid())
                    && (categories.isEmpty() || categories.contains(s(m, "catego"))) && matches(m, r, "readStatus")),
                    "createTime", true), r.i("offset", 0), r.i("limit", 10)));
        });
        on("POST", "/itmp/sys/appUserMessageLog/appUserMessageLogOne", r -> {
            JsonObject m = get("messages", r.p("id"));
            m.addProperty("readStatus", r.i("readStatus", 1));
            m.addProperty("pushStatus", r.i("pushStatus", n(m, "pushStatus")));
            return m;
        });

        // Devices: map lists by area, status counts, smart boxes, fire sites, poles, inspections.
        for (String[] d : DEVICES) {
            on("GET", d[1], r -> deviceGroups(d[0]));
            on("GET", d[2], r -> {
                List<JsonObject> list = where(all("devices"), x -> s(x, "category").equals(d[0]));
                int running = where(list, x -> n(x, "deviceStatus") == 1).size();
                int abnormal = where(list, x -> n(x, "deviceStatus") == 2).size();
                int off = where(list, x -> n(x, "deviceStatus") == 3).size();
                return obj("totalNum", list.size(), "runningNum", running, "abnormalNum", abnormal, "freeNum", abnormal,
                        "offNum", off, "disconnectNum", off);
            });
        }
        on("GET", "/itmp/sys/intelligentBox/getActualInfo", r -> get("devices", "ip", r.p("ip")).get("actual"));
        on("PUT", "/itmp/sys/intelligentBox/reboot", r -> {
            JsonObject box = get("devices", "ip", r.p("ip"));
            box.addProperty("deviceStatus", 1);
            box.getAsJsonObject("actual").addProperty("updatedate", now());
            box.getAsJsonObject("actual").getAsJsonObject("environ").addProperty("connect", "online");
            return box.get("actual");
        });
        // The id of a fire site, or of the alarm task (hostType 7) raised by one, as the news feed hands it on.
        on("GET", "/itmp/hillFire/findById/{id}", r -> {
            JsonObject alarm = find("tasks", "id", r.p("id"));
            return get("devices", "deviceId", alarm == null ? r.p("id") : s(alarm, "deviceId")).get("facilities");
        });
        on("GET", "/itmp/sys/telegraph_pole/code/{code}", r -> {
            JsonObject pole = get("poles", "code", r.p("code"));
            return with(pole, "monitorList", arr(map(where(all("devices"), x -> s(x, "poleCode").equals(s(pole, "code"))),
                    x -> obj("id", s(x, "deviceId"), "name", s(x, "name")))));
        });
        on("GET", "/itmp/sys/monitor/monitor/id/{id}", r -> {
            JsonObject d = get("devices", "deviceId", r.p("id"));
            return obj("id", s(d, "deviceId"), "code", s(d, "code"), "name", s(d, "name"), "address", s(d, "address"),
                    "routingInfos", arr(sort(where(all("routInfos"), i -> s(i, "deviceId").equals(s(d, "deviceId"))), "routDateTime", true)),
                    "repairManagers", arr(map(sort(where(all("tasks"), t -> n(t, "hostType") == 1 && s(t, "deviceId").equals(s(d, "deviceId"))),
                            "updateTime", true), t -> obj("description", s(t, "content"), "status", s(t, "status"),
                            "updateTime", millis(s(t, "updateTime"))))));
        });
        on("POST", "/itmp/sys/routInfo/routInfoOne", r -> add("routInfos", obj("deviceId", s(get("devices", "deviceId", r.p("deviceId")), "deviceId"),
                "routContent", r.p("routContent"), "routDateTime", r.p("routDateTime"), "routPerson", r.p("routPerson"))));
        on("GET", "/itmp/sys/monitor/monitor", r -> obj("items", page(map(where(all("devices"), x -> s(x, "category").equals("camera")
                && matches(x, r, "type")),
                x -> with(x, "cameraid", s(x, "cameraId"))), r.i("offset", 0), r.i("limit", 10))));
        on("GET", "/itmp/sys/appAudioFile/getAllInstalledAudioFile", r -> page(all("audioFiles"), r.i("offset", 0), r.i("limit", 0)));
        on("GET", "/itmp/sys/app/getAllGeoAreas", r -> obj("items", coll("geoAreas")));

        // Parking lots, scenic spots, safety points.
        on("GET", "/itmp/sys/carPark/carPark", r -> obj("items", page(all("parkingLots"), r.i("offset", 0), r.i("limit", 10))));
        on("GET", "/itmp/sys/carPark/carPark/id/{id}", r -> get("parkingLots", r.p("id")));
        on("GET", "/itmp/sys/scenic/scenic", r -> obj("items", coll("scenicSpots")));
        on("GET", "/itmp/sys/safeMonitorPoint/safeMonitorPoint", r -> obj("items", coll("safePoints")));

        // Older patrol and vehicle scheduling screens.
        on("GET", "/itmp/sys/patrolRoute/patrolRoute", r -> obj("items", coll("routes")));
        on("GET", "/itmp/sys/stationRoute/stationRoute", r -> obj("items", coll("routes")));
        on("GET", "/itmp/sys/stationInfo", r -> obj("items", coll("stations")));
        on("GET", "/itmp/sys/carrierInfo", r -> obj("items", coll("vehicles")));
        on("GET", "/itmp/sys/group", r -> obj("items", arr(where(all("groups"), g -> matches(g, r, "type")))));
        on("POST", "/itmp/sys/patrolPlan/patrolPlanOne", r -> {
            if (!where(all("patrolPlans"), p -> s(p, "userId").equals(r.p("userId")) && s(p, "startTime").compareTo(r.p("endTime")) < 0
                    && r.p("startTime").compareTo(s(p, "endTime")) < 0).isEmpty()) {
                throw new Fail(1402, "排班时间重复");
            }
            return add("patrolPlans", obj("userId", user(r.p("userId")).get("id"), "routeId", get("routes", r.p("routeId")).get("id"),
                    "startTime", r.p("startTime"), "endTime", r.p("endTime"), "isEnable", r.p("isEnable")));
        });
        on("GET", "/itmp/sys/appMain/getAllPatrolPlan", r -> {
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject plan : all("patrolPlans")) {
                JsonObject u = user(s(plan, "userId"));
                JsonObject route = get("routes", s(plan, "routeId"));
                byUser.computeIfAbsent(s(u, "id"), k -> obj("userId", k, "userName", s(u, "name"), "rows", new JsonArray()))
                        .getAsJsonArray("rows").add(obj("routeName", s(route, "name"), "particularWay", s(route, "particularWay"),
                        "startTimem", s(plan, "startTime"), "endTime", s(plan, "endTime")));
            }
            return arr(new ArrayList<>(byUser.values()));
        });
        on("GET", "/itmp/sys/appMain/appGetPatrolPlan", r -> {
            JsonObject plan = find("patrolPlans", "userId", r.uid());
            if (plan == null) {
                throw new Fail(500, "暂无巡逻计划");
            }
            JsonObject u = user(r.uid());
            JsonObject route = get("routes", s(plan, "routeId"));
            return with(plan, "user", obj("name", s(u, "name"), "phoneNumber", s(u, "phoneNumber"), "headImgUrl", s(u, "headImgUrl")),
                    "route", with(route, "patrolPoint", stations(route)));
        });
        on("POST", "/itmp/sys/appMain/appSavePatrolHistoryOne", r -> add("patrolHistory", obj("planId", get("patrolPlans", r.p("planId")).get("id"),
                "userId", get("patrolPlans", r.p("planId")).get("userId"), "reportStatus", r.p("reportStatus"), "lat", r.p("lat"), "lon", r.p("lon"), "time", now())));
        on("GET", "/itmp/sys/patrolHistory/patrolHistory", r -> arr(where(all("patrolHistory"), h -> s(h, "userId").equals(r.uid()))));
        on("GET", "/itmp/sys/patrolPlan/patrolPlanFindByUser", r -> {
            JsonArray patrolling = new JsonArray();
            JsonArray idle = new JsonArray();
            for (JsonObject u : where(all("users"), u -> strings(u.get("roleIds")).contains("5"))) {
                List<JsonObject> running = where(all("tasks"), t -> n(t, "hostType") == 3 && mine(t, s(u, "id")) && n(t, "reportStatus") == 2);
                if (running.isEmpty()) {
                    idle.add(obj("user", obj("name", s(u, "name"))));
                    continue;
                }
                JsonObject t = running.get(0);
                JsonObject route = get("routes", s(t, "stationRouteId"));
                JsonArray locations = t.getAsJsonArray("locations");
                JsonObject last = locations.size() == 0 ? new JsonObject() : locations.get(locations.size() - 1).getAsJsonObject();
                patrolling.add(obj("userName", s(u, "name"), "phoneNumber", s(u, "phoneNumber"), "routeName", s(route, "name"),
                        "startTime", s(t, "startTime"), "endTime", s(t, "endTime"), "lat", s(last, "lat"), "lon", s(last, "lon"),
                        "patrolPoint", stations(route).toString()));
            }
            JsonArray items = new JsonArray();
            items.add(obj("noPatrol", idle));
            return obj("isPatrol", patrolling, "items", items);
        });
        on("GET", "/itmp/sys/appCarDispatch/getCarDispatch", r -> obj("rows", page(map(all("dispatchPlans"), this::dispatchView),
                r.i("offset", 0), r.i("limit", 10))));
        on("GET", "/itmp/sys/appCarDispatch/getGroup", r -> {
            Map<String, JsonObject> byGroup = new LinkedHashMap<>();
            for (JsonObject plan : map(all("dispatchPlans"), this::dispatchView)) {
                byGroup.computeIfAbsent(s(plan, "carGroupName"), k -> obj("carGroupName", k, "rows", new JsonArray()))
                        .getAsJsonArray("rows").add(plan);
            }
            return arr(new ArrayList<>(byGroup.values()));
        });
        on("POST", "/itmp/sys/dispatchPlan/dispatchPlanOne", r -> add("dispatchPlans", obj("car_group_id", get("groups", r.p("carGroupId")).get("id"),
                "routeId", get("routes", r.p("routeId")).get("id"), "userGroupId", get("groups", r.p("userGroupId")).get("id"),
                "timeInterval", r.p("timeInterval"))));
    }

    // ---------------------------------------------------------------- views and rules

    JsonObject user(String id) {
        return get("users", id);
    }

    /** A user without the password. */
    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    /** A task with the keys the app's task, news, delegation and event beans read. */
    JsonObject view(JsonObject t, String userId) {
        JsonObject v = with(t, "hostId", s(t, "id"), "alreadyReadFlag", read(t, userId) ? 1 : 0,
                "reportUserName", s(t, "reportPersonName"), "description", s(t, "content"), "reportTime", s(t, "startTime"),
                "createTime", s(t, "startTime"), "createTimeStr", s(t, "startTime"), "updateTimeStr", s(t, "updateTime"));
        v.remove("readBy");
        v.remove("passed");
        v.remove("locations");
        return v;
    }

    static boolean mine(JsonObject t, String userId) {
        return !userId.isEmpty() && s(t, "userId").equals(userId);
    }

    static boolean unassigned(JsonObject t) {
        return s(t, "userId").isEmpty();
    }

    static boolean read(JsonObject t, String userId) {
        return strings(t.get("readBy")).contains(userId);
    }

    static boolean ofTypes(JsonObject t, Req r) {
        Set<String> types = csv(r.p("expectedItemTypes"));
        return types.isEmpty() || types.contains(s(t, "hostType"));
    }

    /** Whether the record equals every given parameter that the request sets. */
    static boolean matches(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            if (!r.p(k).isEmpty() && !s(o, k).equals(r.p(k))) {
                return false;
            }
        }
        return true;
    }

    /** Situation feed: own items, events/repairs the permission flags open, broadcasts (types 4-7). */
    static boolean visible(JsonObject t, String userId, Req r) {
        int type = n(t, "hostType");
        if (mine(t, userId)) {
            return true;
        }
        if (type == 0 || type == 1) {
            String kind = type == 0 ? "Event" : "Repair";
            return unassigned(t) && r.flag("unassigned" + kind + "Tasks") || n(t, "finishFlag") == 0 && r.flag("allUnfinished" + kind + "Tasks");
        }
        return type >= 4 && unassigned(t);
    }

    List<JsonObject> unfinished(String userId) {
        return where(all("tasks"), t -> mine(t, userId) && n(t, "finishFlag") == 0 && Arrays.asList(0, 1, 2, 3, 7).contains(n(t, "hostType")));
    }

    boolean signedToday(String userId) {
        return !where(all("signIns"), x -> s(x, "userId").equals(userId) && s(x, "signInTime").startsWith(today())).isEmpty();
    }

    /** The statistics record of the day of date (yyyy-MM-dd...), else a failure. */
    JsonObject ofDate(String coll, String date) {
        String day = date.length() >= 10 ? date.substring(0, 10) : today();
        return get(coll, "date", day);
    }

    JsonArray stations(JsonObject route) {
        JsonArray list = new JsonArray();
        for (JsonElement id : route.getAsJsonArray("stationIds")) {
            list.add(get("stations", id.getAsString()));
        }
        return list;
    }

    /** A patrol or dispatch run: plan, planned and remaining stations, reported positions. */
    JsonObject site(JsonObject t, String kind) {
        JsonArray plan = stations(get("routes", s(t, "stationRouteId")));
        Set<String> passed = strings(t.get("passed"));
        JsonArray remain = new JsonArray();
        for (JsonElement st : plan) {
            if (!passed.contains(s(st.getAsJsonObject(), "id"))) {
                remain.add(st);
            }
        }
        return obj("id", s(t, "id"), "reportStatus", n(t, "reportStatus"),
                kind + "Plan", obj("startTime", s(t, "startTime"), "endTime", s(t, "endTime"), "stationRouteId", s(t, "stationRouteId")),
                "planStationInfos", plan, "remainStationInfos", remain, kind + "Locations", t.get("locations"));
    }

    /** Begin (2), position (2) or finish (3) of a patrol/dispatch run; a station within reach is passed. */
    Object report(Req r, String kind, int status) {
        String id = r.p(kind + "UserDateId").isEmpty() ? r.p(kind + "UserId") : r.p(kind + "UserDateId");
        JsonObject t = get("tasks", id);
        if (n(t, "reportStatus") == 3) {
            throw new Fail(500, "任务已结束");
        }
        // The patrol screen sends " " as the station until it has passed one.
        String station = r.p("stationInfoId").trim();
        JsonArray locations = t.getAsJsonArray("locations");
        long start = locations.size() == 0 ? System.currentTimeMillis() : locations.get(0).getAsJsonObject().get("realStartTimeStamp").getAsLong();
        locations.add(obj("lat", r.p("lat"), "lon", r.p("lon"), "stationInfoId", station, "reportStatus", status,
                "realStartTime", r.p("realStartTime"), "realEndTime", r.p("realEndTime"), "useTime", r.p("useTime"),
                "reportDate", r.p("reportDate"), "realStartTimeStamp", start, "time", now()));
        if (!station.isEmpty() && !strings(t.get("passed")).contains(station)) {
            t.getAsJsonArray("passed").add(get("stations", station).get("id"));
        }
        t.addProperty("reportStatus", status);
        t.addProperty("finishFlag", status == 3 ? 1 : 0);
        return site(t, kind);
    }

    JsonArray delegation(Req r, int type) {
        List<JsonObject> list = where(all("tasks"), t -> n(t, "hostType") == type && s(t, "isAssign").equals(r.p("isAssign")));
        return page(map(sort(list, "startTime", true), t -> view(t, r.uid())), r.i("offset", 0), r.i("limit", 10));
    }

    JsonArray eventsOf(int type, String status) {
        return arr(map(where(all("tasks"), t -> n(t, "hostType") == type && s(t, "status").equals(status)), t -> view(t, "")));
    }

    JsonObject reply(JsonObject person, int itemType, long time, String result, String status, JsonArray images) {
        return obj("itemType", itemType, "acceptorName", s(person, "name"), "acceptorTelphone", s(person, "phoneNumber"),
                "acceptorHead", s(person, "headImgUrl"), "disposeTime", time, "disposeResult", result, "disposeStatus", status,
                "disposeImageUris", images);
    }

    /** Pass or return a pending info; a passed info also enters the news feed as hostType 6. */
    Object audit(Req r, String state) {
        JsonObject info = get("infos", r.p("id"));
        if (!"informationState01".equals(s(info, "publishStatus"))) {
            throw new Fail(500, "该资讯已审核");
        }
        info.addProperty("publishStatus", state);
        info.addProperty("reasonForCheck", r.p("reasonForCheck"));
        info.addProperty("updateTime", System.currentTimeMillis());
        if ("informationState02".equals(state)) {
            info.addProperty("publishTime", now());
            add("tasks", obj("id", s(info, "id"), "hostType", 6, "title", s(info, "title"), "content", s(info, "synopsis"),
                    "startTime", now(), "userId", "", "finishFlag", 0, "isAssign", 0, "readBy", new JsonArray()));
        }
        return info;
    }

    JsonArray deviceGroups(String category) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject d : where(all("devices"), x -> s(x, "category").equals(category))) {
            groups.computeIfAbsent(s(d, "groupName"), k -> obj("groupName", k, "deviceType", n(d, "deviceType"), "itemList", new JsonArray()))
                    .getAsJsonArray("itemList").add(d);
        }
        return arr(new ArrayList<>(groups.values()));
    }

    JsonObject dispatchView(JsonObject plan) {
        return with(plan, "carGroupName", s(get("groups", s(plan, "car_group_id")), "name"),
                "userGroupName", s(get("groups", s(plan, "userGroupId")), "name"), "routeName", s(get("routes", s(plan, "routeId")), "name"));
    }

    static String fileUrl(Req r, String id) {
        return "http://" + r.host + "/itmp/files/" + id;
    }

    // ---------------------------------------------------------------- HTTP

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = obj("code", code, "message", message, "status", "200");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        try {
            Object result = dispatch(ex);
            if (result instanceof Part) {
                out = ((Part) result).bytes;
                type = ((Part) result).type;
            } else {
                JsonObject body = result instanceof Reply ? ((Reply) result).body
                        : envelope(1001, "操作成功", result == null ? null : GSON.toJsonTree(result));
                out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.code == 404 ? 404 : 200;
            out = GSON.toJson(envelope(f.code, f.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(envelope(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String[] segments = path.split("/", -1);
        for (Object[] route : routes) {
            String[] pattern = ((String) route[1]).split("/", -1);
            Req r = new Req();
            if (!route[0].equals(ex.getRequestMethod()) || !bind(pattern, segments, r.vars)) {
                continue;
            }
            parse(ex, r);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && !token.isEmpty()) {
                r.user = tokens.getOrDefault(token, "");
                if (r.user.isEmpty() && !PUBLIC.contains(route[1])) {
                    throw new Fail(1004, "登录过期，请重新登录");
                }
            }
            return ((Handler) route[2]).handle(r);
        }
        throw new Fail(404, "接口不存在: " + ex.getRequestMethod() + " " + path);
    }

    private static boolean bind(String[] pattern, String[] segments, Map<String, String> vars) {
        if (pattern.length != segments.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        return true;
    }

    /** Reads the query string and the form, multipart or JSON body into r. */
    private void parse(HttpExchange ex, Req r) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "127.0.0.1:" + port() : host;
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    r.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            for (Part part : m.find() ? multipart(body, m.group(1)) : new ArrayList<Part>()) {
                if (part.fileName != null) {
                    r.files.add(part);
                } else {
                    r.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = header(headers, "[; ]name=\"([^\"]*)\"");
            part.fileName = header(headers, "filename=\"([^\"]*)\"");
            String type = header(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
            part.type = type == null ? "application/octet-stream" : type.trim();
            part.bytes = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2);
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
