/*
 * Fills a ListView-style list with one row per AccountsDayBean. Each row shows the entry's name,
 * an hour:minute time, a yuan-prefixed price colored by the entry's type, and a remark that
 * appears only when one is set. getView reuses recycled rows through a ViewHolder kept in each
 * view's tag, so the four TextViews are looked up only when a row is first inflated.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.AccountsDayBean;

import java.util.List;

/**
 * 功能描述： 账单详情适配器
 */

public class AccountsInfoAdapter extends BaseAdapter {
    private Context context;
    private List<AccountsDayBean> data;
    private LayoutInflater inflater;

    public AccountsInfoAdapter(Context context, List<AccountsDayBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A null view means no recycled row is available, so the layout is inflated and its
        // TextViews are cached in a holder stored as the tag. A recycled view hands that holder
        // back through getTag.
        if (view == null) {
            mHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_expand_order_sub_item, viewGroup, false);
            mHolder.tv_name = view.findViewById(R.id.tv_name);
            mHolder.tv_time = view.findViewById(R.id.tv_time);
            mHolder.tv_price = view.findViewById(R.id.tv_price);
            mHolder.tv_ramk = view.findViewById(R.id.tv_ramk);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.tv_name.setText(data.get(i).getName());
        // Hour and minute are joined as they are, with no zero padding, so hour 9 and minute 5
        // show as "9:5".
        mHolder.tv_time.setText(data.get(i).getHour() + ":" + data.get(i).getMinute());
        // Type 1 takes the rc color, and every other type value, including 0, takes shouru.
        if (data.get(i).getType() == 1) {
            mHolder.tv_price.setTextColor(context.getResources().getColor(R.color.rc));
        } else {
            mHolder.tv_price.setTextColor(context.getResources().getColor(R.color.shouru));
        }
        mHolder.tv_price.setText("¥ " + data.get(i).getPrice());
        // Only a null remark hides the view, so an empty string leaves it visible with no text.
        // Both branches set visibility, so a recycled row never keeps the previous item's state.
        if (data.get(i).getRamk() == null){
            mHolder.tv_ramk.setVisibility(View.GONE);
        }else {
            mHolder.tv_ramk.setVisibility(View.VISIBLE);
            mHolder.tv_ramk.setText(data.get(i).getRamk());
        }

        return view;
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_price;
        private TextView tv_ramk;
    }
}
