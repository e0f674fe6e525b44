/*
 * Shows a list of image address strings as a grid of thumbnails. Tapping a thumbnail opens
 * BBSBigPhotoActivity with the whole list and the tapped index. getItemViewType returns the
 * position, so each row has its own view type and the viewType captured in onCreateViewHolder
 * identifies that row's image. onBindViewHolder removes backslashes from each string before Glide
 * loads it, and it tags the row with its position for the adapter-level click handler. A two-pass
 * bitmap decode helper computes a sample size from the image bounds.
 */
package com.alretro.factoryhouse.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.ui.BBSBigPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class BBSAriImageVAdapter extends RecyclerView.Adapter<BBSAriImageVAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    /**
     * Optional callback, consulted only by the adapter-level onClick.
     */
    private OnItemClickListener mOnItemClickListener;

    public BBSAriImageVAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // Expects the Integer position tag written in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = inflater.inflate(R.layout.item_bbs_ari_image, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);

        // viewType equals the item position (see getItemViewType)
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BBSBigPhotoActivity.class);
                // The list is sent as an ArrayList extra, so data must be an ArrayList at this
                // point for the cast to succeed.
                intent.putStringArrayListExtra("images", (ArrayList<String>) data);
                // Because each position has its own view type, viewType here is the tapped image's
                // index in the list.
                intent.putExtra("i", viewType);
                context.startActivity(intent);
            }
        });
        return holder;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Removes escaping backslashes from the address; for example "a\/b.jpg" becomes "a/b.jpg".
        String url = data.get(position).replace("\\", "");
        Glide.with(context).load(url).into(holder.ivOldFactoryIcon);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivOldFactoryIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivOldFactoryIcon = itemView.findViewById(R.id.iv_release_photo);
        }
    }

    /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     */
    private static Bitmap getSmallBitmap(String filePath, int w,int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode, with inJustDecodeBounds set, only fills outWidth and outHeight without
        // allocating pixels. The second decode uses the computed sample size.
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(filePath, options);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, w, h);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size in both dimensions keeps a sample size of 1,
        // which means it is not shrunk.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Takes the smaller of the two rounded ratios. For example, a height of 2000 and width
            // of 1000 against 400x400 give ratios of 5 and 3, so 3 is returned.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as a stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is only reused for the same index, which keeps
        // the captured viewType equal to that row's index.
        return position;
    }
}
