/*
 * Binds each string in data to a chip and colours it by comparing its position with select. Every
 * row view shares this adapter as its click listener. onClick() reads the position stored in the
 * row tag at bind time and passes it on, but it does not change select, so the caller must call
 * setSelect() to move the highlight.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Category chips of the bookkeeping editor; one chip is selected at a time (an index outside the
 * list selects none).
 */
public class AccountsTabRVAdapter extends RecyclerView.Adapter<AccountsTabRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<String> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at -1, so no chip is highlighted until setSelect() is called.
     */
    private int select = -1;

    public AccountsTabRVAdapter(Context context, List<String> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelect(int position) {
        select = position;
        // Rebinds every row, so the old chip is cleared and the new one highlighted.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the row's latest bind, set in onBindViewHolder().
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_accounts_tab_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position));
        boolean selected = position == select;
        holder.tvName.setBackgroundColor(selected ? Color.parseColor("#1E6FD9") : Color.parseColor("#EEEEEE"));
        holder.tvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        // Stored for onClick(); rebinding after list changes keeps it current.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_accounts_tab_name);
        }
    }
}
