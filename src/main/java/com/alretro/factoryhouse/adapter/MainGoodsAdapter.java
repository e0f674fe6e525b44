/*
 * Binds a list of OrderInfo records to RecyclerView rows built from main_goods_item, showing a
 * name, two company text fields, a product image with rounded corners and a circular company logo.
 * The adapter itself is the click handler for every row it creates. Binding stores the row's
 * position as the view tag, and onClick reads that tag back and passes the view and position to
 * the listener set through setOnItemClickListener. If no listener has been set, clicks do nothing.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.OrderInfo;

import java.util.List;

public class MainGoodsAdapter extends RecyclerView.Adapter<MainGoodsAdapter.MyViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Kept as given and read directly by binding and getItemCount, so the rows follow whatever
     * this list holds at bind time.
     */
    private List<OrderInfo> data;
    private LayoutInflater inflater;

    public MainGoodsAdapter(Context context, List<OrderInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    //声明定义的接口
    private OnItemClickListener mOnItemClickLitener;

    /**
     * The position comes from the tag set in onBindViewHolder, so the cast to int relies on a bind
     * having run before any click.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickLitener != null) {
            mOnItemClickLitener.onItemClick(v, (int) v.getTag());
        }
    }


    //定义一个点击方法让外部调用
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickLitener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.main_goods_item,parent, false);
        MyViewHolder holder=new MyViewHolder(view);
        // All rows share this one handler instead of each row getting its own, and the tag is what
        // tells the rows apart.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_goods_info_title.setText(data.get(position).getName());
        holder.tv_goods_cust_name.setText(data.get(position).getComSname());
        holder.tv_goods_brand.setText(data.get(position).getComName());

        // The product image is cropped with 20-pixel rounded corners and requested at 300 by 300
        // pixels, while the logo below is cropped to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(context).load(data.get(position).getUrl1()).apply(options).into(holder.ivGoodsIcon);
        Glide.with(context).load(data.get(position).getComLogo()).apply(RequestOptions.circleCropTransform()).into(holder.iv_goods_logo);

        // The tag is reset on every bind, so a recycled view reports its current position and not
        // the position of an earlier item.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_goods_cust_name;//公司简称
        TextView tv_goods_info_title;//商品名称
        TextView tv_goods_brand;//公司名称
        ImageView ivGoodsIcon;//商品图标
        ImageView iv_goods_logo;//公司Logo

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_goods_cust_name = itemView.findViewById(R.id.tv_goods_cust_name);
            tv_goods_info_title = itemView.findViewById(R.id.tv_goods_info_title);
            tv_goods_brand = itemView.findViewById(R.id.tv_goods_brand);
            ivGoodsIcon = itemView.findViewById(R.id.iv_goods_info_sign);
            iv_goods_logo = itemView.findViewById(R.id.iv_goods_logo);
        }
    }

}
