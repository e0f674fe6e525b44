/*
 * Reports a click on a list item by its view and position.
 */
package com.alretro.factoryhouse.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
