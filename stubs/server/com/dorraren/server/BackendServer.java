// Part of the replacement backend: the HTTP server (JDK com.sun.net.httpserver): routes /<Configer name> to the domain classes and serves /images/.
package com.dorraren.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * 替代后端。监听系统属性 dorraren.server 所指的地址(与 Configer 同一个设置)，
 * 路径 BASE + 常量名 由业务类中同名的方法作答，BASE + "images/文件名" 是图片。
 */
public class BackendServer {
    /** 与 Configer 相同的设置与缺省值 */
    public static String base() {
        String b = System.getProperty("dorraren.server", "http://127.0.0.1:18765/");
        return b.endsWith("/") ? b : b + "/";
    }

    /** 各业务类；新接口只需在其中加一个 static Reply 名字(Req r) 方法 */
    private static final Class<?>[] APIS = {
            UserApi.class,
            HomeApi.class,
            RaiderApi.class,
            TravellerApi.class,
            WalletApi.class,
            XingChengApi.class,
            RoadBookApi.class,
            MileageApi.class,
            SocialApi.class,
            TopicApi.class,
            CenterApi.class,
            SkillApi.class,
            InsuranceApi.class,
    };

    /**
     * The single started instance. It is read and written only under the BackendServer.class lock,
     * which start, stop, lastCode and lastQuery all take.
     */
    private static BackendServer running;

    private final HttpServer http;
    private final Store store;
    private final String basePath;
    /**
     * Maps a method name to its handler. A name declared in two classes keeps the method from the
     * class later in APIS, because put overwrites.
     */
    private final Map<String, Method> routes = new HashMap<>();
    /**
     * Cache of generated seed PNGs, used only inside the synchronized seedImage.
     */
    private final Map<String, byte[]> seedImages = new HashMap<>();
    /**
     * Written by serve with no lock held and read under the class lock by lastQuery.
     */
    private final Map<String, String> queries = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        URI uri = URI.create(base());
        basePath = uri.getPath().isEmpty() ? "/" : uri.getPath();
        // The Store is given the public images/ URL prefix, which serve answers through its
        // images/ branch.
        store = new Store(base() + "images/");
        for (Class<?> c : APIS) {
            for (Method m : c.getDeclaredMethods()) {
                // Only static methods that return Reply and take exactly one Req become routes.
                // Helpers such as HomeApi.active, which returns JsonObject, are left out.
                if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == Reply.class
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Req.class) {
                    routes.put(m.getName(), m);
                }
            }
        }
        // A URI with no port gives -1, so 80 is used. A backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        // One context at the base path receives every request path below it.
        http.createContext(basePath, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The exchange is closed in finally, so it is released even when serve throws.
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** 启动(同一 JVM 内只启动一次)，返回正在运行的实例 */
    public static synchronized BackendServer start() {
        // A repeated call returns the running instance. If binding fails, running stays null, so a
        // later call tries again.
        if (running == null) {
            try {
                BackendServer s = new BackendServer();
                s.http.start();
                running = s;
                System.out.println("BackendServer listening at " + base());
            } catch (IOException e) {
                throw new IllegalStateException("BackendServer: cannot listen at " + base() + ": " + e, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            // stop(0) waits for no open exchange. running is cleared only when it is this
            // instance, so stopping an old instance after a restart leaves the new one registered.
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public Store store() {
        return store;
    }

    /** 最近给这个手机号发的短信验证码(也打印在输出上)；没有时为 null */
    public static synchronized String lastCode(String mobile) {
        return running == null ? null : running.store.codes.get(mobile);
    }

    /** 这个路径最近一次请求的地址里 ? 之后的部分(没有时为 "")，如同服务器的访问日志所记 */
    public static synchronized String lastQuery(String path) {
        return running == null ? null : running.queries.get(path);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        // Joining the current thread never returns, which keeps main alive while the HttpServer
        // threads serve.
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath();
        // With base path "/", a request for "/UserCenter" becomes the route name "UserCenter".
        name = name.startsWith(basePath) ? name.substring(basePath.length()) : name;
        if (name.startsWith("images/")) {
            image(ex, name.substring("images/".length()));
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        // The query is recorded before dispatch, even for unknown names. A missing query is stored
        // as "" because ConcurrentHashMap rejects null values.
        queries.put(name, query == null ? "" : query);
        Reply reply;
        Method m = routes.get(name);
        if (m == null) {
            Req.readAll(ex.getRequestBody());
            reply = Api.fail("暂未开放");
        } else {
            try {
                // Every handler runs holding the store lock, so handlers never overlap with each
                // other or with image lookups.
                synchronized (store) {
                    reply = (Reply) m.invoke(null, new Req(store, ex));
                }
            } catch (InvocationTargetException e) {
                // Reply is a Throwable here: a handler that throws a Reply has it sent just as if
                // it had returned it.
                if (e.getCause() instanceof Reply) {
                    reply = (Reply) e.getCause();
                } else {
                    e.getCause().printStackTrace();
                    // Any other failure becomes a status 0 reply carrying the exception text; the
                    // HTTP code is still 200.
                    reply = Api.fail("服务器错误：" + e.getCause());
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Api.fail("服务器错误：" + e);
            }
        }
        // Page replies are sent as raw HTML, and their status and message are dropped.
        if (reply.data instanceof Api.Page) {
            send(ex, 200, "text/html; charset=utf-8", ((Api.Page) reply.data).html.getBytes("UTF-8"));
            return;
        }
        // Every API answer uses HTTP 200; success or failure is carried only by the status in the
        // JSON.
        send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes("UTF-8"));
    }

    /** 上传的文件；seed_*.png 是按名字取色生成的纯色图 */
    private void image(HttpExchange ex, String file) throws IOException {
        Store.Upload u;
        synchronized (store) {
            // Uploaded files are looked up first, under the store lock, because handlers change
            // that map.
            u = store.files.get(file);
        }
        if (u != null) {
            send(ex, 200, contentType(file, u.type), u.bytes);
        } else if (file.matches("seed_[\\w-]+\\.png")) {
            send(ex, 200, "image/png", seedImage(file));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    /**
     * Synchronized on the instance to guard the seedImages cache, so each name is drawn once and
     * then reused.
     */
    private synchronized byte[] seedImage(String file) throws IOException {
        byte[] png = seedImages.get(file);
        if (png == null) {
            BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
            // The hue comes from the low 16 bits of String.hashCode, giving a value in [0, 1).
            // Since String.hashCode is fixed by the language, a name always gets the same colour.
            float hue = (file.hashCode() & 0xffff) / 65536f;
            int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            seedImages.put(file, png);
        }
        return png;
    }

    /**
     * The extension wins over the uploaded type and is matched in lower case, so "a.JPG" is
     * image/jpeg. The uploaded type is used only for other extensions, and octet-stream when there
     * is none.
     */
    private static String contentType(String file, String uploaded) {
        String f = file.toLowerCase();
        if (f.endsWith(".png")) return "image/png";
        if (f.endsWith(".jpg") || f.endsWith(".jpeg")) return "image/jpeg";
        if (f.endsWith(".gif")) return "image/gif";
        if (f.endsWith(".mp3")) return "audio/mpeg";
        if (f.endsWith(".amr")) return "audio/amr";
        return uploaded == null || uploaded.isEmpty() ? "application/octet-stream" : uploaded;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is known, so a fixed-length response is sent; closing the stream completes
        // the body.
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
