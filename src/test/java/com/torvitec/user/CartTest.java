/*
 * Robolectric tests of the cart: line totals, the delivery charge, quantity changes, removal and
 * placing an order. The cart is seeded by saving products in CartStorage before CartActivity
 * starts, and the fragment is found by tag after the looper idles. An order goes through a confirm
 * dialog and then an address dialog. The result is checked on the backend, in its notifications,
 * in CartStorage and in the session.
 */
package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.Model.Orders.RootOrder;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.Model.UserModel.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.admin.catalog.CartFragment;
import app.session.SessionManager;
import app.storage.CartStorage;

public class CartTest extends ShopTestBase {

    /**
     * Builds a cart product whose id is id- followed by the name. The quantity goes in
     * selectedqantity, spelt as the model field is.
     */
    static Products product(String name, int price, int quantity) {
        return new Gson().fromJson("{\"_id\":\"id-" + name + "\",\"name\":\"" + name + "\",\"description\":\"Fresh " + name
                + "\",\"image\":\"\",\"price\":" + price + ",\"selectedqantity\":" + quantity + "}", Products.class);
    }

    /**
     * The list is saved before the activity starts, so the fragment reads it on creation. Calling
     * with no items stores an empty cart.
     */
    static CartFragment openCart(Products... items) {
        CartStorage.saveCartProducts(app(), Arrays.asList(items), "test");
        CartActivity activity = start(CartActivity.class);
        shadowOf(getMainLooper()).idle();
        return (CartFragment) activity.getFragmentManager().findFragmentByTag("CartFragment");
    }

    /**
     * Gives a string of the form subtotal | delivery | total, for example 1750 | 35 | Rs. 1785.
     */
    static String totals(CartFragment cart) {
        // the rows carry a view with the id totalAmount too, so the fragment's own total view is read
        View v = cart.rootView;
        return text(v, R.id.totalPrice) + " | " + text(v, R.id.delieverycharges) + " | " + cart.totalAmountView.getText();
    }

    /**
     * Gives one row in the form name unit xquantity = line total, for example Tea Rs. 250 x3 = Rs.
     * 750.
     */
    static String line(CartFragment cart, int position) {
        View row = row(cart.cartList, position);
        return text(row, R.id.subCategoryName) + " " + text(row, R.id.unitPrice) + " x" + text(row, R.id.quantity)
                + " = " + text(row, R.id.totalAmount);
    }

    /**
     * performClick returns true only when a click listener ran, so the assertion also shows that
     * the button has one. The idle then runs any work the click posted.
     */
    static void positive(Dialog dialog) {
        assertTrue(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(getMainLooper()).idle();
    }

    static View form(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static List<Orders> ordersOf(User user) {
        return new Gson().fromJson(call("GET", "/order/getall", null, user.getToken()), RootOrder.class).getData().getOrders();
    }

    @Test
    public void cartListsTotalsChangesQuantitiesRemovesAndLeadsBackToShop() {
        // Tea at 250 x 3 plus Rice at 1000 gives 1750. Delivery is 2 percent, 35, for a total of
        // 1785. After one increment the figures are 2000, 40 and 2040; after two decrements they
        // are 1500, 30 and 1530.
        CartFragment cart = openCart(product("Tea", 250, 3), product("Rice", 1000, 1));
        assertEquals(2, cart.cartList.getAdapter().getItemCount());
        assertEquals("Tea Rs. 250 x3 = Rs. 750", line(cart, 0));
        assertEquals("Rice Rs. 1000 x1 = Rs. 1000", line(cart, 1));
        assertEquals("1750 | 35 | Rs. 1785", totals(cart));

        click(row(cart.cartList, 0), R.id.increment);
        assertEquals("Tea Rs. 250 x4 = Rs. 1000", line(cart, 0));
        assertEquals("2000 | 40 | Rs. 2040", totals(cart));
        click(row(cart.cartList, 0), R.id.decrement);
        click(row(cart.cartList, 0), R.id.decrement);
        assertEquals("Tea Rs. 250 x2 = Rs. 500", line(cart, 0));
        assertEquals("1500 | 30 | Rs. 1530", totals(cart));

        // Deleting asks for confirmation first. Storage still holds both products until the
        // positive button is pressed.
        click(row(cart.cartList, 0), R.id.deletefrfomCart);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this product from the cart?", text(form(confirm), android.R.id.message));
        assertEquals(2, CartStorage.getCartProducts(app()).size());
        positive(confirm);
        assertEquals("Item Removed from Cart", toast());
        assertEquals(1, cart.cartList.getAdapter().getItemCount());
        assertEquals("Rice Rs. 1000 x1 = Rs. 1000", line(cart, 0));
        assertEquals("1000 | 20 | Rs. 1020", totals(cart));
        List<Products> stored = CartStorage.getCartProducts(app());
        assertEquals(1, stored.size());
        assertEquals("Rice", stored.get(0).getName());

        // Add products returns to MainActivity with CLEAR_TOP. The mask checks that flag whatever
        // other flags are set.
        click(cart.rootView, R.id.addproducts);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void deliveryIsTwoPercentUnder5000AndFreeFrom5000QuantityStaysAtLeastOne() {
        // 4900 + 50 = 4950, so delivery is 2 percent, 99, and the total is 5049. A second Salt
        // reaches exactly 5000, where delivery drops to 0. Decrementing Oil at quantity 1 leaves
        // it at 1.
        CartFragment cart = openCart(product("Oil", 4900, 1), product("Salt", 50, 1));
        assertEquals("4950 | 99 | Rs. 5049", totals(cart));
        click(row(cart.cartList, 1), R.id.increment);
        assertEquals("5000 | 0 | Rs. 5000", totals(cart));
        click(row(cart.cartList, 0), R.id.decrement);
        assertEquals("Oil Rs. 4900 x1 = Rs. 4900", line(cart, 0));
        assertEquals("5000 | 0 | Rs. 5000", totals(cart));
    }

    @Test
    public void placingAnOrderStoresItNotifiesAndEmptiesTheCartKeepingTheSession() {
        User user = loggedInUser("Olga");
        // The notification count is taken first, so the new notification can be found by index
        // afterwards.
        int notified = backend.notifications().size();
        CartFragment cart = openCart(product("Tea", 250, 2));
        click(cart.rootView, R.id.proceedtoOrder);
        positive(ShadowDialog.getLatestDialog());
        Dialog address = ShadowDialog.getLatestDialog();
        assertEquals("1 Main Street", text(form(address), R.id.adress));
        // The address dialog starts with the user's stored address. The new one is typed with
        // spaces around it and must be stored trimmed.
        type(form(address), R.id.adress, "  5 Hill Road ");
        click(form(address), R.id.placeOrder);
        assertFalse(address.isShowing());

        // The screen closing and the new notification both follow the order response, so the test
        // waits for both.
        await(() -> cart.getActivity().isFinishing() && backend.notifications().size() == notified + 1);
        assertEquals("Order placed", toast());
        List<Orders> orders = ordersOf(user);
        assertEquals(1, orders.size());
        Orders order = orders.get(0);
        assertEquals("Placed", order.getStatus());
        // 250 x 2 gives a grand total of 500 and a delivery charge of 10, which is 2 percent of
        // 500.
        assertEquals(500, order.getGrand_total());
        assertEquals(10, order.getDelivery_charges());
        assertEquals(1, order.getProducts().size());
        assertEquals("Tea", order.getProducts().get(0).getName());
        assertEquals(2, order.getProducts().get(0).getQuantity());
        assertTrue(call("GET", "/order/getall", null, user.getToken()).contains("\"order_address\":\"5 Hill Road\""));
        String notification = backend.notifications().get(notified);
        // The notification must carry the buyer's name and mobile number.
        assertTrue(notification, notification.contains("Olga") && notification.contains(user.getMobile()));

        assertTrue(CartStorage.getCartProducts(app()).isEmpty());
        assertTrue(SessionManager.getInstance(app()).isLoggedIn());
        assertEquals(user.getToken(), SessionManager.getInstance(app()).getUser().getToken());
    }

    @Test
    public void orderIsRefusedForAnEmptyCartAndABlankAddress() {
        User user = loggedInUser("Nils");
        CartFragment empty = openCart();
        assertEquals(View.VISIBLE, empty.rootView.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, empty.totalAmountView.getVisibility());
        click(empty.rootView, R.id.proceedtoOrder);
        assertEquals("No Items in Cart", toast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        CartFragment cart = openCart(product("Tea", 250, 2));
        click(cart.rootView, R.id.proceedtoOrder);
        positive(ShadowDialog.getLatestDialog());
        Dialog address = ShadowDialog.getLatestDialog();
        type(form(address), R.id.adress, "   ");
        click(form(address), R.id.placeOrder);
        assertEquals("Please Enter Deliever Adress", toast());
        assertTrue(address.isShowing());
        // Pending work is run first, so a screen closing late would be seen by the check below.
        shadowOf(getMainLooper()).idle();
        assertFalse(cart.getActivity().isFinishing());
        assertTrue(ordersOf(user).isEmpty());
        assertEquals(1, CartStorage.getCartProducts(app()).size());
    }
}
