/*
 * Pages through a list of image URLs full-screen, creating one zoomable PhotoView per page and
 * loading it with Glide; tapping a photo finishes the hosting activity. Each page object is the
 * view itself, so isViewFromObject compares by identity and destroyItem removes that same view
 * from the container.
 */
package com.alretro.factoryhouse.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class BigPhotoAdapter extends PagerAdapter {

    private List<String> imageUrls;

    private AppCompatActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String imageUrl = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        Glide.with(activity)
                .load(imageUrl)
                .into(photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged
        // instead of keeping stale ones.
        return PagerAdapter.POSITION_NONE;
    }

    public BigPhotoAdapter(List<String> imageUrles, AppCompatActivity activity) {
        this.imageUrls = imageUrles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager rather than a crash.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
