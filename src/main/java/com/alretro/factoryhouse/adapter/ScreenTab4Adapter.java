/*
 * Renders MainItemBeanItem names as chips with the same layout and colours as ScreenTab3Adapter,
 * but here at most one item is selected at a time. Clicks reach the OnItemClickListener with the
 * row position taken from the view tag. setSelect and reset rebuild the selection array and
 * refresh the list themselves, so callers need not notify.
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
import com.alretro.factoryhouse.model.MainItemBeanItem;

import java.util.List;

public class ScreenTab4Adapter extends RecyclerView.Adapter<ScreenTab4Adapter.ViewHolder>implements View.OnClickListener{


    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }
    private Context context;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private List<MainItemBeanItem> list;
    private final LayoutInflater mLayoutInflater;

    public ScreenTab4Adapter(Context con, List<MainItemBeanItem> list) {
        this.context = con;
        this.list = list;
        // Starts with nothing selected.
        selected = new boolean[this.list.size()];
        mLayoutInflater = LayoutInflater.from(con);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same chip layout and text view id as ScreenTab3Adapter.
        View view = mLayoutInflater.inflate(R.layout.screen_tab3_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    private boolean[] selected;

    // Single selection: clears all others before selecting the given item
    public void setSelect(int tag){
        // Allocating a new all-false array clears the other items, so the toggle that follows
        // always turns the given item on. Tapping an already selected item therefore keeps it
        // selected. For example, with item 1 on, setSelect(3) leaves only item 3 on.
        selected = new boolean[list.size()];
        selected[tag] = !selected[tag];
        // A full refresh is needed because the previously selected row, wherever it is in the
        // list, must redraw as unselected.
        notifyDataSetChanged();
    }

    public void reset(){
        selected = new boolean[list.size()];
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind writes both states, so recycled views show the current selection.
        if (selected[position]){
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_select));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_unselect));
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        holder.textView.setText(list.get(position).getName());
        // Position tag read back by onClick.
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
