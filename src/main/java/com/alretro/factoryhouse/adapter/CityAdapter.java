/*
 * Lists cities for a picker and marks the selected one by text colour. A boolean array parallel to
 * the list holds the selection. The constructor and setIsSelect both rebuild that array with
 * exactly one true entry, so choosing a new city clears the old one. getView recycles row views
 * through a ViewHolder kept in the view tag.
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
import com.alretro.factoryhouse.model.Province;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Province.CityBean> data;
    private boolean[] isSelect;

    public CityAdapter(Context context, List<Province.CityBean> data, int selectedPosition) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        isSelect = new boolean[data.size()];
        // selectedPosition must lie within 0 to size minus 1. An out-of-range index, or any index
        // with an empty list, throws ArrayIndexOutOfBoundsException.
        isSelect[selectedPosition] = true;

    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.city_item, parent, false);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.ivSelect = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(data.get(position).getName());
        // The check icon is hidden in every row, so colour is the only selection cue.
        holder.ivSelect.setVisibility(View.GONE);
        if (isSelect[position] == true) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.statusBarView));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        return convertView;
    }

    public void setIsSelect(int position) {
        // A fresh array drops the previous selection before the new one is marked, and the same
        // bounds rule as in the constructor applies.
        isSelect = new boolean[data.size()];
        isSelect[position] = true;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tvName;
        private ImageView ivSelect;
    }
}
