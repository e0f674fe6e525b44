package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Editable image grid of the order, goods and shop editors: one cell per image path (with a delete button), then
 * always an "add" cell at position data.size(). The constructor's int is not a cap: callers' numbers differ from
 * their own limits (ReleaseOrderActivity passes 10 for 9 detail images, ShopActivity 4 for 9 photos), and each
 * caller keeps its own limit (picker count = free slots, and its tap handler).
 */
public class ReleasePhotoRCVAdapter extends RecyclerView.Adapter<ReleasePhotoRCVAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    public interface OnItemDeleteListener {
        void onDelete1Click(int position);
    }

    public ReleasePhotoRCVAdapter(Context context, List<String> data, int unused) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_release_photo_rcv, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean isAdd = position >= data.size();
        holder.ivPhoto.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.tvDelete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (!isAdd) {
            Glide.with(context).load(data.get(position)).into(holder.ivPhoto);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onDelete1Click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size()) + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvAdd;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo_rcv_photo);
            tvAdd = itemView.findViewById(R.id.tv_photo_rcv_add);
            tvDelete = itemView.findViewById(R.id.tv_photo_rcv_delete);
        }
    }
}
