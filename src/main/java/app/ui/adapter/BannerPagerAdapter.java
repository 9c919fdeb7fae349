/*
 * Feeds a ViewPager with banner pages. For each Bannerimage, instantiateItem inflates a
 * RelativeLayout page, starts loading the banner image with the page's loader view, adds the page
 * to the container and returns the page itself as its key.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.torvitec.user.Model.Bannerimage;
import com.torvitec.user.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class BannerPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public ArrayList<Bannerimage> banners;
    public Context context;

    public BannerPagerAdapter(Context context, ArrayList<Bannerimage> banners) {
        this.banners = banners;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the same page view that instantiateItem returned, so an identity check
        // matches them; the cast always succeeds for keys made there.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout page = (RelativeLayout) inflater.inflate(R.layout.banner_page, container, false);
        AppUtils.loadImage(banners.get(position).getImage(), page.findViewById(R.id.bannerImage), context,
                page.findViewById(R.id.bannerLoader));
        // PagerAdapter requires instantiateItem to add its view to the container; destroyItem
        // undoes this with removeView.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
