/*
 * Binds one FactoryInfo per row and forwards row taps to the OnItemClickListener, using the
 * position read from the view tag. All rows share this adapter as their click listener, and the
 * tag is rewritten on each bind, so the reported position is the one last bound to that view.
 * setData() swaps the list reference and redraws all rows; a null list counts as empty.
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
import com.alretro.factoryhouse.model.FactoryInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Factory list rows (home page and the find-factory tab): logo, name, size and place, introduction.
 */
public class FactoryRVAdapter extends RecyclerView.Adapter<FactoryRVAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Kept for Glide.with() when loading logos.
     */
    private Context context;
    private List<FactoryInfo> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public FactoryRVAdapter(Context context, List<FactoryInfo> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FactoryInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Nothing is reported when no listener is set; the caller maps the position back to
            // its own list.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_factory_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FactoryInfo info = data.get(position);
        holder.tvName.setText(info.getName());
        // Joins the scale with a fixed suffix and separator, then getPrve(), getCity() and
        // getCoty() separated by spaces. A null field appears as the text "null".
        holder.tvInfo.setText(info.getScale() + "人 | " + info.getPrve() + " " + info.getCity() + " " + info.getCoty());
        holder.tvRemk.setText(info.getRemk());
        // A getRealName() of 0 picks the first label; any other value picks the second.
        holder.tvRealName.setText(info.getRealName() == 0 ? "未认证" : "已实名认证");
        // Glide cancels an earlier load into the same ImageView, so a recycled row shows the logo
        // of its current item.
        Glide.with(context).load(info.getLogo()).into(holder.ivLogo);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setData() accepts.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvInfo;
        TextView tvRemk;
        TextView tvRealName;

        ViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_factory_rv_logo);
            tvName = itemView.findViewById(R.id.tv_factory_rv_name);
            tvInfo = itemView.findViewById(R.id.tv_factory_rv_info);
            tvRemk = itemView.findViewById(R.id.tv_factory_rv_remk);
            tvRealName = itemView.findViewById(R.id.tv_factory_rv_real_name);
        }
    }
}
