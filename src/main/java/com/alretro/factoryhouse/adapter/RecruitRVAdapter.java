/*
 * Binds recruitment entries into rows of picture, job type, head count, pay and place, and sends
 * taps with the tagged row position to an optional listener. The image field is parsed as a JSON
 * array of strings, and only its first element is loaded; when there is none, the picture view is
 * hidden. Missing text fields appear as empty strings after their labels.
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
import com.alretro.factoryhouse.model.RecruitBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Recruitment rows: first picture (image holds a JSON array of URLs), job, head count, pay, place.
 */
public class RecruitRVAdapter extends RecyclerView.Adapter<RecruitRVAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<RecruitBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public RecruitRVAdapter(Context context, List<RecruitBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<RecruitBean> data) {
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
        View view = inflater.inflate(R.layout.item_recruit_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecruitBean bean = data.get(position);
        holder.tvType.setText(bean.getRecruitTypeDepict());
        // Each label is followed by an empty string when the field is null, so the row never
        // prints the word null.
        holder.tvNumber.setText("招聘人数：" + (bean.getRecruitNumber() == null ? "" : bean.getRecruitNumber()));
        holder.tvTreat.setText("待遇：" + (bean.getTreatDepict() == null ? "" : bean.getTreatDepict()));
        holder.tvPlace.setText("地点：" + (bean.getWorkPlace() == null ? "" : bean.getWorkPlace()));
        String image = firstImage(bean.getImage());
        // Visibility is set in both cases because recycled holders may carry the previous row's
        // state.
        holder.ivImage.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            Glide.with(context).load(image).into(holder.ivImage);
        }
        holder.itemView.setTag(position);
    }

    /**
     * Returns the first URL of the JSON array, or null. For ["a.jpg","b.jpg"] it returns a.jpg. An
     * empty array, a null string or JSON null give null, and malformed text throws a Gson
     * exception that the catch turns into null.
     */
    private String firstImage(String json) {
        try {
            // The anonymous TypeToken subclass keeps the List<String> type argument, which erasure
            // would otherwise lose.
            List<String> images = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return images == null || images.isEmpty() ? null : images.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvType;
        TextView tvNumber;
        TextView tvTreat;
        TextView tvPlace;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_recruit_rv_image);
            tvType = itemView.findViewById(R.id.tv_recruit_rv_type);
            tvNumber = itemView.findViewById(R.id.tv_recruit_rv_number);
            tvTreat = itemView.findViewById(R.id.tv_recruit_rv_treat);
            tvPlace = itemView.findViewById(R.id.tv_recruit_rv_place);
        }
    }
}
