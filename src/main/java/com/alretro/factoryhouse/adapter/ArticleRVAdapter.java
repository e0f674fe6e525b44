/*
 * Binds a list of article records into RecyclerView rows. Each row shows the poster name, title,
 * view count, like count, a rounded article image and a circular logo, with both images loaded
 * through Glide. The adapter registers itself as the click handler of every inflated row.
 * onBindViewHolder stores each row's position as its view tag, and onClick reads that tag back and
 * hands it to the optional OnItemClickListener. setData swaps the list reference and redraws every
 * row.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ArticleBean;

import java.util.List;

public class ArticleRVAdapter extends RecyclerView.Adapter<ArticleRVAdapter.MyViewHolder>
        implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<ArticleBean> data;
    private Context context;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public ArticleRVAdapter(Context context, List<ArticleBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference instead of copying it, then refreshes all rows, because
     * notifyDataSetChanged carries no per-item change information.
     */
    public void setData(List<ArticleBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in onBindViewHolder, so the cast holds for any row
        // this adapter has bound.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_article, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        // One shared listener serves all rows and tells them apart only through the position tag.
        rootView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvFactoryName.setText(data.get(position).getUsername());
        holder.tvTitle.setText(data.get(position).getTitle());
        // A null or empty count is shown as 0; otherwise the raw string, for example "12", is
        // followed by spacing and a fixed suffix label.
        if (data.get(position).getVisit() != null && !"".equals(data.get(position).getVisit())){
            holder.tvVisit.setText(data.get(position).getVisit() + "    人看过");
        }else {
            holder.tvVisit.setText("0    人看过");
        }
        // Likes follow the same rule: null or empty shows 0, and any other string is shown as
        // given before its suffix.
        if (data.get(position).getLaud() != null && !"".equals(data.get(position).getLaud())){
            holder.tvLaud.setText(data.get(position).getLaud() + "    赞");
        }else {
            holder.tvLaud.setText("0    赞");
        }
        // The article image is decoded at 300x300 and clipped with a 20-pixel corner radius; the
        // logo below is cropped to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners
                (20)).override(300, 300);
        Glide.with(context).load(data.get(position).getImgurl()).apply(options)
                .into(holder.ivArticleIcon);
        Glide.with(context).load(data.get(position).getCompanylogo()).apply(RequestOptions.circleCropTransform()).into(holder.ivFactoryLogo);
        // Must stay in step with onClick, which reads this tag to report the tapped row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivArticleIcon;
        private TextView tvTitle;
        private TextView tvVisit;
        private TextView tvLaud;
        private ImageView ivFactoryLogo;
        private TextView tvFactoryName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_name);
            ivFactoryLogo = itemView.findViewById(R.id.iv_logo);
            tvFactoryName = itemView.findViewById(R.id.tv_factory_name);
            tvVisit = itemView.findViewById(R.id.tv_people);
            tvLaud = itemView.findViewById(R.id.tv_good);
            ivArticleIcon = itemView.findViewById(R.id.iv_article_icon);
        }
    }
}
