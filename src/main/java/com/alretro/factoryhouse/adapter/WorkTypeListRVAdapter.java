/*
 * Shows WorkTypeListBean names as tappable RecyclerView rows and reports the position of the
 * tapped row. Each row view created here uses this adapter as its click listener. Binding writes
 * the position into the view tag, and onClick reads it back and passes it to the
 * OnItemClickListener. The adapter keeps no selection state of its own.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.WorkTypeListBean;

import java.util.List;

/**
 * Job groups of WorkTypeActivity, by name; a tap shows that group's jobs.
 */
public class WorkTypeListRVAdapter extends RecyclerView.Adapter<WorkTypeListRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<WorkTypeListBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public WorkTypeListRVAdapter(Context context, List<WorkTypeListBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given reference and redraws; a null list shows no rows.
     */
    public void setData(List<WorkTypeListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * With no listener set, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_work_type_list_rv, parent, false);
        // The listener is set once per created view rather than on every bind.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(data.get(position).getName());
        // Rewritten on every bind because recycled views show other positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_work_type_list_rv_text);
        }
    }
}
