/*
 * Displays each string of the list as a single text row, with no click handling and no way to
 * replace the list after construction.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;

import java.util.List;

/**
 * Supply / purchase record rows, one text line each.
 */
public class RecordRVAdapter extends RecyclerView.Adapter<RecordRVAdapter.ViewHolder> {
    /**
     * Held by reference; changes the caller makes to the same list appear only after the caller
     * notifies the adapter.
     */
    private List<String> data;
    private LayoutInflater inflater;

    public RecordRVAdapter(Context context, List<String> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_record_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_record_rv_text);
        }
    }
}
