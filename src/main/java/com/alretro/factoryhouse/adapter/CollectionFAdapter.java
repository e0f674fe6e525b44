/*
 * Supplies rows for a ListView-style widget from a list of FactoryInfo. Each row shows a name, a
 * combined scale and location line, remark text, a Glide-loaded logo and a checkmark image for
 * multi-select. Selection lives in a boolean array that runs alongside the list and is indexed by
 * row position. setData, setAll and cel rewrite that array, and showDelete toggles checkmark
 * visibility; each then calls notifyDataSetChanged so visible rows rebind. Tapping a checkmark
 * flips that position's flag, swaps the image at once and reports the position and its new state
 * through OnItemFDeleteListener.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.FactoryInfo;

import java.util.List;

public class CollectionFAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<FactoryInfo> data;
    /**
     * One flag per position in data, with its length fixed when it is allocated; setData
     * reallocates it, which also clears every selection.
     */
    private boolean[] checked;
    /**
     * Controls whether checkmarks are visible; it stays false until showDelete(true).
     */
    private boolean isShow;
    private OnItemFDeleteListener onItemDeleteListener;

    public CollectionFAdapter(Context context,List<FactoryInfo> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        // Every position starts unselected, because Java fills new boolean arrays with false.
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

    /**
     * Replacing the list discards all selections: a 5-item list gets five false flags, and the
     * rows then rebind.
     */
    public void setData(List<FactoryInfo> data){
        this.data = data;
        checked = new boolean[data.size()];

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // Recycled row views carry their ViewHolder in the tag, so findViewById runs only when a
        // row is first inflated.
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.collection_f_item,viewGroup,false);
            holder.tvFactoryName = view.findViewById(R.id.tv_factory_name);
            holder.tvFactoryInfo = view.findViewById(R.id.tv_factory_info);
            holder.tvFactoryInfo2 = view.findViewById(R.id.tv_factory_info2);
            holder.ivFactoryicon = view.findViewById(R.id.iv_factory_icon);
            holder.ivSelect = view.findViewById(R.id.iv_select);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvFactoryName.setText(data.get(i).getName());
        // Scale 50 with place fields A, B and C gives "50人 | A B C"; a null field is printed as
        // "null" by string concatenation.
        holder.tvFactoryInfo.setText(data.get(i).getScale()+"人 | "+data.get(i).getPrve()+" "+data.get(i).getCity()+" "+data.get(i).getCoty());
        holder.tvFactoryInfo2.setText(data.get(i).getRemk());
        Glide.with(context).load(data.get(i).getLogo()).into(holder.ivFactoryicon);

        // Image and visibility are both set on every bind because a recycled view still shows the
        // state of the row it displayed before.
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
        // A fresh listener replaces the one attached for the view's previous row, so the captured
        // i always matches the position now shown.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is swapped directly instead of through notifyDataSetChanged, so only
                // this row redraws.
                if(checked[i]){
                    finalHolder.ivSelect.setImageResource(R.drawable.ic_gou_unselect);
                }else {
                    finalHolder.ivSelect.setImageResource(R.drawable.ic_gou_blue);
                }

                checked[i] = !checked[i];
                onItemDeleteListener.onFDeleteClick(i,checked[i]);
            }
        });

        return view;
    }

    /**
     * Marks every position selected and rebinds; the listener is not told, so callers track bulk
     * changes themselves.
     */
    public void setAll(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every selection and rebinds, again without calling the listener.
     */
    public void cel(){
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    public void showDelete(boolean show){
        isShow = show;
        notifyDataSetChanged();
    }

    class ViewHolder{
        private TextView tvFactoryName;
        private TextView tvFactoryInfo;
        private TextView tvFactoryInfo2;
        private ImageView ivFactoryicon;
        private ImageView ivSelect;
    }

    public void setOnItemDeleteListener(OnItemFDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Receives the position and its state after the toggle, where true means the row is now
     * selected.
     */
    public interface OnItemFDeleteListener{
        /**判断是否被选中*/
        void onFDeleteClick(int i,boolean b);
    }
}
