/*
 * Flattens a list of month groups into adapter positions: each group takes one header position,
 * followed by its day rows only while it is expanded. locate maps a position back to a group and
 * child index, and the count, view type, pinning, toggling and binding all rely on it, so they
 * stay consistent. Toggling a group changes the count and shifts every later position, so the
 * whole list is redrawn. Each time a day row binds, it totals its entries and builds one view per
 * entry.
 */
package com.alretro.factoryhouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretro.factoryhouse.PinnedHeaderRecyclerView.ExpandGroupItemEntity;
import com.alretro.factoryhouse.PinnedHeaderRecyclerView.PinnedHeaderItemDecoration;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.AccountsDayBean;
import com.alretro.factoryhouse.model.AccountsDayList;
import com.alretro.factoryhouse.model.AccountsMonthList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bill details grouped by month: a header row per month (pinned by PinnedHeaderItemDecoration) and,
 * while the month is expanded, one row per day listing that day's entries. Tapping a header row,
 * or the pinned header (via switchExpand), opens or closes its month.
 */
public class PatrolGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * Starts as an empty list and is never null, since setData replaces null with a new empty
     * list.
     */
    private List<ExpandGroupItemEntity<AccountsMonthList, AccountsDayList>> data = new ArrayList<>();

    public void setData(List<ExpandGroupItemEntity<AccountsMonthList, AccountsDayList>> data) {
        this.data = data == null ? new ArrayList<ExpandGroupItemEntity<AccountsMonthList, AccountsDayList>>() : data;
        notifyDataSetChanged();
    }

    /** Opens or closes the month whose header is at this adapter position. */
    public void switchExpand(int position) {
        int[] index = locate(position);
        // Only header positions toggle; a child position or one past the end is ignored.
        if (index != null && index[1] < 0) {
            ExpandGroupItemEntity<AccountsMonthList, AccountsDayList> group = data.get(index[0]);
            group.setExpand(!group.isExpand());
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        int[] index = locate(position);
        return index != null && index[1] < 0;
    }

    private int childCount(ExpandGroupItemEntity<AccountsMonthList, AccountsDayList> group) {
        // A collapsed group, or one with a null child list, contributes no rows.
        return group.isExpand() && group.getChildList() != null ? group.getChildList().size() : 0;
    }

    /** {group index, child index (-1 for the header)} of an adapter position, or null. */
    private int[] locate(int position) {
        // Walks the groups, consuming one position for each header and then its visible children.
        // With group 0 expanded with two days and group 1 collapsed: 0 gives {0,-1}, 1 gives
        // {0,0}, 2 gives {0,1}, 3 gives {1,-1}, and 4 gives null.
        int p = position;
        for (int g = 0; g < data.size(); g++) {
            if (p == 0) return new int[]{g, -1};
            p--;
            int n = childCount(data.get(g));
            if (p < n) return new int[]{g, p};
            p -= n;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Adds one header plus the visible children for each group; for the example above, 3 + 1 =
        // 4.
        int count = 0;
        for (ExpandGroupItemEntity<AccountsMonthList, AccountsDayList> group : data) {
            count += 1 + childCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isPinnedPosition(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            final GroupHolder holder = new GroupHolder(inflater.inflate(R.layout.item_patrol_group, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, because
                    // expanding or collapsing moves headers. NO_POSITION is skipped while the
                    // holder has no current position.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        switchExpand(holder.getAdapterPosition());
                    }
                }
            });
            return holder;
        }
        return new ChildHolder(inflater.inflate(R.layout.item_patrol_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // index is not null here, since RecyclerView binds only positions below getItemCount.
        int[] index = locate(position);
        ExpandGroupItemEntity<AccountsMonthList, AccountsDayList> group = data.get(index[0]);
        if (holder instanceof GroupHolder) {
            GroupHolder h = (GroupHolder) holder;
            AccountsMonthList month = group.getParent();
            h.tvMonth.setText(month.getYear() + "年" + month.getMonth() + "月");
            h.tvPrice.setText("支出 ¥" + money(month.getPrice_z()) + "  收入 ¥" + money(month.getPrice_s()));
            h.tvArrow.setText(group.isExpand() ? "收起" : "展开");
            return;
        }
        ChildHolder h = (ChildHolder) holder;
        AccountsDayList day = group.getChildList().get(index[1]);
        List<AccountsDayBean> beans = day.getImgs() == null ? new ArrayList<AccountsDayBean>() : day.getImgs();
        double out = 0, in = 0;
        for (AccountsDayBean bean : beans) {
            double price = bean.getPrice() == null ? 0 : bean.getPrice();
            // Type 1 adds to out and every other type adds to in, with a null price counted as 0.
            // For entries of type 1 at 12.5, type 2 at 3, and type 1 with no price, the row shows
            // 12.50 and 3.00.
            if (bean.getType() == 1) {
                out += price;
            } else {
                in += price;
            }
        }
        h.tvDay.setText(day.getDay() + "日  支出 ¥" + money(out) + "  收入 ¥" + money(in));
        // The holder may be recycled from another day, so old entry views are cleared before new
        // ones are added.
        h.llItems.removeAllViews();
        AccountsInfoAdapter itemAdapter = new AccountsInfoAdapter(h.itemView.getContext(), beans);
        for (int i = 0; i < itemAdapter.getCount(); i++) {
            // No convert view is passed, so no entry view is reused between binds.
            h.llItems.addView(itemAdapter.getView(i, null, h.llItems));
        }
    }

    private static String money(double value) {
        // Locale.US fixes the decimal separator to a dot whatever the device locale, always with
        // two decimals.
        return String.format(Locale.US, "%.2f", value);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;
        TextView tvPrice;
        TextView tvArrow;

        GroupHolder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_patrol_group_month);
            tvPrice = itemView.findViewById(R.id.tv_patrol_group_price);
            tvArrow = itemView.findViewById(R.id.tv_patrol_group_arrow);
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        LinearLayout llItems;

        ChildHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_patrol_child_day);
            llItems = itemView.findViewById(R.id.ll_patrol_child_items);
        }
    }
}
