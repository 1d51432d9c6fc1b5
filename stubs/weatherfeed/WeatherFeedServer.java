// Stand-in for the worldweatheronline XML feed servers (outside service, not reachable here) that
// the ICOS world weather library reads at fixed URLs:
//   http://free.worldweatheronline.com/feed/weather.ashx?...&q=<city>&num_of_days=5&...
//   http://www.worldweatheronline.com/feed/search.ashx?...&query=<city>&num_of_results=100&...
// A JDK HttpServer on the loopback answers both paths with XML built from a small data file of
// cities (stubs/weatherfeed/cities.csv) and the query. The library stays unchanged: startAsProxy
// sets http.proxyHost/http.proxyPort, so the JVM sends those absolute URLs to this server.
package weatherfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the two feed paths with XML built from a semicolon-separated file of cities, each a
 * "city" record followed by one "now" record and any number of "day" records; the constructor
 * checks their numbers so that a request can't fail on them. start binds a JDK HttpServer to a
 * free loopback port, and startAsProxy also points http.proxyHost/http.proxyPort at it and keeps
 * the old values for stop to put back. The city list is only read after construction, while the
 * server and proxy fields are guarded by the object's lock. Unlike the live feed, the weather
 * values are fixed by the file: only observation times and forecast dates follow the clock.
 */
public final class WeatherFeedServer {

    /** The library cuts this prefix off an icon URL and loads the rest from assets/weathericon/. */
    public static final String ICON_PREFIX = "http://www.worldweatheronline.com/images/wsymbols01_png_64/";

    private static final String[] POINTS16 = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** Current condition or forecast day: numbers as text, the way the feed gives them. */
    private static final class Sky {
        String tempC, tempMinC, code, icon, desc, windKmph, windDegree, precipMM;
        String humidity, visibility, pressure, cloudcover;
    }

    private static final class City {
        String name, region, country, latitude, longitude, population, offset;
        Sky now;
        final List<Sky> days = new ArrayList<>();
    }

    private final List<City> cities = new ArrayList<>();
    private HttpServer server;
    private String oldProxyHost, oldProxyPort;
    private boolean proxySet;

    /** Reads the cities from the data file, e.g. "stubs/weatherfeed/cities.csv". */
    public WeatherFeedServer(String dataPath) throws IOException {
        Map<String, City> byName = new HashMap<>();
        int n = 0;
        for (String line : Files.readAllLines(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            n++;
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] f = line.split(";", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            City c = f.length > 1 ? byName.get(f[1].toLowerCase(Locale.ROOT)) : null;
            if (f[0].equals("city") && f.length == 8) {
                c = new City();
                c.name = f[1]; c.region = f[2]; c.country = f[3]; c.latitude = f[4];
                c.longitude = f[5]; c.population = f[6]; c.offset = f[7];
                Double.parseDouble(c.latitude); Double.parseDouble(c.longitude); Double.parseDouble(c.offset);
                byName.put(c.name.toLowerCase(Locale.ROOT), c);
                cities.add(c);
            } else if (f[0].equals("now") && f.length == 13 && c != null) {
                Sky s = new Sky();
                s.tempC = f[2]; s.code = f[3]; s.icon = f[4]; s.desc = f[5]; s.windKmph = f[6];
                s.windDegree = f[7]; s.precipMM = f[8]; s.humidity = f[9]; s.visibility = f[10];
                s.pressure = f[11]; s.cloudcover = f[12];
                c.now = s;
            } else if (f[0].equals("day") && f.length == 10 && c != null) {
                Sky s = new Sky();
                s.tempC = f[2]; s.tempMinC = f[3]; s.code = f[4]; s.icon = f[5]; s.desc = f[6];
                s.windKmph = f[7]; s.windDegree = f[8]; s.precipMM = f[9];
                c.days.add(s);
            } else {
                throw new IOException(dataPath + ":" + n + ": bad record: " + line);
            }
        }
        for (City c : cities) {
            if (c.now == null) throw new IOException(dataPath + ": no \"now\" record for " + c.name);
            List<Sky> all = new ArrayList<>(c.days);
            all.add(c.now);
            for (Sky s : all) {
                try { // numbers are checked here so that a request can't fail on them
                    fahrenheit(s.tempC); miles(s.windKmph); point16(s.windDegree);
                    if (s.tempMinC != null) fahrenheit(s.tempMinC);
                } catch (NumberFormatException e) {
                    throw new IOException(dataPath + ": bad number for " + c.name + ": " + e.getMessage());
                }
            }
        }
    }

    /** Starts answering on 127.0.0.1 at a free port and returns that port. */
    public synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/feed/weather.ashx", ex -> answer(ex, weatherXml(query(ex))));
            server.createContext("/feed/search.ashx", ex -> answer(ex, searchXml(query(ex))));
            server.start();
        }
        return getPort();
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Starts a server on a free port and sets http.proxyHost/http.proxyPort to it. */
    public static WeatherFeedServer startAsProxy(String dataPath) throws IOException {
        WeatherFeedServer s = new WeatherFeedServer(dataPath);
        int port = s.start();
        synchronized (s) {
            s.oldProxyHost = System.getProperty("http.proxyHost");
            s.oldProxyPort = System.getProperty("http.proxyPort");
            s.proxySet = true;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return s;
    }

    /** Stops the server and, if startAsProxy set the proxy properties, puts back the old ones. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (proxySet) {
            restore("http.proxyHost", oldProxyHost);
            restore("http.proxyPort", oldProxyPort);
            proxySet = false;
        }
    }

    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key); else System.setProperty(key, value);
    }

    // ---- requests ----

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k).toLowerCase(Locale.ROOT), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8"); // '+' becomes a space, as the library intends
        } catch (Exception e) {
            return s;
        }
    }

    private static void answer(HttpExchange ex, String xml) throws IOException {
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The city a weather query names: by name, or by the name before a comma. */
    private City find(String q) {
        // Only cities from the data file can match, so any other place gets the error element;
        // "London, United Kingdom" falls back to "London" once the exact match fails.
        if (q == null) return null;
        String name = q.trim();
        for (City c : cities) if (c.name.equalsIgnoreCase(name)) return c;
        int comma = name.indexOf(',');
        if (comma > 0) {
            name = name.substring(0, comma).trim();
            for (City c : cities) if (c.name.equalsIgnoreCase(name)) return c;
        }
        return null;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    // ---- XML ----

    private String weatherXml(Map<String, String> q) {
        City c = find(q.get("q"));
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>\n");
        if (c == null) {
            x.append("<error>").append(el("msg", "Unable to find any matching weather location to the query submitted!"))
                    .append("</error>\n</data>\n");
            return x.toString();
        }
        // Location first, then the current condition, then the days: the library takes the first
        // element of each name under <data> for the location and current values.
        if (!"no".equalsIgnoreCase(q.get("includelocation"))) {
            x.append("<nearest_area>").append(el("areaName", c.name)).append(el("country", c.country))
                    .append(el("region", c.region)).append(el("latitude", c.latitude))
                    .append(el("longitude", c.longitude)).append(el("population", c.population))
                    .append("</nearest_area>\n");
        }
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) Math.round(Double.parseDouble(c.offset) * 3600));
        OffsetDateTime utc = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        OffsetDateTime local = utc.withOffsetSameInstant(zone);
        if (!"no".equalsIgnoreCase(q.get("cc"))) {
            Sky s = c.now;
            x.append("<current_condition>")
                    .append(el("observation_time", utc.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))))
                    .append(el("localObsDateTime", local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))))
                    .append(el("temp_C", s.tempC)).append(el("temp_F", fahrenheit(s.tempC)))
                    .append(el("weatherCode", s.code)).append(el("weatherIconUrl", ICON_PREFIX + s.icon))
                    .append(el("weatherDesc", s.desc))
                    .append(el("windspeedMiles", miles(s.windKmph))).append(el("windspeedKmph", s.windKmph))
                    .append(el("winddirDegree", s.windDegree)).append(el("winddir16Point", point16(s.windDegree)))
                    .append(el("precipMM", s.precipMM)).append(el("humidity", s.humidity))
                    .append(el("visibility", s.visibility)).append(el("pressure", s.pressure))
                    .append(el("cloudcover", s.cloudcover)).append("</current_condition>\n");
        }
        if ("yes".equalsIgnoreCase(q.get("timezone"))) {
            x.append("<time_zone>").append(el("localtime", local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))))
                    .append(el("utcOffset", c.offset)).append("</time_zone>\n");
        }
        int days = Math.max(0, Math.min(number(q.getOrDefault("num_of_days", ""), c.days.size()), c.days.size()));
        LocalDate today = local.toLocalDate();
        for (int i = 0; i < days; i++) {
            Sky s = c.days.get(i);
            String dir = point16(s.windDegree);
            x.append("<weather>").append(el("date", today.plusDays(i).toString()))
                    .append(el("tempMaxC", s.tempC)).append(el("tempMaxF", fahrenheit(s.tempC)))
                    .append(el("tempMinC", s.tempMinC)).append(el("tempMinF", fahrenheit(s.tempMinC)))
                    .append(el("windspeedMiles", miles(s.windKmph))).append(el("windspeedKmph", s.windKmph))
                    .append(el("winddirection", dir)).append(el("winddir16Point", dir))
                    .append(el("winddirDegree", s.windDegree)).append(el("weatherCode", s.code))
                    .append(el("weatherIconUrl", ICON_PREFIX + s.icon)).append(el("weatherDesc", s.desc))
                    .append(el("precipMM", s.precipMM)).append("</weather>\n");
        }
        return x.append("</data>\n").toString();
    }

    private String searchXml(Map<String, String> q) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<search_api>\n");
        String text = q.getOrDefault("query", "").trim();
        List<City> found = new ArrayList<>();
        int comma = text.indexOf(',');
        String part = (comma >= 0 ? text.substring(0, comma) : text).trim().toLowerCase(Locale.ROOT);
        if (!part.isEmpty()) {
            for (City c : cities) if (c.name.toLowerCase(Locale.ROOT).contains(part)) found.add(c);
        }
        int max = number(q.getOrDefault("num_of_results", ""), found.size());
        for (int i = 0; i < found.size() && i < max; i++) {
            City c = found.get(i);
            x.append("<result>").append(el("areaName", c.name)).append(el("country", c.country))
                    .append(el("region", c.region)).append(el("latitude", c.latitude))
                    .append(el("longitude", c.longitude)).append(el("population", c.population));
            if ("yes".equalsIgnoreCase(q.get("timezone"))) {
                x.append("<timezone>").append(el("offset", c.offset)).append("</timezone>");
            }
            x.append("</result>\n");
        }
        return x.append("</search_api>\n").toString();
    }

    private static String el(String name, String value) {
        StringBuilder v = new StringBuilder();
        for (char ch : value.toCharArray()) {
            switch (ch) {
                case '&': v.append("&amp;"); break;
                case '<': v.append("&lt;"); break;
                case '>': v.append("&gt;"); break;
                default: v.append(ch);
            }
        }
        return "<" + name + ">" + v + "</" + name + ">";
    }

    private static String fahrenheit(String celsius) {
        return String.valueOf(Math.round(Double.parseDouble(celsius) * 9 / 5 + 32));
    }

    private static String miles(String kmph) {
        return String.valueOf(Math.round(Double.parseDouble(kmph) / 1.609344));
    }

    private static String point16(String degree) {
        return POINTS16[(int) Math.floorMod(Math.round(Double.parseDouble(degree) / 22.5), 16L)];
    }
}
