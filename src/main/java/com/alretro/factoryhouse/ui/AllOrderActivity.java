/*
 * Shows the signed-in user's own orders as a paged list with pull-to-refresh and load-more, and
 * lets the user delete an order, edit one, or start a new one from photos. The fields list, page
 * and pages hold the shared paging state: getOrderList asks for page+1, and each successful
 * response either replaces the list (first page) or appends to it. Edit, delete and returns from
 * ReleaseOrderActivity all reset page to 0 and reload. The "new" button opens a popup that leads
 * to either the camera or the multi-image picker. onActivityResult routes their results through
 * cropping or PhotoBrowseActivity and then on to ReleaseOrderActivity.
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
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.AllOrderAdapter;
import com.alretro.factoryhouse.adapter.AllOrderRVAdapter;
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
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Implements the adapter's bottom-button callbacks and the list's refresh and load-more callbacks,
 * so all of them arrive at this activity.
 */
public class AllOrderActivity extends BaseActivity implements AllOrderRVAdapter.OnItemBottomListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.lv_order)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private AllOrderAdapter orderAdapter;
    private AllOrderRVAdapter adapter;
    /**
     * Total page count from the last successful response; onLoadMore compares page against it to
     * decide whether another request is needed.
     */
    private int pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    /**
     * Backing data for the adapter, and clicks, edits and deletes all index into it by position.
     * The first-page response replaces this reference, so the adapter is handed the new list
     * through setData each time.
     */
    private List<OrderInfo> list = new ArrayList<>();

    @Override
    protected void initData() {
        getOrderList();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setListView();
    }

    RecyclerView recyclerView;

    /**
     * onSuccess uses recyclerView and adapter, so this setup has to have run before the first list
     * response comes back.
     */
    private void setListView() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // Shows the refresh indicator straight away to cover the initial load that initData
        // starts.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new AllOrderRVAdapter(this, list);
        adapter.setOnItemBottomClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(AllOrderActivity.this, OrderInfoActivity.class);
                // The position comes from the adapter, so it is only valid while list and the
                // adapter's data stay in step.
                intent.putExtra("orderId", list.get(postion).getId());
                startActivity(intent);
            }
        });
        pullLoadMoreRecyclerView.setAdapter(adapter);
    }

    /**
     * Supplies a new ProgressDialog to each ProgressDialogCallBack, which shows it during a
     * request.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(AllOrderActivity.this);
            progressDialog.setMessage("正在加载...");
            return progressDialog;
        }
    };
    /**
     * Number of pages loaded so far, advanced only on success. For example, after two successful
     * loads page is 2, so the next request sends pageNum 3; 0 means the next load starts over at
     * page 1.
     */
    private int page = 0;

    private void getOrderList() {
        EasyHttp.post("releaseinfo/myOrder")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", "" + (page + 1))
                .params("pageSize", "20")
                .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>(new ProgressDialogCallBack<AllRelease>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // These specific error codes pass their message to gotoLogin; any other
                        // error is only shown as a toast.
                        if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005
                                || e.getCode() == 1003 || e.getCode() == 1008) {
                            gotoLogin(e.getMessage());
                        } else {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease) {
                        // page is incremented before the check, so a value of 1 here means the
                        // response was for the first page.
                        page++;
                        pages = allRelease.getPages();
                        if (page == 1) {
                            // Replacing the reference, rather than clearing it, drops any earlier
                            // pages; scrolling to 0 keeps the view at the top after a reload.
                            list = allRelease.getList();
                            adapter.setData(list);
                            recyclerView.scrollToPosition(0);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            // Later pages are appended in the order they arrive.
                            list.addAll(allRelease.getList());
                            adapter.setData(list);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }) {
                });
    }


    /**
     * Asks for confirmation first; the delete request goes out only from the positive button.
     */
    @Override
    public void onBottom1Click(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the position captured when the button was tapped, which still indexes list
                // when the dialog is confirmed.
                deleteList(position);
                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBottom2Click(int position) {
        // Fetches the full order by id before editing, then opens ReleaseOrderActivity under
        // request code 2222 so that onActivityResult reloads the list when editing succeeds.
        EasyHttp.post("releaseinfo/selectMy")
                .params("token", SPUtils.get("token", ""))
                .params("id", list.get(position).getId())
                .execute(new CallBackProxy<BaseApiResult<OrderInfo>, OrderInfo>(new ProgressDialogCallBack<OrderInfo>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        Intent intent = new Intent(AllOrderActivity.this, ReleaseOrderActivity.class);
                        intent.putExtra("orderInfo", orderInfo);
                        startActivityForResult(intent, 2222);
                    }
                }) {
                });
    }


    /**
     * Reads the response as a raw string and parses it with GsonUtil into BaseApiResult2; only
     * code 1000 counts as success, and any other code shows the server's message.
     */
    private void deleteList(int position) {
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
                        BaseApiResult2 apiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (apiResult2.getCode() == 1000) {
                            // Removes the row locally for an immediate update, then resets page to
                            // 0 and refetches so that paging matches the server after the shift.
                            list.remove(position);
                            adapter.setData(list);
                            page = 0;
                            getOrderList();
                        } else {
                            ToastUtil.showShortToast(apiResult2.getMsg());
                        }
                    }
                });
    }

    private RxPermissions rxPermissions;

    /**
     * Dispatches on request code: 4 is the image picker, 1 the camera, 2222 and 1011 trigger a
     * reload, UCrop.REQUEST_CROP is a crop result and 1014 is the photo browser. A non-OK result
     * is only handled for a crop error.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Exactly one picked image goes on to cropping; two or more go to PhotoBrowseActivity,
            // which answers under 1014.
            if (requestCode == 4) {
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() == 1) {
                    Uri headimg = Uri.fromFile(new File(path.get(0)));
                    startCrop(headimg, 1, 1);
                } else {
                    Intent intent = new Intent(this, PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("photos", path);
                    startActivityForResult(intent, 1014);
                }
            }
            // The camera writes to the file chosen in dispatchTakePictureIntent, so the image is
            // read from photo_path rather than from data.
            if (requestCode == 1) {
                Uri headimg = Uri.fromFile(new File(photo_path));
                startCrop(headimg, 1, 1);
            }
            // After an edit (or code 1011) succeeds, the list is reloaded from the first page.
            if (requestCode == 2222 || requestCode == 1011) {
                page = 0;
                getOrderList();
            }
            // The single cropped image is wrapped in a one-element list, so ReleaseOrderActivity
            // gets the same imgPath extra shape as the multi-photo path.
            if (requestCode == UCrop.REQUEST_CROP) {
                ArrayList<String> imgPath = new ArrayList<>();
                final Uri resultUri = UCrop.getOutput(data);
                imgPath.add(resultUri.getPath());
                Intent intent = new Intent(this, ReleaseOrderActivity.class);
                intent.putExtra("imgPath", imgPath);
                startActivity(intent);
            }
            // Forwards the photo list that PhotoBrowseActivity returns, unchanged, as imgPath.
            if (requestCode == 1014) {
                ArrayList<String> path = data.getStringArrayListExtra("photos");
                Intent intent = new Intent(this, ReleaseOrderActivity.class);
                intent.putExtra("imgPath", path);
                startActivity(intent);
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // A crop failure is only logged and no screen is opened.
            final Throwable cropError = UCrop.getError(data);
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + cropError);
        }
    }

    /**
     * If camera permission is granted, launches the camera and closes the popup; if it is denied,
     * shows showMissingPermissionDialog and leaves the popup open.
     */
    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) throws Exception {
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
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Names the file by the current time in milliseconds under a release folder on
                // external storage, and mkdirs creates that folder if it does not exist.
                photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg");
            } else {
                photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg");
            }
            photoFile.getParentFile().mkdirs();
            // Saved in a field because the camera result for request code 1 does not carry the
            // image path.
            photo_path = photoFile.getAbsolutePath();
            // The authority string must match a FileProvider declared in the manifest; otherwise
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(AllOrderActivity.this, "com.alretro.factoryhouse.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Grants the camera app access to the content URI it has to write to.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /**
     * Opens the multi-select picker without a camera tile, allowing up to maxNum images; the
     * result comes back under request code 4.
     */
    private void selectImage(int maxNum) {
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(maxNum)
                .multi()
                .start(this, 4);

    }

    /**
     * Decodes in two passes: the first reads only the dimensions into options, and the second
     * decodes pixels using the sample size computed from them.
     */
    private static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Example: a 3000x4000 image (width x height) with a 1000x1000 target gives a heightRatio of 4
     * and a widthRatio of 3, so 3 is returned. If both dimensions already fit inside the target,
     * the result stays 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private PopupWindow pop;

    /**
     * Builds a new full-screen popup on each call, with a translucent dark backdrop. The camera
     * option does not close it here, because getPermissions dismisses it only once permission is
     * granted.
     */
    public void showPopupWindow() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        LinearLayout ll_camera = view.findViewById(R.id.ll_camera);
        TextView picture_dialog_pick = view.findViewById(R.id.picture_dialog_pick);
        TextView picture_dismiss = view.findViewById(R.id.picture_dismiss);
        ImageView iv_diss = view.findViewById(R.id.iv_diss);
        // 相机
        ll_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPermissions();
            }
        });
        //相册
        picture_dialog_pick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The album option allows up to four images and closes the popup at once.
                selectImage(4);
                pop.dismiss();
            }
        });
        picture_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        iv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.setContentView(view);
        // Anchored to the bottom, but the MATCH_PARENT width and height make it cover the whole
        // window.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing, so it does not outlive the activity's window.
        super.onDestroy();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = null;
    }

    /**
     * Clicks on the "new" button open the photo-source popup, and clicks on iv_break close the
     * activity.
     */
    @OnClick({R.id.tv_new, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                showPopupWindow();
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the next response replace the list instead of appending to it.
        page = 0;
        getOrderList();
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        // Example: with pages = 3 and page = 3, no request is sent and a "no more data" toast
        // appears; with page = 2, page 3 is requested.
        if (page >= pages) {
            ToastUtil.showShortToast("没有更多数据了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getOrderList();
        }
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
