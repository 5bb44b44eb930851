/*
 * Backend stand-in (test classpath only). It replaces the company's backend, which can't be had
 * here: the REST service (login, tokenLogin, getVersion, data/funs, common/salfcy, baseData/*),
 * the "HYXK" gateway (/app/api), the portal's web pages (/hykj/...), the apk download and the
 * feedback images. It runs in-process on a free loopback port; start() points the JVM's proxy
 * settings (http.proxyHost/http.proxyPort) at it, so every http host that the app names reaches it
 * and it answers by path alone. The https hosts (login, tokenLogin and the REST lists, which carry
 * the password or the token) reach it through https.proxyHost/https.proxyPort: a CONNECT tunnel
 * that ends TLS with a certificate for those hosts, made by the JDK's keytool once per JVM and put
 * in the JVM's trust store (javax.net.ssl.trustStore). Its rows come from backend-data.json beside
 * it; every answer is worked out from the request (user, token, filters, page).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solsarel.kjmark.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    /** The usercode of the user who may query any customer. */
    private static final String ADMIN = "00000000";
    /** One filter: request field, op (= equal, ~ contains, < from date, > to date, @ one of a comma list), row key, error code when missing. */
    private static final Pattern FILTER = Pattern.compile("(\\w+)([=~<>@])(\\w*)(?::(\\d+))?");
    /** REST list (path after /rest/) -> filters. */
    private static final Map<String, String> REST = new HashMap<>();
    /** Gateway function code -> data list, filters, and the reply shape: none = array, "list" = {list}, else {page:{list}, key: sum of field}. */
    private static final Map<String, String[]> API = new HashMap<>();

    static {
        for (String s : new String[]{"common/salfcy", "baseData/cks", "baseData/cys", "baseData/ths"}) {
            REST.put(s, "");
        }
        REST.put("baseData/dingdan", "bpcord=bpcord,tjgs=salfcy,ordsta=ordsta,allsta=allsta,dlvsta=dlvsta,invsta=invsta,sohnum~sohnum,startDat<orddat,endDat>orddat");
        REST.put("baseData/dddetail", "sohnum=SOHNUM_0:0161");
        REST.put("baseData/tuihuo", "bpcord=bpcord,tjgs=cydm,nodeId=nodeId,startDat<sqrq,endDat>sqrq");
        REST.put("baseData/thdetail", "mainId=mainId:1002");
        REST.put("baseData/kucun", "tjgs=cydm,cpdm~cpdm,cpmc~cpmc,cpxh~cpxh");
        REST.put("baseData/duizhang", "bpcord=kpkh,tjgs=cydm,startDat<rq,endDat>rq");
        REST.put("baseData/zudan", "bpcord=bpcgru,hd=hd,yd=yd,ps=ps,zddh~zspnum,startDat<zspdat,endDat>zspdat");
        REST.put("baseData/wlzudan", "wl=wl," + REST.get("baseData/zudan"));
        REST.put("baseData/zddetail", "zspnum=zspnum:0341");
        String dates = ",startDate<%1$s:0092,endDate>%1$s:0093";
        API.put("HYXK00010", new String[]{"rebate", "khdm=fl_flkhdm,ywy=fl_ywygh,flzt@fl_flzt,flly=fllydm,tjgs=tjgs,bmbm=bmbm" + String.format(dates, "fl_sqrq"), "dkzje", "fl_sqje"});
        API.put("HYXK00064", new String[]{"payment", "bpcord=HK_KHDM,ywy=ywydm,dkdd=dkdd,hzdd=hzdd,bmbm=bmbm" + String.format(dates, "HK_JZRQ"), "hkzje", "HK_JE"});
        API.put("HYXK00041", new String[]{"ship", "khdm=FYD_KHDM,ywy=ywy,fydh~FYD_ZDH" + String.format(dates, "FYD_ZDRQ"), "sum", "FYD_YF"});
        API.put("HYXK00075", new String[]{"history", "khdm=khdm" + String.format(dates, "submit_date").toLowerCase()});
        API.put("HYXK00066", new String[]{"ywy", "loginName=:0091,type=:0094,bmbm=E0101"});
        API.put("HYXK00067", new String[]{"bm", "loginName=:0091,type=:0094", "list"});
        API.put("HYXK00031", new String[]{"reason", ""});
        API.put("HYXK00037", new String[]{"salfcy", "", "list"});
        API.put("HYXK00025", new String[]{"place", "", "list"});
    }

    /** The https hosts that the app names; the tunnel's certificate is made for them. */
    private static final String HOSTS = "dev.mark-portal.example,dev.shop.example,dev.backend.example,dev.example,"
            + "dev.service.example,dev.api.example,api.example";
    private static SSLContext tls;

    private final JSONObject data;
    /** token -> userName */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ServerSocket tunnel;

    private BackendStub() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json")) {
            data = JSON.parseObject(read(in));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Starts the server on a free loopback port and points the JVM's http and https proxies at it. */
    public static BackendStub start() throws IOException {
        trust();
        BackendStub stub = new BackendStub();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(stub.tunnel.getLocalPort()));
        return stub;
    }

    /** Once per JVM: a key and certificate for HOSTS made by keytool, trusted by the JVM's clients. */
    private static synchronized void trust() throws IOException {
        if (tls != null) {
            return;
        }
        File store = File.createTempFile("backend-stub", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        try {
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "2", "-dname", "CN=backend-stub", "-ext",
                    "SAN=dns:" + HOSTS.replace(",", ",dns:"), "-storetype", "PKCS12", "-keystore",
                    store.getPath(), "-storepass", "changeit").redirectErrorStream(true).start();
            read(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            tls = ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** One CONNECT: answers 200, ends the client's TLS and relays the plain requests to the server. */
    private void connect(Socket client) {
        try (Socket raw = client) {
            InputStream in = raw.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            String[] target = head.toString().split(" ")[1].split(":");
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
            raw.getOutputStream().flush();
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(raw, target[0], Integer.parseInt(target[1]), true);
            ssl.setUseClientMode(false);
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), port())) {
                Thread up = daemon(() -> pump(ssl, plain));
                pump(plain, ssl);
                up.join();
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side went away
        }
        try {
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The loaded data; tests may change it (e.g. "version"). */
    public JSONObject data() {
        return data;
    }

    /** Issues a session token for a user, as a login does. */
    public String tokenFor(String userName) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        return token;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            JSONObject p = params(read(ex.getRequestBody()));
            if (path.startsWith("/rest/")) {
                rest(ex, path.substring(6), p);
            } else if (path.equals("/app/api")) {
                api(ex, p);
            } else if (path.startsWith("/hykj/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>门户页面 "
                        + path + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
            } else if (path.equals(data.getString("apk"))) {
                byte[] apk = new byte[64 * 1024];
                new Random(data.getString("version").hashCode()).nextBytes(apk);
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/upload/")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new java.awt.Color(path.hashCode()));
                g.fillRect(0, 0, 64, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private void rest(HttpExchange ex, String name, JSONObject p) throws IOException {
        if (name.equals("login")) {
            String userName = str(first(p, "userName", "username", "loginName"));
            String password = str(first(p, "password", "passWord", "pwd"));
            JSONObject u = user(userName);
            String err = userName.isEmpty() || password.isEmpty() ? "0001" : u == null ? "0002"
                    : !password.equals(u.getString("password")) ? "0003" : null;
            if (err != null) {
                json(ex, res(false, Constant.errorCode.get(err), null));
                return;
            }
            JSONObject d = (JSONObject) u.clone();
            d.remove("password");
            d.put("token", tokenFor(userName));
            json(ex, res(true, "登录成功", d));
        } else if (name.equals("tokenLogin")) {
            String token = str(p.get("token"));
            String userName = token.isEmpty() ? null : tokens.remove(token);
            json(ex, userName == null ? res(false, token.isEmpty() ? Constant.errorCode.get("0051") : "token无效", null)
                    : res(true, "成功", tokenFor(userName)));
        } else if (name.equals("getVersion")) {
            JSONObject d = new JSONObject();
            d.put("version", data.getString("version"));
            d.put("path", "http://" + ex.getRequestHeaders().getFirst("Host") + data.getString("apk"));
            json(ex, res(true, "成功", d));
        } else if (name.equals("data/funs")) {
            json(ex, res(true, "成功", data.getJSONArray("funs")));
        } else if (REST.containsKey(name)) {
            JSONObject u = user(tokens.get(str(ex.getRequestHeaders().getFirst("Authorization"))));
            if (u == null) {
                json(ex, res(false, "token无效", new JSONArray()));
                return;
            }
            String list = name.substring(name.indexOf('/') + 1);
            // Anyone but the admin sees only their own rows: a carrier its carried orders, others their customer code.
            if (!ADMIN.equals(u.getString("usercode"))) {
                p.put(list.equals("wlzudan") && "bpt".equals(u.getString("loginType")) ? "wl" : "bpcord", u.getString("userName"));
            }
            try {
                List<JSONObject> rows = select(list.equals("wlzudan") ? "zudan" : list, REST.get(name), p);
                JSONObject r = res(true, "成功", page(rows, p.get("page"), p.get("limit")));
                if (list.equals("kucun")) {
                    r.put("count", rows.size());
                } else if (list.endsWith("zudan")) {
                    r.put("total", String.valueOf(rows.size()));
                }
                json(ex, r);
            } catch (IllegalArgumentException e) {
                json(ex, res(false, Constant.errorCode.get(e.getMessage()), new JSONArray()));
            }
        } else {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    private void api(HttpExchange ex, JSONObject p) throws IOException {
        String content = str(p.get("content"));
        JSONObject req;
        try {
            req = JSON.parseObject(content);
            req.getJSONObject("header").getString("code");
        } catch (RuntimeException e) {
            gw(ex, 0, content.isEmpty() ? "1001" : "1002", null);
            return;
        }
        String[] fn = API.get(req.getJSONObject("header").getString("code"));
        if (fn == null) {
            gw(ex, 0, "1003", null);
            return;
        }
        JSONObject q = req.getJSONObject("data") == null ? new JSONObject() : req.getJSONObject("data");
        // A customer's loginName restricts the customer fields to itself; the admin's own name there means any customer.
        JSONObject u = user(str(q.get("loginName")));
        for (String k : new String[]{"khdm", "bpcord"}) {
            JSONObject c = user(str(q.get(k)));
            if (u != null && !ADMIN.equals(u.getString("usercode"))) {
                q.put(k, u.getString("userName"));
            } else if (c != null && ADMIN.equals(c.getString("usercode"))) {
                q.remove(k);
            }
        }
        try {
            List<JSONObject> rows = select(fn[0], fn[1], q);
            Object list = rows;
            String paginate = str(q.get("need_paginate"));
            if (paginate.equals("true") || paginate.equals("1")) {
                if (str(q.get("page_number")).isEmpty()) {
                    throw new IllegalArgumentException("0012");
                }
                list = page(rows, q.get("page_number"), q.get("page_size"));
            }
            JSONObject d = new JSONObject();
            if (fn.length == 3) {
                d.put("list", list);
            } else if (fn.length == 4) {
                d.put("page", new JSONObject().fluentPut("list", list));
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject row : rows) {
                    sum = sum.add(new BigDecimal(row.getString(fn[3])));
                }
                d.put(fn[2], sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
            gw(ex, 1, "", fn.length > 2 ? d : list);
        } catch (IllegalArgumentException e) {
            gw(ex, 0, e.getMessage(), null);
        }
    }

    /** The rows of a data list that the request's fields select; a missing required field throws its error code. */
    private List<JSONObject> select(String list, String spec, Map<String, Object> p) {
        List<Matcher> filters = new ArrayList<>();
        for (String f : spec.isEmpty() ? new String[0] : spec.split(",")) {
            Matcher m = FILTER.matcher(f);
            m.matches();
            if (m.group(4) != null && str(p.get(m.group(1))).isEmpty()) {
                throw new IllegalArgumentException(m.group(4));
            }
            filters.add(m);
        }
        List<JSONObject> rows = new ArrayList<>();
        next:
        for (Object o : data.getJSONArray(list)) {
            JSONObject row = (JSONObject) o;
            for (Matcher m : filters) {
                String v = str(p.get(m.group(1)));
                String r = str(row.get(m.group(3)));
                if (v.isEmpty() || m.group(3).isEmpty()) {
                    continue;
                }
                switch (m.group(2)) {
                    case "=":
                        if (!r.equals(v) && !r.equals("*")) continue next;
                        break;
                    case "~":
                        if (!r.toUpperCase().contains(v.toUpperCase())) continue next;
                        break;
                    case "<":
                        if (r.compareTo(v) < 0) continue next;
                        break;
                    case "@":
                        if (!Arrays.asList(v.split(",")).contains(r)) continue next;
                        break;
                    default:
                        if (r.substring(0, Math.min(10, r.length())).compareTo(v) > 0) continue next;
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** One page (1-based) of rows, or all of them when page or size is not sent. */
    private static List<JSONObject> page(List<JSONObject> rows, Object page, Object size) {
        if (str(page).isEmpty() || str(size).isEmpty()) {
            return rows;
        }
        int n = Integer.parseInt(str(size));
        int from = Math.min(rows.size(), (Integer.parseInt(str(page)) - 1) * n);
        return rows.subList(from, Math.min(rows.size(), from + n));
    }

    private JSONObject user(String userName) {
        for (Object o : data.getJSONArray("users")) {
            if (((JSONObject) o).getString("userName").equals(userName)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject res(boolean success, String message, Object d) {
        return new JSONObject().fluentPut("code", success ? 200 : 400).fluentPut("message", message)
                .fluentPut("success", success).fluentPut("data", d);
    }

    private static void gw(HttpExchange ex, int succflag, String errorcode, Object d) throws IOException {
        JSONObject header = new JSONObject().fluentPut("succflag", succflag).fluentPut("errorcode", errorcode);
        json(ex, new JSONObject().fluentPut("header", header).fluentPut("data", d));
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A JSON body, or a form body's fields. */
    private static JSONObject params(String body) throws IOException {
        if (body.trim().startsWith("{")) {
            return JSON.parseObject(body);
        }
        JSONObject p = new JSONObject();
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static Object first(Map<String, Object> p, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) {
                return p.get(k);
            }
        }
        return null;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
