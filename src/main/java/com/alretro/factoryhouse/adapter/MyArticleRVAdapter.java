/*
 * Lists ArticleBean records in a RecyclerView, with a selection flag on each row for a delete
 * mode. A boolean array that runs parallel to the data list records which rows are selected.
 * setDelete flips one flag, setAll sets every flag to true, cel sets every flag to false, and
 * showDelete shows or hides the check icon on all rows. Each of these calls notifyDataSetChanged
 * so that bound rows redraw. A row click passes the view, the tagged position and that row's
 * current flag to the OnCollectionItemClickListener.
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
import com.alretro.factoryhouse.interfaces.OnCollectionItemClickListener;
import com.alretro.factoryhouse.model.ArticleBean;

import java.util.List;

public class MyArticleRVAdapter extends RecyclerView.Adapter<MyArticleRVAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ArticleBean> data;
    private LayoutInflater inflater;
    private OnCollectionItemClickListener mOnItemClickListener;
    /**
     * While this is false, every row's check icon is GONE even when its flag is set; the flags
     * themselves keep their values.
     */
    private boolean isShow;
    /**
     * Index i belongs to data index i. The array is sized from the list at construction and again
     * in setData, and it starts out all false.
     */
    private boolean[] selected;

    public MyArticleRVAdapter(Context context, List<ArticleBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.selected = new boolean[data.size()];
    }

    public void setOnItemClickListener(OnCollectionItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replacing the list also replaces the selection array with all-false flags at the new size,
     * so a list of 3 gets three false flags and earlier selections are dropped.
     */
    public void setData(List<ArticleBean> list){
        data = list;
        selected = new boolean[data.size()];
        notifyDataSetChanged();
    }

    /**
     * Marks every row selected and rebinds them all, so their icons change to the blue check.
     */
    public void setAll(){
        for (int i = 0;i<selected.length;i++){
            selected[i] = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every row as not selected and rebinds them all, so their icons change back to the
     * unselected check.
     */
    public void cel(){
        for (int i = 0;i<selected.length;i++){
            selected[i] = false;
        }
        notifyDataSetChanged();
    }

    public void showDelete(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    /**
     * Flips a single row's flag, turning false into true the first time and back into false the
     * second time. The position has to be inside the array.
     */
    public void setDelete(int position){
        selected[position] = !selected[position];
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The flag is read here, before the listener runs, so the listener gets the state the
            // row had at the moment it was tapped.
            mOnItemClickListener.onCollectionItemClickListener(v, (int) v.getTag(), selected[(int) v.getTag()]);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_article, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvFactoryName.setText(data.get(position).getUsername());
        holder.tvTitle.setText(data.get(position).getTitle());

        // A null or empty visit count is shown as 0 with the suffix label, and any other value is
        // shown unchanged. The laud count below follows the same rule.
        if (data.get(position).getVisit() == null || "".equals(data.get(position).getVisit())) {
            holder.tvVisit.setText("0" + "    人看过");
        } else {
            holder.tvVisit.setText(data.get(position).getVisit() + "    人看过");
        }

        if (data.get(position).getLaud() == null || "".equals(data.get(position).getLaud())) {
            holder.tvLaud.setText("0" + "    赞");
        } else {
            holder.tvLaud.setText(data.get(position).getLaud() + "    赞");
        }

        // The article image gets 20-pixel rounded corners at a requested 300 by 300 pixels, and
        // the company logo is cropped to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(context).load(data.get(position).getImgurl()).apply(options).into(holder.ivArticleIcon);

        Glide.with(context).load(data.get(position).getCompanylogo()).apply(RequestOptions.circleCropTransform()).into(holder.ivFactoryLogo);

        // Both the icon and its visibility are set on every bind, so a recycled row never carries
        // over another row's check state.
        if (selected[position]){
            holder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
        }else {
            holder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
        }

        if (isShow){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }

        // The tag gives onClick both the position to report and the index for looking up the
        // selection flag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;//文章标题
        private ImageView ivFactoryLogo;//厂家Logo
        private TextView tvFactoryName;//厂家名称
        private TextView tvVisit;//浏览人数
        private TextView tvLaud;//点赞数
        private ImageView ivArticleIcon;//文章图标
        private ImageView ivSelect;//选中状态

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_name);
            ivFactoryLogo = itemView.findViewById(R.id.iv_logo);
            tvFactoryName = itemView.findViewById(R.id.tv_factory_name);
            tvVisit = itemView.findViewById(R.id.tv_people);
            tvLaud = itemView.findViewById(R.id.tv_good);
            ivArticleIcon = itemView.findViewById(R.id.iv_article_icon);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
