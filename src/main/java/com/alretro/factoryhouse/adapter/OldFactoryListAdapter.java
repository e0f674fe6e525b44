/*
 * Shows a list of category names in which one row, the one at currentItem, is marked as selected.
 * That row shows its check icon and uses photo_black text in bold type, while every other row goes
 * back to its layout's own color and typeface. The constructor appends six fixed names to the list
 * it is given, placing them after any entries already there. setCurrentItem only stores the index,
 * and nothing is redrawn until getView runs again, for example after notifyDataSetChanged.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;

import java.util.List;

public class OldFactoryListAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    /**
     * Each name ends up at the list's earlier size plus its index in this array, so with an empty
     * starting list the first name is at position 0 and the last at position 5.
     */
    private String[] name = new String[]{"全部", "潮流女包", "潮流男包", "时尚钱包", "开学书包", "开学箱包"};
    private int currentItem = 0;
    private LayoutInflater inflater;

    public OldFactoryListAdapter(Context context, List<String> data,int currentItem) {
        this.context = context;
        this.data = data;
        this.currentItem = currentItem;
        for (int i =0;i<name.length;i++){
            data.add(name[i]);
        }
        this.inflater = LayoutInflater.from(context);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.old_factory_list_item, parent, false);
            holder.tvName = convertView.findViewById(R.id.tv_old_factory_list_name);
            holder.ivSelect = convertView.findViewById(R.id.iv_old_factory_list_select);
            // The layout's own color and typeface are saved once, when the row is first created,
            // so that a recycled row last drawn as selected can be put back to them.
            holder.defaultColors = holder.tvName.getTextColors();
            holder.defaultTypeface = holder.tvName.getTypeface();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon visibility, the color and the typeface, so no styling from a
        // row's earlier position carries over.
        if (position == currentItem) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.photo_black));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvName.setTextColor(holder.defaultColors);
            holder.tvName.setTypeface(holder.defaultTypeface);
        }
        holder.tvName.setText(data.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;//分类名称
        private ImageView ivSelect;//选中状态
        private ColorStateList defaultColors;
        private Typeface defaultTypeface;
    }
}
