/*
 * Adds even spacing around RecyclerView items by setting item offsets only; nothing is drawn.
 * Horizontal gaps come from leftRight and vertical gaps from topBottom. The last item gets an
 * extra trailing gap along the scroll direction, so the list ends with the same margin it starts
 * with.
 */
package com.alretro.factoryhouse.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /***
     * 到左右两边的距离
     */
    private int leftRight;
    /***
     * 上下item之间的距离
     */
    private int topBottom;

    /**
     * Both arguments are pixel offsets, with the horizontal one first; because both are ints,
     * swapping them compiles silently.
     */
    public SpaceItemDecoration(int leftRight,int topBottom){
        this.topBottom=topBottom;
        this.leftRight=leftRight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager layoutManager= (LinearLayoutManager) parent.getLayoutManager();
        if(layoutManager.getOrientation()==LinearLayoutManager.VERTICAL){
            // Each item takes only a leading top gap, so adjacent items are separated by a single
            // topBottom, and only the last adapter position also takes a bottom gap. For example,
            // with topBottom 10 and three items the gaps are 10, 10 and 10, plus a final 10 below
            // the last item.
            if(parent.getChildAdapterPosition(view)==layoutManager.getItemCount()-1){
                outRect.bottom = topBottom;// (下面)
            }
            outRect.top = topBottom;// (上面)
            outRect.left = leftRight; // (左边)
            outRect.right = leftRight;// (右边)
        }else{
            // The same scheme turned sideways: left gaps separate items, and only the last item
            // adds a right gap.
            if(parent.getChildAdapterPosition(view)==layoutManager.getItemCount()-1){
                outRect.right = leftRight;// (右边)
            }
            outRect.top = topBottom;// (上面)
            outRect.left = leftRight; // (左边)
            outRect.bottom = topBottom;// (下面)
        }
    }
}
