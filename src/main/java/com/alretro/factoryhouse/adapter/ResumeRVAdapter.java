/*
 * Binds a list of ResumeBean into RecyclerView rows and reports taps by row position. Every row
 * view created here uses the adapter itself as its click listener. Each bind stores the row's
 * position in the view tag, and onClick reads that tag back and hands it to the
 * OnItemClickListener. setData swaps the whole list and redraws every row.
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
import com.alretro.factoryhouse.model.ResumeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Job-seeker rows: photo, name, gender (1 男 / 2 女) and age, wanted job, wages and experience.
 */
public class ResumeRVAdapter extends RecyclerView.Adapter<ResumeRVAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ResumeBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public ResumeRVAdapter(Context context, List<ResumeBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference and redraws all rows; a null list is allowed and shows no
     * rows.
     */
    public void setData(List<ResumeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The tag holds the position from this row's latest bind; with no listener set, the tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_resume_rv, parent, false);
        // One listener is shared by all rows and set once per created view rather than on every
        // bind; the tag tells the rows apart.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResumeBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        // Gender codes other than 1 or 2 give an empty string, so the info line then starts with a
        // space: gender 3 and age 25 shows " 25岁".
        String gender = bean.getGender() == 1 ? "男" : bean.getGender() == 2 ? "女" : "";
        // A null age drops the 岁 suffix so the text "null" is not shown: gender 2 with no age
        // gives "女 ".
        holder.tvInfo.setText(gender + " " + (bean.getAge() == null ? "" : bean.getAge() + "岁"));
        // A null job or wage description leaves only the label prefix.
        holder.tvWorkType.setText("求职：" + (bean.getWorkType() == null ? "" : bean.getWorkType()));
        holder.tvWages.setText("期望薪资：" + (bean.getWagesDepict() == null ? "" : bean.getWagesDepict()));
        holder.tvWork.setText(bean.getWorkDepict());
        // Glide crops the head image to a circle before it goes into the ImageView.
        Glide.with(context).load(bean.getHeadImage()).apply(RequestOptions.circleCropTransform()).into(holder.ivHead);
        // The position is written again on every bind because RecyclerView reuses row views for
        // other positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the six child views once per row view, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvInfo;
        TextView tvWorkType;
        TextView tvWages;
        TextView tvWork;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_resume_rv_head);
            tvName = itemView.findViewById(R.id.tv_resume_rv_name);
            tvInfo = itemView.findViewById(R.id.tv_resume_rv_info);
            tvWorkType = itemView.findViewById(R.id.tv_resume_rv_work_type);
            tvWages = itemView.findViewById(R.id.tv_resume_rv_wages);
            tvWork = itemView.findViewById(R.id.tv_resume_rv_work);
        }
    }
}
