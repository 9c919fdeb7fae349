/*
 * Robolectric tests for browsing: home categories to sub-categories to products, the product list,
 * the add-to-cart dialog with its fly-to-cart animation, and search. Test data is created with
 * addSubCategory and addProduct, with names made unique by a newMobile suffix. Screens load
 * asynchronously, so await polls until lists or adapters reach the expected size or a view changes
 * visibility.
 */
package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Activities.SearchActivity;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.Utils.CustomEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.admin.catalog.SubCategoryFragment;
import app.navigation.animation.BorderedImageView;
import app.storage.CartStorage;

public class CatalogTest extends ShopTestBase {

    /**
     * Starts the product screen with the sub-category id passed in the SubCategoryID extra.
     */
    public ProductActivity productsOf(String subCategoryId) {
        Intent intent = new Intent(app(), ProductActivity.class).putExtra("SubCategoryID", subCategoryId);
        return start(ProductActivity.class, intent);
    }

    @Test
    public void categoryTapShowsItsSubCategoriesAndSubCategoryTapOpensProducts() {
        loggedInUser("Sam");
        String name = "Spices" + newMobile();
        String id = addSubCategory(1, name);
        // The activity is built through a controller so that it can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        RecyclerView categories = home.findViewById(R.id.categoryList);
        // The home list is expected to show two categories. Row 0 is category 1, under which the
        // sub-category was just added.
        await(() -> categories.getAdapter().getItemCount() == 2);
        click(row(categories, 0), R.id.parent);
        shadowOf(getMainLooper()).idle();

        SubCategoryFragment fragment = (SubCategoryFragment) home.getFragmentManager().findFragmentByTag("SubCategoryFragment");
        await(() -> fragment.categories.size() > 0);
        // Other sub-categories may already exist under category 1, so the row is found by name.
        int position = 0;
        while (!fragment.categories.get(position).getName().equals(name)) {
            position++;
        }
        click(row(fragment.recyclerView, position), R.id.parentLayout);
        Intent intent = nextStarted();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("SubCategoryID"));

        // On rotation the system makes the shown sub-category list anew, for the same category.
        controller.recreate();
        SubCategoryFragment restored = (SubCategoryFragment) controller.get().getFragmentManager().findFragmentByTag("SubCategoryFragment");
        assertEquals("1", restored.parentCategoryId);
    }

    @Test
    public void productScreenListsTheSubCategorysProductsOrTheEmptyView() {
        loggedInUser("Tom");
        String id = addSubCategory(2, "Soaps" + newMobile());
        addProduct(id, "Rose soap", 120);
        addProduct(id, "Lime soap", 90);
        ProductActivity products = productsOf(id);
        await(() -> products.products.size() == 2);
        assertEquals("Rose soap", text(row(products.productsList, 0), R.id.productName));
        assertEquals("Price: 90", text(row(products.productsList, 1), R.id.productPrice));
        assertEquals(View.GONE, products.noDataView.getVisibility());

        ProductActivity empty = productsOf(addSubCategory(2, "Empty" + newMobile()));
        await(() -> empty.noDataView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void addToCartStoresTheProductFliesToTheCartAndCountsIt() {
        loggedInUser("Uma");
        String id = addSubCategory(1, "Fruit" + newMobile());
        addProduct(id, "Mango", 250);
        ProductActivity activity = productsOf(id);
        await(() -> activity.products.size() == 1);
        View row = row(activity.productsList, 0);
        click(row, R.id.parentView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mango", text(dialog.findViewById(R.id.hideAbleView).getRootView(), R.id.itemName));
        // Two increments and one decrement give 2, so the quantity starts at 1.
        click(dialog.getWindow().getDecorView(), R.id.increment);
        click(dialog.getWindow().getDecorView(), R.id.increment);
        click(dialog.getWindow().getDecorView(), R.id.decrement);
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.noOfitems));
        click(dialog.getWindow().getDecorView(), R.id.addtoCart);

        ArrayList<Products> cart = CartStorage.getCartProducts(app());
        assertEquals(1, cart.size());
        assertEquals("Mango", cart.get(0).getName());
        assertEquals(Integer.valueOf(2), cart.get(0).getSelectedqantity());
        assertTrue(!dialog.isShowing());
        View copy = row.findViewById(R.id.copyproductimage);
        assertEquals(View.INVISIBLE, copy.getVisibility());
        // Running the clock 3 seconds lets the fly animation finish. The copied image then shows
        // again, no BorderedImageView is left in the view tree, and the cart badge reads 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, copy.getVisibility());
        assertNull(findCircle((ViewGroup) activity.getWindow().getDecorView()));
        assertEquals("1", text(activity.toolbar, R.id.textNotify));

        click(row, R.id.order);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A product already in the cart is refused.
        click(form, R.id.addtoCart);
        assertEquals("Already Added To Cart", toast());
        type(form, R.id.noOfitems, "");
        click(form, R.id.addtoCart);
        assertEquals("Please Enter Number of Quantity", toast());
        click(form, R.id.increment);
        // Increment followed by decrement on an empty quantity leaves it empty.
        click(form, R.id.decrement);
        assertEquals("", text(form, R.id.noOfitems));
        // 99999999999 exceeds the int range, and the form treats it like a missing quantity. The
        // reset lets the next assertion see only the new toast.
        type(form, R.id.noOfitems, "99999999999");
        ShadowToast.reset();
        click(form, R.id.addtoCart);
        assertEquals("Please Enter Number of Quantity", toast());
        click(form, R.id.cancel);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, CartStorage.getCartProducts(app()).size());
    }

    /**
     * Searches depth first for the first BorderedImageView under the group and returns null when
     * there is none.
     */
    public static View findCircle(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BorderedImageView) {
                return child;
            }
            View circle = child instanceof ViewGroup ? findCircle((ViewGroup) child) : null;
            if (circle != null) {
                return circle;
            }
        }
        return null;
    }

    @Test
    public void searchListsMatchesClearsAndOpensTheProducts() {
        loggedInUser("Vic");
        String unique = "Kiwi" + newMobile();
        String id = addSubCategory(1, "Exotic" + newMobile());
        addProduct(id, unique, 300);
        SearchActivity search = start(SearchActivity.class);
        // The query is typed in lower case and still finds the product, so matching ignores case.
        search.searchText.setText(unique.toLowerCase());
        await(() -> search.products.size() == 1);
        assertEquals(unique, text(row(search.searchList, 0), R.id.productName));
        assertEquals(View.GONE, search.noSearchView.getVisibility());

        // A search still on the way when the text is cleared does not fill the list.
        search.searchText.setText(unique);
        search.searchText.setText("");
        await(ShopTestBase::noRequests);
        assertTrue(search.products.isEmpty());
        assertFalse(search.loadingDialog.isShowing());

        search.searchText.setText("no such product");
        await(() -> search.noSearchView.getVisibility() == View.VISIBLE);

        CustomEditText field = search.searchText;
        long now = SystemClock.uptimeMillis();
        // An up-touch at x = width - 2, y = 5 lands in the right-drawable zone that
        // CustomEditText.onTouchEvent tests. The listener fires, and the screen clears the field.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0));
        assertEquals("", field.getText().toString());

        search.searchText.setText(unique);
        await(() -> search.products.size() == 1);
        // Tapping a result opens the product screen for that product's sub-category and finishes
        // the search screen.
        click(row(search.searchList, 0), R.id.parentView);
        Intent intent = nextStarted();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("SubCategoryID"));
        assertTrue(search.isFinishing());
    }
}
