/*
 * Implements the account settings screen, which shows the signed-in user's avatar, masked phone
 * number, name and app version. It also lets the user change the avatar and name, reset the
 * password, bind an account, toggle an English flag, wipe chat history, check for updates and log
 * out. User data arrives first as a serializable intent extra and can be refreshed from the
 * user/getUserInfo endpoint; both paths end in the private getUserInfo(UserInfo) renderer. An
 * avatar change runs as a chain of activity results: the camera (request 1) or the gallery picker
 * (request 4) sets photo_path, startCrop hands that file to UCrop, and the crop result is uploaded
 * by changeImage. Three chat databases are opened in initView, emptied by deleteDB and closed in
 * onDestroy.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.SlideSwitchButton.SlideSwitchButton;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.coustom.CustomUpdateParser;
import com.alretro.factoryhouse.db.HistoryDBHelp;
import com.alretro.factoryhouse.db.HistoryDBHelp2;
import com.alretro.factoryhouse.db.ListDBHelp;
import com.alretro.factoryhouse.model.ChangeIcon;
import com.alretro.factoryhouse.model.UpApp;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.utils.AppUtils;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xupdate.XUpdate;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Layout views are injected by Butter Knife from activity_setting, the layout returned by
 * getLayoutId.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_setting_break)
    ImageView ivSettingBreak;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.ll_user_icon)
    LinearLayout llUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_reset_password)
    LinearLayout llResetPassword;
    @BindView(R.id.ll_bangding)
    LinearLayout llBangding;
    @BindView(R.id.bt_switch)
    SlideSwitchButton switchButton;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    /**
     * Writable handles opened once in initView and used directly by deleteDB; they are released
     * through their helpers' close calls in onDestroy.
     */
    private SQLiteDatabase hisbase, hisbase2, listbase;
    private HistoryDBHelp historyDBHelp;
    private HistoryDBHelp2 historyDBHelp2;
    private ListDBHelp listDBHelp;
    private UserInfo userInfo;
    /**
     * Avatar source chooser, built once by showPopupWindow and shown only from the avatar row.
     */
    private PopupWindow pop;
    RxPermissions rxPermissions;
    /**
     * Upload progress dialog, created lazily by mProgressDialog; changeImage's progress callback
     * writes percentages into it.
     */
    private ProgressDialog dialog;
    private Dialog loading_dialog;

    @Override
    protected void initData() {
        // Expects initView to have already stored a non-null userInfo from the intent, since the
        // renderer reads its fields directly.
        getUserInfo(userInfo);
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // getSerializableExtra yields null when the caller passed no "userInfo" extra.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        listDBHelp = new ListDBHelp(SettingActivity.this);
        historyDBHelp = new HistoryDBHelp(SettingActivity.this);
        historyDBHelp2 = new HistoryDBHelp2(SettingActivity.this);
        // Each database is opened here and kept for the activity's lifetime, so deleteDB can run
        // its deletes without reopening anything.
        hisbase2 = historyDBHelp2.getWritableDatabase();
        listbase = listDBHelp.getWritableDatabase();
        hisbase = historyDBHelp.getWritableDatabase();
        // Restores the saved English flag (default false) into the switch; the listener below
        // persists each later toggle under the same key.
        if (SPUtils.get("english", false)) {
            switchButton.changeOpenState(true);
        } else {
            switchButton.changeOpenState(false);
        }
        switchButton.setSlideListener(new SlideSwitchButton.SlideListener() {
            @Override
            public void openState(boolean isOpen, View view) {
                SPUtils.put("english", isOpen);
            }
        });
        // The popup is built now but appears only when the avatar row is clicked.
        showPopupWindow();
    }

    /**
     * Builds the full-screen avatar chooser: the camera row goes through the permission request,
     * the gallery row opens the image picker, and the cancel text and close icon only dismiss it.
     */
    public void showPopupWindow() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 0x50 black dims the whole screen behind the chooser's content.
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        // Together with setFocusable, this lets a touch outside the content close the popup.
        pop.setOutsideTouchable(true);
        LinearLayout itemCamera = view.findViewById(R.id.ll_camera);
        TextView itemPicture = view.findViewById(R.id.picture_dialog_pick);
        TextView btnCancel = view.findViewById(R.id.picture_dismiss);
        ImageView iv_dismiss = view.findViewById(R.id.iv_diss);
        itemCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed only once permission is granted, so on denial it stays up
                // behind the missing-permission dialog.
                getPermissions();
            }
        });
        itemPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
                // Dismissed after the picker is launched; the picker's result comes back through
                // onActivityResult with request code 4.
                pop.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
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
        pop.setContentView(view);
    }

    //申请必须的权限
    private void getPermissions() {
        // RxPermissions emits one Boolean for the single CAMERA request: true launches the capture
        // intent and closes the chooser, false shows the missing-permission dialog.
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

    /**
     * Dispatches by request code only when the result is RESULT_OK; a failed crop comes back with
     * UCrop.RESULT_ERROR instead and is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1013) {
                // 1013 is ChangeNameActivity's result, and the new name comes back in the
                // "username" extra.
                tvUserName.setText(data.getStringExtra("username"));
            }
            if (requestCode == 1011) {
                // 1011 re-fetches the profile from the server instead of reading anything from the
                // returned intent.
                getUserInfo();
            }
            if (requestCode == 1) {
                // 1 is the camera capture: the image was written to the photo_path chosen in
                // dispatchTakePictureIntent, so the returned intent is not read.
                startCrop(Uri.fromFile(new File(photo_path)), 1, 1);
            }
            if (requestCode == 4) {
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                // The picker runs in single mode, so the list holds one path; storing it in
                // photo_path lets gallery and camera feed the same crop step.
                photo_path = mSelectPath.get(0);
                startCrop(Uri.fromFile(new File(photo_path)), 1, 1);
            }
            // The UCrop crop request's result intent carries the cropped file's Uri.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                Log.d(TAG, "onActivityResult: " + resultUri.getPath());
                // Uploads the cropped file, not the original photo.
                changeImage(resultUri.getPath());
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }
    }

    /**
     * Fetches the current profile with the stored token. CallBackProxy unwraps the BaseApiResult
     * envelope, so onSuccess receives the UserInfo itself, which replaces the field and is
     * re-rendered; errors only show a toast.
     */
    public void getUserInfo() {
        PostRequest params = EasyHttp.post("user/getUserInfo").
                params("token", SPUtils.get("token", ""));
        params.execute(new CallBackProxy<BaseApiResult<UserInfo>, UserInfo>
                (new SimpleCallBack<UserInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        SettingActivity.this.userInfo = userInfo;
                        getUserInfo(SettingActivity.this.userInfo);
                    }
                }) {
        });
    }

    /**
     * Uploads the image as the multipart field "headingimg" to user/update on
     * BaseApplication.baseUrl2, showing mProgressDialog while it runs. The reply arrives as a raw
     * string and is parsed into ChangeIcon here, so the success code is checked by hand.
     */
    private void changeImage(String imagePath) {
        final File file = new File(imagePath);
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Integer percent of bytes sent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (bytesRead * 100 / contentLength);
                HttpLog.e(progress + "% ");
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");
                if (done) {
                    dialog.setMessage("上传完整");
                }
            }
        };
        EasyHttp.post("user/update").baseUrl(BaseApplication.baseUrl2).params("token", SPUtils.get("token", ""))
                .params("headingimg", file, file.getName(), callBack).execute(new ProgressDialogCallBack<String>(mProgressDialog, true, false) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
                // These server codes send the user to the login screen with the server's message;
                // any other error only shows the toast.
                if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005 || e.getCode() == 1003 || e.getCode() == 1008) {
                    gotoLogin(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String str) {
                ChangeIcon baseApiResult = GsonUtil.GsonToBean(str, ChangeIcon.class);
                // 1000 is the success code in the parsed body. On success, the icon shows the
                // local file at once, and the server's headimg path is stored under "headimg".
                if (baseApiResult.getCode() == 1000) {
                    Glide.with(SettingActivity.this).load(file).into(ivUserIcon);
                    SPUtils.put("headimg", baseApiResult.getContent().getHeadimg());
                } else {
                    ToastUtil.showShortToast(baseApiResult.getMsg());
                }
            }
        });
    }

    /**
     * Lazily creates one horizontal progress dialog with a maximum of 100 and keeps it in dialog,
     * so every upload reuses the same instance and the progress callback can update it.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(SettingActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    /**
     * Asks for confirmation, then empties the three chat tables and clears Glide's disk cache.
     */
    private void deleteDB() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除聊天记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Glide's clearDiskCache must not run on the main thread, hence the separate
                // thread; the SQL deletes below run on the UI thread right after starting it,
                // without waiting.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        //清除图片缓存
                        Glide.get(SettingActivity.this).clearDiskCache();
                    }
                };
                thread.start();
                // Removes every row but keeps the tables for later writes.
                hisbase.execSQL("delete from history_list");
                hisbase2.execSQL("delete from history_list2");
                listbase.execSQL("delete from chat_list");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fills the header views; the avatar is loaded only when a head image URL is present,
     * otherwise the ImageView keeps what it already shows.
     */
    private void getUserInfo(UserInfo userInfo) {
        if (userInfo.getHeadimg() != null) {
            Glide.with(this).load(userInfo.getHeadimg()).into(ivUserIcon);
        }
        tvUserMobile.setText(getMobile(userInfo.getMobile()));
        tvAppVersion.setText(AppUtils.getAppVersion(this));
        tvUserName.setText(userInfo.getName());
    }

    /**
     * Masks characters 3 to 6, so "13812345678" becomes "138****5678". A 3 to 6 character string
     * loses its tail, for example "12345" becomes "123****". Fewer than 3 characters makes replace
     * throw StringIndexOutOfBoundsException.
     */
    private String getMobile(String mobile) {
        StringBuilder stringBuilder = new StringBuilder(mobile);
        stringBuilder.replace(3, 7, "****");
        return stringBuilder.toString();
    }


    /**
     * Launches the camera only if some activity handles ACTION_IMAGE_CAPTURE. The output file is
     * named by the current millisecond under a release folder on external storage.
     */
    private void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            int i = Build.VERSION.SDK_INT;
            File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/"
                    + System.currentTimeMillis() + ".jpg");
            // Creates the folder first so the file path exists for the camera app to write to.
            photoFile.getParentFile().mkdirs();
            photo_path = photoFile.getAbsolutePath();
            // The camera app receives a content Uri from FileProvider under this authority;
            // onActivityResult later reopens the same file through photo_path.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.alretro.factoryhouse.provider", photoFile));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /**
     * Opens the picker for exactly one image, without its camera tile; results return under
     * request code 4 in the "select_result" extra.
     */
    private void selectImage() {
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(1)
                .single()//单选
                .start(this, 4);
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, and the second decodes the pixels at
     * the sample size from calculateInSampleSize.
     */
    private Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {

        // 首先解析图片的尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解析图片边沿，获取宽高
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 计算出缩放比
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 完整解析图片返回bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image fits the target in both dimensions. Example: a 4000x3000 image with
     * a 1000x1000 target gives a width ratio of 4 and a height ratio of 3, so 3 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Asks the server for the latest version and compares the strings for equality only, so any
     * difference, including a lower server version, starts the XUpdate flow.
     */
    private void getVersion() {
        EasyHttp.post("androidUpdate/getInfo").execute(new CallBackProxy<BaseApiResult<UpApp>, UpApp>(new SimpleCallBack<UpApp>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(UpApp upApp) {
                if (upApp.getVersion().equals(AppUtils.getAppVersion(SettingActivity.this))){
                    ToastUtil.showShortToast("已经是最新版本");
                }else {
                    onDownloadFile();
                }

            }
        }) {
        });
    }

    /**
     * XUpdate requests androidUpdate/getInfo again, at an address built from
     * BaseApplication.baseUrl(), and CustomUpdateParser turns that response into its update info.
     */
    private void onDownloadFile() {
        XUpdate.newBuild(SettingActivity.this)
                .updateUrl(BaseApplication.baseUrl() + "androidUpdate/getInfo")
                .updateParser(new CustomUpdateParser())
                .update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.iv_setting_break, R.id.ll_user_icon, R.id.ll_user_name, R.id.ll_reset_password, R.id.ll_bangding, R.id.ll_delete,R.id.ll_version,R.id.tv_exit})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_break:
                // The back arrow returns RESULT_OK, just as the first back-key press does.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.ll_user_icon:
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_user_name:
                Intent intent = new Intent(SettingActivity.this, ChangeNameActivity.class);
                intent.putExtra("oldName", (userInfo.getName()));
                // The 1013 result is handled in onActivityResult to show the new name.
                startActivityForResult(intent, 1013);
                break;
            case R.id.ll_reset_password:
                startActivityForResult(new Intent(SettingActivity.this, ReSetPasswordActivity.class), 1012);
                break;
            case R.id.ll_bangding:
                startActivityForResult(new Intent(SettingActivity.this, BangDingActivity.class), 1015);
                break;
            case R.id.ll_delete:
                deleteDB();
                break;
            case R.id.tv_exit:
                exit();
                break;
            case R.id.ll_version:
                getVersion();
                break;

        }
    }

    /**
     * Confirms logout, then removes the stored session and profile keys, returns RESULT_OK and
     * finishes. The "english" key is not among those removed, so the language switch keeps its
     * state.
     */
    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否退出登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtils.remove("token");
                SPUtils.remove("mobile");
                SPUtils.remove("exp");
                SPUtils.remove("id");
                SPUtils.remove("headimg");
                SPUtils.remove("name");
                SPUtils.remove("XQ");
                SPUtils.remove("pid");
                SPUtils.remove("cate");
                SPUtils.remove("companyId");
                SPUtils.remove("applyStatus");
                SPUtils.remove("verified");
                SPUtils.remove("alipayAuth");
                ToastUtil.showShortToast("已经退出登录");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Closing each helper closes the database it handed out in initView.
     */
    @Override
    protected void onDestroy() {
        historyDBHelp.close();
        historyDBHelp2.close();
        listDBHelp.close();
        super.onDestroy();
    }

    /**
     * Handles only the first back-key event (repeat count 0) by returning RESULT_OK and consuming
     * the key; repeats and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to no view ids and has an empty body, so it handles nothing.
     */
    @OnClick()
    public void onViewClicked() {
    }
}
