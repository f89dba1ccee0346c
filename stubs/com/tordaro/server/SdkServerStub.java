package com.tordaro.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's server (sign-in and billing), on loopback at a free port. It keeps accounts,
 * sessions and what bind_phone and authentication store, answers pay unpaid unless setPaid(true),
 * and records every request's form parameters in {@link #requests}.
 */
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
        int n = 0;
        for (Map<String, String> request : requests) {
            n += action.equals(request.get("do")) ? 1 : 0;
        }
        return n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestBody());
        requests.add(params);
        byte[] body = new Gson().toJson(answer(params)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(Map<String, String> params) {
        String action = String.valueOf(params.get("do"));
        String uname = params.get("uname");
        String uid = params.get("uid");
        boolean loggedIn = uid != null && uid.equals(sessions.get(String.valueOf(params.get("sessionId"))));
        switch (action) {
            case "get_reg_user":
                Map<String, String> info = new HashMap<>();
                info.put("uname", "u" + UUID.randomUUID().toString().substring(0, 8));
                info.put("pwd", UUID.randomUUID().toString().substring(0, 8));
                return ok("info", info);
            case "reg":
                if (uname == null || passwords.putIfAbsent(uname, params.get("pwd")) != null) {
                    return fail("账号已存在");
                }
                uids.put(uname, String.valueOf(10000 + uids.size()));
                return ok("sessionId", newSession(uids.get(uname)));
            case "login":
                if (uname == null || !passwords.containsKey(uname) || !passwords.get(uname).equals(params.get("pwd"))) {
                    return fail("账号或密码错误");
                }
                Map<String, Object> login = ok("uid", uids.get(uname));
                login.put("token", UUID.randomUUID().toString());
                login.put("sessionId", newSession(uids.get(uname)));
                return login;
            case "role_report":
            case "log_report":
                return params.get("data") == null ? fail("缺少数据") : ok("msg", "ok");
            case "bind_phone":
            case "authentication":
                if (!loggedIn) {
                    return fail("请先登录");
                }
                profiles.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).putAll(params);
                return ok("msg", "ok");
            case "pay":
                return paid ? ok("msg", "支付成功") : fail("未支付");
            default:
                return fail("未知请求 " + action);
        }
    }

    private String newSession(String uid) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, uid);
        return sessionId;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", 1);
        answer.put(key, value);
        answer.put("requestId", UUID.randomUUID().toString());
        return answer;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = ok("msg", msg);
        answer.put("ret", 0);
        return answer;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
