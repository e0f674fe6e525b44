/*
 * Binds OrderInfo records to RecyclerView rows built from my_goods_item, filling the same name,
 * getSpcu, getSecu, getRemk, amount and image fields as MyGoodsAdapter. There are two paths for
 * clicks. A tap on the whole row goes through the shared onClick, which reads the position from
 * the tag and calls OnItemClickListener. Taps on the delete and reset texts go through
 * OnItemBottomListener as onBottom1Click and onBottom2Click. setData swaps the list and redraws
 * every row.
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

public class MyGoodsRVAdapter extends RecyclerView.Adapter<MyGoodsRVAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemBottomListener onItemBottomListener;


    public MyGoodsRVAdapter(Context context, List<OrderInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged instead of sending per-item change events,
     * so every visible row is bound again from the new list.
     */
    public void setData(List<OrderInfo> list){
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A row click with no listener set does nothing. The delete and reset handlers have no
        // such check, so onItemBottomListener has to be set before those texts are tapped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_goods_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // This one handler serves every row, and the tag set during binding is what tells the rows
        // apart.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvGoodsName.setText(data.get(position).getName());
        holder.tvGoodsNum1.setText(data.get(position).getSpcu());
        holder.tvGoodsNum2.setText(data.get(position).getSecu());
        holder.tvGoodsInfo.setText(data.get(position).getRemk());
        // The amount follows the currency sign and a space, so an amount of 8 is shown as "¥ 8".
        holder.tvGoodsPrice.setText("¥ " + data.get(position).getAmount());

        Glide.with(context).load(data.get(position).getUrl1()).into(holder.ivGoodsicon);

        // The handlers are created again at every bind and capture this bind's position, the same
        // value that is stored in the tag below.
        holder.tvGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemBottomListener.onBottom1Click(position);
            }
        });

        holder.tvGoodsReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemBottomListener.onBottom2Click(position);
            }
        });

        // The tag is reset on every bind, so a recycled row reports its current position to
        // onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGoodsName;
        private TextView tvGoodsNum1;
        private TextView tvGoodsNum2;
        private TextView tvGoodsPrice;
        private TextView tvGoodsInfo;
        private TextView tvGoodsDelete;
        private TextView tvGoodsReset;
        private ImageView ivGoodsicon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsNum1 = itemView.findViewById(R.id.tv_number1);
            tvGoodsNum2 = itemView.findViewById(R.id.tv_number2);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_money);
            tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            tvGoodsDelete = itemView.findViewById(R.id.tv_delete);
            tvGoodsReset = itemView.findViewById(R.id.tv_reset);
            ivGoodsicon = itemView.findViewById(R.id.iv_goods_icon);
        }
    }

    /**
     * Callbacks for the delete and reset texts in a row; each receives the position captured when
     * the row was last bound.
     */
    public interface OnItemBottomListener {
        void onBottom1Click(int position);

        void onBottom2Click(int position);
    }


    public void setOnItemBottomClickListener(OnItemBottomListener onItemBottomListener) {
        this.onItemBottomListener = onItemBottomListener;
    }
}
