/*
 * Acts as a window onto a shared list: getCount(), getItem() and getItemId() all offset the
 * position by page * PAGE_SIZE, so several adapters over the same list can each show one page.
 * getView() reuses convertView when one is given and fills the cell with the item's type name and
 * image.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.MainItem3;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page (8 cells) of the home category grid: the whole list plus the page index; cell i shows
 * item page * 8 + i.
 */
public class GridViewAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 8;
    private Context context;
    private List<MainItem3> data;
    private int page;

    public GridViewAdapter(Context context, List<MainItem3> data, int page) {
        this.context = context;
        this.data = data;
        this.page = page;
    }

    @Override
    public int getCount() {
        // Counts the items left after earlier pages, capped at 8 and floored at 0. With 19 items,
        // page 2 shows 19 - 16 = 3 cells, and page 3 gets -5 and so 0.
        return Math.max(0, Math.min(PAGE_SIZE, data.size() - page * PAGE_SIZE));
    }

    @Override
    public Object getItem(int position) {
        return data.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so it is unique across pages.
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_page, parent, false);
        }
        MainItem3 item = (MainItem3) getItem(position);
        // The views are looked up again on every call because no holder is kept on convertView.
        ImageView ivIcon = convertView.findViewById(R.id.iv_grid_view_page_icon);
        TextView tvName = convertView.findViewById(R.id.tv_grid_view_page_name);
        tvName.setText(item.getCompanyTypeName());
        Glide.with(context).load(item.getCompanyTypeImg()).into(ivIcon);
        return convertView;
    }
}
