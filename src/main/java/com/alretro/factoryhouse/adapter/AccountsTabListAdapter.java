/*
 * Lists AccountsListBean entries with their names and a star icon that reflects each entry's isIs
 * flag. Tapping the star never changes the flag here. Instead it passes the row position and the
 * entry's current flag to the OnItemStartListener set through setOnItemStartClickListener. The
 * icon follows isIs whenever a row is bound, so it changes only after the entry's flag changes and
 * the row is drawn again.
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
import com.alretro.factoryhouse.model.AccountsListBean;

import java.util.List;

/**
 * 功能描述： 账本列表的adapter
 */

public class AccountsTabListAdapter extends BaseAdapter {

    private Context context;
    private List<AccountsListBean> data;
    private LayoutInflater inflater;
    private String name;
    private OnItemStartListener onItemStartListener;

    public AccountsTabListAdapter(Context context, List<AccountsListBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // With no view to reuse, the layout is inflated and the name and star views are cached in
        // a holder kept as the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.accounts_tab_list_item, parent, false);
            mHolder.tvName = convertView.findViewById(R.id.tv_name);
            mHolder.ivStart = convertView.findViewById(R.id.iv_start);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // A true isIs shows ic_start_select and a false one shows ic_start_unselect. Both branches
        // set an image, so a recycled row drops the previous item's icon.
        if (data.get(position).isIs()) {
            mHolder.ivStart.setImageResource(R.mipmap.ic_start_select);
        } else {
            mHolder.ivStart.setImageResource(R.mipmap.ic_start_unselect);
        }

        mHolder.tvName.setText(data.get(position).getName());

        // A new listener replaces the old one on every bind, so the captured position always
        // matches the item now in the row. The flag is read when the tap happens, not when the row
        // was bound. setOnItemStartClickListener must have been called before any star is tapped.
        mHolder.ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemStartListener.onStartClick(position, data.get(position).isIs());
            }
        });
        return convertView;
    }


    class ViewHolder {
        private TextView tvName;
        private ImageView ivStart;
    }

    public void setOnItemStartClickListener(OnItemStartListener onItemStartClickListener) {
        this.onItemStartListener = onItemStartClickListener;
    }

    /**
     * Receives the tapped row's position and that entry's isIs value at the moment of the tap.
     */
    public interface OnItemStartListener {
        void onStartClick(int position, boolean is);
    }
}
