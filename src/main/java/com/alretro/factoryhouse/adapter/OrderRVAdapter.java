/*
 * Binds order entries into rows whose layout is chosen at construction: the public constructor
 * uses the order row layout, while subclasses pass another layout through the protected
 * constructor. Every row's click goes to one listener, with the position held in the view tag. The
 * quantity and cycle views are filled only when the layout contains them, and pictures load
 * through Glide with the stored context.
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
import com.alretro.factoryhouse.model.OrderInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Order rows (find-order tab and order search): picture, name, model, quantity, price, cycle, company. Goods rows
 * (GoodsRVAdapter) use the same binding with a row layout that has no quantity or cycle.
 */
public class OrderRVAdapter extends RecyclerView.Adapter<OrderRVAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Row layout resource inflated for every holder. It must contain the views looked up in
     * ViewHolder, though the quantity and cycle views may be absent.
     */
    private final int layout;

    public OrderRVAdapter(Context context, List<OrderInfo> data) {
        this(context, data, R.layout.item_order_rv);
    }

    protected OrderRVAdapter(Context context, List<OrderInfo> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<OrderInfo> data) {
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
        View view = inflater.inflate(layout, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderInfo info = data.get(position);
        holder.tvName.setText(info.getName());
        // A null field is replaced by an empty string after the fixed label; plain concatenation
        // would otherwise print the word null.
        holder.tvModel.setText("型号：" + (info.getModel() == null ? "" : info.getModel()));
        holder.tvPrice.setText("￥" + (info.getAmount() == null ? "" : info.getAmount()));
        // findViewById returns null when the layout lacks the quantity view. tvDay is set under
        // the same check, so a layout must include both views or neither.
        if (holder.tvNum != null) {
            holder.tvNum.setText("数量：" + (info.getNum() == null ? "" : info.getNum()));
            holder.tvDay.setText("周期：" + (info.getWorkcycle() == null ? "" : info.getWorkcycle()));
        }
        holder.tvCompany.setText(info.getComName());
        Glide.with(context).load(info.getUrl1()).into(holder.ivIcon);
        // Stored so onClick can report which row was tapped; rebinding a recycled view overwrites
        // the old position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvModel;
        TextView tvNum;
        TextView tvPrice;
        TextView tvDay;
        TextView tvCompany;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_order_rv_icon);
            tvName = itemView.findViewById(R.id.tv_order_rv_name);
            tvModel = itemView.findViewById(R.id.tv_order_rv_model);
            // Stays null for layouts without this view, which onBindViewHolder checks.
            tvNum = itemView.findViewById(R.id.tv_order_rv_num);
            tvPrice = itemView.findViewById(R.id.tv_order_rv_price);
            tvDay = itemView.findViewById(R.id.tv_order_rv_day);
            tvCompany = itemView.findViewById(R.id.tv_order_rv_company);
        }
    }
}
