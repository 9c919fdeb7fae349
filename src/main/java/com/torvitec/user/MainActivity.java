/*
 * Home screen that greets the user by the name stored in the session and loads a CategoryFragment
 * into the main container. A banner slider advances every five seconds through a Timer whose task
 * posts to a main-thread Handler, and onDestroy cancels that timer. The menu icon opens a bottom
 * sheet that links to the profile, orders, cart and about screens, and to logout. The cart badge
 * is recomputed from the stored cart products on every resume.
 */
package com.torvitec.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.navigation.OpenCartListener;
import app.navigation.OpenSearchListener;
import app.ui.adapter.BannerPagerAdapter;
import app.admin.catalog.CategoryFragment;
import app.storage.CartStorage;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.torvitec.user.Activities.AboutActivity;
import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.OrderActivity;
import com.torvitec.user.Activities.ProfileActivity;
import com.torvitec.user.Model.Bannerimage;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    public RelativeLayout cartContainer;
    public ImageView searchView;
    public LinearLayout profileLayout;
    public LinearLayout ordersLayout;
    public LinearLayout menuCartLayout;
    public LinearLayout aboutLayout;
    public LinearLayout logoutLayout;
    public TextView toolbarTitle;
    public Toolbar toolbar;

    /**
     * Image sources for the banner slider, filled in onCreate before startBannerSlider reads the
     * list's size.
     */
    public ArrayList<Bannerimage> banners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Clearing first keeps the list at exactly these three entries.
        banners.clear();
        banners.add(new Bannerimage("https://image.freepik.com/free-psd/fresh-healthy-grocery-sale-web-banner_120329-264.jpg"));
        banners.add(new Bannerimage("https://image.shutterstock.com/image-vector/grocery-shopping-banner-consumer-holding-260nw-394204912.jpg"));
        banners.add(new Bannerimage("https://image.freepik.com/free-psd/super-grocery-sale-web-banner_120329-270.jpg"));

        // This is called outside the try, so an exception here is not turned into the generic
        // error message.
        startBannerSlider();


        try {
            // setupToolbar must come first, because it assigns cartContainer and searchView, which
            // the next two lines use.
            setupToolbar();

            cartContainer.setOnClickListener(new OpenCartListener(this));
            searchView.setOnClickListener(new OpenSearchListener(this));
            AppUtils.replaceFragment(this.getFragmentManager(), R.id.maincontainer, new CategoryFragment(), false, "MainFragment");


        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }



    public void onResume() {
        super.onResume();
        TextView cartCount = findViewById(R.id.textNotify);
        // The badge follows the same rule as the product screen: counts up to 9 are shown as the
        // number, and larger counts as 9 followed by the test_string resource. For example, 4
        // items gives 4 and 12 items gives 9 plus that text. Reading storage on each resume picks
        // up items added on other screens.
        int noOfItems = CartStorage.getCartProducts(this).size();
        if (noOfItems > 9) {
            String finalCount = "9" + getString(R.string.test_string);
            cartCount.setText(finalCount);
        } else {
            String finalCount = "" + noOfItems;
            cartCount.setText(finalCount);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banners' timer thread would go on after the screen is gone.
        timer.cancel();
    }

    /**
     * Index of the next banner to show, reset to 0 once it reaches pageCount.
     */
    public int currentPage = 0;
    public int pageCount = 0;
    /**
     * Created in startBannerSlider and cancelled in onDestroy.
     */
    public Timer timer;

    public void startBannerSlider() {

        // This is fixed at the size banners has when the slider starts, and the wrap-around below
        // depends on it.
        pageCount = banners.size();

        ViewPager viewPager = findViewById(R.id.view_pager);
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, banners);
        viewPager.setAdapter(bannerPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Links the tab indicator to the pager, and true lets the tabs follow changes to the
        // adapter.
        tabLayout.setupWithViewPager(viewPager, true);

        // advances the banner every five seconds, wrapping back to the first page
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With three banners the pages go 0, 1, 2. On the next tick currentPage equals 3,
                // so it is reset to 0, and the post-increment shows page 0 and leaves currentPage
                // at 1.
                if (currentPage == pageCount) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // Timer tasks run on a background thread, so they only post the runnable to the Handler.
        // That Handler was created on the main thread in onCreate and runs the runnable there,
        // where the ViewPager may be touched. The first tick comes after 5000 ms and then one
        // every 5000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 5000, 5000);


    }


    public final void setupToolbar() {
        toolbar = findViewById(R.id.detailstoolbar);
        searchView = findViewById(R.id.searchview);
        toolbarTitle = findViewById(R.id.toolbar_center_title);
        setSupportActionBar(toolbar);
        cartContainer = findViewById(R.id.cartRelativeLayout);
        // This needs a logged-in user in SessionManager, because the name comes from that stored
        // user.
        toolbarTitle.setText("Welcome, " + SessionManager.getInstance(MainActivity.this).getUser().getFull_name());


        ImageView menuIcon = findViewById(R.id.menuIcon);

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });

    }


    public void showMenu() {

        // A new bottom sheet is built on every tap, and the layout fields below are reassigned to
        // that sheet's views.
        final BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.menu_layout);

        profileLayout = dialog.findViewById(R.id.profile);
        ordersLayout = dialog.findViewById(R.id.orders);
        menuCartLayout = dialog.findViewById(R.id.cart);
        aboutLayout = dialog.findViewById(R.id.aboutus);
        logoutLayout = dialog.findViewById(R.id.logout);


        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        ordersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, OrderActivity.class);
                startActivity(intent);
            }
        });

        menuCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout clears the session through SessionManager and then closes this screen
                // with finish.
                SessionManager.getInstance(MainActivity.this).logout();
                finish();

            }
        });

        dialog.show();

        // This runs after show and replaces the window's background, so only the menu layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }
}
