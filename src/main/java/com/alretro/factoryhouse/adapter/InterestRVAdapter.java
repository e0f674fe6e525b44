/*
 * Shows one tappable name per interest and keeps a set of selected row positions that changes only
 * through setSelect. A row click reaches the listener with the position stored in the row's tag at
 * bind time. The listener is expected to call setSelect, which toggles that position and redraws
 * every row so their colors follow the set. Selection is kept by index, not by item, so it stays
 * on the same positions if the list changes.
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
import com.alretro.factoryhouse.model.XQBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Interest choices of the first-start popup; setSelect toggles one and redraws it.
 */
public class InterestRVAdapter extends RecyclerView.Adapter<InterestRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<XQBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Positions currently selected; it starts empty, so no row is highlighted at first.
     */
    private Set<Integer> selected = new HashSet<>();

    public InterestRVAdapter(Context context, List<XQBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelect(int position) {
        // On a Set, remove(position) boxes the int and removes that value, returning false when it
        // was absent, so one call toggles: setSelect(2) selects row 2, and a second setSelect(2)
        // clears it.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_interest_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position).getName());
        boolean isSelected = selected.contains(position);
        holder.tvName.setBackgroundColor(isSelected ? Color.parseColor("#1E6FD9") : Color.parseColor("#EEEEEE"));
        holder.tvName.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#333333"));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_interest_rv_name);
        }
    }
}
