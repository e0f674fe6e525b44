package com.alretro.factoryhouse.adapter;

import android.content.Context;

import com.alretro.factoryhouse.model.IntegralBean;

import java.util.List;

/**
 * Point log rows of IntegralActivity (earned or deducted tab), shown as CoinRVAdapter shows coin rows.
 */
public class IntegralRVAdapter extends CoinRVAdapter {
    public IntegralRVAdapter(Context context, List<IntegralBean> data) {
        super(context, data);
    }
}
