/*
 * Collects the details of one order and posts it to the server, either as a new order or as an
 * edit of an OrderInfo passed in the intent. There are two photo sets: main images in icon_path_s
 * and detail images in info_path_s. A photo is added by tapping the slot after the last one,
 * choosing camera or gallery in a popup, and optionally cropping with UCrop. The image is then
 * sent to app/upload, and the server paths it returns are appended to the matching list. rvItem is
 * the shared state that tells the popup, onActivityResult and the upload step which set the
 * current pick belongs to. Pressing Next copies the text fields into fields, checks that every
 * value is present, and sends everything to releaseinfo/insertOrder.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.OrderParameAdapter;
import com.alretro.factoryhouse.adapter.ReleasePhotoRCVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryTypeBean;
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;
import com.alretro.factoryhouse.model.ListParame;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.model.OrderParame;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.MyListView;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.SpaceItemDecoration;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ReleaseOrderActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.rv_order)
    RecyclerView rvGoodsIcon;

    @BindView(R.id.edt_factory_name)
    EditText edtName;

    @BindView(R.id.edt_goods_number)
    EditText edtNumber;

    @BindView(R.id.rv_goods_info)
    RecyclerView rvGoodsInfo;

    @BindView(R.id.lv_add)
    MyListView lvAdd;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.edt_goods_type)
    EditText edtType;

    @BindView(R.id.edt_day)
    EditText edtDay;

    @BindView(R.id.edt_order_price)
    EditText edtPrice;

    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;

    @BindView(R.id.ll_order_demand)
    LinearLayout llOrderDemand;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.tv_order_demand)
    TextView tvDemand;

    @BindView(R.id.iv_break)
    ImageView ivBreak;

    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * These form values are filled from orderInfo in edit mode, overwritten from the EditTexts
     * when Next is pressed, and sent unchanged by gotoSave.
     */
    private String name;
    private String num;
    private String model;
    private String days;
    private String price;

    RxPermissions rxPermissions;
    /**
     * 1 targets the main photos and 2 the detail photos; 0 means no add slot has been tapped yet.
     * It is saved in the instance state so a camera, gallery or crop result that arrives after the
     * activity is recreated is still added to the right list.
     */
    private int rvItem = 0;

    private ReleasePhotoRCVAdapter adapterIcon;
    private ReleasePhotoRCVAdapter adapterInfo;
    /**
     * icon_path holds local file paths handed in as "imgPath" for the initial upload. icon_path_s
     * holds the server paths or URLs that are shown and posted as imgList.
     */
    private ArrayList<String> icon_path = new ArrayList<>();
    private ArrayList<String> icon_path_s = new ArrayList<>();
    private ArrayList<String> info_path = new ArrayList<>();
    private ArrayList<String> info_path_s = new ArrayList<>();
    /**
     * Built lazily by mProgressDialog, so the same dialog instance is reused by later uploads and
     * requests.
     */
    private ProgressDialog dialog;
    private OrderInfo orderInfo;

    /**
     * Order requirement text from IntroduceActivity (request 1010) or from the order's claim. Next
     * refuses to submit while it equals "".
     */
    private String message = "";
    /**
     * save holds the parameters chosen for this order; lvAdd shows them and lastData serializes
     * them. list holds every parameter the server offers and is refreshed by getParame.
     */
    private ArrayList<OrderParame> save = new ArrayList<>();
    private ArrayList<OrderParame> list = new ArrayList<>();
    private String argmlist;
    private OrderParameAdapter lvAdapter;
    private PopupWindow pop;
    /**
     * Second-level categories loaded by getOrderType, used only to find the display name for the
     * order's ctid2.
     */
    private List<FactoryTypeBeanItem> citdList = new ArrayList<>();

    /**
     * Selected order type id as text, produced by setEditView or taken from the order. It must be
     * non-empty to submit.
     */
    private String type2 = "";
    /**
     * Order id sent as "id": the existing order's id in edit mode, "" for a new order.
     */
    String id;

    /**
     * Supplies one horizontal progress dialog with range 0 to 100. The upload progress callback
     * and the category request both show it.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ReleaseOrderActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    /**
     * The main photos get a horizontal list and the detail photos a three-column grid. Both
     * adapters are first bound to empty lists, and lvAdd is bound to save so parameter rows can be
     * tapped for editing.
     */
    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodsIcon.setLayoutManager(linearLayoutManager);
        rvGoodsInfo.addItemDecoration(new SpaceItemDecoration(5, 5));
        rvGoodsIcon.setHasFixedSize(true);
        rvGoodsIcon.setNestedScrollingEnabled(false);


        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(getBaseContext(), 3, GridLayoutManager.VERTICAL, false);
        rvGoodsInfo.setLayoutManager(linearLayoutManager2);
        rvGoodsInfo.addItemDecoration(new SpaceItemDecoration(20, 20));
        rvGoodsInfo.setHasFixedSize(true);
        rvGoodsInfo.setNestedScrollingEnabled(false);

        setRvGoodsInfo();
        setRvGoodsIcon();
        lvAdapter = new OrderParameAdapter(this, save);
        lvAdd.setAdapter(lvAdapter);
        lvAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The editor receives the other chosen entries as "save" and the edited one as
                // "req". save itself changes only when a successful result 100 replaces or trims
                // it, so leaving the editor without saving keeps the entry.
                Intent intent = new Intent(ReleaseOrderActivity.this, AddOrderParameActivity.class);
                OrderParame bean = save.get(position);
                ArrayList<OrderParame> others = new ArrayList<>(save);
                others.remove(position);
                intent.putExtra("save", others);
                intent.putExtra("list", list);
                intent.putExtra("isChange", true);
                intent.putExtra("req", bean);
                startActivityForResult(intent, 100);
            }
        });
    }


    /**
     * In edit mode the order's data fills the fields and photo lists and the adapters are rebuilt
     * to show them. Otherwise the paths passed as "imgPath" are uploaded right away as main photos
     * (type 1).
     */
    @Override
    protected void initData() {
        icon_path = getIntent().getStringArrayListExtra("imgPath");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        if (orderInfo != null) {
            icon_path = new ArrayList<>();
            id = orderInfo.getId();
            setOrderInfo();
            setRvGoodsInfo();
            setRvGoodsIcon();
        } else {
            upImgs(icon_path, 1);
            id = "";
        }
    }

    /**
     * Copies url1 to url4, in that order, into icon_path_s and skips null or empty entries. For
     * example, url1 and url3 set with url2 and url4 empty gives [url1, url3].
     */
    private void setOrderInfo() {
        if (orderInfo.getUrl1() != null && !"".equals(orderInfo.getUrl1())) {
            icon_path_s.add(orderInfo.getUrl1());
        }
        if (orderInfo.getUrl2() != null && !"".equals(orderInfo.getUrl2())) {
            icon_path_s.add(orderInfo.getUrl2());
        }
        if (orderInfo.getUrl3() != null && !"".equals(orderInfo.getUrl3())) {
            icon_path_s.add(orderInfo.getUrl3());
        }
        if (orderInfo.getUrl4() != null && !"".equals(orderInfo.getUrl4())) {
            icon_path_s.add(orderInfo.getUrl4());
        }
        Log.d(TAG, "setOrderInfo: " + icon_path_s.size());
        name = orderInfo.getName();
        model = orderInfo.getModel();
        // Appending "" turns the numeric values into text for the EditTexts and the request.
        num = orderInfo.getNum() + "";
        type2 = orderInfo.getCtid2();
        message = orderInfo.getClaim();
        price = orderInfo.getAmount() + "";
        days = orderInfo.getWorkcycle();
        // save is replaced by the order's own argument list, so a new adapter is needed. The
        // adapter made in initView still refers to the earlier list object.
        save = (ArrayList<OrderParame>) orderInfo.getArguList();
        Log.d(TAG, "setOrderInfo+save: " + save.size());
        lvAdapter = new OrderParameAdapter(ReleaseOrderActivity.this, save);
        lvAdd.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(lvAdd);
        // Detail image URLs come from the order's image list, kept in their list order.
        for (int i = 0; i < orderInfo.getImgList().size(); i++) {
            info_path_s.add(orderInfo.getImgList().get(i).getUrl());
        }
        edtDay.setText(days);
        edtName.setText(name);
        edtNumber.setText(num);
        edtPrice.setText(price);
        edtType.setText(model);
        tvDemand.setText(orderInfo.getClaim());
        // The order only stores the type id, so the name shown in tvOrderType is looked up over
        // the network.
        getOrderType();
    }

    /**
     * Each call builds a new adapter over info_path_s with a limit of 10. A tap at an index equal
     * to the list size is treated as the add slot; with 3 photos that is position 3. It sets
     * rvItem to 2 and opens the photo popup.
     */
    private void setRvGoodsInfo() {
        Log.d(TAG, "setRvGoodsInfo: " + info_path_s.size());
        adapterInfo = new ReleasePhotoRCVAdapter(getBaseContext(), info_path_s, 10);
        rvGoodsInfo.setAdapter(adapterInfo);
        adapterInfo.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == info_path_s.size()) {
                    rvItem = 2;
                    showPopupWindow();
                }
            }
        });
        adapterInfo.setOnItemDeleteListener(new ReleasePhotoRCVAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                // The delete callback removes the entry and rebuilds the whole adapter instead of
                // notifying one removed item.
                info_path_s.remove(position);
                setRvGoodsInfo();
            }
        });
        adapterInfo.notifyDataSetChanged();
    }

    /**
     * Same pattern as setRvGoodsInfo for the main photos, with limit 4. A tap on the add slot sets
     * rvItem to 1.
     */
    private void setRvGoodsIcon() {
        Log.d(TAG, "setRvGoodsIcon: " + icon_path_s.size());
        adapterIcon = new ReleasePhotoRCVAdapter(getBaseContext(), icon_path_s, 4);
        rvGoodsIcon.setAdapter(adapterIcon);
        adapterIcon.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == icon_path_s.size()) {
                    rvItem = 1;
                    showPopupWindow();
                }
            }
        });
        adapterIcon.setOnItemDeleteListener(new ReleasePhotoRCVAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete1Click(int position) {
                icon_path_s.remove(position);
                setRvGoodsIcon();
            }
        });
        adapterIcon.notifyDataSetChanged();
    }

    /**
     * Photo lists are sent as JSON arrays of server paths, and parameters as lastData's JSON or
     * "". "type" is always "1".
     */
    private void gotoSave() {
        String url = null;
        for (int i = 0; i < info_path_s.size(); i++) {
            if (i == 0) {
                url = info_path_s.get(i);
            } else {
                url += "," + info_path_s.get(i);
            }
        }
        EasyHttp.post("releaseinfo/insertOrder")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .params("type", "1")
                .params("name", name)
                .params("model", model)
                .params("amount", price)
                .params("num", num)
                .params("ctid2", type2)
                .params("imgList", GsonUtil.GsonString(icon_path_s))
                .params("imgDetailList", GsonUtil.GsonString(info_path_s))
                .params("argmlist", lastData())
                .params("claim", message)
                .params("workcycle", days)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        ToastUtil.showShortToast(result.getMsg());
                        // Code 1000 finishes any existing AllOrderActivity through appManager,
                        // opens a new one and closes this screen. Codes 1003, 1005, 1006, 1007 and
                        // 1008 go to gotoLogin. Any other code shows the message.
                        if (result.getCode() == 1000) {
                            appManager.finishActivity(AllOrderActivity.class);
                            Intent intent = new Intent(ReleaseOrderActivity.this, AllOrderActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (result.getCode() == 1007 || result.getCode() == 1006 || result.getCode() == 1005
                                || result.getCode() == 1003 || result.getCode() == 1008) {
                            gotoLogin(result.getMsg());
                        } else {
                            ToastUtil.showShortToast(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Only rvItem is stored here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("rvItem", rvItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        rvItem = savedInstanceState.getInt("rvItem");
    }

    /**
     * Results are routed by request code: 4 is the gallery, 1 the camera, 100 the parameter
     * editor, 1009 the type picker, 1010 the requirement editor, UCrop.REQUEST_CROP the cropper
     * and 1014 the photo browser. Only RESULT_OK results are handled, apart from logging a crop
     * error.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                // A single selected image goes to the cropper with arguments 1, 1. Several images
                // skip cropping and go through PhotoBrowseActivity, whose "photos" result is
                // uploaded under request 1014.
                if (list.size() == 1) {
                    startCrop(Uri.fromFile(new File(list.get(0))), 1, 1);
                } else {
                    Intent intent = new Intent(ReleaseOrderActivity.this, PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("photos", list);
                    startActivityForResult(intent, 1014);
                }
            }

            if (requestCode == 1) {
                // photo_path was set by dispatchTakePictureIntent before the camera started, so it
                // points at the file the camera wrote.
                startCrop(Uri.fromFile(new File(photo_path)), 1, 1);
            }

            if (requestCode == 100) {
                // On delete, only the first entry whose id matches the returned parameter's id is
                // removed. Otherwise the editor's "savelist" replaces save entirely.
                if (data.getBooleanExtra("isDelete", false)) {
                    OrderParame parame = (OrderParame) data.getSerializableExtra("delete");
                    for (int i = 0; i < save.size(); i++) {
                        if (save.get(i).getId() == parame.getId()) {
                            save.remove(i);
                            break;
                        }
                    }
                } else {
                    save = (ArrayList<OrderParame>) data.getSerializableExtra("savelist");
                }
                // A new adapter is bound because save may now be a different list object.
                lvAdapter = new OrderParameAdapter(ReleaseOrderActivity.this, save);
                lvAdd.setAdapter(lvAdapter);
                lvAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(lvAdd);
                Log.d(TAG, "onActivityResult:" + save.size() + " json------" + lastData());
            }
            if (requestCode == 1009) {//订单类型
                type2 = setEditView(data, tvOrderType);
            }
            if (requestCode == 1010) {//订单要求
                message = data.getStringExtra("Introduce");
                tvDemand.setText(message);
            }
            // The cropped file's path is uploaded to the list chosen by rvItem. If rvItem is
            // neither 1 nor 2, nothing is uploaded.
            if (requestCode == UCrop.REQUEST_CROP) {
                ArrayList<String> list = new ArrayList<>();
                list.add(UCrop.getOutput(data).getPath());
                if (rvItem == 1) {
                    upImgs(list, 1);
                } else if (rvItem == 2) {
                    upImgs(list, 2);
                }
            }

            if (requestCode == 1014) {
                if (rvItem == 1) {
                    upImgs(data.getStringArrayListExtra("photos"), 1);
                } else if (rvItem == 2) {
                    upImgs(data.getStringArrayListExtra("photos"), 2);
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Log.i("RESULT_ERROR", "UCrop_RESULT_ERROR" + UCrop.getError(data));
        }
    }

    /**
     * type 1 appends the returned paths to the main photos; any other value appends them to the
     * detail photos. Both adapters are rebuilt after a successful upload, whichever list changed.
     */
    private void upImgs(final List<String> path, final int type) {
        UIProgressResponseCallBack progressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Percent done uses integer maths. For example, 51200 of 204800 bytes gives
                // 5120000 / 204800 = 25.
                int progress = (int) (bytesRead * 100 / contentLength);
                HttpLog.i("progress=" + progress);
                ProgressDialog mDialog = (ProgressDialog) mProgressDialog.getDialog();
                mDialog.setProgress(progress);
                if (done) {
                    mDialog.setMessage("上传成功");
                }
            }
        };
        List<File> files = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            files.add(new File(path.get(i)));
        }
        EasyHttp.post("app/upload")
                .baseUrl(BaseApplication.baseUrl2)
                .params("token", SPUtils.get("token", ""))
                .addFileParams("upfile", files, progressResponseCallBack)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "onSuccess: " + s);
                        UpFile file = GsonUtil.GsonToBean(s, UpFile.class);
                        // Only code 1000 adds the server's listPath entries. Any other code shows
                        // the server message and leaves both lists unchanged.
                        if (file.getCode() == 1000) {
                            if (type == 1) {
                                icon_path_s.addAll(file.getContent().getListPath());
                            } else {
                                info_path_s.addAll(file.getContent().getListPath());
                            }
                            setRvGoodsIcon();
                            setRvGoodsInfo();
                        } else {
                            ToastUtil.showShortToast(file.getMsg());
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
     * The view ids wired in the annotation are the only ones this switch handles.
     */
    @OnClick({R.id.iv_break, R.id.ll_order_type, R.id.ll_add, R.id.ll_order_demand, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.ll_add:
                getParame();
                break;
            case R.id.ll_order_demand:
                Intent intent = new Intent(this, IntroduceActivity.class);
                intent.putExtra("title", "订单要求");
                intent.putExtra("message", message);
                startActivityForResult(intent, 1010);
                break;
            case R.id.ll_order_type:
                intent = new Intent(this, TypeActivity.class);
                intent.putExtra("title", getResources().getString(R.string.xzddlx));
                intent.putExtra("titleInfo", "选择订单类型，最多选择1个");
                // The type screen is asked for at most one item. Its result returns under request
                // 1009, and setEditView turns it into type2.
                intent.putExtra("type", 1009);
                intent.putExtra("max", 1);
                startActivityForResult(intent, 1009);
                break;
            case R.id.tv_next:
                // The fields are refreshed from the EditTexts just before checking, so the values
                // gotoSave sends always match what is on screen.
                name = edtName.getText().toString();
                num = edtNumber.getText().toString();
                model = edtType.getText().toString();
                days = edtDay.getText().toString();
                price = edtPrice.getText().toString();
                Log.d(TAG, "onClick: " + id + "---" + name + "---" + num + "---" + model + "---" + days + "---" + price + "---" + type2 + "---");
                // Submission needs every text value, a type, the requirement text and at least one
                // photo in each list. Otherwise only a toast is shown.
                if ("".equals(name) || "".equals(num) || "".equals(model) || "".equals(days) || "".equals(price)
                        || "".equals(type2) || message.equals("") || info_path_s.size() == 0 || icon_path_s.size() == 0) {
                    ToastUtil.showShortToast("请完善信息");
                } else {
                    gotoSave();
                }
                break;
        }
    }

    /**
     * An empty parameter list is sent as "" rather than as an empty JSON array.
     */
    private String lastData() {
        if (save.size() == 0) {
            return "";
        }
        return GsonUtil.GsonString(save);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_order;
    }

    /**
     * Fetches every parameter the server offers into list before opening the editor. When save
     * already holds as many entries as list, for example 5 of 5, a toast is shown instead.
     */
    private void getParame() {
        EasyHttp.post("releaseinfo/listArgument")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<ListParame>, ListParame>(new SimpleCallBack<ListParame>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ListParame listParame) {
                        list = (ArrayList<OrderParame>) listParame.getList();
                        if (save.size() != list.size()) {
                            Intent intent = new Intent(ReleaseOrderActivity.this, AddOrderParameActivity.class);
                            intent.putExtra("save", save);
                            intent.putExtra("list", list);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtil.showShortToast("无法继续添加参数,修改请点击具体参数修改");
                        }
                    }
                }) {
                });
    }


    /**
     * Called only from setOrderInfo, so orderInfo is set here. Each category id is compared with
     * ctid2 parsed as an Integer; on a match that category's name is shown.
     */
    private void getOrderType() {
        EasyHttp.post("category/list")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<FactoryTypeBean>, FactoryTypeBean>(new ProgressDialogCallBack<FactoryTypeBean>(mProgressDialog) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onSuccess(FactoryTypeBean factoryTypeBean) {
                        citdList = factoryTypeBean.getType2List();
                        for (int i = 0; i < citdList.size(); i++) {
                            if (citdList.get(i).getId() == Integer.valueOf(orderInfo.getCtid2())) {
                                tvOrderType.setText(citdList.get(i).getName());
                            }
                        }
                    }
                }) {
                });

    }

    /**
     * Joins the names with "、" for display and the ids with "," for the returned value, using at
     * most the first three entries. Each pass rebuilds both strings from index 0, so two items
     * with ids 7 and 12 give "7,12". An empty list gives "" for both.
     */
    private String setEditView(Intent data, TextView view) {
        List<FactoryTypeBeanItem> type = (List<FactoryTypeBeanItem>) data.getSerializableExtra("type");
        String string = "", showString = "";
        for (int i = 0; i < type.size(); i++) {
            if (i == 0) {
                showString = type.get(0).getName();
                string = type.get(0).getId() + "";
            } else if (i == 1) {
                showString = type.get(0).getName() + "、" + type.get(1).getName();
                string = type.get(0).getId() + "," + type.get(1).getId();
            } else {
                showString = type.get(0).getName() + "、" + type.get(1).getName() + "、" + type.get(2).getName();
                string = type.get(0).getId() + "," + type.get(1).getId() + "," + type.get(2).getId();
            }
        }
        Log.d(TAG, "setEditView: " + showString);
        view.setText(showString);
        return string;
    }

    /**
     * The photo goes to a new timestamp-named .jpg in a "release" folder under external storage,
     * and the folder is created if needed. The path is kept in photo_path for request 1. The
     * camera writes through a FileProvider content URI with the app's provider authority.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            Uri photoURI = null;
            int currentapiVersion = Build.VERSION.SDK_INT;
            photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg");
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            photo_path = photoFile.getAbsolutePath();
            photoURI = FileProvider.getUriForFile(ReleaseOrderActivity.this, "com.alretro.factoryhouse.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }

    }

    /**
     * count is the number of free slots worked out by the popup. The built-in camera tile is
     * hidden, multi-select is on, nothing is preselected, and the result arrives under request 4.
     */
    private void selectImage(int count) {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(false);
        selector.count(count);
        selector.multi();
        selector.origin(new ArrayList<String>());
        selector.start(ReleaseOrderActivity.this, 4);
    }

    /**
     * Decodes in two passes: the bounds-only pass fills outWidth and outHeight, the sample size is
     * derived from them, and the second pass decodes the scaled bitmap.
     */
    private static Bitmap getSmallBitmap(String filePath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        options.inSampleSize = calculateInSampleSize(options, width,
                height);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Picks the smaller of the two rounded ratios, so neither side drops below its requested size
     * by more than rounding. For example, a 4000x3000 image with a 1000x1000 request gives width
     * ratio 4 and height ratio 3, so the result is 3. An image already within bounds keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * A new full-screen popup with a translucent backdrop replaces pop each time, so
     * getPermissions and the buttons dismiss the latest one. The gallery button limits the
     * selection to the free slots, 4 for main photos and 9 for detail photos; one main photo
     * already added allows 3 more.
     */
    public void showPopupWindow() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true); // 设置PopupWindow可获得焦点
        pop.setOutsideTouchable(true); // 触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图片才可以成功，如上
        LinearLayout ll_camera = view.findViewById(R.id.ll_camera);
        TextView ll_gallery = view.findViewById(R.id.picture_dialog_pick);
        TextView ll_cancel = view.findViewById(R.id.picture_dismiss);
        ImageView ll_cancel2 = view.findViewById(R.id.iv_diss);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermissions();
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvItem == 1) {
                    selectImage(4 - icon_path_s.size());
                } else if (rvItem == 2) {
                    selectImage(9 - info_path_s.size());
                }
                pop.dismiss();
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        ll_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.setContentView(view);
        // 在底部显示
        pop.showAtLocation(view,
                Gravity.BOTTOM, 0,
                0);

    }

    /**
     * Asks for the CAMERA permission. On a grant the camera starts and the popup closes; on a
     * refusal showMissingPermissionDialog is called and the popup stays open.
     */
    @SuppressLint("CheckResult")
    private void getPermissions() {
        rxPermissions = new RxPermissions(ReleaseOrderActivity.this);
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
}
