/*
 * Lists TaskBean rows, each with a task label chosen from operationType and a state badge chosen
 * from operateOrNot. operateOrNot 0 gives an accent-colored "去完成" badge; any other value gives a
 * grey "已完成" badge. Taps go through one shared onClick, which passes the position stored in the
 * view tag to the listener. setData replaces the list and redraws.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.TaskBean;

import java.util.List;

/**
 * Point task rows: the task named by its operationType and its state (operateOrNot 0 = still open).
 */
public class TaskRVAdapter extends RecyclerView.Adapter<TaskRVAdapter.ViewHolder> implements View.OnClickListener {
    private List<TaskBean> data;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public TaskRVAdapter(Context context, List<TaskBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TaskBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The tag holds the position from the latest bind; with no listener set, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_task_rv, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskBean bean = data.get(position);
        holder.tvName.setText(taskName(bean.getOperationType()));
        // Only 0 counts as open: both 1 and -1 show the done badge.
        boolean open = bean.getOperateOrNot() == 0;
        holder.tvState.setText(open ? "去完成" : "已完成");
        // Text, background and text color are all set on every bind, so a recycled row cannot mix
        // the two states.
        holder.tvState.setBackgroundColor(open ? Color.parseColor("#1E6FD9") : Color.parseColor("#EEEEEE"));
        holder.tvState.setTextColor(open ? Color.WHITE : Color.parseColor("#333333"));
        // Rewritten on every bind because row views are reused at other positions.
        holder.itemView.setTag(position);
    }

    /**
     * Operation types 2 to 6 have their own labels; any other value, 1 included, falls through to
     * the generic "任务".
     */
    private static String taskName(int operationType) {
        switch (operationType) {
            case 2:
                return "完善店铺信息";
            case 3:
                return "发布订单";
            case 4:
                return "发布产品";
            case 5:
                return "发表文章";
            case 6:
                return "分享给好友";
            default:
                return "任务";
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_rv_name);
            tvState = itemView.findViewById(R.id.tv_task_rv_state);
        }
    }
}
