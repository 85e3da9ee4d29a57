package com.norteria.server;

import com.norteria.jsdk.Model.JConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's server (sign-in and billing, which can't be had here): a small HTTP
 * server on this machine, at the port of the app's server setting (JConstants.SERVER), with its
 * state in memory. Register, login (authorize code), token, order, pay page and order status.
 * Orders stay unpaid (pay_status 0) unless a test's own call to {@link #markPaid} marks them.
 * Start: java -cp target/classes com.norteria.server.SdkServer
 */
public class SdkServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> userIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("SDK server stand-in listening at " + JConstants.SERVER);
    }

    public static SdkServer start() throws IOException {
        return new SdkServer(URI.create(JConstants.SERVER).getPort());
    }

    private SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Only tests call this: nothing in a run can pay an order. */
    public synchronized void markPaid(String orderSn) {
        paid.add(orderSn);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/pay")) {
            String orderSn = parse(exchange.getRequestURI().getRawQuery()).get("order_sn");
            boolean known = orders.containsKey(orderSn);
            send(exchange, known ? 200 : 404, "text/html", known
                    ? "<html><body><h1>支付订单 " + orderSn + "</h1></body></html>"
                    : "<html><body>订单不存在</body></html>");
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        String reply;
        switch (path) {
            case "/register":
                reply = register(form.get("user_name"), form.get("password"));
                break;
            case "/login":
                reply = login(form.get("user_name"), form.get("password"));
                break;
            case "/token":
                reply = token(form.get("authorize_code"));
                break;
            case "/order":
                String orderSn = "SN" + (orders.size() + 1);
                orders.put(orderSn, form.get("order_data"));
                reply = ok("\"order_sn\":\"" + orderSn + "\"");
                break;
            case "/order_status":
                String sn = form.get("order_sn");
                reply = orders.containsKey(sn) ? ok("\"pay_status\":" + (paid.contains(sn) ? 1 : 0)) : fail("订单不存在");
                break;
            default:
                send(exchange, 404, "text/plain", "not found");
                return;
        }
        send(exchange, 200, "application/json", reply);
    }

    private String register(String userName, String password) {
        if (userName == null || password == null) {
            return fail("请填写用户名与密码");
        }
        if (passwords.containsKey(userName)) {
            return fail("用户名已存在");
        }
        passwords.put(userName, password);
        userIds.put(userName, String.valueOf(10000 + userIds.size()));
        return ok("");
    }

    private String login(String userName, String password) {
        if (!passwords.containsKey(userName)) {
            return fail("用户不存在");
        }
        if (!passwords.get(userName).equals(password)) {
            return fail("密码错误");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, userName);
        return ok("\"code\":\"" + code + "\"");
    }

    /** An authorize code is good for one exchange only. */
    private String token(String code) {
        String userName = codes.remove(code);
        if (userName == null) {
            return fail("授权码无效");
        }
        return ok("\"access_token\":\"" + UUID.randomUUID() + "\",\"user_id\":\"" + userIds.get(userName)
                + "\",\"user_name\":\"" + quote(userName) + "\"");
    }

    private static String ok(String content) {
        return "{\"ret\":1,\"content\":{" + content + "}}";
    }

    private static String fail(String msg) {
        return "{\"ret\":0,\"msg\":\"" + msg + "\"}";
    }

    private static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
