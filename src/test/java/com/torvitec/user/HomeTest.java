package com.torvitec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.torvitec.user.Activities.AboutActivity;
import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.OrderActivity;
import com.torvitec.user.Activities.ProfileActivity;
import com.torvitec.user.Model.ProductsModel.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.storage.CartStorage;

public class HomeTest extends ShopTestBase {

    @Test
    public void homeGreetsListsCategoriesAndOpensTheMenu() {
        // The user must be stored before start, because the greeting is asserted right after setup
        // with no wait.
        loggedInUser("Mia");
        MainActivity activity = start(MainActivity.class);
        assertEquals("Welcome, Mia", text(activity.toolbar, R.id.toolbar_center_title));
        ViewPager banners = activity.findViewById(R.id.view_pager);
        assertEquals(3, banners.getAdapter().getCount());
        assertTrue(banners.getChildCount() > 0);
        assertTrue(banners.getChildAt(0).findViewById(R.id.bannerImage) != null);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("0", text(activity.toolbar, R.id.textNotify));

        RecyclerView categories = activity.findViewById(R.id.categoryList);
        await(() -> categories.getAdapter().getItemCount() == 2);
        // row lays the list out first; without a layout pass the row's view holder would not
        // exist.
        assertEquals("Grocery", text(row(categories, 0), R.id.categoryName));
        assertEquals("Cosmetic", text(row(categories, 1), R.id.categoryName));

        // The two arrays are paired by index: the i-th menu entry must start the i-th screen, so
        // their orders must change together.
        int[] items = {R.id.profile, R.id.orders, R.id.cart, R.id.aboutus};
        Class<?>[] screens = {ProfileActivity.class, OrderActivity.class, CartActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu is opened afresh each round, and the latest dialog is taken, so every round
            // checks a newly shown sheet.
            click(activity.toolbar, R.id.menuIcon);
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu instanceof BottomSheetDialog && menu.isShowing());
            assertTrue(menu.findViewById(items[i]).performClick());
            // nextStarted removes the intent it returns, so each round sees only the activity its
            // own click started.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void badgeCountsTheCartAndShowsNinePlusAboveNine() {
        loggedInUser("Noor");
        // The controller is kept so the same activity can be paused and resumed. The badge is read
        // after resume, so the cart must be read on resume for this to pass.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<Products> cart = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each product gets its own _id, p0 to p9, with quantity 1, so after round i the
            // stored cart holds i+1 entries.
            cart.add(new Gson().fromJson("{\"_id\":\"p" + i + "\",\"price\":10,\"selectedqantity\":1}", Products.class));
            CartStorage.saveCartProducts(app(), cart, "test");
            home.pause().resume();
            // Worked values: i=0 gives "1", i=8 gives "9", and i=9, with ten products, gives "9+".
            assertEquals(i < 9 ? "" + (i + 1) : "9+", text(home.get().toolbar, R.id.textNotify));
        }
        // Leaving home stops the banners' timer: a stopped timer takes no more tasks.
        Timer banners = home.get().timer;
        // The timer is read before destroy, which is reached through pause and stop in lifecycle
        // order.
        home.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> banners.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));
    }
}
