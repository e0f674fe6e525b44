/*
 * Item listener with three actions keyed by view and position; onOKClickListener also receives
 * islike.
 */
package com.alretro.factoryhouse.interfaces;

import android.view.View;

public interface OnBBSItemClickListener {
    void onPLItemClick(View view, int position);

    void onShareItemClick(View view, int position);

    void onOKClickListener(View view, int position, int islike);
}
