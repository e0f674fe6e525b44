/*
 * Loads, edits and submits a verification record made of a name, phone, store name, store address
 * and two uploaded images. On start it fetches the saved record with the stored token, fills the
 * fields and both images, and uses the returned state to set the save button and whether the
 * fields can be edited. Tapping an image asks for camera permission and opens a single-image
 * picker; onActivityResult then uploads the file, and image_num, set at tap time, decides which
 * slot gets the returned URL. Saving posts the fields with both image URLs and finishes with
 * RESULT_OK when the reply's code is 1000. One lazily built horizontal ProgressDialog is shared by
 * every request.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.model.RealName;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_shop_name)
    EditText edtShopName;
    @BindView(R.id.edt_shop_address)
    EditText edtShopAddress;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Built on first use inside mProgressDialog and then reused, so every request shows the same
     * dialog instance.
     */
    private ProgressDialog dialog;
    /**
     * Slot the next upload fills: 1 means image1/ivImage1, anything else image2/ivImage2. It is
     * set before the picker opens because the picker result does not say which image was tapped.
     */
    private int image_num;

    private String shopName = "";
    private String shopAddress = "";
    /**
     * image1 and image2 hold URLs returned by the server, not local paths; an empty string means
     * that slot has no image and blocks saving.
     */
    private String image1 = "";
    private String image2 = "";
    private String realName;
    private String phone;
    /**
     * Guards gotoSave; it is cleared only when the fetched record has state 3.
     */
    private boolean isChange = true;
    private ArrayList<String> imgPaths;
    RxPermissions rxPermissions;

    /**
     * Passed to each EasyHttp callback, which shows and dismisses it. upImgs casts getDialog() to
     * ProgressDialog to set the message and progress, so getDialog must keep returning a
     * ProgressDialog.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(RealNameActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在提交...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults the upload slot to the first image before anything is tapped.
        image_num=1;
        getRealName();
    }

    private void getRealName() {
        // The token stored in SPUtils identifies the user; it defaults to an empty string when
        // none is stored.
        PostRequest request=EasyHttp.post("realNameProve/selectById").params("token",SPUtils.get("token",""));
        // CallBackProxy unwraps the BaseApiResult envelope, so onSuccess receives the RealName
        // payload directly.
        request.execute(new CallBackProxy<BaseApiResult<RealName>, RealName>(new ProgressDialogCallBack<RealName>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(RealName realName) {
                // Keeping the stored URLs lets a resubmission go through without uploading the
                // pictures again.
                image1=realName.getWorkCard();
                image2=realName.getIdPhoto();
                edtRealName.setText(realName.getName());
                edtPhone.setText(realName.getPhone());
                edtShopAddress.setText(realName.getStoreAddress());
                edtShopName.setText(realName.getStoreName());
                Glide.with(RealNameActivity.this).load(realName.getIdPhoto()).into(ivImage2);
                Glide.with(RealNameActivity.this).load(realName.getWorkCard()).into(ivImage1);
                // Reset before the state check so that only state 3 turns saving off.
                isChange=true;
                // State 3 relabels the button and locks all four fields, and isChange false makes
                // save taps do nothing. State 2 keeps the form editable with a new label. State 1
                // hides the button, locks the fields and stores verified=1, which blocks image
                // taps. Any other state leaves the form editable with its default label.
                if (realName.getState()==3){
                    tvSave.setText("审核中");
                    isChange=false;
                    edtPhone.setFocusable(false);
                    edtRealName.setFocusable(false);
                    edtShopAddress.setFocusable(false);
                    edtShopName.setFocusable(false);
                }else if (realName.getState()==2){
                    tvSave.setText("重新提交");
                }else if (realName.getState()==1){
                    tvSave.setVisibility(View.GONE);
                    SPUtils.put("verified", 1);
                    edtPhone.setFocusable(false);
                    edtRealName.setFocusable(false);
                    edtShopAddress.setFocusable(false);
                    edtShopName.setFocusable(false);
                }
            }
        }){});
    }

    @OnClick({R.id.iv_image1, R.id.iv_image2, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image1:
                // Once "verified" is stored as 1, image taps are ignored. The stored value
                // defaults to 0 and is cast to int.
                if (((int)SPUtils.get("verified",0))!=1) {
                    image_num = 1;
                    getPermissions();
                }
                break;
            case R.id.iv_image2:
                if (((int)SPUtils.get("verified",0))!=1) {
                    image_num = 2;
                    getPermissions();
                }
                break;
            case R.id.tv_save:
                realName=edtRealName.getText().toString();
                phone=edtPhone.getText().toString();
                shopName=edtShopName.getText().toString();
                shopAddress=edtShopAddress.getText().toString();
                // The name, phone and both image URLs are required, while the store name and
                // address may be empty. For example, with every field filled but image2 still "",
                // only the toast appears and no request is sent.
                if ("".equals(realName)||"".equals(phone)||"".equals(image1)||"".equals(image2)){
                    ToastUtil.showShortToast("请先完善信息");
                }else {
                    // When isChange is false, a tap on a complete form does nothing and shows no
                    // message.
                    if (isChange)
                        gotoSave();
                }
                break;
        }
    }

    private void selectImage(){
        // Request code 4 must match the check in onActivityResult. single() limits the pick to one
        // image, which upImgs relies on.
        MultiImageSelector.create(this).showCamera(true).single().start(this,4);
    }

    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted)  throws Exception {
                        // Only a grant opens the picker; a denial shows the missing-permission
                        // dialog instead.
                        if (granted) {
                            selectImage();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code is ignored. "select_result" carries the
        // local paths of the chosen images.
        if (resultCode == RESULT_OK){
            if (requestCode == 4){
                imgPaths = data.getStringArrayListExtra("select_result");
                upImgs(imgPaths);
            }
        }
    }

    private void upImgs(List<String> imgPaths) {
        ((ProgressDialog) mProgressDialog.getDialog()).setMessage("正在提交...");
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // Multiplying before dividing keeps the percentage exact in long arithmetic; for
                // example, 51200 of 204800 bytes gives 5120000 / 204800 = 25.
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.i("progress=" + progress);
                ((ProgressDialog) mProgressDialog.getDialog()).setProgress(progress);
                if (done) {
                    ((ProgressDialog) mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };

        // Every path becomes a File sent under the same "upfile" key.
        List<File> files = new ArrayList<>();
        for (int i=0;i<imgPaths.size();i++){
            files.add(new File(imgPaths.get(i)));
        }


        // Uploads go to BaseApplication.baseUrl2 rather than the default base URL used by the
        // other two requests.
        EasyHttp.post("app/upload").baseUrl(BaseApplication.baseUrl2)
                .params("token",SPUtils.get("token",""))
                .addFileParams("upfile",files,responseCallBack)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog,true,true) {
                    @Override
                    public void onSuccess(String s) {
                        // The raw reply is parsed by hand into UpFile. Only the first listPath
                        // entry is read, matching the single-image picker.
                        UpFile upFile = GsonUtil.GsonToBean(s, UpFile.class);
                        if (upFile.getCode()==1000){
                            if (image_num==1) {
                                image1=upFile.getContent().getListPath().get(0);
                                Glide.with(RealNameActivity.this).load(image1).into(ivImage1);
                            }else {
                                image2=upFile.getContent().getListPath().get(0);
                                Glide.with(RealNameActivity.this).load(image2).into(ivImage2);
                            }

                        }else {
                            // For any code other than 1000, the server's message is shown and the
                            // slot keeps its previous URL.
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

    private void gotoSave() {
        // Note the mapping: idPhoto is sent from image2 and workCard from image1, matching how
        // getRealName filled them.
        PostRequest postRequest=EasyHttp.post("realNameProve/insert").params("token",SPUtils.get("token",""));
        postRequest.params("name",realName);
        postRequest.params("phone",phone);
        postRequest.params("idPhoto",image2);
        postRequest.params("workCard",image1);
        postRequest.params("storeName",shopName);
        postRequest.params("storeAddress",shopAddress);
        postRequest.execute(new CallBackProxy<BaseApiResult<String>, String>(new ProgressDialogCallBack<String>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // The unwrapped string is parsed again as BaseApiResult2 to read its own code and
                // msg.
                BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                if (result.getCode()==1000){
                    ToastUtil.showShortToast(result.getMsg());
                    Intent intent=new Intent();
                    // RESULT_OK with an empty intent tells the caller the submission was accepted.
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastUtil.showShortToast(result.getMsg());
                }
            }
        }) {
        });
    }
}
