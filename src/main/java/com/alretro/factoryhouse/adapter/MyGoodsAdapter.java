/*
 * Shows OrderInfo records in a list built from my_goods_item. Each row shows the name, the getSpcu
 * and getSecu texts, the getRemk text, the amount after a yuan sign, and an image. Rows are reused
 * through a ViewHolder kept in the row's tag. Each row has two action texts, tv_delete and
 * tv_reset, which report the row position to an OnItemBottomListener: delete calls onBottom1Click
 * and reset calls onBottom2Click. setOnItemBottomClickListener has to be called before either text
 * can be tapped, because the handlers call the listener directly.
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

public class MyGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    private OnItemBottomListener onItemBottomListener;

    public MyGoodsAdapter(Context context, List<OrderInfo> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its eight views are looked up only once, after which the
        // holder in the tag supplies them to later calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_goods_item, parent, false);
            holder.tvGoodsName = convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsNum1 = convertView.findViewById(R.id.tv_number1);
            holder.tvGoodsNum2 = convertView.findViewById(R.id.tv_number2);
            holder.tvGoodsPrice = convertView.findViewById(R.id.tv_goods_money);
            holder.tvGoodsInfo = convertView.findViewById(R.id.tv_goods_info);
            holder.tvGoodsDelete = convertView.findViewById(R.id.tv_delete);
            holder.tvGoodsReset = convertView.findViewById(R.id.tv_reset);
            holder.ivGoodsicon = convertView.findViewById(R.id.iv_goods_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGoodsName.setText(data.get(position).getName());
        holder.tvGoodsNum1.setText(data.get(position).getSpcu());
        holder.tvGoodsNum2.setText(data.get(position).getSecu());
        holder.tvGoodsInfo.setText(data.get(position).getRemk());
        // The amount is joined after the currency sign and a space, so an amount of 12.5 is shown
        // as "¥ 12.5".
        holder.tvGoodsPrice.setText("¥ " + data.get(position).getAmount());
        Glide.with(context).load(data.get(position).getUrl1()).into(holder.ivGoodsicon);

        // New handlers replace the old ones on every call, so a reused row always reports the
        // position it was most recently filled for.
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

        return convertView;
    }

    class ViewHolder {
        private TextView tvGoodsName;
        private TextView tvGoodsNum1;
        private TextView tvGoodsNum2;
        private TextView tvGoodsPrice;
        private TextView tvGoodsInfo;
        private TextView tvGoodsDelete;
        private TextView tvGoodsReset;
        private ImageView ivGoodsicon;
    }

    /**
     * Callbacks for the two action texts in a row; both receive the position that getView was
     * filling.
     */
    public interface OnItemBottomListener {
        void onBottom1Click(int position);

        void onBottom2Click(int position);
    }


    public void setOnItemBottomClickListener(OnItemBottomListener onItemBottomListener) {
        this.onItemBottomListener = onItemBottomListener;
    }
}
