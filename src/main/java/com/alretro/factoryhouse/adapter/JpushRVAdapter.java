/*
 * Binds each notice's title and content into a row and forwards row taps to an optional listener.
 * Each view is inflated once per holder, and this adapter is registered as its click handler at
 * the same time. onBindViewHolder stores the row's position in the view tag, and onClick reads it
 * back for the listener. setData swaps the list reference and redraws every row.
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
import com.alretro.factoryhouse.model.JpushBean;

import java.util.List;

/**
 * System notice rows: title and content.
 */
public class JpushRVAdapter extends RecyclerView.Adapter<JpushRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<JpushBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public JpushRVAdapter(Context context, List<JpushBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<JpushBean> data) {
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
        View view = inflater.inflate(R.layout.item_jpush_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.tvContent.setText(data.get(position).getContent());
        // The tag must be rewritten on every bind because a recycled view still carries the
        // position of the row it showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_jpush_rv_title);
            tvContent = itemView.findViewById(R.id.tv_jpush_rv_content);
        }
    }
}
