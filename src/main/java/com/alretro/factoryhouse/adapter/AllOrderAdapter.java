/*
 * Binds OrderInfo entries to order cards in a ListView-style list. Each card shows the name, id,
 * three code fields, model, quantity, work cycle and a yuan amount as text, plus an image that
 * Glide loads from the order's first URL. Two bottom views on each card report the row position to
 * an OnItemBottomListener: the delete view calls onBottom1Click and the reset view calls
 * onBottom2Click. refreshData replaces the contents of the held list in place and redraws. Rows
 * reuse their view lookups through a ViewHolder stored in the view's tag.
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
import com.alretro.factoryhouse.model.OrderInfo;

import java.util.List;

/**
 * 功能描述： 全部订单
 */

public class AllOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    /**
     * Receives the two bottom-button taps. It has to be set through setOnItemBottomClickListener
     * before either button is tapped, because the click handlers call it directly.
     */
    private OnItemBottomListener onItemBottomListener;

    public AllOrderAdapter(Context context, List<OrderInfo> data) {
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

    /**
     * Clears and refills the same list object rather than swapping the reference, so anything else
     * holding that list sees the new contents too. Passing the held list itself would clear it
     * before the copy, leaving it empty.
     */
    public void refreshData(List<OrderInfo> list) {
        this.data.clear();
        this.data.addAll(list);
        // This redraw lets getView rebind every visible row to the refilled data.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated only when none is offered for reuse. All twelve views are then
        // looked up once and cached in the holder kept as the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.all_order_item, parent, false);
            mHolder.tvOrderName = convertView.findViewById(R.id.tv_order_name);
            mHolder.tvOrderNumber = convertView.findViewById(R.id.tv_order_number);
            mHolder.tvOrderNum = convertView.findViewById(R.id.tv_order_num);
            mHolder.tvOrderNums = convertView.findViewById(R.id.tv_order_numbers);
            mHolder.tvOrderDay = convertView.findViewById(R.id.tv_order_day);
            mHolder.tvOrderNum1 = convertView.findViewById(R.id.tv_number1);
            mHolder.tvOrderNum2 = convertView.findViewById(R.id.tv_number2);
            mHolder.tvOrderNum3 = convertView.findViewById(R.id.tv_number3);
            mHolder.tvOrderPrice = convertView.findViewById(R.id.tv_order_price);
            mHolder.tvOrderDelete = convertView.findViewById(R.id.tv_delete);
            mHolder.tvOrderReset = convertView.findViewById(R.id.tv_reset);
            mHolder.ivOrdericon = convertView.findViewById(R.id.iv_order_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.tvOrderName.setText(data.get(position).getName());
        mHolder.tvOrderNumber.setText(data.get(position).getId());
        mHolder.tvOrderNum1.setText(data.get(position).getSpcu());
        mHolder.tvOrderNum2.setText(data.get(position).getSecu());
        mHolder.tvOrderNum3.setText(data.get(position).getCocu());
        // The model, quantity and cycle get fixed Chinese label prefixes, and the amount gets a
        // fullwidth yuan sign.
        mHolder.tvOrderNum.setText("型号：" + data.get(position).getModel());
        mHolder.tvOrderPrice.setText("￥" + data.get(position).getAmount());
        mHolder.tvOrderNums.setText("数量：" + data.get(position).getNum());
        mHolder.tvOrderDay.setText("周期：" + data.get(position).getWorkcycle());

        // Loading into the same ImageView replaces any earlier Glide request for that view, so a
        // recycled card does not end up with an old order's picture.
        Glide.with(context).load(data.get(position).getUrl1()).into(mHolder.ivOrdericon);

        // New listeners are attached on every call, so the captured position always belongs to the
        // order now shown in this reused row.
        mHolder.tvOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBottomListener.onBottom1Click(position);
            }
        });

        // The reset view reports through onBottom2Click with the same position.
        mHolder.tvOrderReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemBottomListener.onBottom2Click(position);
            }
        });

        return convertView;
    }


    class ViewHolder {
        private TextView tvOrderName;
        private TextView tvOrderNumber;
        private TextView tvOrderNum;
        private TextView tvOrderNums;
        private TextView tvOrderDay;
        private TextView tvOrderNum1;
        private TextView tvOrderNum2;
        private TextView tvOrderNum3;
        private TextView tvOrderPrice;
        private TextView tvOrderDelete;
        private TextView tvOrderReset;
        private ImageView ivOrdericon;
    }

    public void setOnItemBottomClickListener(OnItemBottomListener onItemBottomClickListener) {
        this.onItemBottomListener = onItemBottomClickListener;
    }

    /**
     * Both callbacks receive the row's position in the list: onBottom1Click comes from the delete
     * view and onBottom2Click from the reset view.
     */
    public interface OnItemBottomListener {
        void onBottom1Click(int position);

        void onBottom2Click(int position);
    }
}
