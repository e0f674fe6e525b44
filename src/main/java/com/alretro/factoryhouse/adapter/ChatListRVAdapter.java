/*
 * Shows the conversation list, where each row has a contact logo, name, last message, time and an
 * unread marker bound from ChatListBean. Row taps go through the adapter's own onClick, which
 * reads the position stored as the itemView tag and forwards it to an optional
 * OnItemClickListener. setData replaces the list and refreshes every row.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ChatListBean;
import com.alretro.factoryhouse.utils.TimeUtils2;
import com.alretro.factoryhouse.view.CircleImageView;

import java.util.List;

public class ChatListRVAdapter extends RecyclerView.Adapter<ChatListRVAdapter.MyViewHolder> implements View.OnClickListener {


    private Context context;
    private List<ChatListBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;


    public ChatListRVAdapter(Context context, List<ChatListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer set at the end of onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_list, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // Every row shares the adapter as its click listener.
        view.setOnClickListener(this);
        return holder;
    }
    public void setData(List<ChatListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.d("list", "onBindViewHolder: "+data.get(position).getSend_time());
        holder.tvMessage.setText(data.get(position).getMsg_content());
        holder.tvName.setText(data.get(position).getName());
        // A send_time containing a dash is treated as already formatted and shown as is. Otherwise
        // it must be a numeric string for Long.valueOf, and TimeUtils2 formats the number; a
        // non-numeric value without a dash throws NumberFormatException.
        if (data.get(position).getSend_time().indexOf("-")!= -1) {
            holder.tvTime.setText(data.get(position).getSend_time());
        }else {
            holder.tvTime.setText(TimeUtils2.getFormatTime(Long.valueOf(data.get(position).getSend_time())));
        }

    // An empty look_time shows the red marker, while a null one hides it because "".equals(null)
    // is false.
    if ("".equals(data.get(position).getLook_time())){
        holder.ivLogoRed.setVisibility(View.VISIBLE);
    }else {
        holder.ivLogoRed.setVisibility(View.GONE);
    }
        Glide.with(context).load(data.get(position).getLogo_url()).into(holder.ivLogo);
        // Lets onClick recover the row index.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvMessage, tvTime;
        private CircleImageView  ivLogo,ivLogoRed;
        public MyViewHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.iv_logo);
            ivLogoRed = view.findViewById(R.id.iv_list_red);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvMessage = view.findViewById(R.id.tv_chat_message);
        }
    }
}
