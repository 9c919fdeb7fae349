/*
 * Robolectric tests for the admin screens: the add-sub-category and add-product forms, the orders
 * button and the admin main layout. Each form test opens AdminActivity, taps a button and idles
 * the looper so the fragment commits. It then fills fields, taps submit and waits for the expected
 * toast. Stored data is checked through the backend's getall endpoints. Names get a counter suffix
 * so that tests sharing the backend do not collide.
 */
package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.Activities.AdminMainActivity;
import com.torvitec.user.Activities.OrderActivity;
import com.torvitec.user.Utils.ApplicationController;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.admin.catalog.AddProductFragment;
import app.admin.catalog.AddSubCategoryFragment;

public class AdminTest extends ShopTestBase {

    /**
     * Set by each open call; later steps use it to reach the connectivity service and switch the
     * network off.
     */
    AdminActivity admin;

    /**
     * Starts a new AdminActivity on every call and replaces the admin field. The cast is
     * unchecked, so a wrong tag gives null and a wrong type fails at the caller.
     */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int button, String tag) {
        admin = start(AdminActivity.class);
        click(admin.getWindow().getDecorView(), button);
        shadowOf(getMainLooper()).idle();
        return (T) admin.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads the spinner labels through toString. Before an adapter is set it returns an empty list
     * instead of failing.
     */
    static List<String> items(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            names.add(spinner.getAdapter().getItem(i).toString());
        }
        return names;
    }

    /** Waits until no request of the app is in flight and the spinner lists name (Robolectric's spinner reports a pick twice, so lists load twice). */
    static void awaitListed(Spinner spinner, String name) {
        await(() -> noRequests() && items(spinner).contains(name));
    }

    /**
     * The idle lets the selection listener run, so any list load it starts is queued before the
     * next step.
     */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Each call gets a new suffix from the shared counter, for example Lipsticks1 and then
     * Lipsticks2.
     */
    static String unique(String name) {
        return name + NUMBERS.incrementAndGet();
    }

    static void fill(AddProductFragment f, String name, String price) {
        type(f.rootView, R.id.productName, name);
        type(f.rootView, R.id.categoryDesc, "Soft scent");
        type(f.rootView, R.id.categoryPrice, price);
        type(f.rootView, R.id.categoryImage, "http://img.example/rose.png");
    }

    /**
     * The toast comes after the network response, so the test polls until this exact message is
     * shown.
     */
    void clickAndExpect(AddSubCategoryFragment f, String message) {
        click(f.rootView, R.id.addCategory);
        await(() -> message.equals(toast()));
    }

    @Test
    public void addSubCategoryStoresItUnderThePickedCategory() {
        AddSubCategoryFragment f = open(R.id.addsubCategory, "AddSubCategoryFragment");
        String name = unique("Lipsticks");
        select(f.categorySpinner, 1);
        type(f.rootView, R.id.categoryName, " " + name + " ");
        type(f.rootView, R.id.categoryImage, "http://img.example/lip.png");
        clickAndExpect(f, "Sub category added");

        // After success, both fields are cleared and the progress dialog is closed.
        assertEquals("", text(f.rootView, R.id.categoryName));
        assertEquals("", text(f.rootView, R.id.categoryImage));
        assertFalse(f.progressDialog.isShowing());
        assertTrue(call("POST", "/category/getall", "{\"category_id\":2}", null)
                .contains("\"name\":\"" + name + "\",\"image\":\"http://img.example/lip.png\",\"parent_id\":\"2\""));
    }

    @Test
    public void addProductLoadsSubCategoriesOfThePickedCategoryAndStoresIt() {
        String grocerySub = unique("Rice"), cosmeticSub = unique("Perfume"), product = unique("Rose water");
        addSubCategory(1, grocerySub);
        String subId = addSubCategory(2, cosmeticSub);
        AddProductFragment f = open(R.id.addProducts, "AddProductsFragment");
        awaitListed(f.subCategorySpinner, grocerySub);
        assertFalse(items(f.subCategorySpinner).contains(cosmeticSub));

        select(f.categorySpinner, 1);
        awaitListed(f.subCategorySpinner, cosmeticSub);
        List<String> subs = items(f.subCategorySpinner);
        assertEquals("Select", subs.get(0));
        assertFalse(subs.contains(grocerySub));
        assertEquals("Select", f.subCategorySpinner.getSelectedItem());

        select(f.subCategorySpinner, subs.indexOf(cosmeticSub));
        fill(f, product, "250");
        click(f.rootView, R.id.addProduct);
        await(() -> "Product added".equals(toast()));

        assertFalse(f.progressDialog.isShowing());
        // The stored product is found by querying products under its sub-category id. The price
        // comes back as the number 250.
        assertTrue(call("POST", "/product/getall", "{\"category_id\":\"" + subId + "\"}", null)
                .contains("\"name\":\"" + product + "\",\"description\":\"Soft scent\",\"price\":250,"
                        + "\"image\":\"http://img.example/rose.png\",\"category_id\":\"" + subId + "\""));
    }

    @Test
    public void ordersButtonOpensTheOrderListAndAdminMainShowsItsScreen() {
        AdminActivity admin = start(AdminActivity.class);
        click(admin.getWindow().getDecorView(), R.id.orders);
        assertEquals(OrderActivity.class.getName(), nextStarted().getComponent().getClassName());

        LinearLayout screen = (LinearLayout) ((android.view.ViewGroup) start(AdminMainActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, screen.getOrientation());
    }

    @Test
    public void subCategoryFormRules() {
        AddSubCategoryFragment f = open(R.id.addsubCategory, "AddSubCategoryFragment");
        String name = unique("Blush");
        clickAndExpect(f, "Please Enter Category Name  ");
        type(f.rootView, R.id.categoryName, name);
        clickAndExpect(f, "Please Enter Image Url");
        assertFalse(call("POST", "/category/getall", "{\"category_id\":1}", null).contains(name));

        // A blank name counts as no name, and nothing is sent.
        type(f.rootView, R.id.categoryName, "   ");
        type(f.rootView, R.id.categoryImage, "http://img.example/x.png");
        clickAndExpect(f, "Please Enter Category Name  ");
        assertFalse(f.progressDialog.isShowing());

        // With the active network info set to null, the connectivity check sees no network.
        shadowOf((ConnectivityManager) admin.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickAndExpect(f, "No Internet Connection Available");
    }

    @Test
    public void productFormRules() {
        // Before any sub-category list has come, the spinner holds nothing.
        ApplicationController.getInstance().requestQueue.stop();
        AddProductFragment unlisted = open(R.id.addProducts, "AddProductsFragment");
        fill(unlisted, "Bar", "3");
        click(unlisted.rootView, R.id.addProduct);
        assertEquals("All Fields are required", toast());
        ApplicationController.getInstance().requestQueue.start();

        String sub = unique("Soap");
        addSubCategory(1, sub);
        AddProductFragment f = open(R.id.addProducts, "AddProductsFragment");
        awaitListed(f.subCategorySpinner, sub);
        fill(f, "Bar", "3");
        // Resetting makes toast return the message from the next click only, not the identical
        // earlier one.
        ShadowToast.reset();
        click(f.rootView, R.id.addProduct);
        // The list is loaded but Select is still picked, so the form still refuses.
        assertEquals("All Fields are required", toast());

        // A price too large for a whole number is refused and the progress dialog is closed.
        select(f.subCategorySpinner, items(f.subCategorySpinner).indexOf(sub));
        // 99999999999 is larger than the int maximum of 2147483647. The form answers Something
        // went wrong and must close its progress dialog.
        type(f.rootView, R.id.categoryPrice, "99999999999");
        click(f.rootView, R.id.addProduct);
        assertEquals("Something went wrong", toast());
        assertFalse(f.progressDialog.isShowing());

        // Picked sub-category, then the category changes while its list is still on the way.
        ApplicationController.getInstance().requestQueue.stop();
        select(f.categorySpinner, 1);
        assertEquals(sub, f.subCategorySpinner.getSelectedItem());
        click(f.rootView, R.id.addProduct);
        assertEquals("Please Select Sub_categories", toast());

        shadowOf((ConnectivityManager) admin.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(f.rootView, R.id.addProduct);
        assertEquals("No Internet Connection Available", toast());
    }
}
