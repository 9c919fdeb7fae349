/*
 * Robolectric tests drive the account screens against the backend: the order list and order
 * details, profile editing, the about screen, the logout menu, and the back and cart icons. Each
 * test logs in with loggedInUser and starts an activity. It idles the main looper so the fragment
 * is attached, then compares view text by id. Server-side state is checked by sending requests
 * straight to the backend endpoints through call, and the local session is read from
 * SessionManager.
 */
package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torvitec.user.Activities.AboutActivity;
import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.OrderActivity;
import com.torvitec.user.Activities.OrderDetailActivity;
import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Activities.ProfileActivity;
import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.Model.Orders.RootOrder;
import com.torvitec.user.Model.UserModel.RootUser;
import com.torvitec.user.Model.UserModel.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.admin.catalog.OrderDetailsFragment;
import app.admin.catalog.OrderListFragment;
import app.session.SessionManager;
import params.com.stepview.StatusViewScroller;

public class AccountTest extends ShopTestBase {

    /**
     * Template with one %s for the status. A grand_total of 500 plus delivery_charges of 10 is why
     * the screens show Rs. 510, and the single line of 250 x 2 gives its total of 500.
     */
    static final String ORDER = "{\"grand_total\":500,\"delivery_charges\":10,\"status\":\"%s\",\"order_address\":\"1 Main Street\","
            + "\"products\":[{\"_id\":\"t1\",\"name\":\"Tea\",\"description\":\"Green tea\",\"price\":250,\"quantity\":2,\"total\":500,\"image\":\"\"}]}";

    /**
     * Builds an order locally, without the backend. It puts order_number 7 and a placeholder
     * created_at in front of grand_total by string replacement, then parses the result with Gson.
     */
    static Orders order(String status) {
        return new Gson().fromJson(String.format(ORDER, status).replace("{\"grand", "{\"order_number\":7,\"created_at\":\"x\",\"grand"), Orders.class);
    }

    /**
     * The idle lets the fragment transaction commit before the lookup by tag.
     */
    static OrderDetailsFragment openDetails(Intent intent) {
        OrderDetailActivity activity = start(OrderDetailActivity.class, intent);
        shadowOf(getMainLooper()).idle();
        return (OrderDetailsFragment) activity.getFragmentManager().findFragmentByTag("OrderDetailsFragment");
    }

    static Intent detailsOf(Orders order) {
        return new Intent(app(), OrderDetailActivity.class).putExtra("Orderobj", order);
    }

    /**
     * Reads currentCount from the status view inside the scroller by reflection. The tests use
     * this value as the number of order steps that are marked.
     */
    static int steps(OrderDetailsFragment details) {
        StatusViewScroller scroller = details.rootView.findViewById(R.id.statusViewScroller);
        return ReflectionHelpers.getField(scroller.getStatusView(), "currentCount");
    }

    /**
     * Logs in again to get the user as the backend now stores it, so profile changes are checked
     * on the server and not only in the session. The test relies on the account's password being
     * secret1.
     */
    static User login(User user) {
        String body = "{\"mobile\":\"" + user.getMobile() + "\",\"password\":\"secret1\"}";
        return new Gson().fromJson(call("POST", "/user/login", body, null), RootUser.class).getData().getUser();
    }

    @Test
    public void myOrdersListsTheUsersOrdersAndDetailsShowOne() throws Exception {
        User user = loggedInUser("Olga");
        call("POST", "/order/add", String.format(ORDER, "Placed"), user.getToken());
        // The order is read back from the server to get the order number and created_at that the
        // server assigned, which the later assertions compare against.
        Orders stored = new Gson().fromJson(call("GET", "/order/getall", null, user.getToken()), RootOrder.class).getData().getOrders().get(0);

        OrderActivity activity = start(OrderActivity.class);
        shadowOf(getMainLooper()).idle();
        OrderListFragment list = (OrderListFragment) activity.getFragmentManager().findFragmentByTag("OrderListFragment");
        // The list fills from an asynchronous response, so the test polls until one row is shown.
        await(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        View row = row(list.recyclerView, 0);
        assertEquals("Order Id  (" + stored.getOrder_number() + ")", text(row, R.id.orderid));
        assertEquals("Placed", text(row, R.id.status));
        assertEquals("Rs. 510", text(row, R.id.totalAmount));

        // The tap starts the details screen. Its intent is read back with nextStarted and then
        // used to open the details screen directly.
        click(row, R.id.detailsTxt);
        Intent next = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Orders passed = (Orders) next.getSerializableExtra("Orderobj");
        assertEquals(stored.getOrder_number(), passed.getOrder_number());

        OrderDetailsFragment details = openDetails(next);
        // A second instance is set up and recreated, as on rotation. A child count of 1 shows that
        // recreation leaves one details view in the container, not two.
        ActivityController<OrderDetailActivity> shown = Robolectric.buildActivity(OrderDetailActivity.class, next).setup();
        shown.recreate(); // rotation: the system restores the one details screen
        ViewGroup container = shown.get().findViewById(R.id.orderdContainer);
        assertEquals(1, container.getChildCount());
        assertEquals("Order Id (" + stored.getOrder_number() + ")", text(container, R.id.orderid));
        View v = details.rootView;
        assertEquals("Order Id (" + stored.getOrder_number() + ")", text(v, R.id.orderid));
        assertEquals("Placed", text(v, R.id.orderstauts));
        assertEquals("500", text(v, R.id.orderamount));
        assertEquals("10", text(v, R.id.delieverycharges));
        assertEquals("Rs. 510", details.totalAmountView.getText().toString());
        // The server sends created_at as an ISO time in UTC. It is reformatted in the default time
        // zone with the pattern the screen uses.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(server.parse(stored.getCreated_at())),
                text(v, R.id.orderdatetime));
        // A Placed order marks 2 steps. The next test shows that Confirmed, on the way and
        // Delivered mark 3, 4 and 5.
        assertEquals(2, steps(details));
        assertEquals(1, details.productsList.getAdapter().getItemCount());
        View item = row(details.productsList, 0);
        assertEquals("Tea", text(item, R.id.orderitemName));
        assertEquals("Green tea", text(item, R.id.orderitemDes));
        assertEquals("Price Of Order 250", text(item, R.id.price));
        assertEquals("Quantity Of Order 2", text(item, R.id.Quantity));
        assertEquals("Total Of Order Rs. 500", text(item, R.id.totalAmount));
    }

    @Test
    public void orderStatusSetsTheStepCount() {
        assertEquals(3, steps(openDetails(detailsOf(order("Confirmed")))));
        assertEquals(4, steps(openDetails(detailsOf(order("on the way")))));
        assertEquals(5, steps(openDetails(detailsOf(order("Delivered")))));
    }

    @Test
    public void profileUpdateStoresNameAndAddressKeepsTokenAndCloses() {
        User user = loggedInUser("Pia");
        ProfileActivity activity = start(ProfileActivity.class);
        shadowOf(getMainLooper()).idle();
        View v = activity.findViewById(R.id.container);
        assertEquals("Pia", text(v, R.id.fullName));
        assertEquals(user.getMobile(), text(v, R.id.contactNumber));
        assertEquals("1 Main Street", text(v, R.id.address));

        // The name is typed with spaces around it and is expected back trimmed, as Pia Gray, both
        // on the server and in the session.
        type(v, R.id.fullName, " Pia Gray ");
        type(v, R.id.address, "9 Lake View");
        click(v, R.id.updateButton);
        // The screen closes only after the update response has arrived, so the test waits for
        // finishing instead of asserting at once.
        await(activity::isFinishing);
        assertEquals("Profile updated", toast());
        User remote = login(user);
        assertEquals("Pia Gray", remote.getFull_name());
        assertEquals("9 Lake View", remote.getAddress());
        User session = SessionManager.getInstance(app()).getUser();
        assertEquals("Pia Gray", session.getFull_name());
        assertEquals("9 Lake View", session.getAddress());
        // The session copy takes the new name and address but keeps the token it had before the
        // update.
        assertEquals(user.getToken(), session.getToken());
    }

    @Test
    public void profileUpdateRefusesAnEmptyField() {
        User user = loggedInUser("Ron");
        ProfileActivity activity = start(ProfileActivity.class);
        shadowOf(getMainLooper()).idle();
        View v = activity.findViewById(R.id.container);
        type(v, R.id.fullName, "");
        click(v, R.id.updateButton);
        assertEquals("All Fields are required", toast());
        type(v, R.id.fullName, "Ron Lee");
        type(v, R.id.address, "");
        click(v, R.id.updateButton);
        assertEquals("All Fields are required", toast());
        // Pending work is run before checking that the screen stayed open.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("Ron", login(user).getFull_name());
        assertEquals("1 Main Street", login(user).getAddress());
        assertEquals("Ron", SessionManager.getInstance(app()).getUser().getFull_name());

        // Once the session has no user, the update yields Something went wrong, and the progress
        // dialog must not be left showing.
        SessionManager.getInstance(app()).logout(); // the session ended on another screen
        type(v, R.id.address, "2 Elm Road");
        click(v, R.id.updateButton);
        assertEquals("Something went wrong", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutDialsAndOffersMailApps() {
        AboutActivity activity = start(AboutActivity.class);
        click(activity.getWindow().getDecorView(), R.id.callon);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());

        click(activity.getWindow().getDecorView(), R.id.doemail);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void logoutFromTheMenuClearsTheSessionAndClosesHome() {
        loggedInUser("Lea");
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.menuIcon);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BottomSheetDialog);
        click(menu.getWindow().getDecorView(), R.id.logout);
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
        assertNull(SessionManager.getInstance(app()).getUser());
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountScreensCloseByTheirBackIconAndOpenTheCart() {
        loggedInUser("Max");
        // The product screen gets the SubCategoryID none only so it can start; its list is not
        // checked.
        Activity[] screens = {start(CartActivity.class), start(OrderActivity.class), start(OrderDetailActivity.class, detailsOf(order("Placed"))),
                start(ProfileActivity.class), start(ProductActivity.class, new Intent(app(), ProductActivity.class).putExtra("SubCategoryID", "none"))};
        for (Activity screen : screens) {
            View decor = screen.getWindow().getDecorView();
            if (!(screen instanceof CartActivity)) {
                click(decor, screen instanceof ProductActivity ? R.id.cartRelativeLayout : R.id.cartButtonIV);
                Intent next = nextStarted();
                // The screen's simple name is the assertion message, so a failure names the
                // screen.
                assertEquals(screen.getClass().getSimpleName(), CartActivity.class.getName(), next.getComponent().getClassName());
            }
            assertFalse(screen.isFinishing());
            click(decor, R.id.menuIcon);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
