/*
 * Backs a RecyclerView list of the user's own forum posts, each row showing avatar, name, time,
 * text and a nested 3-column image grid. onCreateViewHolder inflates the row and registers the
 * adapter itself as the row click handler. onBindViewHolder fills the holder, stores the row index
 * as the itemView tag and wires the per-button listeners. Row taps reach OnItemClickListener
 * through that tag, while share, comment and delete taps go to OnBBSItemClickListener with the
 * position captured at bind time. Both listeners are optional and are checked for null before
 * every call.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnBBSItemClickListener;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.BBSAriBean;

import java.util.ArrayList;
import java.util.List;

public class BBSMyAriRVAdapter extends RecyclerView.Adapter<BBSMyAriRVAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<BBSAriBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private OnBBSItemClickListener onBBSItemClickListener;


    public BBSMyAriRVAdapter(Context context, List<BBSAriBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnBBSItemClickListener(OnBBSItemClickListener onBBSItemClickListener) {
        this.onBBSItemClickListener = onBBSItemClickListener;
    }
    /**
     * Swaps in the given list by reference (no copy) and redraws every row.
     */
    public void setData(List<BBSAriBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored by setTag(position) at the end of onBindViewHolder, so
            // the index reported is the row's bound position.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bbs_my_ari, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // One shared listener, the adapter, serves every row; the row index travels in the view
        // tag rather than in a per-holder closure.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvMessage.setText(data.get(position).getPublishContent());
        holder.tvName.setText(data.get(position).getUserName());
        holder.tvTime.setText(data.get(position).getPublishTime());
        Glide.with(context).load(data.get(position).getUserHeadimg()).apply(RequestOptions.circleCropTransform()).into(holder.ivIcon);
        // The confirm icon is always hidden in this list, and the tvOk text button acts as the
        // delete action instead.
        holder.ivOk.setVisibility(View.GONE);
        // The line count is only known after layout, so the check waits for the next pre-draw
        // pass.
        holder.tvMessage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once per bind, and returning true lets
                // the frame draw.
                holder.tvMessage.getViewTreeObserver().removeOnPreDrawListener(this);

                //正文超过2行时显示展开按钮
                if (holder.tvMessage.getLineCount() > 2) {
                    holder.tvAll.setVisibility(View.VISIBLE);

                } else {
                    holder.tvAll.setVisibility(View.GONE);
                }

                return true;
            }
        });
        holder.tvOk.setText("删除");
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between a 3-line collapsed state and an expanded state where 999 acts as
                // an effectively unlimited cap. For example, a text held at 3 lines goes to 999
                // and shows the collapse label, and a second tap restores 3 and the expand label.
                if (holder.tvMessage.getMaxLines() <= 3) {
                    holder.tvMessage.setMaxLines(999);
                    holder.tvAll.setText("收起");
                } else {
                    holder.tvMessage.setMaxLines(3);
                    holder.tvAll.setText("展开");
                }
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null) {
                    onBBSItemClickListener.onShareItemClick(v, position);
                }
            }
        });
        holder.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null) {
                    // This adapter always passes 0 as the third argument.
                    onBBSItemClickListener.onOKClickListener(v, position, 0);
                }
            }
        });
        holder.tvPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null) {
                    onBBSItemClickListener.onPLItemClick(v, position);
                }
            }
        });
        List<String> list = new ArrayList<>();
        Gson gson = new Gson();
        // publishImg holds a JSON array of image URLs, and the TypeToken makes Gson produce a
        // List<String> rather than raw objects.
        list = gson.fromJson(data.get(position).getPublishImg(), new TypeToken<List<String>>() {
        }.getType());
        // A fresh 3-column grid and image adapter are built on every bind, so a recycled holder
        // never keeps the previous post's images.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.rvList.setLayoutManager(manager);
        BBSAriImageVAdapter adapter = new BBSAriImageVAdapter(context, list);
        holder.rvList.setAdapter(adapter);
        // onClick reads this back to report which row was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands back a holder that was
        // last bound at that same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInfo, tvAll, tvName, tvTime, tvShare, tvPl, tvOk, tvMessage;
        private RecyclerView rvList;
        private ImageView ivIcon, ivPl, ivShare, ivOk;

        public MyViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvInfo = view.findViewById(R.id.tv_info);
            tvMessage = view.findViewById(R.id.tv_message);
            tvAll = view.findViewById(R.id.tv_all);
            tvOk = view.findViewById(R.id.tv_ok);
            ivOk = view.findViewById(R.id.iv_ok);
            ivPl = view.findViewById(R.id.iv_pl);
            ivShare = view.findViewById(R.id.iv_share);
            tvPl = view.findViewById(R.id.tv_pl);
            tvShare = view.findViewById(R.id.tv_share);
            tvTime = view.findViewById(R.id.tv_time);
            rvList = view.findViewById(R.id.rv_images);
        }
    }
}
