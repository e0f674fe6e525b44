/*
 * Shows WorkTypeBean names as tappable RecyclerView rows, reporting the tapped position through
 * the tag set at bind time. Unlike the group list, it exposes getItem, so a listener can turn the
 * reported position into the job bean from the current list. setData swaps that list, so a
 * position must be resolved against the list in place when the tap happens.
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
import com.alretro.factoryhouse.model.WorkTypeBean;

import java.util.List;

/**
 * Jobs of the chosen job group in WorkTypeActivity, by name; a tap reports the job's position.
 */
public class WorkTypeRVAdapter extends RecyclerView.Adapter<WorkTypeRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<WorkTypeBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public WorkTypeRVAdapter(Context context, List<WorkTypeBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the reference and redraws; a null list shows no rows.
     */
    public void setData(List<WorkTypeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Reads the current list directly: the position must lie between 0 and size - 1, and the list
     * must be non-null.
     */
    public WorkTypeBean getItem(int position) {
        return data.get(position);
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
        View view = inflater.inflate(R.layout.item_work_type_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(data.get(position).getName());
        // Rewritten on every bind because row views are reused.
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
            tvText = itemView.findViewById(R.id.tv_work_type_rv_text);
        }
    }
}
