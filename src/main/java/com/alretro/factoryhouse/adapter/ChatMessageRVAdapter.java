/*
 * Renders one chat conversation, where each row shows one of three layout blocks chosen by
 * history_type: ll1 for messages from the other side, ll2 for the current user's own messages, ll3
 * for a card with an object image and title. Inside ll1 and ll2, msg_type picks between a text
 * bubble and an attached image. The constructor stores the given id, logo URL and English flag,
 * then calls setData. Rows report taps through the itemView tag to an optional
 * OnItemClickListener.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageRVAdapter extends RecyclerView.Adapter<ChatMessageRVAdapter.MyViewHolder> implements View.OnClickListener {


    private Context context;
    private List<ChatMessageBean> data;
    private String id;
    private String logo;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, incoming text rows show the original content and the English content on two
     * lines.
     */
    private boolean isEnglish;


    public ChatMessageRVAdapter(Context context, List<ChatMessageBean> data, String id,boolean isEnglish, String logo) {
        this.context = context;
        this.id = id;
        this.logo = logo;
        this.isEnglish = isEnglish;
        // setData only touches the list and its observers, so calling it before the inflater
        // exists works.
        setData(data);
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.d("ccccccccc", "onBindViewHolder: "+data.get(position).toString());
        // Each branch makes exactly one of ll1, ll2 and ll3 visible. A history_type outside "1" to
        // "3" sets none of them, leaving the holder's visibilities as they were.
        if ("1".equals(data.get(position).getHistory_type())) {
            // A sender matching this fixed id string gets the bundled chat icon instead of the
            // logo URL given to the constructor.
            if (data.get(position).getFrom_user_id().equals("14c69708c58f41388ef808f3f7626212")){
                holder.ivLogo1.setImageResource(R.mipmap.ic_chat_icon);
            }else {
                Glide.with(context).load(logo).into(holder.ivLogo1);
            }
            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
            holder.ll1.setVisibility(View.VISIBLE);

            if (isEnglish){
                // For example, content "Hi" with English content "Hello" displays as two lines, Hi
                // then Hello.
                String message = data.get(position).getMsg_content() + "\n" + data.get(position).getEnglish_msg_content();
                holder.tvMessage1.setText(message);
            }else {
                holder.tvMessage1.setText(data.get(position).getMsg_content());
            }
            // msg_type "6" hides the text and shows the image from with_obj_img, and "1" shows
            // only the text. Any other value leaves both visibilities from the previous bind.
            if ( "6".equals(data.get(position).getMsg_type())){
                holder.tvMessage1.setVisibility(View.GONE);
                holder.llImg1.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getWith_obj_img()).into(holder.iv_image1);
            }else if ("1".equals(data.get(position).getMsg_type())){
                holder.tvMessage1.setVisibility(View.VISIBLE);
                holder.llImg1.setVisibility(View.GONE);
            }
        } else if ("2".equals(data.get(position).getHistory_type())) {
            holder.ll2.setVisibility(View.VISIBLE);
            holder.ll1.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
            // The own avatar URL is read through SPUtils under the "headimg" key, with an empty
            // string as default.
            Glide.with(context).load(SPUtils.get("headimg", "")).into(holder.ivLogo2);
            // The text is set even for image rows, where its container ll2Text is hidden; English
            // content is never appended for own messages.
            holder.tvMessage2.setText(data.get(position).getMsg_content());
            if ( "6".equals(data.get(position).getMsg_type())){
                holder.ll2Text.setVisibility(View.GONE);
                holder.llImg2.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getWith_obj_img()).into(holder.iv_image2);
            }else if ("1".equals(data.get(position).getMsg_type())){
                holder.ll2Text.setVisibility(View.VISIBLE);
                holder.llImg2.setVisibility(View.GONE);
            }
        } else if ("3".equals(data.get(position).getHistory_type())) {
            holder.ll2.setVisibility(View.GONE);
            holder.ll1.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.VISIBLE);
            // Card row showing the referenced object's image and title.
            Glide.with(context).load(data.get(position).getWith_obj_img()).into(holder.iv);
            holder.tvName.setText(data.get(position).getWith_obj_title());
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the list by reference and refreshes every row; the constructor also routes its list
     * through here.
     */
    public void setData(List<ChatMessageBean> data) {
        this.data = data;
        List<Integer> rowPositions = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            for (int i = 0; i < rowPositions.size(); i++) {
                if (data.get(j).getMsg_id().equals(this.data.get(i).getMsg_id())) {
                    rowPositions.add(j);
                }
                else if (data.get(j).getTo_user_id().equals(id) && data.get(j).getHistory_type().equals("2") && data.get(j).getFrom_user_id().equals(SPUtils.get("id", ""))) {
                    if ((!data.get(j).getFrom_user_id().equals(id) || !data.get(j).getHistory_type().equals("1"))
                            && data.get(j).getFrom_user_id().equals(SPUtils.get("id", ""))) {
                        rowPositions.add(j);
                    }
                }
                else {
                    rowPositions.add(j);
                }
            }
        }
        notifyDataSetChanged();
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
        // Each position gets its own view type, so a holder is only reused for the position it was
        // last bound to.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivLogo1, ivLogo2;
        private TextView tvName, tvMessage1, tvMessage2;
        private LinearLayout ll1, ll2, ll3,ll2Text;
        private LinearLayout llImg1, llImg2;
        private ImageView iv, iv_image2, iv_image1;

        public MyViewHolder(View view) {
            super(view);
            ivLogo1 = view.findViewById(R.id.iv_logo1);
            ivLogo2 = view.findViewById(R.id.iv_logo2);
            tvName = view.findViewById(R.id.tv_name);
            iv = view.findViewById(R.id.iv_img);
            tvMessage1 = view.findViewById(R.id.tv_chat_message1);
            tvMessage2 = view.findViewById(R.id.tv_chat_message2);
            ll1 = view.findViewById(R.id.ll1);
            ll2 = view.findViewById(R.id.ll2);
            ll3 = view.findViewById(R.id.ll3);
            ll2Text = view.findViewById(R.id.ll_ll2_text);
            llImg1 = view.findViewById(R.id.ll_img1);
            llImg2 = view.findViewById(R.id.ll_img2);
            iv_image2 = view.findViewById(R.id.iv_image2);
            iv_image1 = view.findViewById(R.id.iv_image1);
        }
    }
}
