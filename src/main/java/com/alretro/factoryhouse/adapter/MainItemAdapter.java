/*
 * Pages through a fixed list of ready-made views in a ViewPager. Each page is the view at that
 * position in the list: it is added to the container when shown and removed when dropped. A page
 * object matches its view only when they are the same instance.
 */
package com.alretro.factoryhouse.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainItemAdapter extends PagerAdapter {

    private List<View> mList = new ArrayList<>();

    public MainItemAdapter(List<View> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }
}
