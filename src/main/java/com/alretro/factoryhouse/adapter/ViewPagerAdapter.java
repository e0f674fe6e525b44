/*
 * Pages a list of GridView instances in a ViewPager, where each page object is the GridView
 * itself. add replaces every page and notifies. Because getItemPosition returns POSITION_NONE, the
 * pager then drops and re-instantiates all current pages, so the replacements appear.
 */
package com.alretro.factoryhouse.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<GridView> gridList;

    public ViewPagerAdapter() {
        this.gridList = new ArrayList<>();
    }

    public void add(List<GridView> list) {
        // Clears first, so the new grids replace the old pages rather than extend them.
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Attaches the stored view rather than a new one, and destroyItem detaches it again.
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view itself.
        return view == object;
    }
}
