/*
 * ListView adapter for MainItemBeanItem names in which the row at index cur is highlighted. cur
 * starts at -1, so no row is highlighted until setCur is called. setCur only stores the index; the
 * caller must call notifyDataSetChanged before the highlight moves.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.MainItemBeanItem;

import java.util.List;

/**
 * Options of the first filter popup; setCur marks the chosen row (the caller refreshes).
 */
public class ScreenTab1Adapter extends BaseAdapter {
    private List<MainItemBeanItem> data;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is chosen; any index outside the list also highlights no row.
     */
    private int cur = -1;

    public ScreenTab1Adapter(Context context, List<MainItemBeanItem> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused; background and text color are both set on every call,
        // so a reused row does not keep an old highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_screen_tab1, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_screen_tab1_name);
        tvName.setText(data.get(position).getName());
        boolean selected = position == cur;
        // For cur 2, row 2 gets the accent background with white text, and every other row gets a
        // white background with #333333 text.
        tvName.setBackgroundColor(selected ? Color.parseColor("#1E6FD9") : Color.WHITE);
        tvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        return convertView;
    }
}
