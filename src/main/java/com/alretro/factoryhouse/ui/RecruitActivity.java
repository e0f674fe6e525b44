/*
 * Edits a recruitment posting: either a new one or an existing RecruitBean passed in under the
 * "data" extra, whose fields are used to fill the form. Picked images go through cropping or photo
 * browsing, then are uploaded, and the returned URLs are added to `list`, which the two-column
 * grid shows. On save, the form is copied into string fields and checked for blanks. It is then
 * posted to "recruit/update" when a bean was passed in, or to "recruit/insert" otherwise. A work
 * type comes back from WorkTypeActivity through onActivityResult under request code 133.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ReleaseRecruitRCVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.RecruitBean;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class RecruitActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.edt_work_money)
    EditText edtWorkMoney;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_experience)
    EditText edtExperience;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Non-null only when an existing posting was passed in; it decides both the pre-filling in
     * initData and whether save updates or inserts.
     */
    private RecruitBean recruitBean;
    /**
     * Paths returned by the image selector for the latest pick; they are either cropped (one path)
     * or sent to PhotoBrowseActivity (several).
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private ReleaseRecruitRCVAdapter adapter;
    /**
     * Image URLs of the posting; the adapter displays it and save serializes it into `images`, and
     * the click handler keeps it at no more than 4 entries.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Snapshots of the form taken when save is tapped; gotoSave and gotoUpData read these instead
     * of the views.
     */
    private String address = "";
    private String number = "";
    private String workMoney = "";
    private String phone = "";
    private String exper = "";
    private String images = "";
    /**
     * Not tied to an EditText: it is set only from the incoming bean or from WorkTypeActivity's
     * result, and it must be non-empty to save.
     */
    private String workType = "";
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    /**
     * Single progress dialog, created lazily and reused by mProgressDialog so that every getDialog
     * call returns the same instance.
     */
    private ProgressDialog dialog;

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        recruitBean = (RecruitBean) getIntent().getSerializableExtra("data");
        // Two columns, so up to 4 images fill two rows.
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ReleaseRecruitRCVAdapter(this, list, 3);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A tap at the position just past the last image opens the picker for the
                // remaining room, e.g. with 1 image a tap on position 1 asks for 4 - 1 = 3; with 4
                // images taps do nothing.
                if (list.size() != 4) {
                    if (pos == list.size()) {
                        selectImage(4 - list.size());
                    }
                }
            }
        });
        adapter.setOnItemDeleteListener(new ReleaseRecruitRCVAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                // Removes the entry from `list` and pushes the updated list back into the adapter
                // so the grid redraws.
                list.remove(position);
                adapter.setData(list);
            }
        });
        rvImages.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Needs the adapter built in initView; it runs only when editing an existing posting.
        if (recruitBean != null) {
            // Replaces `list` with a new list parsed from the bean's JSON image string, so the
            // adapter still holds the old list until setData below.
            list = gson.fromJson(recruitBean.getImage(), new TypeToken<List<String>>() {
            }.getType());
            edtExperience.setText(recruitBean.getRecruitDemandDepict());
            edtPhone.setText(recruitBean.getPhone());
            edtWorkMoney.setText(recruitBean.getTreatDepict());
            // The recruit number is shown as a whole number via intValue.
            edtNumber.setText(String.valueOf(recruitBean.getRecruitNumber().intValue()));
            edtAddress.setText(recruitBean.getWorkPlace());
            // Stored in the field as well as shown, because save validates and sends the field
            // rather than the TextView.
            workType = recruitBean.getRecruitTypeDepict();
            tvWorkType.setText(workType);
            adapter.setData(list);
        }
    }

    @OnClick({R.id.iv_break, R.id.tv_save, R.id.tv_work_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_save:
                // All values are read at tap time, so later edits are picked up only by the next
                // save.
                address = edtAddress.getText().toString();
                number = edtNumber.getText().toString();
                workMoney = edtWorkMoney.getText().toString();
                phone = edtPhone.getText().toString();
                exper = edtExperience.getText().toString();
                // The image list is sent as one JSON string in the "image" parameter.
                images = GsonUtil.GsonString(list);
                // A blank field stops the request and only shows a toast.
                if (address.length() == 0 || number.length() == 0 || workMoney.length() == 0 || phone.length() == 0 || exper.length() == 0 || images.length() == 0 || workType.length() == 0) {
                    ToastUtil.showShortToast("请先完善信息");
                } else {
                    // The presence of an existing bean selects an update, which carries its id;
                    // otherwise a new posting is inserted.
                    if (recruitBean != null) {
                        gotoUpData();
                    } else {
                        gotoSave();
                    }
                }
                break;
            case R.id.tv_work_type:
                // The chosen type returns in onActivityResult under request code 133.
                startActivityForResult(new Intent(this, WorkTypeActivity.class), 133);
                break;
        }
    }

    private void gotoSave() {
        // Creates a posting with the current snapshot and the stored token; the response is parsed
        // as BaseApiResult2.
        EasyHttp.post("recruit/insert")
                .params("token", SPUtils.get("token", ""))
                .params("workPlace", address)
                .params("recruitNumber", number)
                .params("recruitTypeDepict", workType)
                .params("treatDepict", workMoney)
                .params("recruitDemandDepict", exper)
                .params("phone", phone)
                .params("image", images)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 baseApiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        // Code 1000 counts as success and closes the screen; any other code only
                        // shows the server message.
                        if (baseApiResult2.getCode() == 1000) {
                            ToastUtil.showShortToast(baseApiResult2.getMsg());
                            finish();
                        } else {
                            ToastUtil.showShortToast(baseApiResult2.getMsg());
                        }
                    }
                });
    }

    private void gotoUpData() {
        // Same parameters as gotoSave plus the existing record's id, turned into a string by
        // concatenation.
        EasyHttp.post("recruit/update")
                .params("token", SPUtils.get("token", ""))
                .params("id", recruitBean.getId() + "")
                .params("workPlace", address)
                .params("recruitNumber", number)
                .params("recruitTypeDepict", workType)
                .params("treatDepict", workMoney)
                .params("recruitDemandDepict", exper)
                .params("phone", phone)
                .params("image", images)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 baseApiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (baseApiResult2.getCode() == 1000) {
                            ToastUtil.showShortToast(baseApiResult2.getMsg());
                            finish();
                        } else {
                            ToastUtil.showShortToast(baseApiResult2.getMsg());
                        }
                    }
                });
    }

    private void getData() {

    }

    /**
     * `limit` is the free room left out of 4; an empty origin list means nothing starts
     * preselected, and the result returns under request code 4.
     */
    private void selectImage(int limit) {
        //设置选取数量
        MultiImageSelector.create(this)
                .showCamera(true)
                .count(limit)
                .multi()
                .origin(new ArrayList<String>())
                .start(this, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, except a UCrop error, which is only logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {//选图片
                imgPaths = data.getStringArrayListExtra("select_result");
                // A single image goes to cropping with a 16:9 aspect ratio; several go to
                // PhotoBrowseActivity, with "is16" set, under request code 1014.
                if (imgPaths.size() == 1) {
                    startCrop(Uri.fromFile(new File(imgPaths.get(0))), 16, 9);
                } else {
                    Intent intent = new Intent(this, PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("photos", imgPaths);
                    intent.putExtra("is16", true);
                    startActivityForResult(intent, 1014);
                }
            }
            // UCrop's crop request. getOutput is null when no cropped file came back.
            if (requestCode == UCrop.REQUEST_CROP) {//剪切
                ArrayList<String> p = new ArrayList<>();
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    p.add(resultUri.getPath());
                    // The cropped file is uploaded as a one-item list.
                    upImgs(p);
                } else {
                    ToastUtil.showShortToast("裁剪失败");
                }
            }
            // PhotoBrowseActivity returns its processed paths under "photos", and they are
            // uploaded together.
            if (requestCode == 1014) {
                ArrayList<String> p = data.getStringArrayListExtra("photos");
                upImgs(p);
            }
            if (requestCode == 133) {
                // Stored in the field so save can validate and send it.
                workType = data.getStringExtra("workType");
                tvWorkType.setText(workType);
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // UCrop reports the cause of a failed crop through the result intent.
            Throwable cropError = UCrop.getError(data);
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + cropError);
        }
    }

    /**
     * Builds a new indeterminate "loading" dialog on every call, unlike mProgressDialog.
     */
    private IProgressDialog mProgressDialog2 = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(RecruitActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };

    /**
     * Horizontal 0–100 dialog, cached in `dialog`, so upImgs and the progress callback all update
     * the same dialog that the request shows.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(RecruitActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    /**
     * Uploads the given local files in a single request under "upfile" and adds the returned URLs
     * to `list`; the dialog is reset to 0% before each upload.
     */
    private void upImgs(List<String> list) {
        ((ProgressDialog) mProgressDialog.getDialog()).setMessage("正在上传...");
        ((ProgressDialog) mProgressDialog.getDialog()).setProgress(0);
        UIProgressResponseCallBack listener = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Multiplied in long before the cast, e.g. 512 of 2048 bytes gives 51200 / 2048 =
                // 25.
                int progress = (int) (bytesRead * 100 / contentLength);
                HttpLog.i("progress=" + progress);
                ((ProgressDialog) mProgressDialog.getDialog()).setProgress(progress);
                if (done) {
                    ((ProgressDialog) mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };
        List<File> file = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            file.add(new File(list.get(i)));
        }
        // The upload goes to BaseApplication.baseUrl2, not to the base URL used for the recruit
        // requests.
        EasyHttp.post("app/upload").baseUrl(BaseApplication.baseUrl2)
                .params("token", SPUtils.get("token", ""))
                .addFileParams("upfile", file, listener)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String s) {
                        UpFile u = GsonUtil.GsonToBean(s, UpFile.class);
                        // Any code other than 1000 leaves `list` unchanged and shows the server
                        // message.
                        if (u.getCode() != 1000) {
                            ToastUtil.showShortToast(u.getMsg());
                        } else {
                            // The uploaded URLs join the field list, which the grid shows and save sends.
                            RecruitActivity.this.list.addAll(u.getContent().getListPath());
                            adapter.setData(RecruitActivity.this.list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Runs the base callback's error handling before showing the message.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
}
