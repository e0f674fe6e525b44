/*
 * Fills a grid-style list from MainItem3 records, one cell per record. Each cell shows an image
 * that Glide loads from getCompanyTypeImg, with the text of getCompanyTypeName beneath it.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.MainItem3;

import java.util.List;

public class MainItemBeanAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainItem3> itemData;

    public MainItemBeanAdapter(Context mContext, List<MainItem3> itemData) {
        this.mContext = mContext;
        this.itemData = itemData;
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so the item at index 3 has id 3 no matter what it holds.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call builds its own row from item_grid_view and fills it from the record at index
        // i, looking up the icon and name views on that new row.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rowView = inflater.inflate(R.layout.item_grid_view,null);

        ImageView ivMainItemIcon = rowView.findViewById(R.id.iv_main_item_icon);
        TextView tvMainItemName = rowView.findViewById(R.id.tv_main_item_name);

        //获取网络图片
        Glide.with(mContext).load(itemData.get(i).getCompanyTypeImg()).into(ivMainItemIcon);
        tvMainItemName.setText(itemData.get(i).getCompanyTypeName());

        return rowView;
    }
}
