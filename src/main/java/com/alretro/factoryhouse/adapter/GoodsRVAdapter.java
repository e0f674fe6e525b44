package com.alretro.factoryhouse.adapter;

import android.content.Context;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.model.OrderInfo;

import java.util.List;

/**
 * Product (goods) rows of AllGoodsActivity: picture, name, model, price and the company, bound as order rows are.
 */
public class GoodsRVAdapter extends OrderRVAdapter {

    public GoodsRVAdapter(Context context, List<OrderInfo> data) {
        super(context, data, R.layout.item_goods_rv);
    }
}
