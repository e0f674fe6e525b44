/*
 * Shows OrderParame names as selectable chips in a RecyclerView, with at most one chip selected at
 * a time. The selection lives in a boolean array sized from the list in the constructor. setSelect
 * changes it, and onBindViewHolder paints selected chips white on bg_tv_screen_select and the rest
 * on the unselected background. Row clicks reach the adapter's onClick, which forwards the
 * position tagged at bind time to the listener, if one is set.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.OrderParame;

import java.util.List;

public class AddOrderParameAdapter extends RecyclerView.Adapter<AddOrderParameAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<OrderParame> list;
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds one flag per list item and is sized only once. The list must keep its
     * construction-time size, because onBindViewHolder indexes this array by position.
     */
    private boolean[] selections;

    private OnItemClickListener mOnItemClickListener;

    public AddOrderParameAdapter(Context context, List<OrderParame> list) {
        this.context = context;
        this.list = list;
        this.selections = new boolean[this.list.size()];
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.screen_tab3_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    /**
     * Toggles the given position and clears every other flag, so at most one stays true. For
     * example, with [F,T,F], setSelect(1) gives all false and setSelect(2) gives [F,F,T]. A
     * position outside the array clears everything. Nothing is redrawn here, so the chips change
     * only after they are rebound.
     */
    public void setSelect(int position) {
        for (int i = 0; i < selections.length; i++) {
            if (i == position) {
                selections[i] = !selections[i];
            } else {
                selections[i] = false;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // previous item's look.
        if (selections[position]) {
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_select));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_unselect));
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        holder.textView.setText(list.get(position).getName());
        // This tag is what onClick casts back to int and reports as the clicked position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_screen_tab3);
        }
    }

}
