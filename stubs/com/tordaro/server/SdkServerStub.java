package com.tordaro.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

//Stand-in for the SDK's server (sign-in and billing) on loopback: pay answers unpaid unless setPaid(true)
public class SdkServerStub {
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final HttpServer server;
    private volatile boolean paid;

    public SdkServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    public int count(String action) {
        return (int) requests.stream().filter(r -> action.equals(r.get("do"))).count();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        requests.add(params);
        byte[] body = new Gson().toJson(answer(params)).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> answer(Map<String, String> params) {
        String uname = String.valueOf(params.get("uname"));
        String uid = params.get("uid");
        switch (String.valueOf(params.get("do"))) {
            case "get_reg_user":
                Map<String, String> info = new HashMap<>();
                info.put("uname", "u" + UUID.randomUUID().toString().substring(0, 8));
                info.put("pwd", UUID.randomUUID().toString().substring(0, 8));
                return answer(1, "info", info);
            case "reg":
                if (passwords.putIfAbsent(uname, params.get("pwd")) != null) {
                    return answer(0, "msg", "账号已存在");
                }
                uids.put(uname, String.valueOf(10000 + uids.size()));
                return answer(1, "sessionId", newSession(uids.get(uname)));
            case "login":
                if (!params.get("pwd").equals(passwords.get(uname))) {
                    return answer(0, "msg", "账号或密码错误");
                }
                Map<String, Object> login = answer(1, "token", UUID.randomUUID().toString());
                login.put("uid", uids.get(uname));
                login.put("sessionId", newSession(uids.get(uname)));
                return login;
            case "role_report":
            case "log_report":
                return answer(1, "msg", "ok");
            case "bind_phone":
            case "authentication":
                if (uid == null || !uid.equals(sessions.get(String.valueOf(params.get("sessionId"))))) {
                    return answer(0, "msg", "请先登录");
                }
                profiles.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).putAll(params);
                return answer(1, "msg", "ok");
            case "pay":
                return paid ? answer(1, "msg", "支付成功") : answer(0, "msg", "未支付");
            default:
                return answer(0, "msg", "未知请求");
        }
    }

    private String newSession(String uid) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, uid);
        return sessionId;
    }

    private static Map<String, Object> answer(int ret, String key, Object value) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", ret);
        answer.put(key, value);
        answer.put("requestId", UUID.randomUUID().toString());
        return answer;
    }
}
