/*
 * Lists news items as title and text rows and passes row taps to an optional listener. Each view
 * created in onCreateViewHolder uses this adapter as its click handler, and the bound position,
 * saved as the view tag, identifies the tapped item. setData replaces the list and redraws all
 * rows.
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
import com.alretro.factoryhouse.model.MainMessage;

import java.util.List;

/**
 * Home news rows: title and text.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<MainMessage> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public MessageRVAdapter(Context context, List<MainMessage> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MainMessage> data) {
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
        View view = inflater.inflate(R.layout.item_message_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainMessage message = data.get(position);
        // A null title is shown as an empty line; otherwise String.valueOf turns whatever getTitle
        // returns into text, so a non-string title also displays.
        holder.tvTitle.setText(message.getTitle() == null ? "" : String.valueOf(message.getTitle()));
        holder.tvRemk.setText(message.getRemk());
        // onClick casts this tag back to Integer, so every bound row must carry its position here.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null list instead of failing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvRemk;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_message_rv_title);
            tvRemk = itemView.findViewById(R.id.tv_message_rv_remk);
        }
    }
}
