// Stand-in for the novel API server that can't be had (ApiConstants.BASE_URL): its data and the answers of its /api paths.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Books, sites and the rest read from the data folder, plus the writes (users, cloud shelves,
 * feedback) that last while the server runs. Every answer is the envelope
 * {"status":1|0,"info":...,"data":...}; when data is an object its members are also copied to the
 * top level, for the callers that read the whole body (login's User, version's "android").
 */
class Catalog {
    static class Site { String id, key, name, desc, isoriginal, weight, template, rule, option, charset, error; }
    static class Category { String id, key, name, channel, color; }
    static class Src { String siteid, time; int chapters; }
    static class Book {
        String id, name, pinyin, author, category, intro, postdate, status, isover, isgood;
        long weekvisit, monthvisit, allvisit;
        List<Src> sources;
    }
    static class Chapter { String name; List<String> text; }
    static class Rank { String key, name, channel, order; }
    static class Engine { String name, type, path; }
    static class Page { String title; List<String> paragraphs; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final List<Site> sites;
    final List<Category> categories;
    final List<Book> books;
    final Map<String, List<Chapter>> chapters;
    final List<Rank> ranks;
    final List<Engine> engines;
    final JsonArray news;
    final JsonObject version;
    final Map<String, Page> pages;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();           // platform|openid -> user
    private final Map<String, Map<String, String>> shelves = new HashMap<>();      // userid -> novelid -> siteid
    private final List<JsonObject> feedback = new ArrayList<>();

    Catalog(File dir) throws IOException {
        sites = read(dir, "sites.json", new TypeToken<List<Site>>() {});
        categories = read(dir, "categories.json", new TypeToken<List<Category>>() {});
        books = read(dir, "books.json", new TypeToken<List<Book>>() {});
        chapters = read(dir, "chapters.json", new TypeToken<Map<String, List<Chapter>>>() {});
        ranks = read(dir, "ranks.json", new TypeToken<List<Rank>>() {});
        engines = read(dir, "engines.json", new TypeToken<List<Engine>>() {});
        news = read(dir, "news.json", new TypeToken<JsonArray>() {});
        version = read(dir, "version.json", new TypeToken<JsonObject>() {});
        pages = read(dir, "pages.json", new TypeToken<Map<String, Page>>() {});
    }

    private static <T> T read(File dir, String name, TypeToken<T> type) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type.getType());
        }
    }

    Site site(String idOrKey) {
        return sites.stream().filter(s -> s.id.equals(idOrKey) || s.key.equals(idOrKey)).findFirst().orElse(null);
    }

    Book book(String id) {
        return books.stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
    }

    Category category(String idKeyOrName) {
        return categories.stream().filter(c -> c.id.equals(idKeyOrName) || c.key.equals(idKeyOrName)
                || c.name.equals(idKeyOrName)).findFirst().orElse(null);
    }

    /** The book's copy at siteid, or (no site, or a site without it) the most recently updated copy. */
    Src src(Book b, String siteid) {
        for (Src s : b.sources) if (s.siteid.equals(siteid)) return s;
        return b.sources.stream().max(Comparator.comparing((Src s) -> s.time).thenComparingInt(s -> s.chapters)).get();
    }

    static String indexUrl(String base, Site s, String bookId) {
        return base + "/site/" + s.key + "/" + bookId + "/";
    }

    static String chapterUrl(String base, Site s, String bookId, int n) {
        return indexUrl(base, s, bookId) + n + ".html";
    }

    static long visits(Book b, String order) {
        return "weekvisit".equals(order) ? b.weekvisit : "monthvisit".equals(order) ? b.monthvisit : b.allvisit;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static <T> JsonArray arr(Stream<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        items.map(f).forEach(a::add);
        return a;
    }

    static JsonObject reply(int status, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.add("data", data);
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return reply(1, "success", data);
    }

    static JsonObject fail(String info) {
        return reply(0, info, null);
    }

    /** A Book as the app's bean reads it: flat columns plus novel, author, category, last, source. */
    JsonObject bookJson(Book b, Src s, String base) {
        Site site = site(s.siteid);
        Category c = category(b.category);
        // A copy with no chapters yet (a book just listed) has no last chapter.
        Chapter last = s.chapters > 0 ? chapters.get(b.id).get(s.chapters - 1) : null;
        String cover = base + "/cover/" + b.id + ".png";
        String initial = b.pinyin.substring(0, 1).toUpperCase();
        String lastId = b.id + "_" + s.siteid + "_" + s.chapters;
        JsonObject o = obj("id", b.id, "name", b.author, "category_id", c.id, "last_id", lastId,
                "siteid", s.siteid, "novel_name", b.name, "novel_cover", cover, "last_time", s.time,
                "last_name", last == null ? "" : last.name, "initial", initial);
        o.add("novel", obj("id", b.id, "name", b.name, "cover", cover, "pinyin", b.pinyin, "initial", initial,
                "caption", b.intro.split("。")[0], "intro", b.intro, "postdate", b.postdate, "isgood", b.isgood,
                "status", b.status, "isover", b.isover));
        o.add("author", obj("name", b.author));
        o.add("category", obj("id", c.id, "name", c.name, "url", base + "/api/novel/list.json?category=" + c.id));
        if (last != null) {
            o.add("last", obj("id", lastId, "name", last.name, "time", s.time, "siteid", s.siteid,
                    "oid", String.valueOf(s.chapters), "url", chapterUrl(base, site, b.id, s.chapters)));
        }
        o.add("source", obj("siteid", site.id, "sitename", site.name, "siteurl", base + "/site/" + site.key + "/",
                "sitekey", site.key, "orderid", site.weight, "sitehost", base.substring(base.indexOf("//") + 2)));
        return o;
    }

    private JsonArray bookList(Stream<Book> s, String base) {
        return arr(s, b -> bookJson(b, src(b, null), base));
    }

    private Stream<Book> byVisits(Predicate<Book> filter, String order) {
        return books.stream().filter(filter).sorted(Comparator.comparingLong((Book b) -> visits(b, order)).reversed());
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The envelope for one path under /api, or null for a path the server does not have. */
    synchronized JsonObject answer(String path, Map<String, String> p, String base) {
        switch (path) {
            case "/system/site.json":
                return ok(arr(sites.stream(), s -> obj("key", s.key, "id", s.id, "url", base + "/site/" + s.key + "/",
                        "name", s.name, "desc", s.desc, "isoriginal", s.isoriginal, "weight", s.weight)));
            case "/system/chapterrule.json":
                return ok(arr(sites.stream().filter(s -> s.rule != null), s -> {
                    JsonObject o = obj("siteid", s.id);
                    o.add("rule", obj("rule", s.rule, "option", s.option));
                    o.add("chapter_api", obj("charset", s.charset, "error", s.error, "rule", s.rule));
                    return o;
                }));
            case "/news/list.json":
                return ok(news);
            case "/novel/multi.json":
                return multi(p.get("novelids"), base);
            case "/novel/similar.json": {
                Book self = books.stream().filter(b -> b.name.equals(p.get("novelname"))).findFirst().orElse(null);
                Stream<Book> others = byVisits(b -> b != self, "allvisit")
                        .sorted(Comparator.comparing((Book b) -> self == null || !b.category.equals(self.category)));
                return ok(bookList(others.limit(num(p, "num", 4)), base));
            }
            case "/novel/dir.json": {
                Book b = book(p.get("novelid"));
                if (b == null) return fail("no such novel");
                Src s = src(b, p.get("siteid"));
                Site site = site(s.siteid);
                List<Chapter> list = chapters.get(b.id);
                JsonArray a = new JsonArray();
                for (int i = 1; i <= s.chapters; i++) {
                    a.add(obj("name", list.get(i - 1).name, "url", chapterUrl(base, site, b.id, i), "siteid", s.siteid));
                }
                return ok(a);
            }
            case "/chapter/same.json": {
                Book b = book(p.get("novelid"));
                if (b == null) return ok(new JsonArray());
                // Only the sites that already have chapters of the book are its sources.
                List<Src> srcs = b.sources.stream().filter(s -> s.chapters > 0).collect(Collectors.toList());
                srcs.sort(Comparator.comparingInt((Src s) -> -Integer.parseInt(site(s.siteid).weight)));
                JsonArray a = new JsonArray();
                for (Src s : srcs) {
                    Site site = site(s.siteid);
                    a.add(obj("id", b.id, "time", s.time, "oid", String.valueOf(a.size() + 1), "siteid", site.id,
                            "name", b.name, "url", indexUrl(base, site, b.id), "sitename", site.name));
                }
                return ok(a);
            }
            case "/so.php":
                return ok(arr(engines.stream(), e -> obj("url", base + e.path, "name", e.name, "type", e.type)));
            case "/search/index.json": {
                String key = p.get("searchkey");
                if (blank(key)) return ok(new JsonArray());
                return ok(bookList(byVisits(b -> b.name.contains(key.trim()) || b.author.contains(key.trim()), "allvisit"), base));
            }
            case "/novel/author.json": {
                String author = p.get("author");
                return ok(bookList(byVisits(b -> !blank(author) && b.author.equals(author.trim()), "allvisit"), base));
            }
            case "/novel/randhot.json": {
                // categoryid (also the search screen's page counter) selects the category it names; one that names none, or none: all books.
                Category c = p.get("categoryid") == null ? null : category(p.get("categoryid"));
                List<Book> pool = byVisits(b -> c == null || b.category.equals(c.id), "allvisit")
                        .limit(num(p, "randnum", 10)).collect(Collectors.toList());
                Collections.shuffle(pool, new Random(String.valueOf(p.get("categoryid")).hashCode()));
                return ok(bookList(pool.stream().limit(num(p, "num", 9)), base));
            }
            case "/novel/category.json":
                return ok(arr(categories.stream(), c -> obj("name", c.name, "id", c.id, "key", c.key,
                        "num", String.valueOf(books.stream().filter(b -> b.category.equals(c.id)).count()))));
            case "/novel/list.json": {
                Category c = blank(p.get("category")) ? null : category(p.get("category"));
                if (c == null && !blank(p.get("category"))) return ok(new JsonArray());
                int size = Math.max(1, num(p, "pagesize", 10));
                int page = Math.max(1, num(p, "page", 1));
                return ok(bookList(byVisits(b -> c == null || b.category.equals(c.id), p.get("order"))
                        .skip((long) (page - 1) * size).limit(size), base));
            }
            case "/rank/index.json": {
                JsonObject o = new JsonObject();
                for (String ch : new String[]{"boy", "girl"}) {
                    o.add(ch, arr(ranks.stream().filter(r -> r.channel.equals(ch)), r -> obj("name", r.name, "key", r.key)));
                }
                return ok(o);
            }
            case "/rank/info.json": {
                Rank r = ranks.stream().filter(x -> x.key.equals(p.get("key"))).findFirst().orElse(null);
                if (r == null) return fail("no such rank");
                return ok(bookList(byVisits(b -> category(b.category).channel.equals(r.channel), r.order), base));
            }
            case "/mark/list.json": {
                if (blank(p.get("userid"))) return fail("userid required");
                Map<String, String> shelf = shelves.getOrDefault(p.get("userid"), Collections.<String, String>emptyMap());
                boolean bySite = "yes".equals(p.get("site"));
                return ok(arr(shelf.entrySet().stream(), e -> {
                    Book b = book(e.getKey());
                    return bookJson(b, src(b, bySite ? e.getValue() : null), base);
                }));
            }
            case "/mark/update.json": {
                Book b = book(p.get("novelid"));
                if (blank(p.get("userid")) || b == null) return fail(b == null ? "no such novel" : "userid required");
                Map<String, String> shelf = shelves.computeIfAbsent(p.get("userid"), k -> new LinkedHashMap<>());
                shelf.put(b.id, src(b, p.get("siteid")).siteid);
                return ok(obj("novelid", b.id, "siteid", shelf.get(b.id), "count", String.valueOf(shelf.size())));
            }
            case "/mark/remove.json": {
                Map<String, String> shelf = shelves.get(p.get("userid"));
                int removed = 0;
                if (shelf != null && p.get("novelids") != null) {
                    for (String id : p.get("novelids").split(",")) {
                        if (shelf.remove(id.split("\\|")[0].trim()) != null) removed++;
                    }
                }
                return ok(obj("removed", String.valueOf(removed)));
            }
            case "/third/login.json": {
                if (blank(p.get("platform")) || blank(p.get("openid"))) return fail("platform and openid required");
                String key = p.get("platform") + "|" + p.get("openid");
                JsonObject u = users.get(key);
                if (u == null) {
                    u = obj("userid", String.valueOf(10001 + users.size()), "platform", p.get("platform"), "openid", p.get("openid"));
                    users.put(key, u);
                }
                if (!blank(p.get("name")) || !u.has("name")) {
                    u.addProperty("name", blank(p.get("name")) ? "读者" + u.get("userid").getAsString() : p.get("name"));
                }
                if (!blank(p.get("avatar")) || !u.has("avatar")) {
                    u.addProperty("avatar", blank(p.get("avatar")) ? "" : p.get("avatar"));
                }
                return ok(u.deepCopy());
            }
            case "/system/feedback.json": {
                if (blank(p.get("content"))) return fail("content required");
                JsonObject f = obj("id", String.valueOf(feedback.size() + 1), "content", p.get("content"),
                        "qq", p.get("qq"), "type", p.get("type"), "result", "success");
                feedback.add(f);
                return ok(f);
            }
            case "/system/version.json": {
                JsonObject android = version.deepCopy();
                android.addProperty("file", base + "/download/" + version.get("file").getAsString());
                JsonObject o = new JsonObject();
                o.add("android", android);
                return ok(o);
            }
            default:
                return null;
        }
    }

    /** novelids "a,b" or "a|site,b|site": one book gives an object, several an array. */
    private JsonObject multi(String ids, String base) {
        JsonArray a = new JsonArray();
        int asked = 0;
        for (String one : blank(ids) ? new String[0] : ids.split(",")) {
            if (blank(one)) continue;
            asked++;
            String[] part = one.trim().split("\\|");
            Book b = book(part[0]);
            if (b != null) a.add(bookJson(b, src(b, part.length > 1 ? part[1] : null), base));
        }
        if (asked == 1) return a.size() == 1 ? ok(a.get(0)) : fail("no such novel");
        return ok(a);
    }
}
