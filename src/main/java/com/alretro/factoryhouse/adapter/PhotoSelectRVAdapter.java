/*
 * Shows one thumbnail per image path, loaded through Glide, and marks the single position held in
 * select with a colored background. Taps report the row position from the view tag to the
 * listener. setSelect moves the mark and redraws every row, so only one row is marked at a time.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Thumbnail strip of the photo browser; the current photo gets a blue frame.
 */
public class PhotoSelectRVAdapter extends RecyclerView.Adapter<PhotoSelectRVAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the marked thumbnail. It starts at 0, so the first thumbnail is marked before
     * setSelect is ever called, and a value outside the list marks none.
     */
    private int select = 0;

    public PhotoSelectRVAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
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
        View view = inflater.inflate(R.layout.item_photo_select_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position)).into(holder.ivPhoto);
        // Both branches set a background, because a recycled view may still carry the mark from
        // its earlier row.
        holder.itemView.setBackgroundColor(position == select ? Color.parseColor("#1E6FD9") : Color.TRANSPARENT);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no thumbnails.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo_select_rv);
        }
    }
}
