/*
 * Shows no more than the first two MainMessage records as rows with a single line of text taken
 * from getRemk. Rows are inflated from item_main_message the first time and reused after that. A
 * ViewHolder that caches the row's TextView is stored in the row's tag, so reused rows skip the
 * lookup.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.MainMessage;

import java.util.List;

public class MainMessageAdapter extends BaseAdapter {
    private Context context;
    private List<MainMessage> data;
    private LayoutInflater inflater;

    public MainMessageAdapter(Context context, List<MainMessage> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Limits the row count to two: a list of five reports 2, a list of one reports 1, and an
        // empty list reports 0. This means only positions 0 and 1 are ever asked for.
        if (data.size() > 2) {
            return 2;
        }
        return data.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_main_message, parent, false);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            // Storing the holder as the tag is what lets the else branch get the TextView back
            // when the list passes this row in again as convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(data.get(position).getRemk());
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
    }
}
