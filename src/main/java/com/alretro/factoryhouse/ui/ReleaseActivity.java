/*
 * Lets a user choose images for a new order or a new goods listing. Each path first checks the
 * session: validToken for orders, getUserInfo for goods. It then opens a full-screen popup that
 * offers the camera or the gallery. A camera shot or a single gallery pick goes through a square
 * UCrop crop, while several picks go through PhotoBrowseActivity, and onActivityResult routes each
 * result by request code to gotoNext. currItem is set just before the popup opens, is kept across
 * recreation, and tells gotoNext which screen gets the paths; photo_path links the camera launch
 * to its result.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ReleaseActivity extends BaseActivity {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_release_order)
    LinearLayout llReleaseOrder;
    @BindView(R.id.ll_release_goods)
    LinearLayout llReleaseGoods;
    @BindView(R.id.iv_release_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_bbs)
    LinearLayout llBbs;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Created anew on each camera tap in getPermissions.
     */
    RxPermissions rxPermissions;
    /**
     * 1 means order and 2 means goods; while it stays 0, gotoNext starts nothing.
     */
    private int currItem=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
    }

    /**
     * textView only closes an open popup, the order and goods rows run different checks before the
     * popup, and the bbs row replaces this screen with BBSActivity.
     */
    @OnClick({R.id.textView, R.id.ll_release_order, R.id.ll_release_goods, R.id.iv_release_delete, R.id.ll_bbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView:
                if (null != pop && pop.isShowing()) {
                    pop.dismiss();
                }
                break;
            case R.id.ll_release_order:
                validToken(1);
                break;
            case R.id.ll_release_goods:
                getUserInfo(2);
                break;
            case R.id.iv_release_delete:
                finish();
                break;
            case R.id.ll_bbs:
                startActivity(new Intent(this,BBSActivity.class));
                finish();
                break;
        }
    }

    /**
     * On each successful response, stores the user's cate, headimg, companyId, applyStatus and
     * verified in SPUtils, then opens the popup only when both cate and applyStatus are 2. Any
     * other mix shows a toast and leaves currItem unchanged. A request error passes its message to
     * gotoLogin.
     */
    public void getUserInfo(int item)
    {
        PostRequest postRequest = EasyHttp.post("user/getUserInfo")
                .params("token", SPUtils.get("token", ""));
        // The proxy's type arguments make EasyHttp parse the response as BaseApiResult<UserInfo>
        // and hand only the inner UserInfo to onSuccess.
        postRequest.execute(new CallBackProxy<BaseApiResult<UserInfo>, UserInfo>(new SimpleCallBack<UserInfo>() {
            @Override
            public void onError(ApiException e) {
                gotoLogin(e.getMessage());
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                SPUtils.put("cate",userInfo.getCate().intValue());
                SPUtils.put("headimg",userInfo.getHeadimg());
                SPUtils.put("companyId",userInfo.getCompanyid());
                SPUtils.put("applyStatus",userInfo.getApplyStatus().intValue());
                SPUtils.put("verified",userInfo.getVerified().intValue());
                if(userInfo.getCate().intValue() != 2 || userInfo.getApplyStatus().intValue() != 2)
                {
                    ToastUtil.showShortToast("亲，只有实名认证工厂才可以发布哦！");
                }
                else {
                    currItem = item;
                    showPopupWindow();
                }
            }
        }) {
        });
    }

    /**
     * Takes the raw response string and parses it here. Code 1000 counts as a valid token and
     * opens the popup, and any other code passes the server message to gotoLogin. A transport
     * error only shows a toast, so the user stays on this screen.
     */
    private void validToken(int item) {
        PostRequest postRequest = EasyHttp.post("app/validToken").params("token", SPUtils.get("token", ""));
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                BaseApiResult2 model = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                if (model.getCode() == 1000) {
                    currItem = item;
                    showPopupWindow();
                } else {
                    gotoLogin(model.getMsg());
                }
            }
        });
    }

    //弹出popupWindow选择图片
    private PopupWindow pop;

    /**
     * Dispatches on request code: 4 is the gallery picker, 1 the camera, UCrop.REQUEST_CROP the
     * cropper and 1014 the photo browser. Only the crop and browser results reach gotoNext;
     * gallery and camera results just start the next step. Results that are not OK are ignored,
     * except a crop error, which is logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                // A single pick is cropped to a 1:1 square. With more, the whole list goes to
                // PhotoBrowseActivity and comes back under 1014.
                if(paths.size() == 1)
                    startCrop(Uri.fromFile(new File(paths.get(0))),1,1);
                else
                {
                    Intent intent1=new Intent(ReleaseActivity.this, PhotoBrowseActivity.class);
                    ArrayList<String> images = (ArrayList<String>) paths;
                    intent1.putStringArrayListExtra("photos",images);
                    startActivityForResult(intent1,1014);
                }
            }
            if (requestCode == 1) {
                // photo_path was set in dispatchTakePictureIntent before the camera started, and
                // the camera wrote its image to that file, so the crop reads from there.
                startCrop(Uri.fromFile(new File(photo_path)),1,1);
            }
            if(requestCode == UCrop.REQUEST_CROP)
            {
                List<String> paths = new ArrayList<>();
                // The cropped file's path is wrapped in a one-element list so gotoNext gets the
                // same shape as in the multi-pick case.
                Uri resultUri = UCrop.getOutput(data);
                paths.add(resultUri.getPath());
                gotoNext(paths);
            }
            if(requestCode == 1014)
            {
                gotoNext(data.getStringArrayListExtra("photos"));
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }
    }

    /**
     * Passes the paths as the imgPath extra to the screen chosen by currItem, then closes
     * TaskActivity through appManager and closes this activity. The cast needs an ArrayList, which
     * both callers supply.
     */
    private void gotoNext(List<String> path)
    {
        if(currItem == 1)
        {
            Intent intent = new Intent(ReleaseActivity.this, ReleaseOrderActivity.class);
            intent.putExtra("imgPath",(ArrayList<String>)path);
            startActivity(intent);
            appManager.finishActivity(TaskActivity.class);
            finish();
        }
        else if(currItem == 2)
        {
            Intent intent = new Intent(ReleaseActivity.this, ReleaseGoodsActivity.class);
            intent.putExtra("imgPath",(ArrayList<String>)path);
            startActivity(intent);
            appManager.finishActivity(TaskActivity.class);
            finish();
        }
    }

    /**
     * Asks for CAMERA on each tap. On grant it launches the camera and closes the popup; on denial
     * it shows the settings dialog and leaves the popup open.
     */
    private void getPermissions(){
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) throws Exception {
                if(granted)
                {
                    dispatchTakePictureIntent();
                    pop.dismiss();
                }
                else
                {
                    showMissingPermissionDialog();
                }
            }
        });
    }
    /**
     * The dialog cannot be cancelled, so the user must either quit or open this app's settings
     * page to grant the permission by hand.
     */
    @Override
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.basic_help);
        builder.setMessage(R.string.basic_string_help_text);

        builder.setNegativeButton(R.string.basic_quit,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(R.string.basic_settings,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }
    @Override
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * currItem must survive recreation, because results come back to onActivityResult after the
     * camera or picker returns, and gotoNext needs it to pick the target.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currItem", currItem);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currItem = savedInstanceState.getInt("currItem");
    }
    /**
     * Names the photo file after the current time in milliseconds, under a release folder on
     * external storage that is created if needed. It stores the path in photo_path for
     * onActivityResult. The camera gets a FileProvider content URI for that file with read
     * permission, and the result returns under request code 1; without a camera app a toast is
     * shown instead.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机活动来处理意图
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Create the File where the photo should go
            File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis()+".jpg");
            photoFile.getParentFile().mkdirs();
            photo_path = photoFile.getAbsolutePath();
            // The authority must match a provider declared for this app, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(ReleaseActivity.this, "com.alretro.factoryhouse.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /**
     * Opens the multi-image picker without its camera tile, allowing up to select images; the
     * result returns under request code 4.
     */
    private void selectImage(int select) {

        MultiImageSelector.create(ReleaseActivity.this)
                .showCamera(false)
                .count(select)
                .multi()
                .start(ReleaseActivity.this, 4);
    }
    /**
     * Builds a new popup on each call and replaces the pop reference. It is filled with
     * dialog_photo and stretched over the whole window on a translucent background. The camera row
     * goes through the permission request, pick opens the picker with a limit of four and closes
     * the popup, and the two dismiss controls just close it.
     */
    public void showPopupWindow() {
        this.pop = new PopupWindow(this);

        View view = this.getLayoutInflater().inflate(R.layout.dialog_photo, null);
        this.pop.setWidth(-1);
        this.pop.setHeight(-1);
        this.pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
        // Focusable together with outside-touchable, with a background set, lets a tap outside or
        // the back key dismiss the popup.
        this.pop.setFocusable(true);
        this.pop.setOutsideTouchable(true);
        LinearLayout ll_camera = view.findViewById(R.id.ll_camera);
        TextView dialogPick = view.findViewById(R.id.picture_dialog_pick);
        TextView dialogDismiss = view.findViewById(R.id.picture_dismiss);
        ImageView iv_diss = view.findViewById(R.id.iv_diss);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions();
            }
        });
        dialogPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(4);
                pop.dismiss();
            }
        });

        dialogDismiss.setOnClickListener(new View.OnClickListener() {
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
        this.pop.setContentView(view);
        this.pop.showAtLocation(view, 80, 0, 0); //设置popupWindow显示在最下方
    }

    /**
     * Decodes twice. The first pass, with inJustDecodeBounds, only fills outWidth and outHeight;
     * calculateInSampleSize turns those into the subsampling factor for the real decode.
     */
    private static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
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
     * Takes the smaller of the rounded height and width ratios, so the decoded image is not shrunk
     * below the request on the less oversized side. Example: 4000x3000 against 800x800 gives
     * ratios 5 and 4 (3.75 rounded), so the result is 4. An image no larger than the request on
     * either side keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Dismisses a popup that is still showing so it does not outlive the activity's window, then
     * drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != pop && pop.isShowing()) {
            pop.dismiss();
        }
        this.pop = null;
    }
}
