/*
 * Lets the user write a post with a title, body text, a required cover image and up to nine extra
 * pictures, then submits it to the "technology/insert" endpoint. Images come in through camera or
 * picker screens that are opened only after the camera permission is granted. onActivityResult
 * routes each result by its request code; the cover is cropped first, and upImgs sends the files
 * to "app/upload" and stores the server paths it gets back. The isIcon flag is set before each
 * picker opens and decides whether an upload result becomes the cover (image) or is appended to
 * imags, which the grid adapter shows. Saving reads the text fields only when the save view is
 * clicked.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ReleaseArticleRCVAdapter2;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ReleaseArticleActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    private PopupWindow pop;
    /**
     * Paths shown in the photo grid and sent as a JSON array in imgList; the adapter is given this
     * same list.
     */
    private List<String> imags=new ArrayList<>();
    /**
     * image stays null until a cover upload succeeds, and save is refused while it is null.
     */
    private String title, message,image;
    /**
     * True while the cover is being picked, false while grid photos are added; read when an upload
     * succeeds.
     */
    private boolean isIcon;
    /**
     * Created on first use by mProgressDialog and reused for every later upload.
     */
    private ProgressDialog dialog;
    private ReleaseArticleRCVAdapter2 adapter;
    RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
        setRecyclerView();
    }

    /**
     * Builds a three-column grid; it runs again after every delete, which makes a new adapter over
     * the same list.
     */
    private void setRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 3, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setHasFixedSize(true);
        rvPhoto.setNestedScrollingEnabled(false);
        // The adapter is given a limit of 9 images.
        adapter = new ReleaseArticleRCVAdapter2(getBaseContext(), imags, 9);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the list size is the tile after the last image. The picker
                // then allows only the free slots, e.g. 4 images already present gives
                // selectImage(5).
                if (position==imags.size()) {
                    isIcon=false;
                    selectImage(9-imags.size());
                }
            }
        });
        adapter.setOnItemDeleteListener(new ReleaseArticleRCVAdapter2.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                // Removes the path, then rebuilds the whole grid instead of updating the old
                // adapter.
                imags.remove(position);
                setRecyclerView();
            }
        });
        rvPhoto.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_save, R.id.iv_image, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                title = edtTitle.getText().toString();
                message = edtMessage.getText().toString();
                // Only fully empty text is rejected, so whitespace-only input passes; a cover must
                // already be uploaded.
                if (!"".equals(title) && !"".equals(message)&&image!=null) {
                    gotoSave();
                }else {
                    ToastUtil.showShortToast("请先完善内容");
                }
                break;
            case R.id.iv_image:
                isIcon=true;
                getPermissions(2);
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    private void gotoSave() {
            // Sends the stored server paths, not local files: imgurl is the cover, and imgList is
            // imags serialized by GsonUtil.
            PostRequest request = EasyHttp.post("technology/insert")
                    .params("token", SPUtils.get("token",""))
                    .params("title", title)
                    .params("content", message)
                    .params("imgurl", image)
                    .params("imgList", GsonUtil.GsonString(imags));

            request.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    BaseApiResult2 baseApiResult = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                    // Code 1000 counts as success: the activity returns RESULT_OK to whoever
                    // started it and closes. Any other code only shows the server message.
                    if (baseApiResult.getCode() == 1000) {
                        ToastUtil.showShortToast(baseApiResult.getMsg());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(baseApiResult.getMsg());
                    }
                }
            });

    }
    /**
     * 单选图片
     */
    private void selectImage() {
        // Single-pick mode with request code 8; onActivityResult sends this result on to cropping.
        MultiImageSelector.create(ReleaseArticleActivity.this)
                .showCamera(true) // show camera or not
                .single() // single mode
                .start(ReleaseArticleActivity.this, 8);
    }
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 8 is the cover pick, 1 the camera, 4 the multi-pick and
        // UCrop.REQUEST_CROP the cropped cover. Results without RESULT_OK are ignored except for
        // crop errors.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {//单选图片
                // Takes the first entry of select_result, the only one in single mode.
                Uri sourceUri = Uri.fromFile(new File(data.getStringArrayListExtra("select_result").get(0)));
                // Hands the picked file to startCrop with 16 and 9; the cropped file comes back
                // under UCrop.REQUEST_CROP.
                startCrop(sourceUri, 16, 9);
            }
            if (requestCode == 1) {//拍照
                // The camera photo's local path is appended directly, without going through
                // upImgs.
                imags.add(photo_path);
            }
            if (requestCode == 4) { //多图
                upImgs(data.getStringArrayListExtra("select_result"));
            }
            // The cropped file is uploaded as a one-item list, and isIcon is still true from the
            // cover click.
            if (requestCode == UCrop.REQUEST_CROP) {//截图
                final Uri resultUri = UCrop.getOutput(data);
                List<String> selectList = new ArrayList<>();
                String cutPath = resultUri.getPath();
                selectList.add(cutPath);
                upImgs(selectList);
            }
        }
        // A crop failure is only logged, and the cover stays unchanged.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + cropError);
        }
    }
    /**
     * 上传多图
     *
     * @param list
     */
    private void upImgs(List<String> list) {
        ((ProgressDialog) mProgressDialog.getDialog()).setMessage("正在提交...");
        // Turns bytes into a percent for the dialog, e.g. 512 of 2048 bytes gives 512*100/2048 =
        // 25.
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (bytesRead * 100 / contentLength);
                HttpLog.i("progress=" + progress);
                ((ProgressDialog) mProgressDialog.getDialog()).setProgress(progress);
                if (done) {
                    ((ProgressDialog) mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };

        // Turns each path string into a File for the multipart upload.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            files.add(new File(list.get(i)));
        }

        String url=BaseApplication.baseUrl2;
        // Uploads go to BaseApplication.baseUrl2 instead of the client's default base URL.
        PostRequest mPostRequest = EasyHttp.post("app/upload").baseUrl(url);
        mPostRequest.params("token", SPUtils.get("token", "")).
                addFileParams("upfile", files, callBack).execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

            @Override
            public void onSuccess(String s) {
                UpFile upFile = GsonUtil.GsonToBean(s, UpFile.class);
                if (upFile.getCode() == 1000) {
                    // On success isIcon picks where the paths go: the cover takes only the first
                    // returned path and loads it into ivImage with Glide.
                    if(isIcon){
                        image=upFile.getContent().getListPath().get(0);
                        Glide.with(ReleaseArticleActivity.this).load(
                          image
                        ).into(ivImage);
                    }else {
                        // Appends every returned path and hands the list back to the adapter.
                        imags.addAll(upFile.getContent().getListPath());
                        adapter.setData(imags);
                    }
                }else {
                    ToastUtil.showShortToast(upFile.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    /**
     * Creates a horizontal progress dialog with a maximum of 100 when first needed, so upImgs can
     * set its message before the request starts.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ReleaseArticleActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在提交...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };
    //popup
    public void showPopupWindow() {
        // Builds a full-screen popup with a translucent background. The camera row calls
        // getPermissions(0), the pick row calls getPermissions(1), and both close controls dismiss
        // it.
        pop = new PopupWindow(ReleaseArticleActivity.this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        LinearLayout ll_camera = contentView.findViewById(R.id.ll_camera);
        TextView picture_dialog_pick = contentView.findViewById(R.id.picture_dialog_pick);
        TextView picture_dismiss = contentView.findViewById(R.id.picture_dismiss);
        ImageView iv_diss = contentView.findViewById(R.id.iv_diss);

        pop.setContentView(contentView);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions(0);
            }
        });
        picture_dialog_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions(1);

            }
        });
        picture_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        iv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Shows the popup anchored to the bottom of the screen.
        pop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }
    /**
     * 权限获取
     *
     * @param type
     */
    @SuppressLint("CheckResult")
    private void getPermissions(final int type) {
        // Every type asks only for the CAMERA permission. After it is granted, type 0 opens the
        // camera, type 1 opens the multi-picker with 9 slots and type 2 opens the single cover
        // picker; a refusal shows the missing-permission dialog.
        rxPermissions = new RxPermissions(ReleaseArticleActivity.this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                        if (granted) {
                            if (type == 0) {
                                // 已经获取权限
                                dispatchTakePictureIntent();
                            } else if (type == 1) {
                                // 已经获取权限
                                selectImage(9);
                            } else if (type == 2) {
                                // 已经获取权限
                                selectImage();
                            }

                            // the popup only exists when opened through showPopupWindow
                            if (pop != null) {
                                // Closes the popup once the chosen action has started.
                                pop.dismiss();
                            }
                        } else {
                            // 未获取权限
                            showMissingPermissionDialog();

                        }
                    }
                });
    }
    /**
     * 打开相机
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only if some app can handle the capture intent; otherwise a toast is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            int apiVersion = Build.VERSION.SDK_INT;
            // Names the file by the current time in milliseconds under a "release" folder on
            // external storage; mkdirs creates the folder first.
            File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg");
            photoFile.getParentFile().mkdirs();
            // Stored so the request code 1 result can add this path after the camera returns.
            photo_path = photoFile.getAbsolutePath();
            // Passes a FileProvider content URI so the camera app can write to the file, with read
            // access granted through the flag.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.alretro.factoryhouse.provider", photoFile));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /**
     * 多选图片
     *
     * @param count
     */
    private void selectImage(int count) {
        // Multi-pick mode with request code 4, capped at count; an empty origin list means nothing
        // is preselected.
        MultiImageSelector.create(ReleaseArticleActivity.this)
                .showCamera(true) // show camera or not
                .count(count) // max select image size
                .multi() // multi mode
                .origin(new ArrayList<String>()) // original select data set
                .start(ReleaseArticleActivity.this, 4);
    }


}
