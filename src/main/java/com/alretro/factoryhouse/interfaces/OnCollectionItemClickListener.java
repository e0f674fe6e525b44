/*
 * Reports a click on a list item with its position and checked state.
 */
package com.alretro.factoryhouse.interfaces;

import android.view.View;

public interface OnCollectionItemClickListener {
    void onCollectionItemClickListener(View view, int position, boolean isChecked);
}
