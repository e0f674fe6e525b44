/*
 * Lists the release entries fetched for the stored token and company id in a paged pull-to-refresh
 * list, and lets the user delete an entry, open one in ReleaseGoodsActivity, or start a new
 * release from photos. getGoodsList posts the page request and either replaces or extends list,
 * which the adapter, item clicks and delete all index by position. page counts the pages loaded so
 * far and pages holds the server's total, and together they drive load-more. New releases start
 * from a popup offering camera or multi-image picker, and onActivityResult chains those results
 * through cropping or a photo browser before opening ReleaseGoodsActivity with the image paths.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.MyGoodsRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class MyGoodsActivity extends BaseActivity implements MyGoodsRVAdapter.OnItemBottomListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.lv_my_goods)
    ListView lvMyGoods;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rv_goods)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private MyGoodsRVAdapter adapter;
    /**
     * Photo-source popup, created anew by showPopupWindow; it is also dismissed from the
     * camera-permission callback and from onDestroy.
     */
    private PopupWindow pop;
    private RecyclerView recyclerView;
    /**
     * Number of pages loaded so far; the next request asks for page + 1, and resetting it to 0
     * makes the next successful load replace the list instead of appending.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_goods;
    }

    @Override
    protected void initData() {
        getGoodsList();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setListView();
    }

    //设置列表
    private void setListView() {
        // The inner RecyclerView is kept so onSuccess can scroll it back to the top after a
        // first-page load.
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        //显示刷新状态
        pullLoadMoreRecyclerView.setRefreshing(true);
        //设置是否可以下拉刷新
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // 设置是否可以上拉刷新
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        //设置底部加载提示文字
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        //设置ListView布局
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //添加上拉加载接口
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The adapter starts with the empty list; getGoodsList later swaps the list field for the
        // response's list, so each load calls setData to give the adapter the current one.
        adapter = new MyGoodsRVAdapter(this, list);
        adapter.setOnItemBottomClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads list at click time, so position indexes the data most recently handed to
                // the adapter.
                Intent intent = new Intent(MyGoodsActivity.this, GoodsInfoActivity.class);
                //商品信息传给详情页
                intent.putExtra("goodsInfo", (Serializable) list.get(position));
                startActivity(intent);

            }
        });
        pullLoadMoreRecyclerView.setAdapter(adapter);
        // Clears the refreshing state switched on above; the first load's onSuccess clears it
        // again.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    private List<OrderInfo> list = new ArrayList<>();
    /**
     * Builds a new ProgressDialog on every getDialog call; the request callback below uses it as
     * its loading dialog.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(MyGoodsActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };
    /**
     * Total page count from the last successful response, compared with page in onLoadMore.
     */
    private int pages = 0;
    private void getGoodsList() {
        // pageNum is 1-based: with page 0 it asks for page 1, and page only advances in onSuccess,
        // so after a failed request the next call asks for the same page again.
        EasyHttp.post("releaseinfo/myReleaseinfo")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (page + 1) + "")
                .params("pageSize", "20")
                .params("ftid", SPUtils.get("companyId", ""))
                .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>(new ProgressDialogCallBack<AllRelease>(mProgressDialog) {

                    @Override
                    public void onError(ApiException e) {
                        // Codes 1003, 1005, 1006, 1007 and 1008 send the user to login with the
                        // server message, and any other failure is only toasted; in both cases the
                        // parent callback still receives the error.
                        if (e.getCode() != 1007 && e.getCode() != 1006 && e.getCode() != 1005 && e.getCode() != 1003 && e.getCode() != 1008) {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                        else MyGoodsActivity.this.gotoLogin(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease) {
                        // Worked through: the first call, with page 0, requests pageNum 1, page
                        // becomes 1 and the response replaces list; the next call requests pageNum
                        // 2, page becomes 2 and its items are appended.
                        page++;
                        pages = allRelease.getPages();
                        if (page == 1) {
                            // The list field now refers to the response's own list, so later
                            // appends and removals act on that list.
                            list = allRelease.getList();
                            adapter.setData(list);
                            // A first-page load replaces everything, whether from refresh, delete
                            // or a returning edit screen, so the view goes back to the top.
                            recyclerView.scrollToPosition(0);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            list.addAll(allRelease.getList());
                            adapter.setData(list);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }){
                });
    }

    @Override
    public void onBottom1Click(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteList(position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Override
    public void onBottom2Click(int position) {
        Intent intent = new Intent(this, ReleaseGoodsActivity.class);
        intent.putExtra("goodsInfo", list.get(position));
        // Request code 1111 makes onActivityResult reload from the first page when this screen
        // returns RESULT_OK.
        startActivityForResult(intent, 1111);
    }

    /**
     * position must still point at the entry the user confirmed; its id is read from list before
     * the request is sent.
     */
    private void deleteList(final int position) {
        EasyHttp.post("releaseinfo/delete")
                .params("token", SPUtils.get("token", ""))
                .params("id", list.get(position).getId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw response is parsed here; code 1000 counts as success and any
                        // other code shows the server message.
                        BaseApiResult2 baseApiResult = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (baseApiResult.getCode() == 1000) {
                            // The entry is removed locally right away, then page is reset and the
                            // first page reloaded, which replaces list with the server's copy.
                            list.remove(position);
                            adapter.setData(list);
                            page = 0;
                            getGoodsList();
                        } else {
                            ToastUtil.showShortToast(baseApiResult.getMsg());
                        }

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Code 4 comes from selectImage: a single picked image goes straight to cropping,
            // while several go to PhotoBrowseActivity under code 1014.
            if (requestCode == 4) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() == 1) {
                    Uri sourceUri = Uri.fromFile(new File((path.get(0))));
                    startCrop(sourceUri, 1, 1);
                } else{
                    //多张图片时跳转查看图片页面
                    Intent intent=new Intent(this,PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) path);
                    startActivityForResult(intent,1014);
                }
            }
            // Code 1 comes from the camera; the image is read from photo_path, which
            // dispatchTakePictureIntent set before launching, not from the result intent.
            if (requestCode == 1) {
                Uri sourceUri = Uri.fromFile(new File((photo_path)));
                startCrop(sourceUri, 1, 1);
            }
            // 1111 is the screen opened by onBottom2Click; both codes reset page so the list
            // reloads from page 1.
            if (requestCode == 1111||requestCode==1011) {
                page=0;
                getGoodsList();
            }
            // The cropped image's path is wrapped in a one-element list so ReleaseGoodsActivity
            // gets the same imgPath list extra as the multi-photo route below.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                List<String> list = new ArrayList<String>();
                list.add(resultUri.getPath());
                Intent intent = new Intent(this, ReleaseGoodsActivity.class);
                intent.putExtra("imgPath", (ArrayList<String>) list);
                startActivity(intent);
            }
            // 1014 returns from PhotoBrowseActivity, and its photos list is passed on unchanged.
            if (requestCode == 1014) {
                List<String> path = data.getStringArrayListExtra("photos");
                Intent intent = new Intent(this, ReleaseGoodsActivity.class);
                intent.putExtra("imgPath", (ArrayList<String>) path);
                startActivity(intent);
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }
    }
    RxPermissions rxPermissions;

    private void getPermissions() {
        // A new RxPermissions is created for each request, and accept runs with the grant result.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) throws Exception {
                // Only a granted permission closes the popup; after a refusal the popup is left
                // open.
                if (granted) {
                    dispatchTakePictureIntent();
                    pop.dismiss();
                } else {
                    showMissingPermissionDialog();
                }
            }
        });
    }
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent before creating a file; if none can,
        // a toast is shown and nothing is launched.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The file name is the current time in milliseconds under a release folder on external
            // storage, so each capture writes a new file.
            File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/"
                    + System.currentTimeMillis() + ".jpg");
            photoFile.getParentFile().mkdirs();//true,创建过程中，若路径上有尚未创建的目录，则也创建出来
            photo_path = photoFile.getAbsolutePath(); // 保存文件路径
            // The camera app writes through a content URI from FileProvider under this authority,
            // with read permission granted on the intent.
            Uri photoURI = FileProvider.getUriForFile(this, "com.alretro.factoryhouse.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }
    /**
     * 选择图片
     */
    private void selectImage(int max) {
        // The chosen paths come back to onActivityResult under code 4 in the select_result extra.
        MultiImageSelector.create(this)
                .showCamera(false) // 是否显示相机
                .count(max) // 最大选择图片数量
                .multi() // 多选模式
                .start(this, 4);
    }

    /**
     * 算法计算加载图片的压缩比例
     */
    private static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        //首先通过options的inJustDecodeBounds属性配置其值
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into options.outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        //只读取图片的宽和高
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second pass decodes the pixels, subsampled by the computed factor.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
    // 计算图片的压缩比率
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits within the requested size on both sides.
        int inSampleSize = 1;
        // 判断当前图片是否需要压缩，而后计算压缩比率
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Example: a 2000x1000 image for 500x500 gives heightRatio round(1000/500)=2 and
            // widthRatio round(2000/500)=4; the smaller, 2, is used, so the decoded 1000x500 still
            // covers the request. Because of rounding, a ratio such as 1400/1000 becomes 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public void showPopupWindow() {
        // Builds a new popup on every call and stores it in pop, where the permission callback and
        // onDestroy can dismiss it.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the content or the back key close the popup.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        LinearLayout ll_camera = view.findViewById(R.id.ll_camera);
        TextView tv_album = view.findViewById(R.id.picture_dialog_pick);
        TextView tv_cancle = view.findViewById(R.id.picture_dismiss);
        ImageView iv_diss = view.findViewById(R.id.iv_diss);
        iv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop.dismiss();
            }
        });
        // 设置按钮监听
        ll_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The camera row leaves the popup open; getPermissions dismisses it once the
                // permission is granted.
                getPermissions();
            }

        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Allows up to 4 images; the result arrives under code 4.
                selectImage(4);
                pop.dismiss();
            }

        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }

        });
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before the reference is dropped, so a popup that is still showing is not left
        // attached to the destroyed activity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = null;

    }

    @OnClick({R.id.tv_new, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                //多图选择
                showPopupWindow();
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Resets to the first page; the indicator is cleared at once instead of waiting for the
        // response.
        page = 0;
        getGoodsList();
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        // page reaching pages means every page is loaded. Before any successful load both are 0,
        // so load-more shows the end message.
        if (page >= pages) {
            ToastUtil.showShortToast("已经到底了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getGoodsList();
        }
        // Runs on both branches, so the footer is cleared as soon as load-more is handled, before
        // any response arrives.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
