/*
 * Supplies one tab row per AccountsTabList, showing its name, and highlights the row whose
 * position equals currentItem. setCurrentItem only stores the new index, so the highlight moves
 * when rows are next bound. A null data list gives a count of zero, so no rows are requested.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.AccountsTabList;

import java.util.List;

public class AccountsTabAdapter extends BaseAdapter {
    private Context context;
    /**
     * Position of the highlighted tab. A value outside the list's range leaves every row in the
     * photo_black color.
     */
    private int currentItem;
    private List<AccountsTabList> data;
    private LayoutInflater inflater;

    public AccountsTabAdapter(Context context, List<AccountsTabList> data, int currentItem) {
        this.context = context;
        this.data = data;
        this.currentItem = currentItem;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rows are not refreshed here. The new highlight appears only once getView runs again for the
     * affected rows.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached for it.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A row is inflated only when none can be reused, and its TextView is looked up once and
        // cached in the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.accounts_tab_item, parent, false);
            mHolder.tvName = convertView.findViewById(R.id.tv_tab);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The highlight color is chosen on every bind, so a reused row view takes its new tab's.
        if (position == currentItem) {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.changyong));
        } else {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.photo_black));

        }
        // The name is set after the color on every bind, so a reused view shows both the new tab's
        // text and its color.
        mHolder.tvName.setText(data.get(position).getName());

        return convertView;
    }


    class ViewHolder {
        private TextView tvName;
    }
}
