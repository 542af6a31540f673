// Stands in for the remote services: the app's API (/api/ bus units; /smt/ pharmacies on duty, news
// with their images, bus stops) and the card balance site tucuman.miredbus.com.ar, which the app
// reaches through the JVM's http.proxyHost/http.proxyPort pointed at this server. Answers are
// computed from stubs/host/data/server.json, the app's raw route files and the request.
package stubhost;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.LineCatalog;
import ar.com.calnolio.apptransporte.lines.Stop;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements HttpHandler {
    public static final int PORT = 8089;
    static final String SITE = "tucuman.miredbus.com.ar";
    // Captcha answers, the running port and the fixed clock live in system properties, so that
    // copies of this class in other Robolectric sandboxes of the same JVM share them.
    static final String PROP = "stubhost.";
    static final int NEWS_PAGE = 10;
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static HttpServer server;

    private final ObjectMapper json = new ObjectMapper();
    private final JsonNode data;
    private final Map<String, String> raws = new HashMap<>();
    private final Map<String, double[][][]> routes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    StubServer() throws IOException, ReflectiveOperationException {
        data = json.readTree(new File("stubs/host/data/server.json"));
        Map<Integer, String> names = new HashMap<>();
        for (Field field : R.raw.class.getFields()) {
            names.put(field.getInt(null), field.getName());
        }
        for (Line line : new LineCatalog().lines) {
            for (Stop stop : line.ramals) {
                raws.putIfAbsent(stop.tag, names.get(stop.resourceId));
            }
        }
    }

    public static void start() {
        start(PORT);
    }

    // Does nothing while a server of this JVM already listens on that port.
    public static synchronized void start(int port) {
        if (server != null || String.valueOf(port).equals(System.getProperty(PROP + "port"))) {
            return;
        }
        try {
            StubServer handler = new StubServer();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", handler);
            server.start();
            System.setProperty(PROP + "port", String.valueOf(port));
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROP + "port");
        }
    }

    // The answer of the captcha last served, or of the one served to that JSESSIONID.
    public static String captchaAnswer() {
        return System.getProperty(PROP + "captcha");
    }

    public static String captchaAnswer(String session) {
        return System.getProperty(PROP + "captcha." + session);
    }

    // Fixes the clock that moves the units; 0 gives the real clock back.
    public static void setClock(long millis) {
        System.setProperty(PROP + "clock", String.valueOf(millis));
    }

    // Holds every answer back that long, so that a test can act while a request is running; 0 ends it.
    public static void setDelay(long millis) {
        System.setProperty(PROP + "delay", String.valueOf(millis));
    }

    static long now() {
        long fixed = Long.getLong(PROP + "clock", 0);
        return fixed != 0 ? fixed : System.currentTimeMillis();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Thread.sleep(Long.getLong(PROP + "delay", 0));
            String host = ex.getRequestHeaders().getFirst("Host");
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (host != null && host.startsWith(SITE)) {
                site(ex, path, params);
            } else {
                api(ex, path, params, host);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void api(HttpExchange ex, String path, Map<String, String> params, String host) throws IOException {
        Object answer;
        Matcher m;
        if (path.equals("/api/lines")) {
            Map<String, Object> units = new LinkedHashMap<>();
            for (String key : params.getOrDefault("keys", "").split(",")) {
                units.put(key, units(key.startsWith("x") ? key.substring(1) : key));
            }
            answer = Map.of("units", units);
        } else if (path.equals("/smt/stops")) {
            List<Object> stops = new ArrayList<>();
            for (double[][] line : route(params.get("tag"))) {
                double length = length(line);
                for (double s = 0; s < length + 400; s += 400) {
                    double[] p = along(line, Math.min(s, length));
                    stops.add(Map.of("lat", p[0], "lon", p[1]));
                }
            }
            answer = stops;
        } else if (path.equals("/smt/pharmacies")) {
            JsonNode all = data.get("pharmacies");
            long day = LocalDate.parse(params.get("date")).toEpochDay();
            List<JsonNode> onDuty = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                onDuty.add(all.get((int) ((day * 3 + i) % all.size())));
            }
            answer = onDuty;
        } else if (path.equals("/smt/news")) {
            int count = data.get("news").size(), page = Integer.parseInt(params.get("page"));
            List<Object> items = new ArrayList<>();
            for (int id = count - (page - 1) * NEWS_PAGE; id > Math.max(0, count - page * NEWS_PAGE); id--) {
                items.add(news(id, host, false));
            }
            answer = Map.of("currentPage", page, "pageCount", (count + NEWS_PAGE - 1) / NEWS_PAGE, "news", items);
        } else if ((m = Pattern.compile("/smt/news/(\\d+)").matcher(path)).matches()) {
            answer = news(Integer.parseInt(m.group(1)), host, true);
        } else if ((m = Pattern.compile("/smt/img/(\\d+)(b?)\\.png").matcher(path)).matches()
                && news(Integer.parseInt(m.group(1)), host, false) != null) {
            boolean big = !m.group(2).isEmpty();
            send(ex, 200, "image/png", png(big ? 240 : 120, big ? 120 : 80,
                    Color.HSBtoRGB(Integer.parseInt(m.group(1)) / 7f, 0.5f, 0.9f), m.group(1), null));
            return;
        } else {
            answer = null;
        }
        if (answer == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/json", json.writeValueAsBytes(answer));
        }
    }

    // A tag's route: the raw file of its first branch in LineCatalog (the one the app draws).
    private double[][][] route(String tag) {
        String raw = raws.get(tag);
        return raw == null ? new double[0][][] : routes.computeIfAbsent(raw, r -> {
            try {
                return json.treeToValue(json.readTree(new File("src/main/res/raw/" + r + ".json")).get("route"),
                        double[][][].class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    // The buses of a branch run back and forth on each of its lines, under 900 m apart each way
    // (so one is always coming within 1 km of any stop), at a speed that depends on the branch.
    private List<Object> units(String tag) {
        List<Object> units = new ArrayList<>();
        double speed = 18 + Math.floorMod(tag.hashCode(), 13);
        for (double[][] line : route(tag)) {
            double length = length(line);
            int count = (int) Math.ceil(2 * length / 900);
            for (int i = 0; i < count; i++) {
                double s = (speed / 3.6 * now() / 1000 + i * 2 * length / count) % (2 * length);
                double[] p = along(line, s <= length ? s : 2 * length - s);
                units.add(Map.of("id", tag + "-" + (units.size() + 1), "lat", p[0], "lon", p[1], "speed", speed,
                        "bearing", s <= length ? p[2] : (p[2] + 180) % 360));
            }
        }
        return units;
    }

    static double meters(double[] p, double[] q) {
        return Math.hypot(q[0] - p[0], (q[1] - p[1]) * Math.cos(Math.toRadians(p[0]))) * 111320;
    }

    static double length(double[][] line) {
        double length = 0;
        for (int i = 1; i < line.length; i++) {
            length += meters(line[i - 1], line[i]);
        }
        return length;
    }

    // The point at s metres along the line, with the bearing of its segment.
    static double[] along(double[][] line, double s) {
        for (int i = 1; ; i++) {
            double[] p = line[i - 1], q = line[i];
            double d = meters(p, q);
            if (s <= d || i == line.length - 1) {
                double f = d == 0 ? 0 : Math.min(1, s / d);
                double bearing = Math.toDegrees(Math.atan2((q[1] - p[1]) * Math.cos(Math.toRadians(p[0])), q[0] - p[0]));
                return new double[]{p[0] + f * (q[0] - p[0]), p[1] + f * (q[1] - p[1]), (bearing + 360) % 360};
            }
            s -= d;
        }
    }

    // News ids count from 1 in the data's order; the detail adds the HTML text with a picture.
    private Map<String, Object> news(int id, String host, boolean detail) {
        JsonNode item = data.get("news").get(id - 1);
        if (item == null) {
            return null;
        }
        String img = "http://" + host + "/smt/img/" + id;
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("id", id);
        news.put("title", item.get("title").asText());
        news.put("shortText", item.get("shortText").asText());
        news.put("date", LocalDate.parse(item.get("date").asText()).atTime(10, 0).toEpochSecond(ZoneOffset.ofHours(-3)));
        news.put("image", Map.of("small", Map.of("url", img + ".png")));
        if (detail) {
            news.put("text", "<p>" + item.get("text").asText() + "</p><p><img src=\"" + img + "b.png\"></p>");
        }
        return news;
    }

    // A PNG with the digits drawn as seven segments; noise adds jitter and lines (captcha).
    static byte[] png(int w, int h, int background, String digits, Random noise) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(background));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        int cw = w / (digits.length() + 1), dw = cw * 3 / 4, dh = h / 2, t = Math.max(2, dw / 5), mid = dh / 2;
        for (int i = 0; i < digits.length(); i++) {
            int x = cw / 2 + i * cw + (noise != null ? noise.nextInt(5) - 2 : 0);
            int y = h / 4 + (noise != null ? noise.nextInt(7) - 3 : 0);
            int[][] rects = {{0, 0, dw, t}, {dw - t, 0, t, mid}, {dw - t, mid, t, dh - mid}, {0, dh - t, dw, t},
                    {0, mid, t, dh - mid}, {0, 0, t, mid}, {0, mid - t / 2, dw, t}};
            for (int s = 0; s < 7; s++) {
                if ((SEGMENTS[digits.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(x + rects[s][0], y + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        for (int i = 0; noise != null && i < 6; i++) {
            g.drawLine(noise.nextInt(w), noise.nextInt(h), noise.nextInt(w), noise.nextInt(h));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // The balance site: a captcha per JSESSIONID cookie, and the result page for the form.
    private void site(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("JSESSIONID=(\\w+)").matcher(cookie != null ? cookie : "");
        String session;
        if (m.find()) {
            session = m.group(1);
        } else {
            session = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        }
        if (path.equals("/captcha.png")) {
            String answer = String.valueOf(10000 + random.nextInt(90000));
            System.setProperty(PROP + "captcha." + session, answer);
            System.setProperty(PROP + "captcha", answer);
            send(ex, 200, "image/png", png(150, 50, 0xEEEEEE, answer, random));
        } else if (path.equals("/resultadoSaldo.htm") && "POST".equals(ex.getRequestMethod())) {
            String answer = System.clearProperty(PROP + "captcha." + session);
            JsonNode card = null;
            for (JsonNode c : data.get("cards")) {
                if (c.get("number").asText().equals(params.get("nroExternoTarjeta"))) {
                    card = c;
                }
            }
            String page;
            if (answer == null || !answer.equalsIgnoreCase(params.getOrDefault("verificacionCaptcha", "").trim())) {
                page = formPage(params, "verificacionCaptcha", "Complete el texto de verificación de la imagen");
            } else if (card == null) {
                page = formPage(params, "nroExternoTarjeta", "El número de tarjeta no es válido");
            } else if (!card.get("status").asText().equals("Activa")) {
                page = formPage(params, "dtoConsultaSaldo", "La tarjeta está inhabilitada. Concurra a Redbus y solicite el recambio");
            } else {
                page = "<html><head><meta charset=\"UTF-8\"><title>Resultado de la consulta</title></head><body><table>"
                        + "<tr><th>Número de tarjeta</th><td>" + card.get("number").asText() + "</td></tr>"
                        + "<tr><th>Tipo de tarjeta</th><td>" + card.get("type").asText() + "</td></tr>"
                        + "<tr><th>Estado</th><td>" + card.get("status").asText() + "</td></tr>"
                        + "<tr><th>Saldo tarjeta</th><td>$ " + card.get("balance").asText() + "</td></tr>"
                        + "<tr><th>Información luego de la transacción del día</th><td>" + card.get("lastTrip").asText()
                        + "</td></tr></table></body></html>";
            }
            send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/html", new byte[0]);
        }
    }

    // The form again, with the error under the field (or the whole form) that failed.
    static String formPage(Map<String, String> params, String field, String error) {
        String span = "<span id=\"" + field + ".errors\" class=\"error\">" + error + "</span>";
        return "<html><head><meta charset=\"UTF-8\"><title>Consulta de saldo</title></head><body>"
                + "<form id=\"dtoConsultaSaldo\" action=\"resultadoSaldo.htm?external=\" method=\"post\">"
                + (field.equals("dtoConsultaSaldo") ? span : "")
                + "<input name=\"nroExternoTarjeta\" value=\"" + params.getOrDefault("nroExternoTarjeta", "") + "\">"
                + (field.equals("nroExternoTarjeta") ? span : "")
                + "<img src=\"captcha.png\"><input name=\"verificacionCaptcha\">"
                + (field.equals("verificacionCaptcha") ? span : "")
                + "<input type=\"submit\" name=\"opp\" value=\"Consultar\"></form></body></html>";
    }
}
