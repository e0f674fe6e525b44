/*
 * Shows a list of image paths in a swipeable banner and a horizontal thumbnail strip, and returns
 * an edited list to the caller. The user can crop the current image, revert it to its original, or
 * mark it to be left out. Three lists run in parallel by index: the originals, the result list,
 * and the list that backs the banner. Edits replace entries in place at the current index num.
 * Marked entries are removed only in gotoNext, just before the result is set, so indices stay
 * aligned with the isDelete flags until then.
 */
package com.alretro.factoryhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.PhotoSelectRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.utils.SpaceItemDecoration;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity {

    /**
     * Original paths from the "photos" extra, left unchanged here; they are the source for every
     * crop and for reverting.
     */
    private List<String> oilPhotos;
    /**
     * Paths returned to the caller; crop and revert replace entries at num, and removal of marked
     * entries waits until gotoNext.
     */
    private List<String> savePhotos;
    /**
     * Paths shown by the banner; it is updated at the same index as savePhotos on every crop and
     * revert.
     */
    private List<String> newPhotos;

    PhotoSelectRVAdapter adapter;

    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * num is the index of the photo now shown, and it is shared by the thumbnail click, the page
     * listener and every action; photoNumbers stays at the initial count.
     */
    private int num= 0, photoNumbers;
    /**
     * One flag per original index; true means the photo is left out of the result, and clicking
     * the select button again clears it.
     */
    private boolean[] isDelete;
    private boolean is16;

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_oil)
    TextView tvOil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);

        oilPhotos = getIntent().getStringArrayListExtra("photos");
        // 复制一份，避免与原图列表共用同一个对象
        savePhotos = new ArrayList<>(getIntent().getStringArrayListExtra("photos"));
        newPhotos = new ArrayList<>(getIntent().getStringArrayListExtra("photos"));

        is16 = getIntent().getBooleanExtra("is16", false);
        // The count is taken once from the unedited list, so the "n/N" counter and the isDelete
        // length keep the original size.
        photoNumbers = oilPhotos.size();
        isDelete = new boolean[photoNumbers];
        // The banner opens on the first page, so with 4 photos the counter starts as "1/4".
        tvPhotoNum.setText("1/" + photoNumbers);

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.addItemDecoration(new SpaceItemDecoration(5, 5));
        rvPhoto.setHasFixedSize(true);
        rvPhoto.setNestedScrollingEnabled(false);
        adapter = new PhotoSelectRVAdapter(this, newPhotos);
        // Tapping a thumbnail highlights it, moves the banner to the same index and updates num;
        // tapping position 2 of 4 shows "3/4".
        adapter.setOnItemClickLitener(new OnItemClickListener(){
            @Override
            public void onItemClick(View v, int position) {
                adapter.setSelect(position);
                banner.getViewPager().setCurrentItem(position);
                tvPhotoNum.setText(position + 1 + "/" + photoNumbers);
                num = position;
            }
        });
        rvPhoto.setAdapter(adapter);

        // The banner is first filled from savePhotos, and from newPhotos on each later rebuild;
        // the two lists hold the same paths at every index.
        initBannerData(savePhotos);
    }

    /**
     * 移除标记删除的图片，将剩余图片按原来的顺序返回
     */
    private void gotoNext() {
        // 从后往前删除，避免下标错位
        for(int i=photoNumbers - 1; i>=0; i--){
            // With isDelete {false, true, true}, removing index 2 then index 1 leaves only index
            // 0; removing forward would skip the shifted element.
            if(isDelete[i]){
                savePhotos.remove(i);
            }
        }

        Intent intent = new Intent();
        // The cast holds because savePhotos was created as an ArrayList in initView.
        intent.putStringArrayListExtra("photos", (ArrayList<String>) savePhotos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_break, R.id.tv_cut, R.id.tv_select, R.id.iv_select, R.id.tv_oil, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                // Leaving here sets no result, so the caller receives Android's default cancelled
                // result and keeps its own list.
                finish();
                break;
            //裁剪
            case R.id.tv_cut:
                // 裁剪比例 16:9 或 1:1
                if(is16) {
                    // Cropping always starts from the original image at num, so cropping twice
                    // starts over from the original rather than from the last crop.
                    startCrop(Uri.fromFile(new File(oilPhotos.get(num))), 16, 9);
                } else {
                    startCrop(Uri.fromFile(new File(oilPhotos.get(num))), 1, 1);
                }
                break;
            //标记或取消删除当前图片
            case R.id.tv_select:
            case R.id.iv_select:
                // The icon follows the flag here exactly as onPageSelected sets it:
                // ic_photo_unselect means marked, ic_photo_select means kept.
                if(isDelete[num]){
                    ivSelect.setImageResource(R.mipmap.ic_photo_select);
                    isDelete[num] = false;
                }else {
                    isDelete[num] = true;
                    ivSelect.setImageResource(R.mipmap.ic_photo_unselect);
                }
                break;
            //还原为原图，同时更新列表和轮播中的图片
            case R.id.tv_oil:
                // Both working lists take back the original path, and the banner is rebuilt and
                // returned to num so the view stays on the reverted photo.
                savePhotos.set(num, oilPhotos.get(num));
                newPhotos.set(num, oilPhotos.get(num));
                adapter.setData(savePhotos);
                initBannerData(newPhotos);
                banner.getViewPager().setCurrentItem(num);
                break;
            case R.id.tv_next:
                gotoNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result counts as a crop only when it is RESULT_OK, whatever its requestCode; a
        // cancelled crop leaves all lists as they were.
        if(resultCode == RESULT_OK){
            Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "onActivityResult: " + resultUri.getPath());
            //替换列表和轮播中对应的图片
            savePhotos.set(num, resultUri.getPath());
            newPhotos.set(num, resultUri.getPath());

            adapter.setData(savePhotos);
            initBannerData(newPhotos);
            banner.getViewPager().setCurrentItem(num);
        }
    }

    /**
     * 初始化轮播数据
     *
     * @param cars
     */
    private void initBannerData(List<String> cars) {
        //隐藏轮播的指示点
        banner.setIndicatorVisible(false);
        //轮播翻页事件
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // A swipe brings the shared state into line: num, the "n/N" counter, the
                // highlighted thumbnail and the delete icon for that index.
                num = position;
                tvPhotoNum.setText((position + 1) + "/" + photoNumbers);
                adapter.setSelect(position);
                ivSelect.setImageResource(isDelete[position] ? R.mipmap.ic_photo_unselect : R.mipmap.ic_photo_select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new holder is made for each page, and every holder keeps its own ImageView.
        banner.setPages(cars, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Each holder inflates one banner item and loads its path with Glide, scoped to this activity
     * so loads follow its lifecycle.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Glide.with(PhotoBrowseActivity.this).load(data).into(imageView);
        }
    }
}
