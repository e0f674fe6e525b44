package com.alretro.factoryhouse.adapter;

import android.content.Context;

import java.util.List;

/**
 * The article and BBS post editors' image grid: the same grid as ReleasePhotoRCVAdapter.
 */
public class ReleaseArticleRCVAdapter2 extends ReleasePhotoRCVAdapter {
    public ReleaseArticleRCVAdapter2(Context context, List<String> data, int unused) {
        super(context, data, unused);
    }
}
