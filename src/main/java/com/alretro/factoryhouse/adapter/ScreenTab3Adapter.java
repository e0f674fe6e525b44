/*
 * Shows a list of FactoryTypeBeanItem names as toggleable chips in a RecyclerView, where any
 * number of items can be on at once. Each row view carries its position as a tag. The shared click
 * handler reads that tag and passes it to the registered OnItemClickListener, which is expected to
 * call setSelect and then refresh the adapter. A boolean array parallel to the list decides, at
 * bind time, whether a row gets the selected or the unselected background and text colour.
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
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;

import java.util.List;

public class ScreenTab3Adapter extends RecyclerView.Adapter<ScreenTab3Adapter.ViewHolder>implements View.OnClickListener{


    /**
     * Receives row clicks; while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }
    private Context context;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag read here is the Integer position stored by onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private List<FactoryTypeBeanItem> list;
    private final LayoutInflater mLayoutInflater;

    public ScreenTab3Adapter(Context con, List<FactoryTypeBeanItem> list) {
        this.context = con;
        this.list = list;
        // The array is sized once from the list given here and is not resized if that list later
        // grows, so every bound position must stay below this size.
        selected = new boolean[this.list.size()];
        mLayoutInflater = LayoutInflater.from(con);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.screen_tab3_item, parent, false);
        // One listener, this adapter, serves every row and tells rows apart by their tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    private boolean[] selected;

    /**
     * Flips one item and leaves the others alone. It does not notify the adapter, so the change
     * shows only after the caller triggers a rebind. For example, calling it twice with 2 leaves
     * item 2 as it was.
     */
    public void setSelect(int tag){
        selected[tag] = !selected[tag];
    }

    public void reset(){
        // Clears every selection by allocating a fresh all-false array sized to the current list;
        // like setSelect, it does not notify.
        selected = new boolean[list.size()];
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the background and the colour, so a recycled view never keeps the look
        // of the row it showed before.
        if (selected[position]){
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_select));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_unselect));
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        holder.textView.setText(list.get(position).getName());
        // Stores the current position for onClick to read back.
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
