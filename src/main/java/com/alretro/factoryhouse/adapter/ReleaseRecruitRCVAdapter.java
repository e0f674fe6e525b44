package com.alretro.factoryhouse.adapter;

import android.content.Context;

import java.util.List;

/**
 * The recruitment editor' image grid: the same grid as ReleasePhotoRCVAdapter.
 */
public class ReleaseRecruitRCVAdapter extends ReleasePhotoRCVAdapter {
    public ReleaseRecruitRCVAdapter(Context context, List<String> data, int unused) {
        super(context, data, unused);
    }
}
