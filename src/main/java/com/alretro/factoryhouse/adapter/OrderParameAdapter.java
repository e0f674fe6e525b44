/*
 * Supplies name and value rows to a list view from a list of OrderParame entries, with the
 * position doubling as the item id.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.OrderParame;

import java.util.List;

/**
 * Order parameter rows (name and value) for the order editor and the order detail popup.
 */
public class OrderParameAdapter extends BaseAdapter {
    private List<OrderParame> data;
    private LayoutInflater inflater;

    public OrderParameAdapter(Context context, List<OrderParame> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        // A row view is inflated only when the list passes no recycled one. A reused view is
        // refilled below, so both text fields must be set on every call to avoid showing the
        // previous entry.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_parame, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_order_parame_name);
        TextView tvValue = convertView.findViewById(R.id.tv_order_parame_value);
        tvName.setText(data.get(position).getName());
        tvValue.setText(data.get(position).getValue());
        return convertView;
    }
}
