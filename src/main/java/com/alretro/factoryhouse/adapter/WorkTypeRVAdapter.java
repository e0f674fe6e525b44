package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.WorkTypeBean;

import java.util.List;

/**
 * Jobs of the chosen job group in WorkTypeActivity.
 */
public class WorkTypeRVAdapter extends RecyclerView.Adapter<WorkTypeRVAdapter.ViewHolder> {
    private List<WorkTypeBean> data;
    private LayoutInflater inflater;

    public WorkTypeRVAdapter(Context context, List<WorkTypeBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<WorkTypeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_work_type_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText("工种 " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_work_type_rv_text);
        }
    }
}
