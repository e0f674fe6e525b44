/*
 * Binds shop entries into rows of logo, name, main business, address and phone, and hands taps to
 * an optional listener. The adapter is the click handler of every inflated row, and the position
 * written into the row tag during binding tells onClick which entry was tapped. setData swaps in a
 * new list and redraws all rows, and a null list yields none.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.YiWuBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Nearby shop rows of the radar screen: logo, name, main business, address and phone.
 */
public class RadarRVAdapter extends RecyclerView.Adapter<RadarRVAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Kept for Glide, which ties each logo load to this context.
     */
    private Context context;
    private List<YiWuBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public RadarRVAdapter(Context context, List<YiWuBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<YiWuBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_radar_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YiWuBean bean = data.get(position);
        // Text values are passed to the views as they come from the bean, with no label or
        // placeholder.
        holder.tvName.setText(bean.getShopName());
        holder.tvBusiness.setText(bean.getShopMajorBusiness());
        holder.tvAddress.setText(bean.getShopAddress());
        holder.tvTel.setText(bean.getShopTel());
        // Glide replaces any earlier request on the same image view, so a recycled row does not
        // keep the previous shop's logo.
        Glide.with(context).load(bean.getShopLogo()).into(holder.ivLogo);
        // onClick casts this tag to Integer, so it must be set on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvBusiness;
        TextView tvAddress;
        TextView tvTel;

        ViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_radar_rv_logo);
            tvName = itemView.findViewById(R.id.tv_radar_rv_name);
            tvBusiness = itemView.findViewById(R.id.tv_radar_rv_business);
            tvAddress = itemView.findViewById(R.id.tv_radar_rv_address);
            tvTel = itemView.findViewById(R.id.tv_radar_rv_tel);
        }
    }
}
