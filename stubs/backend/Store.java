// Stand-in for the app's back-end server: the in-memory data store of BackendStub (collections of
// JSON records loaded from seed.json) and the small helpers the endpoints share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Collections (JSON arrays of records with an "id") and single objects, by name; tests may read and change it. */
    public final JsonObject db;
    private int nextId = 1000;

    Store(JsonObject seed) {
        db = seed;
    }

    /**
     * Reads the seed file (system property "backend.seed", else stubs/backend/seed.json under the
     * working directory). "{today}", "{today-1}", "{today+2}" become dates (yyyy-MM-dd), and a value
     * "{ms:today-1 09:30}" becomes that moment as a number of milliseconds, so the data always looks current.
     */
    static JsonObject loadSeed() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"\\{ms:today([+-]\\d+)? (\\d\\d:\\d\\d)\\}\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(millis(day(m.group(1)) + " " + m.group(2) + ":00")));
        }
        m.appendTail(sb);
        m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(sb.toString());
        sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, day(m.group(1)));
        }
        m.appendTail(sb);
        return new JsonParser().parse(sb.toString()).getAsJsonObject();
    }

    private static String day(String offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset == null ? 0 : Integer.parseInt(offset.replace("+", "")));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String today() {
        return day(null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a prefix of it) to milliseconds; 0 when it does not parse. */
    static long millis(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p).parse(time).getTime();
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return 0;
    }

    // ---- records ----

    JsonArray coll(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : coll(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject find(String coll, String key, String value) {
        for (JsonObject o : all(coll)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The record of coll with this id, else a 500 failure. */
    JsonObject get(String coll, String id) {
        return get(coll, "id", id);
    }

    JsonObject get(String coll, String key, String value) {
        JsonObject o = find(coll, key, value);
        if (o == null) {
            throw new Fail(500, "记录不存在: " + value);
        }
        return o;
    }

    /** Adds the record to coll, giving it a new id when it has none. */
    JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", coll + "-" + (nextId++));
        }
        coll(coll).add(o);
        return o;
    }

    String newId(String prefix) {
        return prefix + "-" + (nextId++);
    }

    // ---- values ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** An object from key/value pairs; values become JSON through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A copy of o with the given key/value pairs set. */
    static JsonObject with(JsonObject o, Object... kv) {
        JsonObject c = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    static JsonArray arr(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object o : list) {
            a.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        return a;
    }

    static Set<String> strings(JsonElement array) {
        Set<String> set = new HashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                set.add(e.getAsString());
            }
        }
        return set;
    }

    static Set<String> csv(String value) {
        Set<String> set = new HashSet<>();
        for (String v : value.split(",")) {
            if (!v.trim().isEmpty()) {
                set.add(v.trim());
            }
        }
        return set;
    }

    // ---- lists ----

    static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static List<JsonObject> map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /** Sorted by the text of key (dates and millisecond numbers of one length sort right). */
    static List<JsonObject> sort(List<JsonObject> list, String key, boolean newestFirst) {
        Comparator<JsonObject> c = Comparator.comparing(o -> s(o, key));
        list.sort(newestFirst ? c.reversed() : c);
        return list;
    }

    static JsonArray page(List<JsonObject> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return arr(list.subList(from, to));
    }

    /** Whether time (yyyy-MM-dd HH:mm:ss) lies within [from, until]; empty bounds are open. */
    static boolean within(String time, String from, String until) {
        return (from.isEmpty() || time.compareTo(from) >= 0) && (until.isEmpty() || time.compareTo(until) <= 0);
    }

    /** A failure answered as {"code":code,"message":message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
