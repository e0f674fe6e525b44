/*
 * Lets the user create or edit a factory profile: names, logo, address, four category selections,
 * an introduction and gallery photos. initView reads an optional FactoryInfo extra. initData then
 * either fills the form from it and locks it, or opens an empty editable form; the isChange flag
 * gates every edit action. Each field is chosen in a child activity, and onActivityResult routes
 * the result by request code into fields such as type1–type4, address and introduce. Photos pass
 * through cropping or PhotoBrowseActivity and are uploaded to app/upload; the returned URLs fill
 * logo_path_s or icon_path_s, which saveInfo posts to company/insertUpdate.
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
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ReleasePhotoRCVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GridSpacingItemDecoration;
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
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Implements the adapter's delete listener so that the gallery's delete buttons reach
 * onDelete1Click, which removes a photo only while editing is on.
 */
public class ShopActivity extends BaseActivity implements ReleasePhotoRCVAdapter.OnItemDeleteListener {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_name_jc)
    EditText edtNameJ;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.ll_factory_type)
    LinearLayout llFactoryType;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.ll_shop_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.ll_factory_info)
    LinearLayout llFactoryInfo;
    @BindView(R.id.edt_people)
    TextView edtPeople;
    @BindView(R.id.edt_factory_type)
    TextView edtFactoryType;
    @BindView(R.id.edt_goods_type)
    TextView edtGoodsType;
    @BindView(R.id.edt_order_type)
    TextView edtOrderType;
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.edt_factory_info)
    TextView edtFactoryInfo;
    @BindView(R.id.rv_photo_info)
    RecyclerView recyclerView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * Built once by mProgressDialog and reused by every upload, so upImgs resets its message each
     * time.
     */
    private ProgressDialog dialog;
    private PopupWindow pop;
    private ReleasePhotoRCVAdapter adapter;

    /**
     * icon_path_s holds the gallery image URLs, either loaded from the profile or returned by
     * uploads; it backs the adapter and is sent as imgList. logo_path_s holds the logo URL, and
     * element 0 is sent as logo.
     */
    private ArrayList<String> icon_path = new ArrayList<>();
    private ArrayList<String> icon_path_s = new ArrayList<>();
    private ArrayList<String> logo_path = new ArrayList<>();
    private ArrayList<String> logo_path_s = new ArrayList<>();
    /**
     * Comma-separated category id strings, one per group: type1 for scale (request 1007, cate type
     * 1), type2 for order type (1009, type 2), type3 for goods type (1008, type 3), type4 for
     * factory type (1005, type 4). An empty string means nothing is chosen and blocks saving.
     */
    private String type1 = "";
    private String type2 = "";
    private String type3 = "";
    private String type4 = "";
    /**
     * Region ids, taken from AddressActivity's result or from the profile's prve, city and coty,
     * and posted unchanged.
     */
    private String pid;
    private String cid;
    private String aid;
    private String address = "";
    private String name = "";
    private String name2 = "";
    private String logoPath;
    private String introduce = "";

    /**
     * True while the form is editable. initData sets it false when a profile was passed in, and
     * tv_change toggles it.
     */
    private boolean isChange = true;
    /**
     * Marks which image flow is active: 8 for the logo, 9 for gallery photos. It is saved across
     * recreation because onActivityResult needs it after the camera or picker returns, to choose
     * the crop ratio and the upload target.
     */
    private int img;
    /**
     * Profile id sent with the save; it stays empty for a new profile.
     */
    private String id = "";
    RxPermissions rxPermissions;
    private FactoryInfo factoryInfo;
    /**
     * getDialog creates a horizontal ProgressDialog with max 100 on its first call and returns
     * that same instance on every later call.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ShopActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Relies on initView having already read factoryInfo; a null value selects the new-profile
     * branch.
     */
    @Override
    protected void initData() {
        if (factoryInfo != null) {
            isChange = false;
            // setInfo must run before setChange, because setInfo builds the adapter (through
            // setRvGoodsIcon) that setChange then configures.
            setInfo(factoryInfo);
            setChange();
            // When isval is 0, tvChange is hidden so editing cannot be switched on. tvNext shows a
            // fixed label in the search_hint colour, and its click only shows a toast.
            if (factoryInfo.getIsval()==0) {
                tvChange.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setText("审核中");
                tvNext.setBackgroundColor(getResources().getColor(R.color.search_hint));
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("审核中，无法修改信息，请直接与客服联系");
                    }
                });
            } else {
                // tvNext stays hidden until tapping tvChange calls setChange with isChange true,
                // which makes it visible.
                tvChange.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                tvNext.setText("保存");
                tvNext.setBackgroundColor(getResources().getColor(R.color.statusBarView));
            }
        } else {
            // New profile: editable at once, with the gallery built over the empty icon_path_s.
            isChange = true;
            setRvGoodsIcon();
            tvChange.setVisibility(View.VISIBLE);
            tvNext.setText("保存");
            tvNext.setBackgroundColor(getResources().getColor(R.color.statusBarView));
        }
    }


    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);

        // Stays null when the intent carries no factoryInfo extra.
        factoryInfo = (FactoryInfo) getIntent().getSerializableExtra("factoryInfo");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Builds a new adapter each time the photo list changes or is replaced. setInfo assigns a
     * fresh icon_path_s, so a new adapter is how the view picks up the current list object.
     */
    private void setRvGoodsIcon() {
        Log.d(TAG, "setRvGoodsIcon: " + icon_path_s.size());
        adapter = new ReleasePhotoRCVAdapter(getBaseContext(), icon_path_s, 4);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the list size is one past the last photo, and only that item
                // opens the picker in gallery mode (img 9).
                if (position == icon_path_s.size()) {
                    img = 9;
                    showPopupWindow();

                }
            }
        });
        adapter.setOnItemDeleteListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the model into both the views and the fields saveInfo posts. Each getInfoType call
     * also sets one of type1–type4 as a side effect, using cate types 4, 1, 3 and 2. Both photo
     * lists are replaced, so calling this again drops any unsaved photo changes.
     */
    private void setInfo(FactoryInfo model) {
        Log.d(TAG, "setInfo: " + model.toString());
        id = model.getId();
        edtName.setText(model.getName());
        edtNameJ.setText(model.getAbbrname());
        edtFactoryType.setText(getInfoType(model.getCateList(), 4));
        edtPeople.setText(getInfoType(model.getCateList(), 1));
        edtGoodsType.setText(getInfoType(model.getCateList(), 3));
        edtOrderType.setText(getInfoType(model.getCateList(), 2));
        edtAddress.setText(model.getAddress());
        edtFactoryInfo.setText(model.getRemk());
        logo_path_s = new ArrayList<>();
        // The logo is added only when non-empty; otherwise logo_path_s stays empty and saving is
        // refused until one is uploaded.
        if (model.getLogo() != null && !"".equals(model.getLogo())) {
            Glide.with(this).load(model.getLogo()).into(ivLogo);
            logo_path_s.add(model.getLogo());
        }
        icon_path_s = new ArrayList<>();
        // Adds up to four gallery URLs, skipping null or empty ones.
        getImages(model.getUrl1());
        getImages(model.getUrl2());
        getImages(model.getUrl3());
        getImages(model.getUrl4());
        name = model.getName();
        name2 = model.getAbbrname();
        address = model.getAddress();
        introduce = model.getRemk();
        pid = model.getPrve();
        cid = model.getCity();
        aid = model.getCoty();

        setRvGoodsIcon();
        Log.d(TAG, "setInfo: " + type1 + "---" + type2 + "---" + type3 + "---" + type4);

    }

    /**
     * Needs logo_path_s to be non-empty, because get(0) is read directly; onViewClicked checks
     * this first. The photo list is sent as a JSON array. Code 1000 returns RESULT_OK and closes
     * the screen. Codes 1003 and 1005–1008 send the user to login; these are server codes, not the
     * request codes of the same values. Any other code only shows the server message.
     */
    private void saveInfo() {

        EasyHttp.post("company/insertUpdate")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .params("name", name)
                .params("abbrname", name2)
                .params("logo", logo_path_s.get(0))
                .params("address", address)
                .params("prve", pid)
                .params("city", cid)
                .params("coty", aid)
                .params("remk", introduce)
                .params("imgList", GsonUtil.GsonString(icon_path_s))
                .params("type1", type1)
                .params("type2", type2)
                .params("type3", type3)
                .params("type4", type4)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 model = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (model.getCode() == 1000) {
                            ToastUtil.showShortToast(model.getMsg());
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (model.getCode() == 1007 || model.getCode() == 1006 || model.getCode() == 1005 || model.getCode() == 1003 || model.getCode() == 1008) {
                            gotoLogin(model.getMsg());
                        } else {
                            ToastUtil.showShortToast(model.getMsg());
                        }
                    }
                });
    }

    /**
     * Keeps img so the crop ratio and upload target survive if the activity is recreated while the
     * camera or picker is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("img", img);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        img = savedInstanceState.getInt("img");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, except a crop error, which is only logged.
        if (resultCode == RESULT_OK) {
            // Request 4 is the camera capture written to photo_path by dispatchTakePictureIntent.
            // It is cropped with 16, 9 for gallery photos and 1, 1 for the logo.
            if (requestCode == 4) {
                if (img == 9) {
                    startCrop(Uri.fromFile(new File(photo_path)), 16, 9);
                } else {
                    startCrop(Uri.fromFile(new File(photo_path)), 1, 1);
                }

            }
            // Request 1 is the image picker. A single path goes straight to cropping. Several
            // paths go to PhotoBrowseActivity (with is16 set for the gallery), whose result
            // returns under 1014 and is uploaded from there.
            if (requestCode == 1) {
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() == 1) {
                    if (img == 9) {
                        startCrop(Uri.fromFile(new File(path.get(0))), 16, 9);
                    } else {
                        startCrop(Uri.fromFile(new File(path.get(0))), 1, 1);
                    }
                } else {
                    Intent intent = new Intent(this, PhotoBrowseActivity.class);
                    if (img == 9) {
                        intent.putExtra("is16", true);
                    }
                    intent.putStringArrayListExtra("photos", path);
                    startActivityForResult(intent, 1014);
                }
            }

            // Category pickers: setEditView writes the chosen names into the given view and
            // returns the ids for the matching type field.
            if (requestCode == 1005) {
                type4 = setEditView(data, edtFactoryType);
            }
            if (requestCode == 1006) {
                // Address text and the three region ids all come from the same AddressActivity
                // result.
                address = data.getStringExtra("address");
                edtAddress.setText(address);
                pid = data.getStringExtra("pid");
                cid = data.getStringExtra("cid");
                aid = data.getStringExtra("aid");
            }
            if (requestCode == 1007) {
                type1 = setEditView(data, edtPeople);
                // Reads back the names setEditView just wrote and appends a unit suffix for
                // display.
                String agreement = edtPeople.getText().toString();
                edtPeople.setText(agreement + "人");
            }
            if (requestCode == 1008) {
                type3 = setEditView(data, edtGoodsType);
            }
            if (requestCode == 1009) {
                type2 = setEditView(data, edtOrderType);
            }
            if (requestCode == 1010) {
                introduce = data.getStringExtra("Introduce");
                edtFactoryInfo.setText(data.getStringExtra("Introduce"));
            }

            // The cropped file's path is uploaded as a one-item list, using img to choose logo or
            // gallery.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                List<String> list = new ArrayList<>();
                list.add(resultUri.getPath());
                upImgs(list, img);
            }

            // Paths returned by PhotoBrowseActivity are uploaded together in one request.
            if (requestCode == 1014) {
                List<String> list = data.getStringArrayListExtra("photos");
                upImgs(list, img);
            }

        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }

    }

    /**
     * Every case except back and tv_change is gated on isChange; when it is false they only show a
     * toast.
     */
    @OnClick({R.id.tv_next, R.id.iv_logo, R.id.tv_change, R.id.ll_people, R.id.ll_shop_address
            , R.id.ll_factory_type, R.id.ll_order_type, R.id.ll_factory_info, R.id.ll_goods_type, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Collects the typed text, then saves only if all four text values and all four
                // type strings are non-empty, at least one gallery URL exists and a logo is set.
                // For example, a profile with no photos fails on icon_path_s.size() and shows the
                // prompt instead.
                if (isChange) {
                    name = edtName.getText().toString();
                    name2 = edtNameJ.getText().toString();
                    address = edtAddress.getText().toString();
                    introduce = edtFactoryInfo.getText().toString();
                    Log.d(TAG, "saveInfo: " + type1 + "---" + type2 + "---" + type3 + "---" + type4 + "---");
                    if (!"".equals(name) && !"".equals(name2) && !"".equals(address) && !"".equals(introduce) && !"".equals(type1) && !"".equals(type2) && !"".equals(type3) && !"".equals(type4) && icon_path_s.size() != 0 && logo_path_s.size() != 0) {
                        saveInfo();
                    } else {
                        ToastUtil.showShortToast("请完善信息");
                    }
                }
                break;
            case R.id.iv_logo:
                if (isChange) {
                    img = 8;
                    showPopupWindow();
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.tv_change:
                // Tapping this while editing an existing profile turns editing off, and setChange
                // then reloads factoryInfo, discarding unsaved edits. For a new profile
                // (factoryInfo null) the values are kept.
                isChange = !isChange;
                setChange();
                break;
            case R.id.ll_people:
                if (isChange) {

                    // Passes toolbar title, subtitle, a type code equal to the request code, and a
                    // selection limit: 1 here and for factory type, 3 for goods and order types.
                    setType("选择工厂规模", "选择工厂规模", 1007, 1007, 1);
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.ll_shop_address:
                if (isChange) {
                    startActivityForResult(new Intent(this, AddressActivity.class), 1006);
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.ll_factory_type:
                if (isChange) {
                    setType("选择工厂类型", "选择工厂类型", 1005, 1005, 1);
                } else {
                    ToastUtil.showShortToast("修改请先点击修改按钮");
                }
                break;
            case R.id.ll_goods_type:
                if (isChange) {
                    setType("选择产品类型", "选择产品类型，最多3个", 1008, 1008, 3);
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.ll_order_type:
                if (isChange) {
                    setType(getResources().getString(R.string.xzddlx), getResources().getString(R.string.xzlx3), 1009, 1009, 3);
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.ll_factory_info:
                if (isChange) {
                    Intent intent = new Intent(this, IntroduceActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.gcjs));
                    intent.putExtra("message", edtFactoryInfo.getText().toString());
                    startActivityForResult(intent, 1010);
                } else {
                    ToastUtil.showShortToast("修改请先点击右上角修改按钮");
                }
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    /**
     * Removes the photo at that position and rebuilds the adapter so the positions match the list
     * again.
     */
    @Override
    public void onDelete1Click(int position) {
        if (isChange) {
            icon_path_s.remove(position);
            setRvGoodsIcon();
        } else {
            ToastUtil.showShortToast("修改请先点击右上角修改按钮");
        }

    }

    /**
     * Switches the name fields' focusability, tvNext's visibility and the adapter's listeners to
     * match isChange. It needs adapter to be non-null. edtName requests focus last, so it ends up
     * focused.
     */
    private void setChange() {
        if (isChange) {
            tvChange.setText("取消");
            edtName.setFocusable(true);
            edtNameJ.setFocusable(true);
            edtName.setFocusableInTouchMode(true);
            edtNameJ.setFocusableInTouchMode(true);
            edtNameJ.requestFocus();
            edtName.requestFocus();
            tvNext.setVisibility(View.VISIBLE);
            adapter.setOnItemClickLitener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == icon_path_s.size()) {
                        img = 9;
                        showPopupWindow();
                    }
                }
            });
            adapter.setOnItemDeleteListener(this);
        } else {

                tvChange.setText("修改");
                edtName.setFocusable(false);
                edtNameJ.setFocusable(false);
                edtName.setFocusableInTouchMode(false);
                edtNameJ.setFocusableInTouchMode(false);
                edtName.clearFocus();
                edtNameJ.clearFocus();
                // While locked, delete taps are routed to a listener that only shows a toast.
                adapter.setOnItemDeleteListener(new ReleasePhotoRCVAdapter.OnItemDeleteListener() {
                    @Override
                    public void onDelete1Click(int position) {
                        ToastUtil.showShortToast("需要修改请先点击右上角修改按钮");
                    }
                });
                tvNext.setVisibility(View.GONE);
                if (factoryInfo != null) {
                    // Reloading restores the saved values and rebuilds the adapter.
                    setInfo(factoryInfo);
                }

        }
    }

    /**
     * Opens TypeActivity; the result comes back under requestCode and carries a "type" list that
     * setEditView reads.
     */
    private void setType(String toolbarTitle, String title, int type, int requestCode, int max) {
        Intent intent = new Intent(this, TypeActivity.class);
        intent.putExtra("title", toolbarTitle);
        intent.putExtra("titleInfo", title);
        intent.putExtra("type", type);
        intent.putExtra("max", max);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Uploads the files as multipart "upfile" to app/upload on baseUrl2. type is passed as a final
     * copy, so the callback uses the flow that was active when the upload started. With type 8,
     * logo_path_s is replaced by the returned list and its first URL is shown; otherwise the URLs
     * are appended to icon_path_s and the gallery is rebuilt.
     */
    private void upImgs(List<String> imgList, final int type) {
        ((ProgressDialog) mProgressDialog.getDialog()).setMessage("正在上传...");
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
                // Percentage of bytes written: for example 512000 of 2048000 bytes gives 51200000
                // / 2048000 = 25.
                int progress = (int) (bytesWrite * 100 / contentLength);
                HttpLog.i("progress=" + progress);
                ProgressDialog dialog = (ProgressDialog) mProgressDialog.getDialog();
                dialog.setProgress(progress);
                if (done) dialog.setMessage("上传完整");
            }
        };

        List<File> imgFiles;
        imgFiles = new ArrayList<>();
        for (int j = 0; j < imgList.size(); j++) {
            File file = new File(imgList.get(j));
            imgFiles.add(file);
        }
        EasyHttp.post("app/upload")
                .baseUrl(BaseApplication.baseUrl2)
                .params("token", SPUtils.get("token", ""))
                .addFileParams("upfile", imgFiles, callBack)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String o) {
                        UpFile result = GsonUtil.GsonToBean(o, UpFile.class);
                        if (result.getCode() == 1000) {
                            if (type == 8) {
                                logo_path_s = (ArrayList<String>) result.getContent().getListPath();

                                Glide.with(ShopActivity.this).load(logo_path_s.get(0)).into(ivLogo);
                            } else {
                                icon_path_s.addAll(result.getContent().getListPath());
                                setRvGoodsIcon();
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMsg());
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
     * Reads the picked FactoryTypeBeanItem list from the "type" extra. It joins names with "、" and
     * ids with ",", using at most the first three items; each pass rewrites both strings from
     * scratch. For example, two items with ids 5 and 7 give ids "5,7". An empty list yields empty
     * strings, which later blocks saving. The view argument receives the names whatever its
     * parameter name says.
     */
    private String setEditView(Intent intent, TextView edtFactoryType) {
        List<FactoryTypeBeanItem> info = (List<FactoryTypeBeanItem>) intent.getSerializableExtra("type");
        String message = "";
        String ids = "";
        for (int i = 0; i < info.size(); i++) {
            if (i == 0) {
                message = info.get(0).getName();
                ids = info.get(0).getId() + "";
            } else if (i == 1) {
                message = info.get(0).getName() + "、" + info.get(1).getName();
                ids = info.get(0).getId() + "" + "," + info.get(1).getId();
            } else {
                message = info.get(0).getName() + "、" + info.get(1).getName() + "、" + info.get(2).getName();
                ids = info.get(0).getId() + "" + "," + info.get(1).getId() + "" + "," + info.get(2).getId();

            }
        }
        Log.d(TAG, "setEditView: " + message);
        edtFactoryType.setText(message);
        return ids;
    }


    /**
     * Joins the names and ids of every item whose type equals position, and stores the ids in the
     * matching type field (1→type1 … 4→type4). For example, items (type 1, id 5, A), (type 3, id
     * 6, C), (type 1, id 7, B) with position 1 return "A、B" and set type1 to "5,7".
     */
    private String getInfoType(List<FactoryTypeBeanItem> data, int position) {
        String content = "";
        String ids = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == position) {
                if (content.equals("")) {
                    content = data.get(i).getName();
                    ids = data.get(i).getId() + "";
                } else {
                    content = content + "、" + data.get(i).getName();
                    ids = ids + "," + data.get(i).getId();
                }
            }
        }
        if (position == 1) {
            type1 = ids;
        } else if (position == 2) {
            type2 = ids;
        } else if (position == 3) {
            type3 = ids;
        } else if (position == 4) {
            type4 = ids;
        }
        return content;
    }

    /**
     * 添加图片地址
     */
    private void getImages(String model) {
        // Null or empty URLs are skipped, so the gallery holds only real images.
        if (model != null && !"".equals(model)) {
            icon_path_s.add(model);
        }

    }


    /**
     * 弹出框
     */
    public void showPopupWindow() {

        // A new popup is built on each call, full screen over a translucent background.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //半透明背景
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        LinearLayout ll_photo = view.findViewById(R.id.ll_camera);
        TextView btn_pick_photo = view.findViewById(R.id.picture_dialog_pick);
        TextView btn_dismiss = view.findViewById(R.id.picture_dismiss);
        ImageView iv_dismiss = view.findViewById(R.id.iv_diss);

        ll_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPermissions();
            }
        });

        btn_pick_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo uses the single-image picker. The gallery allows 9 minus the current
                // count: with 3 photos, up to 6 more.
                if (img == 8) {
                    selectLogo();
                } else {
                    selectImage(9 - icon_path_s.size());
                }
                pop.dismiss();
            }
        });

        btn_dismiss.setOnClickListener(new View.OnClickListener() {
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

        //设置弹出窗体的布局
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On grant, launches the camera under request code 4 and closes the popup. On denial the popup
     * stays open and a permission dialog is shown.
     */
    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) {
                if (granted) {
                    dispatchTakePictureIntent(4);
                    pop.dismiss();
                } else {
                    showMissingPermissionDialog();
                }
            }
        });

    }

    /**
     * Writes the capture to release/<current millis>.jpg under external storage and keeps its
     * absolute path in photo_path for the request-4 result. The camera receives a FileProvider
     * content URI with read permission granted.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            String photoPath = null;

            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            int currentApiVersion = Build.VERSION.SDK_INT;
            File tmpFile = new File(sdPath + "/" + "release" + "/" + System.currentTimeMillis() +
                    ".jpg");
            // Creates the release directory if needed, so the camera app has a place to write.
            tmpFile.getParentFile().mkdirs();
            photoFile = tmpFile;
            photoPath = photoFile.getAbsolutePath();
            photo_path = photoPath;

            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.alretro.factoryhouse.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(takePictureIntent, requestCode);

        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    /**
     * 调用文件选择软件选择文件
     **/

    private void selectImage(int count) {
        // Multi-select with an empty origin list, so nothing is preselected; the result returns
        // under request code 1.
        MultiImageSelector.create(this)
                .showCamera(false) // show camera or not. true by default
                .count(count) // max select image size, 9 by default. used width #.multi()
                .multi() // multi mode, default mode;
                .origin(new ArrayList<String>())//// original select data set, used width #.multi()
                .start(this, 1);
    }

    /**
     * Single-select picker under the same request code 1, so onActivityResult sends its one path
     * to a 1:1 crop.
     */
    private void selectLogo() {
        MultiImageSelector.create(this)
                .showCamera(false) // show camera or not. true by default
                .count(1) // max select image size, 9 by default. used width #.multi()
                .single() // single mode
                .start(this, 1);
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, and the second decodes with the
     * sample size computed from them.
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
     * Returns 1 when the image fits within the requested size. Otherwise it returns the smaller of
     * the two rounded ratios, so neither side drops far below the request. For example, 4000×3000
     * with a requested 1000×600 gives ratios 4 and 5, so the result is 4.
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
}
