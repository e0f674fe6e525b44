/*
 * Renders forum posts. Each row shows the author's avatar and name, with names that look like
 * mobile numbers partly masked, plus the time and the post text with an expand/collapse toggle. It
 * also shows like, comment and share counters and a nested three-column grid of the post's images,
 * parsed from a JSON array string. Row taps reach an OnItemClickListener through the position tag.
 * Like, comment and share taps reach an OnBBSItemClickListener with the bound position, and the
 * like callback also receives the post's current isOk value. getItemViewType returns the position,
 * so each row has its own view type.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSAriRVAdapter extends RecyclerView.Adapter<BBSAriRVAdapter.MyViewHolder>
                                implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<BBSAriBean> data;
    private Context context;
    /**
     * Receives whole-row taps through the adapter's onClick; if it is null, those taps are
     * ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the per-control taps; every handler checks it for null, so leaving it unset
     * disables them.
     */
    private OnBBSItemClickListener onBBSItemClickListener;

    public BBSAriRVAdapter(Context context, List<BBSAriBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnBBSItemClickListener(OnBBSItemClickListener onBBSItemClickListener){
        this.onBBSItemClickListener = onBBSItemClickListener;
    }

    public void setData(List<BBSAriBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null){
            // The tag is the Integer position set at the end of onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_bbs_ari, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        rootView.setOnClickListener(this);
        return holder;
    }

    // Masks the middle digits when the name is a mobile phone number
    private String maskPhoneNumber(String phone){
        // Matches 11-digit strings that begin with 13, 15 or 18. After 15, the class rejects 4, a
        // comma and any non-digit, so 154 prefixes pass through unmasked.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        if (m.matches()){
            // Keeps the first three and the last four digits; for example, "13812345678" becomes
            // "138****5678". Names that don't match are returned unchanged.
            phone = phone.substring(0,3) + "****" + phone.substring(7, phone.length());
            return phone;
        }else {
            return phone;
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String tempName = data.get(position).getUserName();
        holder.tvMessage.setText(data.get(position).getPublishContent());
        holder.tvName.setText(maskPhoneNumber(tempName));
        holder.tvTime.setText(data.get(position).getPublishTime());
        Glide.with(context).load(data.get(position).getUserHeadimg()).
                apply(RequestOptions.circleCropTransform()).into(holder.ivIcon);
        // The line count is only known after layout, so the check waits for the pre-draw pass. The
        // listener removes itself first, so it runs once per bind.
        holder.tvMessage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.tvMessage.getViewTreeObserver().removeOnPreDrawListener(this);
                // Text that lays out to more than two lines shows the expand control; shorter text
                // hides it.
                if (holder.tvMessage.getLineCount() > 2){
                    holder.tvAll.setVisibility(View.VISIBLE);
                }else {
                    holder.tvAll.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // An isOk of 0 picks the first like icon; any other value picks the second.
        if (data.get(position).getIsOk() == 0){
            holder.ivOk.setImageResource(R.mipmap.ic_bbs_dz1);
        }else {
            holder.ivOk.setImageResource(R.mipmap.ic_bbs_dz2);
        }
        // Counters are clamped for display: zero or negative shows "0", 1 to 999 shows the number,
        // and 1000 or more shows "999+". For example, 1500 becomes "999+".
        if (data.get(position).getCommentNumber() <= 0){
            holder.tvPl.setText("0");
        }else if (data.get(position).getCommentNumber() > 0
                && data.get(position).getCommentNumber() < 1000){
            holder.tvPl.setText(data.get(position).getCommentNumber() + "");
        }else {
            holder.tvPl.setText("999+");
        }
        if (data.get(position).getOkNumber() <= 0){
            holder.tvOk.setText("0");
        }else if (data.get(position).getOkNumber() > 0
                && data.get(position).getOkNumber() < 1000){
            holder.tvOk.setText(data.get(position).getOkNumber() + "");
        }else {
            holder.tvOk.setText("999+");
        }
        if (data.get(position).getRelayNumber() <= 0){
            holder.tvShare.setText("0");
        }else if (data.get(position).getRelayNumber() > 0
                && data.get(position).getRelayNumber() < 1000){
            holder.tvShare.setText(data.get(position).getRelayNumber() + "");
        }else {
            holder.tvShare.setText("999+");
        }
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit of 3 lines or fewer counts as collapsed, so the text expands to 999
                // lines. Otherwise it goes back to 3 lines, and the control's label switches
                // between its collapse and expand text.
                if (holder.tvMessage.getMaxLines() <= 3){
                    holder.tvMessage.setMaxLines(999);
                    holder.tvAll.setText("收起");
                }else {
                    holder.tvMessage.setMaxLines(3);
                    holder.tvAll.setText("展开");
                }
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null){
                    // The position is captured at bind time; since each position has its own view
                    // type, it matches this row.
                    onBBSItemClickListener.onShareItemClick(v, position);
                }
            }
        });


        holder.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null){
                    // isOk is read from the adapter's current list at click time, so after setData
                    // the callback sees the new list's value.
                    onBBSItemClickListener.onOKClickListener(v, position, data.get(position).getIsOk());
                }
            }
        });

        // The like icon and the like counter lead to the same callback; the comment icon and
        // counter below are paired the same way.
        holder.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null){
                    onBBSItemClickListener.onOKClickListener(v, position, data.get(position).getIsOk());
                }
            }
        });

        holder.tvPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null){
                    onBBSItemClickListener.onPLItemClick(v, position);
                }
            }
        });

        holder.ivPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBBSItemClickListener != null){
                    onBBSItemClickListener.onPLItemClick(v, position);
                }
            }
        });

        List<String> imgData = new ArrayList<String>();
        Gson gson = new Gson();
        // Parses the post's image field as a JSON array of strings.
        imgData = gson.fromJson(data.get(position).getPublishImg(), new TypeToken<List<String>>()
        {}.getType());
        // A new three-column grid and image adapter are created on every bind rather than reused.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.rvList.setLayoutManager(layoutManager);
        BBSAriImageVAdapter adapter = new BBSAriImageVAdapter(context, imgData);
        holder.rvList.setAdapter(adapter);
        // Lets onClick recover this row's index from the tapped view.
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
        // One view type per position, so the holder of one row is never rebound to another index.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvInfo;
        private TextView tvMessage;
        private TextView tvAll;
        private TextView tvOk;
        private TextView tvTime;
        private ImageView ivOk;
        private ImageView ivPl;
        private TextView tvPl;
        private TextView tvShare;
        private ImageView ivShare;
        private RecyclerView rvList;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvAll = itemView.findViewById(R.id.tv_all);
            tvOk = itemView.findViewById(R.id.tv_ok);
            ivOk = itemView.findViewById(R.id.iv_ok);
            ivPl = itemView.findViewById(R.id.iv_pl);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvPl = itemView.findViewById(R.id.tv_pl);
            tvShare = itemView.findViewById(R.id.tv_share);
            tvTime = itemView.findViewById(R.id.tv_time);
            rvList = itemView.findViewById(R.id.rv_images);
        }
    }
}
