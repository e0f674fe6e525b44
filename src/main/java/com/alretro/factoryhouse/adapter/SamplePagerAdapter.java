/*
 * Supplies three fixed guide pages to a ViewPager from two parallel arrays indexed by page
 * position. instantiateItem inflates a fresh page, adds it to the container and returns the view
 * as its own key, which isViewFromObject and destroyItem rely on. Every page's enter text calls
 * the same listener, with no position.
 */
package com.alretro.factoryhouse.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;

/**
 * Guide pages shown at launch; the enter button of every page fires OnItemClickListener3.
 */
public class SamplePagerAdapter extends PagerAdapter {
    /**
     * TITLES and TEXTS must stay the same length: getCount uses TITLES alone, so a shorter TEXTS
     * would throw an index error on the last page.
     */
    private static final String[] TITLES = {"找工厂", "找订单", "找产品"};
    private static final String[] TEXTS = {"全国工厂信息一手掌握", "海量订单随时接单", "工厂好货直达"};
    private OnItemClickListener3 listener;

    public interface OnItemClickListener3 {
        void onItemClick();
    }

    public void setListener(OnItemClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sample_pager, container, false);
        ((TextView) view.findViewById(R.id.tv_sample_pager_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.tv_sample_pager_text)).setText(TEXTS[position]);
        TextView tvEnter = view.findViewById(R.id.tv_sample_pager_enter);
        // Only the last page (position 2 of 3) reads "立即体验"; earlier pages read "跳过", yet both
        // fire the same callback.
        tvEnter.setText(position == TITLES.length - 1 ? "立即体验" : "跳过");
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the pages were
                // built still receives taps.
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
        // PagerAdapter does not attach pages itself, so the view is added here and removed again
        // in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
