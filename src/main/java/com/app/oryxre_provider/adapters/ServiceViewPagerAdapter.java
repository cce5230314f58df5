/*
 * Builds an effectively endless ViewPager carousel of five fixed service icons. getCount reports
 * Integer.MAX_VALUE, so the pager can keep scrolling. instantiateItem inflates a fresh page for
 * each position, sizes it to three quarters of the screen width, adds it to the pager and picks
 * the icon by position modulo the icon count. destroyItem removes the page again, and each page
 * view serves as its own key.
 */
package com.app.oryxre_provider.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class ServiceViewPagerAdapter extends PagerAdapter
{

    LayoutInflater mLayoutInflater;
    /**
     * Filled once in the constructor; the order of the adds is the order the icons repeat in.
     */
    ArrayList<Integer> images = new ArrayList<>();
    Activity mContext;
    int mScreenWidth, mScreenheight;
    Utils util;

    public ServiceViewPagerAdapter(Activity context, int screenWidth, int screenHeight)
    {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mScreenWidth = screenWidth;
        mScreenheight = screenHeight;
        util = new Utils(mContext);

        images.add(R.mipmap.ic_carpenter);
        images.add(R.mipmap.ic_electrician);
        images.add(R.mipmap.ic_mechanic);
        images.add(R.mipmap.ic_painter);
        images.add(R.mipmap.ic_plumber);
    }

    @Override
    public int getCount()
    {
        // Integer.MAX_VALUE pages lets the carousel scroll far in either direction from a start
        // page set by the caller.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {

        MyHolder holder;
        View itemView = mLayoutInflater.inflate(R.layout.view_service, container, false);
        // Page width is screen width minus a quarter, e.g. 1080 - 270 = 810 px, which leaves room
        // for neighbouring pages to show.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(mScreenWidth - (mScreenWidth / 4), LinearLayout.LayoutParams.MATCH_PARENT);
        holder = new MyHolder();
        holder.llOuter = itemView.findViewById(R.id.ll_outer);
        holder.llOuter.setLayoutParams(parms);
        holder.llService = itemView.findViewById(R.id.ll_service);
        // Equal padding on all sides: 1080 / 26 = 41 px.
        holder.llService.setPadding(mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26);
        holder.imgService = itemView.findViewById(R.id.img_service);
        ((ViewPager) container).addView(itemView);
        // The page count is effectively endless, so images repeat cyclically
        int pos = position % images.size();
        // With five icons, position 7 gives 7 % 5 = 2, the third icon added.
        holder.imgService.setImageResource(images.get(pos));

        return itemView;
    }

    /**
     * Used only as local grouping inside instantiateItem; it is not stored on the view, so nothing
     * is reused between pages.
     */
    static class MyHolder
    {
        LinearLayout llOuter, llService;
        ImageView imgService;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // Identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The object is the view returned by instantiateItem; the cast assumes view_service's root
        // is a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
