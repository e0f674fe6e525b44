package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.IntegralBean;

import java.util.List;

/**
 * Point log rows of IntegralActivity (earned or deducted tab).
 */
public class IntegralRVAdapter extends RecyclerView.Adapter<IntegralRVAdapter.ViewHolder> {
    private List<IntegralBean> data;
    private LayoutInflater inflater;

    public IntegralRVAdapter(Context context, List<IntegralBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<IntegralBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_integral_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegralBean bean = data.get(position);
        holder.tvText.setText(bean.getRemark());
        holder.tvTime.setText(bean.getCrtm());
        holder.tvAmount.setText(("2".equals(bean.getType()) ? "-" : "+") + bean.getAmount());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        TextView tvTime;
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_integral_rv_text);
            tvTime = itemView.findViewById(R.id.tv_integral_rv_time);
            tvAmount = itemView.findViewById(R.id.tv_integral_rv_amount);
        }
    }
}
