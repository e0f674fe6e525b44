/*
 * Shows collected order items in a RecyclerView with rounded, resized Glide images and a blank
 * price when the amount is zero. Each bind tags the row view with its position. The adapter is the
 * single click listener for all rows and passes the view, that position and its current selection
 * flag to OnCollectionItemClickListener. Selection flags in a boolean array that tracks data are
 * reset by setData, set or cleared in bulk by setAll and cel, and flipped one at a time by
 * setDelete. showDelete only changes whether checkmarks are visible, and every one of these calls
 * notifyDataSetChanged.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnCollectionItemClickListener;
import com.alretro.factoryhouse.model.CollectionBean;

import java.util.List;

public class CollectionORVAdapter extends RecyclerView.Adapter<CollectionORVAdapter.MyViewHolder> implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private List<CollectionBean> data;
    /**
     * One flag per adapter position, reallocated with the list in setData.
     */
    private boolean[] checked;
    private boolean isShow;
    private OnCollectionItemClickListener mOnItemClickListener;

    public CollectionORVAdapter(Context context, List<CollectionBean> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        checked = new boolean[data.size()];
    }

    public void setOnItemClickListener(OnCollectionItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Replacing the list clears every selection, so four items give four false flags.
     */
    public void setData(List<CollectionBean> data){
        this.data = data;

        checked = new boolean[data.size()];

        notifyDataSetChanged();
    }

    /**
     * Selects every position and rebinds all rows, with no callback.
     */
    public void setAll(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = true;
        }
        notifyDataSetChanged();
    }

    public void cel(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Logs the new visibility flag before rebinding, so every bound row shows or hides its
     * checkmark.
     */
    public void showDelete(boolean show){
        isShow = show;
        Log.d("showDelete", "onBindViewHolder: "+isShow);
        notifyDataSetChanged();
    }

    /**
     * Flips the flag for position i only, but redraws every row.
     */
    public void setDelete(int i){
        checked[i] = !checked[i];
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps do nothing; the row tag is the Integer position written in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onCollectionItemClickListener(v, (int)v.getTag(),checked[(int)v.getTag()]);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.collection_o_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // One shared listener handles every row, which works because each row carries its position
        // in the tag.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        // Clips corners at radius 20 and decodes to 300 by 300 pixels; the options are rebuilt on
        // each bind.
        RequestOptions options= RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300,300);
        holder.tvName.setText(data.get(i).getReinfoname());
        holder.tvType.setText("型号:"+data.get(i).getModel());
        // An amount of 0 leaves the price view visible but empty, while 45 shows "￥45".
        if(data.get(i).getAmount() != 0){
            holder.tvPrice.setText("￥"+data.get(i).getAmount());
        }else {
            holder.tvPrice.setText("");
        }
        holder.tvNum.setText("数量:"+data.get(i).getRenum());
        holder.tvDay.setText("周期:"+data.get(i).getWorkcycle());
        Glide.with(context).load(data.get(i).getUrl1()).apply(options).into(holder.ivIcon);

        // Visibility and image are both set on every bind, since a recycled holder keeps the
        // previous row's state.
        if(isShow){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }

        if(checked[i]){
            holder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
        }else {
            holder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
        }

        // The tag is refreshed on each bind so clicks on a recycled view report its current
        // position.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once in the constructor, so binding only fills in content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvType;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvDay;
        private ImageView ivSelect;
        private ImageView ivIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_order_name);
            tvType = itemView.findViewById(R.id.tv_order_num);
            tvPrice = itemView.findViewById(R.id.tv_order_price);
            tvNum = itemView.findViewById(R.id.tv_order_numbers);
            tvDay = itemView.findViewById(R.id.tv_order_day);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivIcon = itemView.findViewById(R.id.iv_order_icon);
        }
    }
}
