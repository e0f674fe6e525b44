/*
 * Fills ListView rows from CollectionBean items. Each row shows a name, model, amount, quantity,
 * work cycle, a Glide image and a selectable checkmark. Selection is a boolean array that runs
 * alongside the list, created in the constructor and changed by checkmark taps, setAll and cel.
 * showDelete decides whether the checkmarks are visible. A checkmark tap flips that position's
 * flag, redraws only that image and reports the position and its new state to
 * OnItemODeleteListener.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.CollectionBean;

import java.util.List;

public class CollectionOAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CollectionBean> data;
    /**
     * Allocated once in the constructor with one flag per item; no method here replaces data or
     * resizes this array.
     */
    private boolean[] checked;
    private boolean isShow;
    private OnItemODeleteListener onItemDeleteListener;

    public CollectionOAdapter(Context context,List<CollectionBean> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        // Every item starts unselected, because Java fills new boolean arrays with false.
        checked = new boolean[data.size()];
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // Rows are inflated only when no recycled view is given, and the holder travels in the
        // view's tag for later reuse.
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.collection_o_item,viewGroup,false);
            holder.tvName = view.findViewById(R.id.tv_order_name);
            holder.tvType = view.findViewById(R.id.tv_order_num);
            holder.tvPrice = view.findViewById(R.id.tv_order_price);
            holder.tvNum = view.findViewById(R.id.tv_order_numbers);
            holder.tvDay = view.findViewById(R.id.tv_order_day);
            holder.ivSelect = view.findViewById(R.id.iv_select);
            holder.ivIcon = view.findViewById(R.id.iv_order_icon);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Logs each bound item's toString at debug level on every bind, including while the list
        // scrolls.
        Log.d("CollectionOAdapter", "getView: "+data.get(i).toString());
        holder.tvName.setText(data.get(i).getReinfoname());
        // Each label is fixed text followed by the raw value; an amount of 30 shows as "￥30", and
        // zero is also printed with the currency sign.
        holder.tvType.setText("型号:"+data.get(i).getModel());
        holder.tvPrice.setText("￥"+data.get(i).getAmount());
        holder.tvNum.setText("数量:"+data.get(i).getRenum());
        holder.tvDay.setText("周期:"+data.get(i).getWorkcycle());
        Glide.with(context).load(data.get(i).getUrl1()).into(holder.ivIcon);

        // The image and visibility are reset on every bind, so a recycled view does not keep
        // another row's checkmark.
        if(checked[i]){
            holder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
        }else {
            holder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
        }

        if(isShow){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }

        final ViewHolder finalHolder = holder;
        // The listener is replaced on each bind, so the captured i matches the row this view now
        // shows.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checked[i]){
                    finalHolder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
                }else {
                    finalHolder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
                }

                // The flag is flipped after the image swap, so the listener gets the new state:
                // true means just selected.
                checked[i] = !checked[i];
                onItemDeleteListener.onODeleteClick(i,checked[i]);
            }
        });

        return view;
    }

    /**
     * Selects every item and rebinds all rows; the listener is not called.
     */
    public void setAll(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every selection the same way, also without calling the listener.
     */
    public void cel(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Only toggles checkmark visibility; selection flags stay as they were.
     */
    public void showDelete(boolean show){
        isShow = show;
        notifyDataSetChanged();
    }

    class ViewHolder{
        private TextView tvName;
        private TextView tvType;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvDay;
        private ImageView ivSelect;
        private ImageView ivIcon;
    }

    public void setOnItemDeleteListener(OnItemODeleteListener l){
        this.onItemDeleteListener = l;
    }

    /**
     * Called with the tapped position and its state after the toggle.
     */
    public interface OnItemODeleteListener{
        /**判断是否被选中*/
        void onODeleteClick(int i,boolean b);
    }
}
