package com.alretro.factoryhouse.PinnedHeaderRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the group header of the first visible row pinned at the top of the list; the next group
 * header pushes it up as it arrives. Header rows are the positions for which the adapter's
 * {@link PinnedHeaderAdapter#isPinnedPosition} is true, or, for other adapters, the rows with the
 * same view type as position 0.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderAdapter {
        boolean isPinnedPosition(int position);
    }

    private final Rect headerRect = new Rect();
    private int headerPosition = RecyclerView.NO_POSITION;
    private RecyclerView.ViewHolder holder;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headerPosition = RecyclerView.NO_POSITION;
        headerRect.setEmpty();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || parent.getChildCount() == 0) return;
        int pos = parent.getChildAdapterPosition(parent.getChildAt(0));
        while (pos >= 0 && !isHeader(adapter, pos)) pos--;
        if (pos < 0) return;

        int type = adapter.getItemViewType(pos);
        if (holder == null || holder.getItemViewType() != type) holder = adapter.createViewHolder(parent, type);
        adapter.bindViewHolder(holder, pos);
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int hSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), hSpec);
        int height = header.getMeasuredHeight();
        header.layout(0, 0, width, height);

        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p > pos && isHeader(adapter, p)) {
                if (child.getTop() < height) top = Math.min(0, child.getTop() - height);
                break;
            }
        }
        int left = parent.getPaddingLeft();
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        headerRect.set(left, top, left + width, top + height);
        headerPosition = pos;
    }

    private boolean isHeader(RecyclerView.Adapter adapter, int position) {
        if (adapter instanceof PinnedHeaderAdapter) return ((PinnedHeaderAdapter) adapter).isPinnedPosition(position);
        return adapter.getItemViewType(position) == adapter.getItemViewType(0);
    }

    /** Area of the pinned header in the RecyclerView's coordinates (empty when none is drawn). */
    public Rect getPinnedHeaderRect() {
        return headerRect;
    }

    /** Adapter position of the pinned header, or RecyclerView.NO_POSITION. */
    public int getPinnedHeaderPosition() {
        return headerPosition;
    }
}
