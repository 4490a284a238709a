// Stand-in for the app's backend API and image storage: users, rooms, messages, music and files in memory.
package com.live.cc.server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;

public class ApiServer {
    static ApiServer instance;
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    public final List<Map<String, Object>> rooms = new ArrayList<>();
    public final List<Map<String, Object>> music = new ArrayList<>();
    Map<String, byte[]> files = new HashMap<>();
    Map<String, String> params = new HashMap<>();
    List<String> backgrounds = List.of("http://img.test/1.png", "http://img.test/2.png", "http://img.test/3.png");
    String uid;
    Map me;
    Map room;

    public static synchronized ApiServer start() {
        try {
            if (instance == null) HttpServer.create(new InetSocketAddress(Integer.getInteger("server.port", 8866)), 0).createContext("/", (instance = new ApiServer())::handle).getServer().start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        instance.reset();
        return instance;
    }

    public synchronized void reset() {
        users.clear();
        rooms.clear();
        music.clear();
        files.clear();
        for (int n = -1; n <= 26; n++) {
            var id = "" + (n < 1 ? 1002 + n : 2000 + n);
            users.put(id, row("user_id token user_nickname user_avatar user_status is_video_chat room user_group_flg can_create system_unread labels is_anchor", id, "t" + id, n < 1 ? n < 0 ? "我" : "游客" : "主播" + n,
                    "", n % 5 == 0 && n > 0 ? 0 : 1, n % 7 == 0 && n > 0 ? 1 : 0, 0, 0, n != 0, n < 0 ? 3 : 0, new ArrayList<>(n < 0 ? List.of(row("name sign_image", "守护", "")) : List.of()), n > 0));
        }
        join("2001", room("2001", "欢乐语音房", "", "欢迎", "交友", "12800", "FF6A00"));
        join("2002", rooms.get(0));
        join("2003", room("2003", "上锁的房间", "1234", "私聊", "私密", "5200", "7B61FF"));
        room("2004", "深夜电台", "", "晚安", "电台", "860", "00B386");
        for (var type : "send_room_chat send_gift system_msg interaction welcome_chat egg".split(" ")) rooms.forEach(r -> post(r, type, (String) r.get("owner"), type));
        for (int n = 1; n <= 50; n++) music.add(row("id name singer url type", n, "歌曲 " + n, "歌手", "http://music.test/" + n + ".mp3", n > 45 ? "auto" : "manual"));
    }

    static Map row(String keys, Object... values) {
        return row(new LinkedHashMap(), keys, values);
    }

    static Map row(Map row, String keys, Object... values) {
        for (int i = 0; i < values.length; i++) row.put(keys.split(" ")[i], values[i]);
        return row;
    }

    static Map pick(Map source, String keys) {
        var row = row("");
        for (var name : keys.split(" ")) row.put(name.replaceAll(":.*", ""), source.getOrDefault(name.replaceAll(".*:", ""), ""));
        return row;
    }

    static int number(Map row, String key) {
        return Integer.parseInt("" + row.get(key));
    }

    static Collection items(Map row, String key) {
        return (Collection) row.get(key);
    }

    static Map ok(Object data) {
        return row("code msg data", 200, "ok", data);
    }

    static Map fail(int code, String message) {
        return row("code msg data", code, message, null);
    }

    String param(String key) {
        return params.getOrDefault(key, "");
    }

    Map room(String owner, String name, String password, String notice, String label, String gifts, String color) {
        var room = row("room_id owner room_name room_notice password room_cover live_type room_label_text room_label_colors gift_num members collectors msgs read", rooms.stream().mapToInt(r -> number(r, "room_id")).max().orElse(0) + 1,
                owner, name, notice, password, "", "audio", label, new ArrayList<>(List.of(color, color)), gifts, new LinkedHashSet(), new LinkedHashSet(), new ArrayList(), new HashMap());
        rooms.add(room);
        return room;
    }

    void join(String id, Map room) {
        rooms.forEach(r -> items(r, "members").remove(id));
        if (room != null) items(room, "members").add(id);
        users.get(id).put("room", room == null ? 0 : room.get("room_id"));
    }

    void post(Map room, String type, String from, String text) {
        items(room, "msgs").add(row("type msg data", type, text, row("from_account to_account gift", account(from), account("1001"), row("logo num", "", 1))));
    }

    Map account(String id) {
        int level = Integer.parseInt(id) % 60;
        return row(pick(users.get(id), "user_id user_avatar user_nickname user_label:labels"), "identity user_rich_level level rich effect", List.of("admin", "house_admin", "").get(level % 3), level % 2 == 0 ? null : "" + level, "" + level, row("image", ""), row("image", ""));
    }

    Map page(List all) {
        int page = Integer.parseInt(params.getOrDefault("page", "1")), limit = Integer.parseInt(params.getOrDefault("limit", "20"));
        return row(ok(all.stream().skip(page * limit - limit).limit(limit).toList()), "is_more", page * limit < all.size());
    }

    synchronized void handle(HttpExchange call) throws IOException {
        var path = call.getRequestURI().getPath();
        var headers = call.getRequestHeaders();
        var body = call.getRequestBody().readAllBytes();
        params.clear();
        for (var pair : (call.getRequestURI().getRawQuery() + "&" + (path.endsWith("upload") ? "" : new String(body, "UTF-8"))).split("&")) params.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        uid = headers.getFirst("uid");
        me = users.get(uid);
        room = rooms.stream().filter(r -> param("room_id").equals("" + r.get("room_id"))).findFirst().orElse(null);
        var answer = !path.startsWith("/api/") ? null : me == null || !me.get("token").equals(headers.getFirst("token")) ? fail(401, "请先登录") : answer(path.replaceAll(".*/", ""), body, headers.getFirst("Host"));
        var out = answer != null ? new GsonBuilder().serializeNulls().create().toJson(answer).getBytes("UTF-8") : files.get(path.substring(1));
        if (answer != null) call.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        call.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) call.getResponseBody().write(out);
        call.close();
    }

    Map answer(String action, byte[] body, String host) {
        var inRoom = param("room_id").equals("" + me.get("room"));
        if (room == null && action.matches("enter|collect|user_label|msg_log|clear_unread")) return fail(500, "房间不存在");
        return switch (action) {
            case "home_list" -> ok(rooms.stream().sorted(Comparator.comparingInt(r -> -number(r, "room_id"))).map(r -> row(pick(r, "room_id room_name gift_num room_cover room_label_colors room_label_text"), "room_auth_flg user_avatar", r.get("password").equals("") ? 1 : 0, users.get(r.get("owner")).get("user_avatar"))).toList());
            case "new_list" -> page(users.values().stream().filter(u -> u.get("is_anchor").equals(true)).sorted(Comparator.comparingInt(u -> -number(u, "user_id"))).map(u -> row(pick(u, "userId:user_id userNickname:user_nickname userAvatar:user_avatar images:user_avatar userStatus:user_status isVideoChat:is_video_chat userEnterRoomId:room"), "isInRoom", number(u, "room") == 0 ? 0 : 1)).toList());
            case "online_list" -> page(users.values().stream().filter(u -> number(u, "user_status") == 1).sorted(Comparator.comparingInt(u -> number(u, "user_id"))).map(u -> row(pick(u, "user_nickname user_avatar user_group_flg user_enter_room_id:room"), "user_id", number(u, "user_id"))).toList());
            case "enter" -> enter();
            case "reconnect" -> inRoom ? info() : fail(500, "你已不在该房间");
            case "leave" -> {
                if (inRoom) join(uid, null);
                yield ok(null);
            }
            case "collect" -> ok(row("is_collect", !items(room, "collectors").remove(uid) && items(room, "collectors").add(uid)));
            case "user_label" -> ok(items(room, "members").stream().flatMap(id -> items(users.get(id), "labels").stream()).toList());
            case "msg_log" -> ok(pick(room, "list:msgs"));
            case "clear_unread" -> ok(row("count", items(room, "msgs").size() - (int) Objects.requireNonNullElse(((Map) room.get("read")).put(uid, items(room, "msgs").size()), 0)));
            case "clear_system_unread" -> ok(row("count", me.put("system_unread", 0)));
            case "info" -> ok(pick(me, "user_id user_nickname user_avatar"));
            case "check_create", "create" -> create(action);
            case "background" -> ok(row("background", backgrounds));
            case "label_background" -> ok(row("colors", Map.of("1", List.of("#FF6A00", "#7B61FF", "#00B386"), "2", List.of("#333333", "#E91E63")).getOrDefault(param("type"), List.of())));
            case "upload" -> {
                files.put("files/" + (files.size() + 1) + "_" + param("name"), body);
                yield ok("http://" + host + "/files/" + files.size() + "_" + param("name"));
            }
            case "get_list" -> ok(page(music.stream().filter(m -> param("type").isEmpty() || param("type").equals(m.get("type"))).toList()).get("data"));
            default -> null;
        };
    }

    Map info() {
        return ok(row(pick(room, "room_id room_name room_notice live_type"), "is_collect online", items(room, "collectors").contains(uid), items(room, "members").size()));
    }

    Map enter() {
        var password = param("password");
        var sharer = users.get(param("suid"));
        if (!List.of("", password).contains(room.get("password"))) return password.isEmpty() ? fail(10001, "房间已上锁") : fail(500, "密码错误");
        join(uid, room);
        post(room, "welcome_chat", uid, me.get("user_nickname") + " 进入了房间");
        if (sharer != null && sharer != me) post(room, "system_msg", uid, me.get("user_nickname") + " 通过 " + sharer.get("user_nickname") + " 的分享进入了房间");
        return info();
    }

    Map create(String action) {
        var owned = rooms.stream().filter(r -> r.get("owner").equals(uid)).map(r -> r.get("room_id")).findFirst();
        var color = param("room_background_color").replace("#", "");
        if (me.get("can_create").equals(false)) return fail(10002, "你没有创建房间的权限");
        if (action.equals("check_create")) return ok(row("room_id", owned.orElse(0)));
        if (owned.isPresent()) return fail(500, "你已经创建过房间");
        if (pick(params, "room_name room_desc live_type room_category").containsValue("")) return fail(500, "信息不完整");
        if (param("room_cover").isEmpty() && !(param("live_type") + param("room_category")).equals("videosolo")) return fail(500, "请上传封面");
        var room = room(uid, param("room_name"), param("room_password"), param("room_desc"), param("live_type").equals("video") ? "视频" : "语音", "0", color.isEmpty() ? "FF6A00" : color);
        room.putAll(pick(params, "room_cover live_type room_category room_background room_background_color"));
        return ok(pick(room, "room_id"));
    }
}
