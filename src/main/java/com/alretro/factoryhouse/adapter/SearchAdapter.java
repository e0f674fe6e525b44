/*
 * Shows a list of strings in a ListView, one per row, reading the caller's list on every getCount
 * and getView call.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;

import java.util.List;

/**
 * Search history rows; the list is shared with the caller, which clears it and notifies.
 */
public class SearchAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, not a copy; changes to it show after the caller calls
     * notifyDataSetChanged.
     */
    private List<String> data;
    private LayoutInflater inflater;

    public SearchAdapter(Context context, List<String> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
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
        // Inflates a row only when there is no recycled view; the text is overwritten either way.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_history)).setText(data.get(position));
        return convertView;
    }
}
