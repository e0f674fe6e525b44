/*
 * Lists at most three forum sections. Each row shows a title, an icon loaded by Glide, and an
 * intro that a toggle switches between one line and 999 lines. Rows are tagged with their
 * position, and the adapter's onClick passes that position to the optional OnItemClickListener.
 * After layout, a one-shot pre-draw check shows the toggle only when the intro takes more than one
 * line. getItemViewType returns the position, giving each row its own view type.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.BBSFirstBean;
import com.alretro.factoryhouse.view.CircleImageView;

import java.util.List;

public class BBSFirstRVAdapter extends RecyclerView.Adapter<BBSFirstRVAdapter.MyViewHolder>
                implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<BBSFirstBean> data;
    private Context context;
    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public BBSFirstRVAdapter(Context context, List<BBSFirstBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<BBSFirstBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null){
            // Reads the Integer position tag written at the end of onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_bbs_first, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        // A single listener serves every row; only the tag distinguishes them.
        rootView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.tvIntro.setText(data.get(position).getIntro());
        holder.tvTitle.setText(data.get(position).getTitle());
        Log.d("tuuuuuu", "onBindViewHolder: " + data.get(position).toString());
        Glide.with(context).load(data.get(position).getImg()).into(holder.ivIcon);
        // getLineCount is only meaningful after layout, so the check runs in the pre-draw pass.
        // The listener removes itself first, so the check happens once per bind.
        holder.tvIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.tvIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                // An intro longer than one laid-out line shows the expand icon; otherwise the icon
                // is hidden.
                if (holder.tvIntro.getLineCount() > 1){
                    holder.ivAll.setVisibility(View.VISIBLE);
                }else {
                    holder.ivAll.setVisibility(View.GONE);
                }
                return true;
            }
        });
        holder.ivAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit below 2 means the intro is collapsed, so it expands to 999 lines; any
                // larger limit collapses it back to one line.
                if (holder.tvIntro.getMaxLines() < 2){
                    holder.tvIntro.setMaxLines(999);
                }else {
                    holder.tvIntro.setMaxLines(1);
                }
            }
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, a list of 5 shows its first 3 items, while a
        // list of 2 shows both.
        if (data.size() >= 3){
            return 3;
        }else{
            return data.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between rows.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private CircleImageView ivIcon;
        private TextView tvIntro;
        private ImageView ivAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            ivAll = itemView.findViewById(R.id.iv_all);
        }
    }
}
