package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.CoinBean;

import java.util.List;

/**
 * Coin log rows of IntegralActivity (income or withdrawal tab).
 */
public class CoinRVAdapter extends RecyclerView.Adapter<CoinRVAdapter.ViewHolder> {
    private List<CoinBean> data;
    private LayoutInflater inflater;

    public CoinRVAdapter(Context context, List<CoinBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CoinBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coin_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoinBean bean = data.get(position);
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
            tvText = itemView.findViewById(R.id.tv_coin_rv_text);
            tvTime = itemView.findViewById(R.id.tv_coin_rv_time);
            tvAmount = itemView.findViewById(R.id.tv_coin_rv_amount);
        }
    }
}
