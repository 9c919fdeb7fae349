package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvitec.user.Model.UserModel.RootUser;
import com.torvitec.user.Model.UserModel.User;
import com.torvitec.user.Utils.ApplicationController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.session.SessionManager;
import shopstub.ShopBackend;

/**
 * Starts the backend stand-in once, points the app's backend setting at it, and drives the app's
 * own activities under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * It is static and made once, so users and orders stay there for every later test in the same
     * JVM.
     */
    public static ShopBackend backend;
    /**
     * The twenty admin numbers run from 09000000001 to 09000000020. newAdminMobile draws from the
     * same sequence, so a 21st admin sign-up would no longer be an admin.
     */
    public static final Set<String> ADMINS = new HashSet<>();
    /**
     * Counters shared by all test classes; the first incrementAndGet gives 1.
     */
    public static final AtomicInteger NUMBERS = new AtomicInteger();
    public static final AtomicInteger ADMIN_NUMBERS = new AtomicInteger();

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            for (int i = 1; i <= 20; i++) {
                ADMINS.add(String.format("09%09d", i));
            }
            // Port 0 lets the system pick a free port, and url reports the one chosen.
            backend = ShopBackend.start(0, ADMINS);
            // As a system property this setting lasts for the rest of the JVM run.
            System.setProperty("shop.backend", backend.url());
        }
    }

    @After
    public void stopQueue() {
        // Stops the app's shared Volley queue after each test.
        ApplicationController.getInstance().requestQueue.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String newMobile() {
        // Eleven digits with a 03 prefix; the first call gives 03000000001.
        return String.format("03%09d", NUMBERS.incrementAndGet());
    }

    public static String newAdminMobile() {
        return String.format("09%09d", ADMIN_NUMBERS.incrementAndGet());
    }

    /** Signs a user up at the backend stand-in, as another device would. */
    public static User signUp(String mobile, String name) {
        // The JSON is built by concatenation, so a name or mobile containing a quote or backslash
        // would break the body.
        String body = "{\"mobile\":\"" + mobile + "\",\"full_name\":\"" + name
                + "\",\"password\":\"secret1\",\"address\":\"1 Main Street\"}";
        return new Gson().fromJson(call("POST", "/user/signup", body, null), RootUser.class).getData().getUser();
    }

    /** A signed-up shopper stored in the app's session. */
    public static User loggedInUser(String name) {
        User user = signUp(newMobile(), name);
        SessionManager.getInstance(app()).saveUser(user, false);
        return user;
    }

    public static String call(String method, String path, String body, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any I/O problem fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** Adds a sub-category under a top category and returns its id. */
    public static String addSubCategory(int parent, String name) {
        call("POST", "/sub-category/add", "{\"name\":\"" + name + "\",\"category_id\":" + parent + ",\"image\":\"\"}", null);
        // Adding a sub-category returns no id, so the parent's children are listed to find it.
        String list = call("POST", "/category/getall", "{\"category_id\":" + parent + "}", null);
        int at = list.lastIndexOf("\"name\":\"" + name + "\"");
        String before = list.substring(0, at);
        int id = before.lastIndexOf("\"_id\":\"") + 7;
        return before.substring(id, before.indexOf('"', id));
    }

    public static void addProduct(String subCategoryId, String name, int price) {
        call("POST", "/product/add", "{\"name\":\"" + name + "\",\"description\":\"Fresh " + name
                + "\",\"price\":" + price + ",\"image\":\"\",\"category_id\":\"" + subCategoryId + "\"}", null);
    }

    /** Runs the main looper until the condition holds (Volley answers there), for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // Each round idles the main looper so posted Volley deliveries run, then tests the
        // condition. After ten seconds the final assert checks once more and reports the timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** True when no request of the app is in flight (Volley drops a cancelled one at delivery). */
    public static boolean noRequests() {
        int[] open = {0};
        // The filter counts each queued request and returns false, since ++open[0] < 0 only holds
        // after overflow. Nothing is cancelled; the count is just the number of requests still in
        // the queue.
        ApplicationController.getInstance().requestQueue.cancelAll(r -> ++open[0] < 0);
        return open[0] == 0;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent nextStarted() {
        // Removes and returns the next started intent, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    public static void click(View root, int id) {
        // performClick returns false when the view has no click listener, so clicking an unwired
        // view fails the test.
        assertTrue(root.findViewById(id).performClick());
    }

    /** Scrolls a list to a row, lays it out so that the row exists, and returns the row's view. */
    public static View row(RecyclerView list, int position) {
        // A fixed 1080 by 1920 layout binds the row scrolled to. Without it,
        // findViewHolderForAdapterPosition gives null and the call throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
