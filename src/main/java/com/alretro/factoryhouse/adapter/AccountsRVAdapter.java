/*
 * Shows at most the first four AccountsDayBean entries of a list in a RecyclerView. Each row has a
 * yuan price colored by type, a name and an hour:minute time. onCreateViewHolder makes the adapter
 * itself the click listener of every row, and onBindViewHolder stores the bound position in the
 * row's tag. onClick reads that tag back and forwards the view and position to the listener given
 * to setOnItemClickListener, if one is set.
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
import com.alretro.factoryhouse.model.AccountsDayBean;

import java.util.List;

/**
 * 功能描述： 记账本日账单适配器
 */

public class AccountsRVAdapter extends RecyclerView.Adapter<AccountsRVAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AccountsDayBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public AccountsRVAdapter(Context context, List<AccountsDayBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The tag cast back to int is the position written during this row's latest bind, so a
     * recycled row reports the item it shows now.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.accounts_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.rvPrice.setText("¥" + data.get(i).getPrice());
        myViewHolder.tvName.setText(data.get(i).getName());
        // There is no zero padding: hour 9 and minute 5 show as "9:5".
        myViewHolder.tvTime.setText(data.get(i).getHour() + ":" + data.get(i).getMinute());
        // Type 1 uses rc, and any other type uses ac.
        if (data.get(i).getType() == 1) {
            myViewHolder.rvPrice.setTextColor(context.getResources().getColor(R.color.rc));
        } else {
            myViewHolder.rvPrice.setTextColor(context.getResources().getColor(R.color.ac));
        }

        // The tag is rewritten on every bind because rows are recycled. Without it, onClick would
        // report the position of whatever item the view showed first.
        myViewHolder.itemView.setTag(i);
    }

    /**
     * The count is capped at four. A list of 2 gives 2 rows, while a list of 10 gives rows only
     * for indices 0 to 3, so later entries are never bound.
     */
    @Override
    public int getItemCount() {
        if (data.size() < 4) {
            return data.size();
        } else {
            return 4;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private TextView rvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            rvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

}
