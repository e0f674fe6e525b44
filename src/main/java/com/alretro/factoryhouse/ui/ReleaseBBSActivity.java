/*
 * Screen for writing a forum post with text and up to nine images. Tapping the add cell of the
 * photo grid asks for camera permission and opens a multi-image selector capped at the free slots.
 * The chosen files come back in onActivityResult under request code 4 and are uploaded. The server
 * paths that come back are appended to imags, which the grid shows. Saving non-empty text starts a
 * five-second cooldown and posts the text with imags as a JSON array; a result code of 1000 closes
 * the screen with RESULT_OK.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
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

public class ReleaseBBSActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    private ReleaseArticleRCVAdapter2 adapter;
    /**
     * Server paths returned by the upload, not local files; the adapter is given this list, and
     * the post sends it as publishImg.
     */
    private List<String> imags = new ArrayList<>();
    /**
     * Collects the local paths returned by the selector, added across every selection.
     */
    private List<String> imags2 = new ArrayList<>();
    RxPermissions rxPermissions;
    private String message;
    /**
     * Cleared when a post starts and set again by TimeCount.onFinish, so a post can be sent at
     * most once per five seconds.
     */
    private boolean canPost = true;
    /**
     * Kept in a field so onDestroy can cancel a running countdown.
     */
    private TimeCount time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_bbs;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Three-column vertical grid of thumbnails.
        GridLayoutManager manager=new GridLayoutManager(getBaseContext(),3, LinearLayoutManager.VERTICAL,false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setHasFixedSize(true);
        rvPhoto.setNestedScrollingEnabled(false);
        // Nine is the image cap; it matches the checks in the item click and in selectImage.
        adapter=new ReleaseArticleRCVAdapter2(getBaseContext(),imags,9);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the position one past the last image opens the picker, and only below nine;
                // e.g. with 2 images a tap on position 2 does, and a tap on 0 or 1 does nothing.
                if(position==imags.size() && imags.size()<9){
                    getPermissions();
                }
            }
        });
        adapter.setOnItemDeleteListener(new ReleaseArticleRCVAdapter2.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                imags.remove(position);
                // Rebuilding replaces the adapter and its listeners so the grid redraws from the
                // shortened list.
                setRecyclerView();
            }
        });
        rvPhoto.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_save, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                message = edtMessage.getText().toString();
                // Only an exactly empty string is refused; whitespace-only text is posted.
                if(!"".equals(message)) {
                    // Posting proceeds only while canPost is true; TimeCount.onFinish sets it back
                    // to true.
                    if(canPost){
                        canPost=false;
                        // Five seconds, ticking each second to show the remaining time on the save
                        // label.
                        time=new TimeCount(5*1000,1*1000);
                        time.start();
                        // The cooldown runs apart from the request, so it can end before the
                        // response arrives.
                        gotoSave();
                    }
                }else{
                    ToastUtil.showShortToast("请先完善内容");
                }

                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    private void gotoSave() {
        // The token comes from shared preferences with an empty default, and the image list is
        // serialized to a JSON array.
        PostRequest request = EasyHttp.post("bagBbsArticle/insert")
                .params("token", SPUtils.get("token", ""))
                .params("bbsId","1")
                .params("publishContent",message)
                .params("publishImg",GsonUtil.GsonString(imags));

        // mProgressDialog2 builds a new dialog on each getDialog call.
        request.execute(new ProgressDialogCallBack<String>(mProgressDialog2) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                ToastUtil.showShortToast(result.getMsg());
                // Any code other than 1000 only shows the server message and keeps the screen open
                // for another try.
                if (result.getCode() == 1000) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick and onFinish don't reach views after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 3999 ms shows as "3s".
            tvSave.setText(millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            canPost=true;
            tvSave.setText("发表");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 4 is the one selectImage passes to the selector.
        switch (resultCode) {
            case RESULT_OK:
                if(requestCode == 4) {
                    imags2.addAll(data.getStringArrayListExtra("select_result"));
                    upImgs(data.getStringArrayListExtra("select_result"));
                }
                break;
        }
    }
    private void upImgs(List<String> imgs) {
        ((ProgressDialog)mProgressDialog.getDialog()).setMessage("正在提交...");
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // Multiplying before dividing keeps integer precision; e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                int progress = (int) ((bytesWritten * 100) / contentLength);
                HttpLog.i("progress=" + progress);
                ((ProgressDialog)mProgressDialog.getDialog()).setProgress(progress); //这里是你上传进度
                if (done) {
                    ((ProgressDialog)mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            files.add(new File(imgs.get(i)));
        }
        // The upload goes to BaseApplication.baseUrl2, not the default base URL used by gotoSave.
        PostRequest post = EasyHttp.post("app/upload");
        post.baseUrl(BaseApplication.baseUrl2)
                .params("token",SPUtils.get("token",""))
                .addFileParams("upfile", files, callBack)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String s) {
                        UpFile result = GsonUtil.GsonToBean(s, UpFile.class);
                        ToastUtil.showShortToast(result.getMsg());
                        if(result.getCode()==1000){
                            // The returned paths are added after the existing ones, so earlier
                            // uploads stay in the post.
                            imags.addAll(result.getContent().getListPath());
                            adapter.setData(imags);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        // Only the camera permission is requested before the selector opens.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            selectImage();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
    }
    private void selectImage() {
        MultiImageSelector.create(ReleaseBBSActivity.this)
                .showCamera(true)
                .count(9 - imags.size())
                .multi()
                .origin(new ArrayList<String>())
                .start(ReleaseBBSActivity.this, 4);
    }
    /**
     * Created lazily by mProgressDialog and reused for every upload.
     */
    private ProgressDialog dialog;
    /**
     * Progress Dialog 设置
     * 如果用默认的加载框，这个可以不设置
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {

        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ReleaseBBSActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在提交...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };
    private IProgressDialog mProgressDialog2 = new IProgressDialog() {

        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(ReleaseBBSActivity.this);
            dialog.setMessage("正在发布...");
            return dialog;
        }
    };
}
