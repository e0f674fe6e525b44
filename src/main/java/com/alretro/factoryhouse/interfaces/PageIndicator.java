/*
 * Pager indicator contract: it binds to a ViewPager, optionally at a starting page, and, being a
 * page-change listener itself, receives page events.
 */
package com.alretro.factoryhouse.interfaces;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void notifyDataSetChanged();

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
