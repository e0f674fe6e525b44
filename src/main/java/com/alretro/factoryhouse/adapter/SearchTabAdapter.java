/*
 * Shows up to eight SearchTab type names as chips that each toggle on or off independently. Row
 * clicks reach the OnItemClickListener with the tag position. setSelect and reset change the
 * selection array without notifying, whereas setList swaps the data and redraws. The selection
 * array is sized from the list at construction or on reset, so it can be shorter than a list
 * passed later to setList.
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
import com.alretro.factoryhouse.model.SearchTab;

import java.util.List;

public class SearchTabAdapter extends RecyclerView.Adapter<SearchTabAdapter.ViewHolder> implements View.OnClickListener{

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

    private List<SearchTab> list;
    private final LayoutInflater mLayoutInflater;

    public SearchTabAdapter(Context con, List<SearchTab> list) {
        this.context = con;
        this.list = list;
        // The initial selection array matches the first list's length.
        selected = new boolean[this.list.size()];
        mLayoutInflater = LayoutInflater.from(con);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.screen_tab3_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    private boolean[] selected;

    /**
     * Toggles one chip; the caller must refresh the adapter for the change to show.
     */
    public void setSelect(int tag) {
        selected[tag] = !selected[tag];
    }

    public void reset() {
        // Resizes the array to the current list, which also brings it back in line after setList.
        selected = new boolean[list.size()];
    }

    /**
     * Selections are kept by index, so a chip at the same position in the new list still shows as
     * selected until reset is called.
     */
    public void setList(List<SearchTab> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The length check stops positions beyond the array from throwing, which can happen after
        // setList supplies a longer list; those rows draw as unselected. For example, with an
        // array of 3 and a new list of 6, positions 3 to 5 are unselected.
        if (position < selected.length && selected[position]) {
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_select));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_tv_screen_unselect));
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_bottom_unSelect));
        }
        holder.textView.setText(list.get(position).getTypeName());
        // Position tag read back by onClick.
        holder.itemView.setTag(position);
    }

    // Shows at most 8 tabs
    @Override
    public int getItemCount() {
        // With 12 tabs, only positions 0 to 7 are bound and clickable; with 5, all five show.
        if(list.size()>8){
            return 8;
        }else{
            return list.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_screen_tab3);
        }
    }
}
