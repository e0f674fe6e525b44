/*
 * Binds TailingBean items into RecyclerView rows and reports a tapped row's position to an
 * OnItemClickListener. The adapter is the click listener of each row view it creates. Binding
 * stores the position in the view tag, and onClick passes that tag on. setData swaps the list
 * reference and redraws; a null list shows no rows.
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
import com.alretro.factoryhouse.model.TailingBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Tail-goods rows: picture, title, price and quantity, address; a tap opens TailingActivity.
 */
public class TailingRVAdapter extends RecyclerView.Adapter<TailingRVAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<TailingBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public TailingRVAdapter(Context context, List<TailingBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied; every row is redrawn.
     */
    public void setData(List<TailingBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The tag holds the position from the latest bind; with no listener set, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tailing_rv, parent, false);
        // The listener is set once per created view; which row was tapped comes from the tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TailingBean bean = data.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // A null price or amount leaves only its label: price 12.5 with a null amount shows "￥12.5
        // 数量：".
        holder.tvPrice.setText("￥" + (bean.getPrice() == null ? "" : bean.getPrice())
                + "  数量：" + (bean.getAmount() == null ? "" : bean.getAmount()));
        holder.tvAddress.setText(bean.getAddress());
        // The picture is loaded without any transform, unlike the circle-cropped head images in
        // ResumeRVAdapter.
        Glide.with(context).load(bean.getImage()).into(holder.ivImage);
        // Rewritten on every bind because recycled views move to other positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four child views once per row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_tailing_rv_image);
            tvTitle = itemView.findViewById(R.id.tv_tailing_rv_title);
            tvPrice = itemView.findViewById(R.id.tv_tailing_rv_price);
            tvAddress = itemView.findViewById(R.id.tv_tailing_rv_address);
        }
    }
}
