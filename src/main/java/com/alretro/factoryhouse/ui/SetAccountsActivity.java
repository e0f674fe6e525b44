/*
 * Screen for entering one bookkeeping entry: the user picks a tag from one of two tag sets, types
 * an amount and a remark, can toggle the isBaoxiao flag, can attach photos, and then saves.
 * Entries are stored through SPUtils under "saveList" as Gson JSON: a list of AccountsMonthList,
 * newest month first, each holding AccountsDayList days newest first, each day holding its
 * AccountsDayBean entries newest first. initData loads the first tag set and the stored months
 * into lastList. gotoSave puts the new entry at the head of that structure and writes the whole
 * list back. Photos come from the camera after a runtime permission request or from a multi-image
 * picker, and both results reach imgPath through onActivityResult.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.AccountsTabRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AccountsDayBean;
import com.alretro.factoryhouse.model.AccountsDayList;
import com.alretro.factoryhouse.model.AccountsMonthList;
import com.alretro.factoryhouse.model.AccountsTabList;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Serves as the one click listener for every view registered in initView, and onClick dispatches
 * on the view id.
 */
public class SetAccountsActivity extends BaseActivity implements View.OnClickListener {

    private View statusBar;
    private ImageView ivTab1, ivTab2, ivIcon, ivGou, ivPhoto;
    private TextView tvName, tvTime;
    private EditText edtPrice, edtRamk;
    private RecyclerView recyclerView;
    private String ramk;
    private boolean isBaoxiao;
    /**
     * Instant in milliseconds and its calendar parts, all set together by getTime; month is
     * 1-based, and week holds a weekday label instead of a number.
     */
    long time;
    int year, month, day, hour, minute, second;
    String week;
    /**
     * 1 selects the first tag set and 2 the second; it also decides the icon, the amount's text
     * color, and whether price_z or price_s receives the saved amount.
     */
    private int type = 1;
    /**
     * Image paths attached to the next saved entry; picker and camera results replace this list
     * instead of adding to it.
     */
    private List<String> imgPath = new ArrayList<>();
    RxPermissions rxPermissions;//权限

    private List<String> tab1List = new ArrayList<>(), tab2List = new ArrayList<>();
    /**
     * Months as last read from storage, or null when nothing was loaded. gotoSave removes its head
     * while merging, so it is re-read after any save that keeps the screen open.
     */
    private List<AccountsMonthList> lastList, saveList = new ArrayList<>();
    private List<AccountsTabList> tabLists = new ArrayList<>();
    /**
     * Replaced with a new adapter each time a tag set is shown.
     */
    private AccountsTabRVAdapter tabRVAdapter;
    private PopupWindow pop;
    /**
     * Last saved amount of each type; these are only written in gotoSave.
     */
    double price_z, price_s;
    private String sp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_accounts;
    }


    @Override
    protected void initData() {
        // Stored first tag set; if this comes back null, setTab1List fills it with defaults.
        tab1List = GsonUtil.GsonToList(SPUtils.get("tab1List", ""), String.class);
        Gson gson = new Gson();
        // The TypeToken keeps the full generic type, so Gson builds AccountsMonthList elements
        // instead of generic maps.
        lastList = gson.fromJson(SPUtils.get("saveList", ""), new TypeToken<List<AccountsMonthList>>() {
        }.getType());
        // Needs recyclerView and tvName, so it depends on initView having already bound them.
        setTab1List();
    }


    @Override
    protected void initView() {
        // Runs first so that tvTime below and every later save use the captured time fields.
        getTime();
        ivTab1 = findViewById(R.id.iv_tab1);
        ivTab2 = findViewById(R.id.iv_tab2);
        ivIcon = findViewById(R.id.iv_icon);
        ivGou = findViewById(R.id.iv_gou);
        ivPhoto = findViewById(R.id.iv_photo);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        edtPrice = findViewById(R.id.edt_price);
        edtRamk = findViewById(R.id.edt_ramk);
        recyclerView = findViewById(R.id.rv_tab);

        // No zero padding is applied: hour 9 and minute 5 display as 9:5.
        tvTime.setText(hour + ":" + minute);

        findViewById(R.id.iv_break).setOnClickListener(this);
        findViewById(R.id.rl_tab1).setOnClickListener(this);
        findViewById(R.id.rl_tab2).setOnClickListener(this);
        findViewById(R.id.tv_bottom1).setOnClickListener(this);
        findViewById(R.id.tv_bottom2).setOnClickListener(this);
        findViewById(R.id.ll_baoxiao).setOnClickListener(this);
        findViewById(R.id.iv_photo).setOnClickListener(this);
        findViewById(R.id.ll_all).setOnClickListener(this);

        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        TextLayoutManager manager = new TextLayoutManager();
        // Auto-measure lets the RecyclerView size itself to its tag items.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching tag sets rebuilds the adapter and resets the selection to that set's first
            // tag.
            case R.id.rl_tab1:
                type = 1;
                ivIcon.setImageResource(R.mipmap.ic_zhichu);
                ivTab2.setVisibility(View.GONE);
                ivTab1.setVisibility(View.VISIBLE);
                edtPrice.setTextColor(getResources().getColor(R.color.rc));
                setTab1List();
                break;
            case R.id.rl_tab2:
                type = 2;
                ivIcon.setImageResource(R.mipmap.ic_shouru);
                ivTab1.setVisibility(View.GONE);
                ivTab2.setVisibility(View.VISIBLE);
                edtPrice.setTextColor(getResources().getColor(R.color.ac));
                setTab2List();
                break;
            // Saves and stays on the screen. An unparsable amount only shows a toast, and the form
            // is left as it was.
            case R.id.tv_bottom1:
                if (isPriceInvalid()) {
                    ToastUtil.showShortToast("请输入金额");
                    break;
                }
                gotoSave(false);
                // A fresh list so the next entry starts with no images. The tag and the time
                // fields are kept, and getTime is not called again, so the next entry reuses the
                // same time values.
                imgPath = new ArrayList<>();
                isBaoxiao = false;
                ivGou.setImageResource(R.drawable.ic_gou_white);
                tvTime.setText(hour + ":" + minute);
                edtPrice.setText("");
                edtRamk.setText("");
                break;
            // Saves and closes the screen through gotoSave(true).
            case R.id.tv_bottom2:
                if (isPriceInvalid()) {
                    ToastUtil.showShortToast("请输入金额");
                } else {
                    gotoSave(true);
                }
                break;
            case R.id.ll_baoxiao:
                // Only the check icon changes here; gotoSave reads the flag when building the
                // entry.
                isBaoxiao = !isBaoxiao;
                if (isBaoxiao) {
                    ivGou.setImageResource(R.mipmap.ic_gou_blue);
                } else {
                    ivGou.setImageResource(R.drawable.ic_gou_white);
                }
                break;
            case R.id.iv_photo:
                showPopupWindow();
                break;
            case R.id.iv_break:
                this.finish();
                break;
            case R.id.ll_all:
                // Request code 111 is handled in onActivityResult, which takes the returned name.
                startActivityForResult(new Intent(this, AccountsListActivity.class), 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled pick or photo keeps the
        // previous imgPath.
        if (resultCode == RESULT_OK) {
            // Code 4 comes from selectImage; the "select_result" path list replaces any earlier
            // selection.
            if (requestCode == 4) {
                imgPath = data.getStringArrayListExtra("select_result");
            }
            // Code 1 comes from dispatchTakePictureIntent. The camera wrote to the EXTRA_OUTPUT
            // file, so the path is the photo_path recorded before launch and not anything taken
            // from data.
            if (requestCode == 1) {
                imgPath = new ArrayList<>();
                imgPath.add(photo_path);
            }
            // The name chosen in AccountsListActivity goes into tvName. The adapter's selection is
            // set to the list size, which is one past the last tag's index.
            if (requestCode == 111) {
                tvName.setText(data.getStringExtra("name"));
                if (type == 1) {
                    tabRVAdapter.setSelect(tab1List.size());
                } else {
                    tabRVAdapter.setSelect(tab2List.size());
                }
            }
        }
    }

    /**
     * 保存账目
     *
     * @param isSave true 时保存后关闭页面，否则留在本页继续记账
     */
    private void gotoSave(boolean isSave) {
        // Reads the form as it is now. The amount must already have passed isPriceInvalid, because
        // Double.valueOf below would throw on unparsable text.
        ramk = edtRamk.getText().toString();
        List<AccountsDayBean> beans = new ArrayList<>();
        List<AccountsDayList> days = new ArrayList<>();
        List<AccountsMonthList> months = new ArrayList<>();
        AccountsMonthList list = new AccountsMonthList();
        AccountsDayList list1 = new AccountsDayList();
        // Builds one entry from the captured time fields, the current tag name, imgPath and the
        // amount.
        AccountsDayBean accountsDayBean = new AccountsDayBean();
        accountsDayBean.setBaoxiao(isBaoxiao);
        accountsDayBean.setDay(day);
        accountsDayBean.setYear(year);
        accountsDayBean.setRamk(ramk);
        accountsDayBean.setMonth(month);
        accountsDayBean.setWeek(week);
        accountsDayBean.setHour(hour);
        accountsDayBean.setMinute(minute);
        accountsDayBean.setName(tvName.getText().toString());
        accountsDayBean.setSecond(second);
        accountsDayBean.setImgs(imgPath);
        accountsDayBean.setTime(time);
        accountsDayBean.setPrice(Double.valueOf(edtPrice.getText().toString()));
        accountsDayBean.setType(type);
        if (type == 1) {
            price_z = Double.valueOf(edtPrice.getText().toString());
        } else {
            price_s = Double.valueOf(edtPrice.getText().toString());
        }
        // The new entry goes into beans first, so it ends up ahead of any entries already stored
        // for that day.
        beans.add(accountsDayBean);
        // With nothing stored, the result is a single month holding a single day holding only this
        // entry.
        if (lastList == null) {
            list1.setDay(day);
            list1.setMonth(month);
            list1.setYear(year);
            list1.setWeek(week);
            list1.setImgs(beans);
            days.add(list1);
            list.setMonth(month);
            list.setYear(year);
            list.setDayList(days);
            months.add(list);
        } else {
            // Only the head month and its first day are compared; because every save prepends,
            // they hold the latest entries.
            List<AccountsDayList> listsDay = lastList.get(0).getDayList();

            // Same day, month and year: the day's existing entries follow the new one. For
            // example, a stored day with entries A, B becomes N, A, B, and the remaining days and
            // months follow unchanged.
            if (listsDay.get(0).getDay() == day && lastList.get(0).getMonth() == month && lastList.get(0).getYear() == year) {
                beans.addAll(listsDay.get(0).getImgs());
                list1.setDay(day);
                list1.setMonth(month);
                list1.setYear(year);
                list1.setWeek(week);
                list1.setImgs(beans);
                // The old head day is removed before addAll so it does not appear twice beside its
                // merged replacement.
                listsDay.remove(0);
                days.add(list1);
                days.addAll(listsDay);
                list.setMonth(month);
                list.setYear(year);
                list.setDayList(days);
                months.add(list);
                // This removes the head month from lastList itself, so the old month is not
                // duplicated after the rebuilt one.
                lastList.remove(0);
                months.addAll(lastList);
            } else {
                // A different day gets a new day holding only this entry.
                list1.setDay(day);
                list1.setMonth(month);
                list1.setYear(year);
                list1.setWeek(week);
                list1.setImgs(beans);
                days.add(list1);
                // Same month: the new day goes ahead of that month's stored days. For example,
                // stored days 5, 2 plus a new day 7 give days 7, 5, 2.
                if (lastList.get(0).getMonth() == month && lastList.get(0).getYear() == year) {
                    days.addAll(lastList.get(0).getDayList());
                    list.setMonth(month);
                    list.setYear(year);
                    list.setDayList(days);
                    months.add(list);
                    lastList.remove(0);
                    months.addAll(lastList);
                } else {
                    // A different month or year gets a whole new month placed ahead of every
                    // stored month.
                    list.setMonth(month);
                    list.setYear(year);
                    list.setDayList(days);
                    months.add(list);
                    months.addAll(lastList);
                }
            }
        }
        Gson gson = new Gson();
        // The entire history is serialized again and overwrites "saveList" on every save.
        String json = gson.toJson(months);
        Log.d(TAG, "gotoSave: " + json);
        SPUtils.put("saveList", json);

        if (isSave) {
            // Reports RESULT_OK with an empty intent to the caller before closing.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            // Reloaded because the merge may have removed lastList's head; re-reading gives the
            // just-saved list for the next entry.
            lastList = gson.fromJson(SPUtils.get("saveList", ""), new TypeToken<List<AccountsMonthList>>() {
            }.getType());
        }
    }

    /**
     * 选择图片弹窗（拍照或相册）
     */
    private void showPopupWindow() {
        // A new popup is built on every call, and the pop field always points at the latest one.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent black backdrop fills the full-screen popup. With focusable and
        // outside touchable set and a background present, a touch outside or the back key
        // dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        LinearLayout layout = view.findViewById(R.id.ll_camera);
        TextView pictureDialogPick = view.findViewById(R.id.picture_dialog_pick);
        TextView pictureDismiss = view.findViewById(R.id.picture_dismiss);
        ImageView ivDiss = view.findViewById(R.id.iv_diss);

        // The camera option asks for permission first; the popup closes only after the permission
        // is granted.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermissions();
            }
        });
        // The gallery option closes the popup as soon as the picker starts.
        pictureDialogPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
                pop.dismiss();
            }
        });

        pictureDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        ivDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //动态授权
    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
        // Emits true once the camera permission is granted. On denial a dialog is shown and the
        // popup stays open.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean isGranted) throws Exception {
                        if (isGranted) {
                            dispatchTakePictureIntent();
                            pop.dismiss();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
    }

    //拍照
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, only a toast is shown and no file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            // Both branches build the same path, /release/<current millis>.jpg under external
            // storage. mkdirs creates the folder if it is missing, and the millisecond name gives
            // each photo its own file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg";
                photoFile = new File(path);
                photoFile.getParentFile().mkdirs();
            } else {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/release/" + System.currentTimeMillis() + ".jpg";
                photoFile = new File(path);
                photoFile.getParentFile().mkdirs();
            }
            // Recorded so that request code 1 in onActivityResult can find the file.
            photo_path = photoFile.getAbsolutePath();
            // FileProvider turns the file into a content URI; the authority must match a provider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.alretro.factoryhouse.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 1);
        } else {
            ToastUtil.showLongToastCenter("无法启动相机");
        }
    }

    //开启多选图片
    private void selectImage() {
        // Allows up to 4 images in multi mode with no camera tile; request code 4 is matched in
        // onActivityResult.
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(4)
                .multi()
                .start(this, 4);
    }

    private void setTab1List() {
        // When the loaded list is null, it is filled with eight default tags.
        if (tab1List == null) {
            tab1List = new ArrayList<>();
            tab1List.add("早餐");
            tab1List.add("午餐");
            tab1List.add("晚餐");
            tab1List.add("交通");
            tab1List.add("油费");
            tab1List.add("停车费");
            tab1List.add("电影");
            tab1List.add("购物");
        }
        // A new adapter on each call; tapping a tag marks it selected and copies its text into
        // tvName.
        tabRVAdapter = new AccountsTabRVAdapter(SetAccountsActivity.this, tab1List);
        tabRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tabRVAdapter.setSelect(position);
                tvName.setText(tab1List.get(position));
            }
        });
        recyclerView.setAdapter(tabRVAdapter);
        // Showing the set always selects its first tag.
        tvName.setText(tab1List.get(0));
        tabRVAdapter.setSelect(0);
    }

    private void setTab2List() {
        // This set is never loaded from storage and is filled only the first time it is shown,
        // since afterwards it stays non-empty.
        if (tab2List.size() == 0) {
            tab2List.add("工资薪水");
            tab2List.add("利息");
            tab2List.add("兼职外快");
            tab2List.add("营业收入");
            tab2List.add("红包");
            tab2List.add("股票基金");
            tab2List.add("货款");
            tab2List.add("其他");
        }
        tabRVAdapter = new AccountsTabRVAdapter(SetAccountsActivity.this, tab2List);
        tabRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tabRVAdapter.setSelect(position);
                tvName.setText(tab2List.get(position));
            }
        });
        recyclerView.setAdapter(tabRVAdapter);
        tvName.setText(tab2List.get(0));
        tabRVAdapter.setSelect(0);
    }

    /**
     * The amount is valid when Double.valueOf parses it: empty text or "abc" is invalid, while
     * "12.5" is valid. The parsed value is discarded, and gotoSave parses the text again.
     */
    private boolean isPriceInvalid() {
        try {
            Double.valueOf(edtPrice.getText().toString());
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void getTime() {
        time = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January's 0 is stored as 1.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DATE);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the number becomes a string and is
        // then replaced by the matching weekday label.
        week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "周日";
        } else if ("2".equals(week)) {
            week = "周一";
        } else if ("3".equals(week)) {
            week = "周二";
        } else if ("4".equals(week)) {
            week = "周三";
        } else if ("5".equals(week)) {
            week = "周四";
        } else if ("6".equals(week)) {
            week = "周五";
        } else if ("7".equals(week)) {
            week = "周六";
        }
    }

}
