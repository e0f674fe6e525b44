/*
 * Shows one PLBean per row: author name, comment text, time and a round avatar loaded by Glide
 * with a circle-crop transform. Row taps go through this adapter, which passes the tag position to
 * the OnItemClickListener; the caller looks up the PLBean itself. setData() swaps the list
 * reference and redraws all rows, and a null list counts as empty.
 */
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
import com.alretro.factoryhouse.model.PLBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Comment rows of a BBS article; tapping a row starts a reply to its author.
 */
public class BBSPLRVAdapter extends RecyclerView.Adapter<BBSPLRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<PLBean> data;
    /**
     * Kept for Glide.with(), which ties image loads to this context's lifecycle.
     */
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public BBSPLRVAdapter(Context context, List<PLBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<PLBean> data) {
        // The list is held by reference, not copied; outside changes show only after another
        // notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the adapter position from the row's last bind; nothing happens when no
            // listener is set.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bbspl_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PLBean bean = data.get(position);
        holder.tvName.setText(bean.getUserName());
        holder.tvContent.setText(bean.getCommentDesc());
        holder.tvTime.setText(bean.getCrtm());
        // Glide cancels any earlier load aimed at the same ImageView, so a recycled row does not
        // receive the previous row's avatar.
        Glide.with(context).load(bean.getUserHeadimg()).apply(RequestOptions.circleCropTransform()).into(holder.ivIcon);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setData() accepts.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvContent, tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_bbspl_rv_icon);
            tvName = itemView.findViewById(R.id.tv_bbspl_rv_name);
            tvContent = itemView.findViewById(R.id.tv_bbspl_rv_content);
            tvTime = itemView.findViewById(R.id.tv_bbspl_rv_time);
        }
    }
}
