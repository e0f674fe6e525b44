/*
 * Shows FactoryTypeBeanItem names as price chips that toggle independently of each other, with the
 * same layout and colours as ScreenTab3Adapter. Tapping a row hands its tag position to the
 * OnItemClickListener. That listener is expected to call setSelect and then refresh the adapter,
 * because neither setSelect nor reset notifies it. The selection array is allocated from the list
 * size at construction and again on each reset.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;

import java.util.List;

public class ScreenTabPriceAdapter extends RecyclerView.Adapter<ScreenTabPriceAdapter.ViewHolder>implements View.OnClickListener{


    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }
    private Context context;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag that onBindViewHolder set on the row view.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private List<FactoryTypeBeanItem> list;
    private final LayoutInflater mLayoutInflater;

    public ScreenTabPriceAdapter(Context con, List<FactoryTypeBeanItem> list) {
        this.context = con;
        this.list = list;
        selected = new boolean[this.list.size()];
        mLayoutInflater = LayoutInflater.from(con);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.screen_tab3_item, parent, false);
        // This adapter is the click listener for every row.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    private boolean[] selected;

    public void setSelect(int tag){
        // Writes the flag to the debug log before and after the toggle. The index must lie within
        // the array allocated from the list size, or the array access throws
        // ArrayIndexOutOfBoundsException.
        Log.d("1", "setSelect: " + selected[tag]);
        // Toggling rather than setting means a second tap on the same chip deselects it, and other
        // chips stay untouched.
        selected[tag] = !selected[tag];
        Log.d("2", "setSelect: " + selected[tag]);
    }

    public void reset(){
        // Replaces the array, so every chip reads as unselected at its next bind.
        selected = new boolean[list.size()];
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Selected chips get the highlighted background and white text, while the others revert,
        // so recycled views never carry a stale state.
        if (selected[position]){
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_select));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_unselect));
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        holder.textView.setText(list.get(position).getName());
        // Position tag consumed by onClick.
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
