/*
 * RecyclerView version of the order card list. Each OrderInfo is shown with its name, id, three
 * code fields, labelled model, quantity and cycle, a yuan amount and a Glide-loaded image. Taps
 * reach callers in two ways. A tap on a whole card goes through the adapter's own onClick, which
 * reads the position stored in the card's tag and forwards it to the OnItemClickListener if one is
 * set. The delete and reset views report the position to the OnItemBottomListener instead. setData
 * swaps the list reference and redraws every row.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.OrderInfo;

import java.util.List;

/**
 * 功能描述： 全部订单
 */

public class AllOrderRVAdapter extends RecyclerView.Adapter<AllOrderRVAdapter.MyViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    /**
     * Optional: card taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Required before either bottom view is tapped, because the bound handlers call it without
     * checking.
     */
    private OnItemBottomListener onItemBottomListener;

    public AllOrderRVAdapter(Context context, List<OrderInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Unlike AllOrderAdapter.refreshData, this keeps the given list object itself. Later changes
     * the caller makes to that list show up on the next rebind.
     */
    public void setData(List<OrderInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The int tag is the position written in onBindViewHolder for this card's current item.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same all_order_item layout as AllOrderAdapter, so MyViewHolder looks up the
        // same view ids.
        View view = inflater.inflate(R.layout.all_order_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter listens on each card's root view. The delete and reset views get their own
        // listeners in onBindViewHolder, so taps on them are handled there instead.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvOrderName.setText(data.get(i).getName());
        myViewHolder.tvOrderNumber.setText(data.get(i).getId());
        myViewHolder.tvOrderNum1.setText(data.get(i).getSpcu());
        myViewHolder.tvOrderNum2.setText(data.get(i).getSecu());
        myViewHolder.tvOrderNum3.setText(data.get(i).getCocu());
        myViewHolder.tvOrderNum.setText("型号：" + data.get(i).getModel());
        myViewHolder.tvOrderPrice.setText("￥" + data.get(i).getAmount());
        myViewHolder.tvOrderNums.setText("数量：" + data.get(i).getNum());
        myViewHolder.tvOrderDay.setText("周期：" + data.get(i).getWorkcycle());

        // Glide replaces any earlier load into this ImageView, so a recycled card shows only the
        // newly bound order's image.
        Glide.with(context).load(data.get(i).getUrl1()).into(myViewHolder.ivOrdericon);

        // Listeners are replaced on every bind, so the captured i is the position of the order
        // this holder shows as of its latest bind.
        myViewHolder.tvOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemBottomListener.onBottom1Click(i);
            }
        });

        myViewHolder.tvOrderReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemBottomListener.onBottom2Click(i);
            }
        });
        // Rewritten on each bind so that onClick reports the current position of a recycled card.
        myViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * The twelve lookups run once per holder, and recycled holders skip them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderNums = itemView.findViewById(R.id.tv_order_numbers);
            tvOrderDay = itemView.findViewById(R.id.tv_order_day);
            tvOrderNum1 = itemView.findViewById(R.id.tv_number1);
            tvOrderNum2 = itemView.findViewById(R.id.tv_number2);
            tvOrderNum3 = itemView.findViewById(R.id.tv_number3);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvOrderDelete = itemView.findViewById(R.id.tv_delete);
            tvOrderReset = itemView.findViewById(R.id.tv_reset);
            ivOrdericon = itemView.findViewById(R.id.iv_order_icon);
        }
    }


    public void setOnItemBottomClickListener(OnItemBottomListener onItemBottomClickListener) {
        this.onItemBottomListener = onItemBottomClickListener;
    }

    public interface OnItemBottomListener {
        void onBottom1Click(int position);

        void onBottom2Click(int position);
    }
}
