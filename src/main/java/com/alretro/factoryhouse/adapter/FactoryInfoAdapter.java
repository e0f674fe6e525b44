/*
 * Read-only ListView adapter that fills rows with an OrderInfo's name, remark, price and a rounded
 * Glide image, with no selection state or click handling.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.OrderInfo;

import java.util.List;

public class FactoryInfoAdapter extends BaseAdapter {
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    private Context context;

    public FactoryInfoAdapter(Context context, List<OrderInfo> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {return data.size();}

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        MyViewHolder holder = null;
        // New rows are inflated and their views stored in a holder kept in the tag, while recycled
        // rows reuse that holder.
        if (view == null){
            holder = new MyViewHolder();
            view = inflater.inflate(R.layout.factory_goods_list_item,parent,false);
            holder.tvName = view.findViewById(R.id.tv_goods_name);
            holder.tvPrice = view.findViewById(R.id.tv_goods_money);
            holder.tvMessage = view.findViewById(R.id.tv_goods_info);
            holder.ivIcon = view.findViewById(R.id.iv_goods_icon);
            view.setTag(holder);
        }else {
            holder = (MyViewHolder) view.getTag();
        }
        holder.tvName.setText(data.get(i).getName());
        holder.tvMessage.setText(data.get(i).getRemk());
        // The null test runs first so that the zero comparison never unboxes null; both null and 0
        // hide the price, while 80 shows "¥ 80".
        if(data.get(i).getAmount() == null || data.get(i).getAmount()==0){
            holder.tvPrice.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly, since a recycled view may have been hidden by an
            // earlier row with no price.
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("¥ "+data.get(i).getAmount());
        }

        // Rounds corners at radius 20 and decodes to 300 by 300 pixels for each bound image.
        RequestOptions options= RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300,300);
        Glide.with(context).load(data.get(i).getUrl1()).apply(options).into(holder.ivIcon);

        return view;
    }

    /**
     * Holds the looked-up row views so each bind skips findViewById.
     */
    class MyViewHolder{
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvMessage;
        private ImageView ivIcon;
    }
}
