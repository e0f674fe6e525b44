/*
 * Lists a Province's areas with exactly one marked as selected. The selected row's name uses the
 * statusBarView color and shows its iv_select image, while the other rows use main_bottom_unSelect
 * with the image invisible. The selection is a boolean array with a single true entry, set in the
 * constructor and rebuilt by setIsSelect, which also redraws the list.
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

public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<Province.AreaBean> data;
    private LayoutInflater inflater;
    /**
     * One flag per area, and only one is ever true after the constructor or setIsSelect runs.
     */
    private boolean[] isSelect;

    public AreaAdapter(Context context, List<Province.AreaBean> data, int position) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        // position must fall within 0 to data.size()-1, or writing the flag throws
        // ArrayIndexOutOfBoundsException. For the same reason an empty list cannot be used.
        isSelect = new boolean[data.size()];
        isSelect[position] = true;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.city_item, parent, false);
            mHolder.tvName = convertView.findViewById(R.id.tv_name);
            mHolder.ivSelect = convertView.findViewById(R.id.iv_select);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvName.setText(data.get(position).getName());
        // Both branches set the color and the image visibility, so recycled rows drop the previous
        // area's selection look.
        if (isSelect[position]) {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.statusBarView));
            mHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
            // INVISIBLE rather than GONE keeps the image's space in the layout whether or not the
            // row is selected.
            mHolder.ivSelect.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Builds a fresh all-false array sized to the list's current length and sets one entry, so the
     * old selection is cleared without knowing its index. For example, moving from 2 to 5 leaves
     * only index 5 true. The same range rule as the constructor applies.
     */
    public void setIsSelect(int position) {
        isSelect = new boolean[data.size()];
        isSelect[position] = true;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView tvName;
        private ImageView ivSelect;
    }
}
