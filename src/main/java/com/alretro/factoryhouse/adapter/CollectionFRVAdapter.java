/*
 * Shows factory rows in a RecyclerView with the same layout and text as the list version, but each
 * logo is loaded with rounded corners and resized by Glide. Each bind stores the row's position as
 * the item view's tag. The adapter itself is the click listener for every row, and it forwards the
 * view, that position and the position's current selection flag to OnCollectionItemClickListener.
 * Selection flags sit in a boolean array that tracks data and is changed by setData, setAll, cel
 * and setDelete, while showDelete only toggles checkmark visibility. Each of these calls
 * notifyDataSetChanged so bound rows redraw.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.alretro.factoryhouse.interfaces.OnCollectionItemClickListener;
import com.alretro.factoryhouse.model.FactoryInfo;

import java.util.List;

public class CollectionFRVAdapter extends RecyclerView.Adapter<CollectionFRVAdapter.MyViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private List<FactoryInfo> data;
    /**
     * Indexed by adapter position and sized to data when the array is allocated in the constructor
     * or in setData.
     */
    private boolean[] checked;
    private boolean isShow;
    private OnCollectionItemClickListener mOnItemClickListener;

    public CollectionFRVAdapter(Context context,List<FactoryInfo> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        checked = new boolean[data.size()];
    }

    public void setOnItemClickListener(OnCollectionItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * A new list resets every flag, so three items give three unselected entries.
     */
    public void setData(List<FactoryInfo> data){
        this.data = data;

        checked = new boolean[data.size()];

        notifyDataSetChanged();
    }

    /**
     * Selects every position and redraws; no listener is called.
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

    public void showDelete(boolean show){
        isShow = show;
        notifyDataSetChanged();
    }

    /**
     * Flips the flag at position i and rebinds every row; a value already passed out by onClick
     * was read before this flip.
     */
    public void setDelete(int i){
        checked[i] = !checked[i];
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is registered; the tag is the Integer position set in
        // onBindViewHolder, and the cast unboxes it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onCollectionItemClickListener(v, (int)v.getTag(),checked[(int)v.getTag()]);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.collection_f_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // A single listener serves all rows, and the row's identity comes from its tag rather than
        // from a captured position.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        // Clips corners at radius 20 and asks Glide for a 300 by 300 image; the options object is
        // built again on each bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300,300);
        holder.tvFactoryName.setText(data.get(i).getName());
        holder.tvFactoryInfo.setText(data.get(i).getScale()+"人 | "+data.get(i).getPrve()+" "+data.get(i).getCity()+" "+data.get(i).getCoty());
        holder.tvFactoryInfo2.setText(data.get(i).getRemk());
        Glide.with(context).load(data.get(i).getLogo()).apply(options).into(holder.ivFactoryicon);

        // Both the checkmark image and its visibility are set on every bind, since a recycled
        // holder keeps its previous row's state.
        if(checked[i]){
            holder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
        }else {
            holder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
        }

        if(isShow){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }

        // The tag is rewritten on every bind so a recycled view reports its current position, not
        // the one it first showed.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once when the holder is created, so binding only sets content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvFactoryName;
        private TextView tvFactoryInfo;
        private TextView tvFactoryInfo2;
        private ImageView ivFactoryicon;
        private ImageView ivSelect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFactoryName = itemView.findViewById(R.id.tv_factory_name);
            tvFactoryInfo = itemView.findViewById(R.id.tv_factory_info);
            tvFactoryInfo2 = itemView.findViewById(R.id.tv_factory_info2);
            ivFactoryicon = itemView.findViewById(R.id.iv_factory_icon);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

}
