// Stand-in for the shop's backend and for Firebase's legacy send (fcm/send), written for this
// project's tests and for starting the app locally. It is NOT part of the app.
// In-memory data only; plain JDK HTTP server plus Gson.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopBackend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter ISO_MILLIS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** Thrown by handlers to refuse a request: becomes {"status":false,"message":...}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        String id, mobile, fullName, password, address, token;
        boolean admin;
    }

    static final class Category {
        String id, name, image, parentId, createdAt, updatedAt;
    }

    static final class Product {
        String id, name, description, image, categoryId;
        long price;
    }

    static final class Order {
        String id, userId, status, createdAt, orderAddress;
        long orderNumber, grandTotal, deliveryCharges;
        JsonArray products;
    }

    private final Set<String> adminMobiles;
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCategoryId = 1;
    private long nextOrderNumber = 1001;

    private HttpServer server;
    private ExecutorService executor;

    private ShopBackend(Set<String> adminMobiles) {
        this.adminMobiles = adminMobiles == null ? new HashSet<String>() : new HashSet<>(adminMobiles);
        addCategory("Grocery", "", null);
        addCategory("Cosmetic", "", null);
    }

    public static ShopBackend start(int port, Set<String> adminMobiles) {
        ShopBackend backend = new ShopBackend(adminMobiles);
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<String> notifications() {
        return Collections.unmodifiableList(new ArrayList<>(notifications));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("port", "8080").trim());
        Set<String> admins = new HashSet<>();
        for (String m : System.getProperty("admins", "").split(",")) {
            if (!m.trim().isEmpty()) admins.add(m.trim());
        }
        final ShopBackend backend = start(port, admins);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Shop backend stand-in at " + backend.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String raw = readBody(ex.getRequestBody());
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                answer = route(path, raw, token == null ? null : token.trim(), type != null && type.contains("json"));
            }
        } catch (Refusal r) {
            code = r.code;
            answer = refusal(r.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = refusal("Internal error: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, String raw, String token, boolean json) {
        // This stub answers fcm/send before parsing the body and never looks at the Authorization
        // header, so any body and any key are accepted. Firebase's legacy send refused a request
        // without a valid server key.
        if (path.endsWith("/fcm/send")) return fcmSend(raw);
        JsonObject body = parseBody(raw, json);
        if (path.endsWith("/user/signup")) return signup(body);
        if (path.endsWith("/user/login")) return login(body);
        if (path.endsWith("/user/update")) return updateUser(authorize(token), body);
        if (path.endsWith("/category/getall")) return categories(body);
        if (path.endsWith("/sub-category/add")) return addSubCategory(body);
        if (path.endsWith("/product/add")) return addProduct(body);
        if (path.endsWith("/product/getall")) return productsOf(body);
        if (path.endsWith("/product/search")) return searchProducts(body);
        if (path.endsWith("/order/add")) return addOrder(authorize(token), body);
        if (path.endsWith("/order/getall")) return ordersOf(authorize(token));
        throw new Refusal(404, "Not found");
    }

    // ---------------------------------------------------------------- users

    private JsonObject signup(JsonObject body) {
        String mobile = trimmed(str(body, "mobile"));
        String password = str(body, "password");
        String fullName = str(body, "full_name");
        if (isBlank(mobile)) throw new Refusal(400, "Mobile number is required");
        if (isBlank(password)) throw new Refusal(400, "Password is required");
        if (isBlank(fullName)) throw new Refusal(400, "Full name is required");
        if (usersByMobile.containsKey(mobile)) throw new Refusal(422, "Mobile number already registered");
        User u = new User();
        u.id = newObjectId();
        u.mobile = mobile;
        u.password = password;
        u.fullName = fullName;
        String address = str(body, "address");
        u.address = address == null ? "" : address;
        u.admin = adminMobiles.contains(mobile);
        u.token = UUID.randomUUID().toString();
        usersByMobile.put(mobile, u);
        return userAnswer("Signed up", u);
    }

    private JsonObject login(JsonObject body) {
        String mobile = trimmed(str(body, "mobile"));
        String password = str(body, "password");
        User u = mobile == null ? null : usersByMobile.get(mobile);
        if (u == null || password == null || !u.password.equals(password)) {
            throw new Refusal(401, "Invalid mobile number or password");
        }
        return userAnswer("Logged in", u);
    }

    private JsonObject updateUser(User u, JsonObject body) {
        String fullName = str(body, "full_name");
        String address = str(body, "address");
        if (fullName != null) {
            if (isBlank(fullName)) throw new Refusal(400, "Full name is required");
            u.fullName = fullName;
        }
        if (address != null) u.address = address;
        return userAnswer("Profile updated", u);
    }

    private User authorize(String token) {
        if (!isBlank(token)) {
            for (User u : usersByMobile.values()) {
                if (u.token.equals(token)) return u;
            }
        }
        throw new Refusal(401, "Unauthorized");
    }

    private static JsonObject userAnswer(String message, User u) {
        JsonObject user = new JsonObject();
        user.addProperty("_id", u.id);
        user.addProperty("mobile", u.mobile);
        user.addProperty("full_name", u.fullName);
        user.addProperty("address", u.address);
        user.addProperty("is_admin", u.admin);
        user.addProperty("token", u.token);
        JsonObject data = new JsonObject();
        data.add("user", user);
        return ok(message, data);
    }

    // ---------------------------------------------------------------- categories

    private Category addCategory(String name, String image, String parentId) {
        Category c = new Category();
        c.id = String.valueOf(nextCategoryId++);
        c.name = name;
        c.image = image == null ? "" : image;
        c.parentId = parentId;
        c.createdAt = c.updatedAt = now();
        categories.add(c);
        return c;
    }

    private Category findCategory(String id) {
        if (id == null) return null;
        for (Category c : categories) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    private JsonObject categories(JsonObject body) {
        String parent = str(body, "parent_id");
        if (isBlank(parent)) parent = str(body, "category_id");
        if (isBlank(parent)) parent = null;
        JsonArray list = new JsonArray();
        for (Category c : categories) {
            boolean match = parent == null ? c.parentId == null : parent.equals(c.parentId);
            if (!match) continue;
            JsonObject o = new JsonObject();
            o.addProperty("_id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("image", c.image);
            o.add("parent_id", c.parentId == null ? JsonNull.INSTANCE : new JsonPrimitive(c.parentId));
            o.addProperty("created_at", c.createdAt);
            o.addProperty("updated_at", c.updatedAt);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", "1");
        data.add("categories", list);
        return ok("Categories", data);
    }

    private JsonObject addSubCategory(JsonObject body) {
        String name = str(body, "name");
        if (isBlank(name)) throw new Refusal(400, "Name is required");
        Category parent = findCategory(str(body, "category_id"));
        if (parent == null || parent.parentId != null) throw new Refusal(422, "Category not found");
        addCategory(name, str(body, "image"), parent.id);
        return ok("Sub category added", null);
    }

    // ---------------------------------------------------------------- products

    private JsonObject addProduct(JsonObject body) {
        String name = str(body, "name");
        if (isBlank(name)) throw new Refusal(400, "Name is required");
        Category category = findCategory(str(body, "category_id"));
        if (category == null) throw new Refusal(422, "Category not found");
        Product p = new Product();
        p.id = newObjectId();
        p.name = name;
        String description = str(body, "description");
        p.description = description == null ? "" : description;
        String image = str(body, "image");
        p.image = image == null ? "" : image;
        p.price = number(body, "price");
        p.categoryId = category.id;
        products.add(p);
        return ok("Product added", null);
    }

    private JsonObject productsOf(JsonObject body) {
        String categoryId = str(body, "category_id");
        if (isBlank(categoryId)) throw new Refusal(400, "category_id is required");
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (p.categoryId.equals(categoryId)) found.add(p);
        }
        return productsAnswer(found);
    }

    private JsonObject searchProducts(JsonObject body) {
        String search = str(body, "search");
        if (search == null) throw new Refusal(400, "search is required");
        String needle = search.trim().toLowerCase(Locale.ROOT);
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (p.name.toLowerCase(Locale.ROOT).contains(needle)) found.add(p);
        }
        return productsAnswer(found);
    }

    private static JsonObject productsAnswer(List<Product> list) {
        JsonArray array = new JsonArray();
        for (Product p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("description", p.description);
            o.addProperty("price", p.price);
            o.addProperty("image", p.image);
            o.addProperty("category_id", p.categoryId);
            array.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("products", array);
        return ok("Products", data);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject addOrder(User u, JsonObject body) {
        JsonElement items = body.get("products");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new Refusal(400, "Order has no products");
        }
        Order o = new Order();
        o.id = newObjectId();
        o.userId = u.id;
        o.orderNumber = nextOrderNumber++;
        o.createdAt = now();
        String status = str(body, "status");
        o.status = isBlank(status) ? "Placed" : status;
        String address = str(body, "order_address");
        o.orderAddress = address == null ? u.address : address;
        o.grandTotal = number(body, "grand_total");
        o.deliveryCharges = number(body, "delivery_charges");
        o.products = items.getAsJsonArray().deepCopy();
        orders.add(o);
        return ok("Order placed", null);
    }

    private JsonObject ordersOf(User u) {
        JsonArray array = new JsonArray();
        for (Order o : orders) {
            if (!u.admin && !o.userId.equals(u.id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("_id", o.id);
            j.addProperty("order_number", o.orderNumber);
            j.addProperty("status", o.status);
            j.addProperty("created_at", o.createdAt);
            j.addProperty("grand_total", o.grandTotal);
            j.addProperty("delivery_charges", o.deliveryCharges);
            j.addProperty("order_address", o.orderAddress);
            j.add("products", o.products.deepCopy());
            array.add(j);
        }
        JsonObject data = new JsonObject();
        data.add("orders", array);
        return ok("Orders", data);
    }

    // ---------------------------------------------------------------- firebase legacy send

    private JsonObject fcmSend(String raw) {
        notifications.add(raw);
        JsonObject answer = new JsonObject();
        // This stub always answers with a single message_id, as legacy send did for a topic. For
        // sends to device tokens Firebase answered with multicast_id, success, failure and
        // results, which this stub never returns.
        answer.addProperty("message_id", System.currentTimeMillis() * 1000 + random.nextInt(1000));
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject refusal(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** JSON when labelled so or when the body starts with '{', otherwise application/x-www-form-urlencoded. */
    private static JsonObject parseBody(String raw, boolean json) {
        String text = raw.trim();
        if (json || text.startsWith("{")) {
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new Refusal(400, "Invalid JSON body");
            }
        }
        JsonObject o = new JsonObject();
        if (text.isEmpty()) return o;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                o.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Refusal(400, "Invalid form body");
            }
        }
        return o;
    }

    /** A field as text: strings as they are, numbers without a needless ".0"; null if absent/null. */
    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new Refusal(400, key + " must be a plain value");
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsBigDecimal().stripTrailingZeros().toPlainString();
        return p.getAsString();
    }

    /** A whole-number field; 0 if absent. */
    private static long number(JsonObject body, String key) {
        String s = str(body, key);
        if (isBlank(s)) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, key + " must be a whole number");
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }

    private static String now() {
        return ISO_MILLIS.format(Instant.now());
    }

    private String newObjectId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(24);
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
