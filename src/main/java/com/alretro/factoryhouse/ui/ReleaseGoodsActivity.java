/*
 * Lets the user create or edit a product listing with up to four images, a name, a price and an
 * introduction text. Images come from the camera or a multi-picker and are cropped or browsed
 * before being uploaded in one request. The server paths returned are kept in paths_s, which backs
 * the thumbnail list and is sent as JSON on save. Other activities report back through
 * onActivityResult by request code. One lazily built progress dialog is shared by the upload's
 * byte-progress callback and its result callback.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ReleasePhotoRCVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.SpaceItemDecoration;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ReleaseGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_release_goods_break)
    ImageView ivReleaseGoodsBreak;
    @BindView(R.id.rv_goods_icon)
    RecyclerView rvGoodsIcon;
    @BindView(R.id.edt_order_name)
    EditText edtName;
    @BindView(R.id.edt_goods_price)
    EditText edtPrice;
    @BindView(R.id.tv_goods_info)
    TextView tvInfo;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.statusBar)
    View statusBar;

    private ReleasePhotoRCVAdapter adapterIcon;
    /**
     * Local file paths handed in through the imgPath extra; for a new product these are uploaded
     * as soon as the screen starts.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Server-side paths of images already uploaded or taken from an existing product; the adapter
     * displays this list and gotoSave sends it.
     */
    private List<String> paths_s = new ArrayList<>();
    private String name = "";
    private String price = "";
    private String info = "";
    /**
     * Product id sent on save; it stays empty unless a goodsInfo was passed in.
     */
    private String id = "";
    private PopupWindow pop;
    RxPermissions rxPermissions;
    /**
     * Built on first use by mProgressDialog and then reused for every upload.
     */
    private ProgressDialog dialog;
    private OrderInfo goodsInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_goods;
    }

    @Override
    protected void initData() {
        // goodsInfo is read from the intent in initView, so this relies on initView having run
        // first. An existing product supplies up to four image URLs; null or empty ones are
        // skipped so the list holds only real entries.
        if (goodsInfo != null) {
            id = goodsInfo.getId();
            if (goodsInfo.getUrl1() != null && !"".equals(goodsInfo.getUrl1()))
                paths_s.add(goodsInfo.getUrl1());
            if (goodsInfo.getUrl2() != null&& !"".equals(goodsInfo.getUrl2()))
                paths_s.add(goodsInfo.getUrl2());
            if (goodsInfo.getUrl3() != null&& !"".equals(goodsInfo.getUrl3()))
                paths_s.add(goodsInfo.getUrl3());
            if (goodsInfo.getUrl4() != null&& !"".equals(goodsInfo.getUrl4()))
                paths_s.add(goodsInfo.getUrl4());
            Log.d(TAG, "setOrderInfo: " + paths_s.size());
            edtName.setText(goodsInfo.getName());
            edtPrice.setText(goodsInfo.getAmount() + "");
            info = goodsInfo.getRemk();
            tvInfo.setText(info);
        } else {
            // For a new product the images passed in through the intent are uploaded straight
            // away; their server paths join paths_s when the upload succeeds.
            upImgs(paths);
        }
        setRecyclerView();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // Both extras are read here because initData branches on goodsInfo and uploads paths.
        paths = getIntent().getStringArrayListExtra("imgPath");
        goodsInfo= (OrderInfo) getIntent().getSerializableExtra("goodsInfo");
        LinearLayoutManager ll = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        rvGoodsIcon.setLayoutManager(ll);
        rvGoodsIcon.addItemDecoration(new SpaceItemDecoration(5, 5));
        rvGoodsIcon.setHasFixedSize(true);
        rvGoodsIcon.setNestedScrollingEnabled(false);
    }

    /*
     * recyclerview适配器
     * */
    private void setRecyclerView() {
        // The adapter is rebuilt from paths_s on every change, with 4 as the image limit; it holds
        // the same list object, so removals below act on what is displayed.
        adapterIcon = new ReleasePhotoRCVAdapter(getBaseContext(), paths_s, 4);
        adapterIcon.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An index equal to the image count is the slot just past the last image; only
                // that slot opens the source popup, e.g. with 2 images position 2 does and
                // positions 0 and 1 do nothing here.
                if (position == paths_s.size()) {
                    showPopupWindow();
                }
            }
        });
        adapterIcon.setOnItemDeleteListener(new ReleasePhotoRCVAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                // Removes the image from the list sent on save, then rebuilds the adapter so
                // positions match the list again.
                paths_s.remove(position);
                setRecyclerView();
            }
        });
        rvGoodsIcon.setAdapter(adapterIcon);
        adapterIcon.notifyDataSetChanged();
    }

    /*
     * 回调结果
     * */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 4 picker, 1 camera, 1010 introduction editor, UCrop.REQUEST_CROP crop
        // result, 1014 photo browser. A cancelled result is ignored except for the crop error case
        // below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("select_result");
                // A single photo goes to cropping; several go to PhotoBrowseActivity, whose
                // returned list under the same photos key is uploaded in the 1014 branch.
                if (photos.size() == 1) {
                    startCrop(Uri.fromFile(new File(photos.get(0))), 1, 1);
                } else {
                    Intent intent = new Intent(this, PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("photos", photos);
                    startActivityForResult(intent, 1014);
                }
            }
            if (requestCode == 1) {
                // photo_path was set by dispatchTakePictureIntent before the camera started,
                // because the camera writes to that file and the path is not read from data.
                startCrop(Uri.fromFile(new File(photo_path)), 1, 1);
            }
            if (requestCode == 1010) {
                info = data.getStringExtra("Introduce");
                tvInfo.setText(info);
            }
            if (requestCode == UCrop.REQUEST_CROP) {
                List<String> imgs = new ArrayList<>();
                final Uri resultUri = UCrop.getOutput(data);
                // The cropped file is uploaded as a one-element list, so its server path is
                // appended to paths_s.
                imgs.add(resultUri.getPath());
                upImgs(imgs);
            }
            if (requestCode == 1014) {
                ArrayList<String> paths = data.getStringArrayListExtra("photos");
                upImgs(paths);
            }
        }
        // Crop failures are only logged; no image is added.
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }
    }

    /*
     * 上传图片
     * */
    private void upImgs(List<String> paths) {
        ((ProgressDialog) mProgressDialog.getDialog()).setMessage("正在上传...");
        // Uploads every path in one multipart request under the upfile field, with the stored
        // token. Progress is bytesRead*100/contentLength on the shared dialog whose max is 100,
        // e.g. 512 of 2048 bytes gives 25.
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.i("progress=" + progress);
                ((ProgressDialog) mProgressDialog.getDialog()).setProgress(progress);
                if (done) {
                    ((ProgressDialog) mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };

        // Files keep the order of the given paths.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            fileList.add(new File(paths.get(i)));
        }

        // This request uses baseUrl2, while gotoSave uses the client's default base URL.
        EasyHttp.post("app/upload")
                .baseUrl(BaseApplication.baseUrl2)
                .params("token", SPUtils.get("token", ""))
                .addFileParams("upfile", fileList, callBack)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String response) {
                        UpFile info = GsonUtil.GsonToBean(response, UpFile.class);
                        // Code 1000 appends the returned server paths and refreshes the list.
                        if (info.getCode() == 1000) {
                            paths_s.addAll(info.getContent().getListPath());
                            setRecyclerView();
                        }
                        // This check is separate from the one above, so on 1000 the server message
                        // is also shown as a toast; codes 1003, 1005, 1006, 1007 and 1008 send the
                        // user to login instead.
                        if (info.getCode() == 1007 || info.getCode() == 1006 || info.getCode() == 1005 || info.getCode() == 1003 || info.getCode() == 1008) {
                            gotoLogin(info.getMsg());
                        } else {
                            ToastUtil.showShortToast(info.getMsg());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Calls super first so the base callback's own error handling runs, then
                        // shows the message.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /*
     *  提交
     * */
    private void gotoSave() {
        // Sends the listing as form parameters: type is fixed at 3, imgList is paths_s serialized
        // to JSON, and id is empty for a new product. name and price are filled by the tv_save
        // click before this runs.
        EasyHttp.post("releaseinfo/insertUpdateProduct")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .params("type", "3")
                .params("name", name)
                .params("imgList", GsonUtil.GsonString(paths_s))
                .params("amount", price)
                .params("remk", info)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {

                        BaseApiResult2 info = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                        if (info.getCode() == 1000) {
                            ToastUtil.showShortToast(info.getMsg());
                            // Closes any open MyGoodsActivity and starts a new one, then closes
                            // this screen.
                            appManager.finishActivity(MyGoodsActivity.class);
                            Intent intent = new Intent(ReleaseGoodsActivity.this, MyGoodsActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (info.getCode() == 1007 || info.getCode() == 1006 || info.getCode() == 1005 || info.getCode() == 1003 || info.getCode() == 1008) {
                            gotoLogin(info.getMsg());
                        } else
                            ToastUtil.showShortToast(info.getMsg());

                    }
                });
    }

    /*
     * 上传照片
     * */
    public void showPopupWindow() {
        // A new full-screen popup with a translucent background is built on each call and kept in
        // pop so the camera permission callback can dismiss it.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        LinearLayout layout_camera = view.findViewById(R.id.ll_camera);
        TextView textView_dialog_pick = view.findViewById(R.id.picture_dialog_pick);
        TextView textView_dismiss = view.findViewById(R.id.picture_dismiss);
        ImageView iv_dismiss = view.findViewById(R.id.iv_diss);
        pop.setContentView(view);

        // The camera option asks for the camera permission first; the popup is dismissed only when
        // it is granted.
        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions();

            }
        });
        textView_dialog_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to the free slots, e.g. with 1 image already up to 3 more.
                selectImage(4 - paths_s.size());
                pop.dismiss();
            }
        });
        textView_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 动态权限申请
     * */
    private void getPermissions() {
        // The Boolean arrives asynchronously once the system permission request is answered.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            dispatchTakePictureIntent();
                            pop.dismiss();
                        } else {
                            // When denied, the popup stays open.
                            showMissingPermissionDialog();
                        }

                    }
                });
    }

    /*
     *  调用相机拍照
     * */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app handles the capture intent before creating the file.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            // The file name is the current time in milliseconds under a release folder on external
            // storage; mkdirs creates that folder when needed.
            File file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/release/"
                    + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            photo_path = file.getAbsolutePath();
            // The camera gets a content URI from the FileProvider with this authority, plus read
            // permission on it, rather than a file URI.
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.alretro.factoryhouse.provider",
                    file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /*
     *  调用相册
     * */
    private void selectImage(int count) {
        // The result returns to onActivityResult under request code 4 as select_result; origin is
        // empty so nothing is preselected, and the picker's own camera is hidden.
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(count)
                .multi()
                .origin(new ArrayList<String>())
                .start(this, 4);
    }

    /*
     * 照片处理
     * */
    private static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and
        // outHeight; the second decodes pixels at the computed sample size.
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

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Picks the smaller of the two rounded ratios, e.g. 4000x3000 against 1000x1000 gives
        // heightRatio 3 and widthRatio 4, so 3. An image within the requested size keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    @OnClick({R.id.iv_release_goods_break, R.id.ll_goods_info, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release_goods_break:
                finish();
                break;
            case R.id.ll_goods_info:
                Intent intent = new Intent(this, IntroduceActivity.class);
                intent.putExtra("title", "产品介绍");
                // The current introduction is passed in; the edited one returns under Introduce
                // with request 1010.
                intent.putExtra("message", info);
                startActivityForResult(intent, 1010);
                break;
            case R.id.tv_save:
                name = edtName.getText().toString();
                price = edtPrice.getText().toString();
                // Saving needs name, price and introduction to be non-empty; the image list is not
                // checked.
                if ("".equals(name) || "".equals(price) || "".equals(info)) {
                    ToastUtil.showShortToast("请完善信息");
                } else {
                    gotoSave();
                }
                break;
        }
    }

    /**
     * Shared by the upload progress callback and ProgressDialogCallBack. getDialog creates a
     * horizontal ProgressDialog with max 100 on the first call and returns that same dialog
     * afterwards.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ReleaseGoodsActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };
}
