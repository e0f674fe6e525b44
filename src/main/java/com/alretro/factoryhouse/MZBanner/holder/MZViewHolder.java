package com.alretro.factoryhouse.MZBanner.holder;

import android.content.Context;
import android.view.View;

/** Builds one banner page view and binds its data item. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
