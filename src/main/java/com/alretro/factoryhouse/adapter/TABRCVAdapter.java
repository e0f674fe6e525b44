/*
 * Shows MainItemBeanItem names as a tab list where a marker image is visible on the selected tab.
 * A list of Boolean flags, indexed by position, decides at bind time whether each row's marker
 * shows. setIsClicks rebuilds that list so only the given position is true. Row clicks reach the
 * OnItemClickListener with the position taken from the view tag.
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
import com.alretro.factoryhouse.model.MainItemBeanItem;

import java.util.ArrayList;
import java.util.List;

public class TABRCVAdapter extends RecyclerView.Adapter<TABRCVAdapter.MyViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    private List<MainItemBeanItem> data;
    private Context context;
    private LayoutInflater inflater;
    private List<Boolean> isClicks;

    public TABRCVAdapter(Context context, List<MainItemBeanItem> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        // Index 0 starts as the marked tab. One true is added before one false per item, so until
        // setIsClicks runs, the flags list holds one more entry than data.
        isClicks = new ArrayList<>();
        isClicks.add(true);
        for (int i = 0; i < data.size(); i++) {
            isClicks.add(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.find_factory_list_tab_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Rebuilds the flags with exactly one true at the given position, and an out-of-range position
     * leaves every tab unmarked. It does not notify, so the caller refreshes the adapter
     * afterwards. For example, with 4 items, setIsClicks(2) gives false, false, true, false.
     */
    public void setIsClicks(int position) {
        isClicks.clear();
        for (int i = 0; i < data.size(); i++) {
            if (i == position)
                isClicks.add(true);
            else
                isClicks.add(false);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set visibility, so a recycled row drops the marker of the row it showed
        // before.
        if (isClicks.get(position)) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
        holder.tv_name.setText(data.get(position).getName());
        // Position tag consumed by onClick.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_select;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            iv_select = view.findViewById(R.id.iv_find_factory_tab_select);
            tv_name = view.findViewById(R.id.tv_find_factory_tab_name);
        }
    }
}
