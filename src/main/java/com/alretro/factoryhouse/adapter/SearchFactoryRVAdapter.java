/*
 * Lists FactoryInfo search results, each with a logo, name, verification badge, staff count and
 * remark. Only the first result also gets a preview row of up to four product images. Row taps go
 * to the OnItemClickListener with the position stored in the view tag, while taps inside the
 * preview open FactoryGoodsListActivity or GoodsInfoActivity directly through the Context. Results
 * can be appended with addAllData, replaced with setData or emptied with clearData.
 * getItemViewType returns the position, so RecyclerView keeps a separate view type for every row.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.ui.FactoryGoodsListActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;

import java.util.List;

public class SearchFactoryRVAdapter extends RecyclerView.Adapter<SearchFactoryRVAdapter.MyViewHolder> implements View
        .OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference: addAllData and clearData change the caller's list, and after setData they
     * act on the newly passed list instead.
     */
    private List<FactoryInfo> data;
    private Context context;
    private LayoutInflater inflater;

    public SearchFactoryRVAdapter(Context context, List<FactoryInfo> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void addAllData(List<FactoryInfo> list) {
        // Appends the given results after the existing ones and redraws every row.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<FactoryInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list without notifying, so RecyclerView keeps showing the old rows until the
        // caller refreshes the adapter.
        data.clear();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_factory, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // The adapter handles taps on the whole row, while the preview views get their own
        // listeners in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Hidden at the start of each bind, so the preview shows only when the condition below
        // holds for the data currently bound, for example after setData replaces the results.
        holder.llGoods.setVisibility(View.GONE);
        // One image request is shared by the logo and the product thumbnails: corners rounded with
        // a 20-pixel radius and the image sized to 300 by 300.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        // Only the first factory shows its product preview row (up to four images)
        if (position==0&&data.get(position).getProCount()>0){
            Log.d("cccccccccccc", "onBindViewHolder: "+position+"----"+data.get(position).getProCount());
            holder.llGoods.setVisibility(View.VISIBLE);
            holder.lin.setVisibility(View.VISIBLE);
            // The label shows the factory's total product count, which can exceed the four
            // thumbnails displayed.
            holder.tvGoodsNumber.setText("共"+data.get(position).getProCount()+"个产品");
            holder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,FactoryGoodsListActivity.class);
                    // Opens the full goods list of the first factory, passing its id as the
                    // factoryId extra.
                    intent.putExtra("factoryId",data.get(0).getId());
                    context.startActivity(intent);
                }
            });

            // All four thumbnails are hidden before the loop, so only as many become visible as
            // there are products. For example, a proList of two shows tabs 1 and 2 and leaves 3
            // and 4 hidden.
            holder.ivGoodsTab1.setVisibility(View.GONE);
            holder.ivGoodsTab2.setVisibility(View.GONE);
            holder.ivGoodsTab3.setVisibility(View.GONE);
            holder.ivGoodsTab4.setVisibility(View.GONE);
            // Entries past index 3 match no branch and are skipped, so at most four thumbnails
            // appear.
            for (int i = 0; i < data.get(position).getProList().size(); i++) {

                if(i==0){
                    holder.ivGoodsTab1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.get(position).getProList().get(i).getUrl1()).apply(options).into(holder.ivGoodsTab1);
                    holder.ivGoodsTab1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each thumbnail passes its fixed index into the first factory's
                            // proList.
                            gotoGoodsInfo(0);
                        }
                    });

                }else if(i==1){
                    holder.ivGoodsTab2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.get(position).getProList().get(i).getUrl1()).apply(options).into(holder.ivGoodsTab2);
                    holder.ivGoodsTab2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoGoodsInfo(1);
                        }
                    });

                }else if(i==2){
                    holder.ivGoodsTab3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.get(position).getProList().get(i).getUrl1()).apply(options).into(holder.ivGoodsTab3);
                    holder.ivGoodsTab3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoGoodsInfo(2);
                        }
                    });

                }else if(i==3){
                    holder.ivGoodsTab4.setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.get(position).getProList().get(i).getUrl1()).apply(options).into(holder.ivGoodsTab4);
                    holder.ivGoodsTab4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoGoodsInfo(3);
                        }
                    });

                }

            }

           }


        holder.tvFactoryName.setText(data.get(position).getName());
        // A realName of 0 selects the ic_shiming2 badge; any other value selects ic_shiming.
        if (data.get(position).getRealName()==0){
            holder.ivShiming.setImageResource(R.mipmap.ic_shiming2);
        }else{
            holder.ivShiming.setImageResource(R.mipmap.ic_shiming);
        }
        // Shows the scale number followed by a fixed suffix character.
        holder.tvFactoryInfo.setText(data.get(position).getScale() + "人");
        holder.tvFactoryInfo2.setText(data.get(position).getRemk());
        Glide.with(context).load(data.get(position).getLogo()).apply(options).into(holder.ivFactoryicon);

        // Position tag consumed by onClick.
        holder.itemView.setTag(position);

    }

    /**
     * Always reads from data.get(0)'s product list, which matches the thumbnails being shown only
     * on the first row. The argument is an index into that proList, not a row position.
     */
    private void gotoGoodsInfo(int position) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("goodsId", data.get(0).getProList().get(position).getId());
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView creates a
        // separate holder per position and recycles a holder only into that same position.
        // onCreateViewHolder ignores the type, so every row still uses one layout.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFactoryName;
        private TextView tvFactoryInfo;
        private TextView tvFactoryInfo2;
        private ImageView ivFactoryicon;

        private ImageView ivGoodsTab1;
        private ImageView ivGoodsTab2;
        private ImageView ivGoodsTab3;
        private ImageView ivGoodsTab4;
        private ImageView ivShiming;
        private TextView tvGoodsNumber;
        private TextView tvLook;
        private LinearLayout llGoods;
        private View lin;

        public MyViewHolder(View view) {
            super(view);
            tvFactoryName = view.findViewById(R.id.tv_factory_name);
            tvFactoryInfo = view.findViewById(R.id.tv_factory_info);
            tvFactoryInfo2 = view.findViewById(R.id.tv_factory_info2);
            ivFactoryicon = view.findViewById(R.id.iv_factory_icon);

            ivGoodsTab1 = view.findViewById(R.id.iv_goods_tab1);
            ivGoodsTab2 = view.findViewById(R.id.iv_goods_tab2);
            ivGoodsTab3 = view.findViewById(R.id.iv_goods_tab3);
            ivGoodsTab4 = view.findViewById(R.id.iv_goods_tab4);
            ivShiming = view.findViewById(R.id.iv_shiming);
            lin=view.findViewById(R.id.lin);
            llGoods = view.findViewById(R.id.ll_goods);
            tvGoodsNumber = view.findViewById(R.id.tv_goods_number);
            tvLook = view.findViewById(R.id.tv_look);
        }
    }

}
