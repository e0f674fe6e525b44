/*
 * Lets the user pick tags, up to a cap, from one category list fetched from the server, then hands
 * the picks back to the calling activity. initData reads the category code, titles and cap from
 * the launching intent and calls getData. The success callback of getData passes the parsed
 * response to setRV, which fills list from the matching sub-list and wires a click handler that
 * adds or removes items in saveList. Save and return both send saveList back as the result, while
 * the close icon leaves without setting one. saveList outlives reloads, so earlier picks are kept
 * when the data is fetched again.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.FactoryTypeAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryTypeBean;
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView ivBreak;
    private TextView tvSave;
    private View statusBar;
    private TextView tvReturn;
    private TextView tvTitle;
    private TextView tvTitleInfo;
    /**
     * Items currently shown. setRV replaces this field wholesale on each load, and the click
     * handler reads the field at tap time, so positions always index the current list.
     */
    private List<FactoryTypeBeanItem> list = new ArrayList<>();
    /**
     * Picked items, matched by id rather than by row position. It is never cleared, so its size
     * counts against max across reloads.
     */
    private ArrayList<FactoryTypeBeanItem> saveList = new ArrayList<>();
    private FactoryTypeAdapter adapter;
    /**
     * Category code from the intent that selects which sub-list of the response is shown. It is 0
     * when absent, and 0 matches no branch in setRV.
     */
    private int type;
    /**
     * Largest number of picks allowed. It defaults to 1, so a caller that omits it gets a single
     * choice.
     */
    private int max;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    protected void initData() {
        // Uses views bound in initView, so that method must have run first.
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTitleInfo.setText(getIntent().getStringExtra("titleInfo"));
        max = getIntent().getIntExtra("max", 1);

        // The list stays empty until the request in getData succeeds.
        getData();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_type);
        ivBreak = findViewById(R.id.iv_break);
        tvSave = findViewById(R.id.tv_save);
        statusBar = findViewById(R.id.statusBar);
        tvReturn = findViewById(R.id.tv_return);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleInfo = findViewById(R.id.tv_title_info);
        setStatusBarShow(true, statusBar);
        ivBreak.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        TextLayoutManager linearLayoutManager = new TextLayoutManager();
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Rebuilds list and a fresh adapter from one response. The four codes differ, so at most one
     * branch copies its sub-list; any other code leaves the list empty, and the empty adapter is
     * still attached.
     */
    private void setRV(FactoryTypeBean factoryTypeBean) {
        list = new ArrayList<>();
        if (type == 1009) {
            for (FactoryTypeBeanItem listBean : factoryTypeBean.getType2List()) {
                list.add(listBean);
            }
        }
        if (type == 1008) {
            for (FactoryTypeBeanItem listBean : factoryTypeBean.getType3List()) {
                list.add(listBean);
            }
        }
        if (type == 1007) {
            for (FactoryTypeBeanItem listBean : factoryTypeBean.getType1List()) {
                list.add(listBean);
            }
        }
        if (type == 1005) {
            for (FactoryTypeBeanItem listBean : factoryTypeBean.getType4List()) {
                list.add(listBean);
            }
        }

        adapter = new FactoryTypeAdapter(this, list);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("onItemClick", "onItemClick: " + position);

                // Not yet picked: the item is added only while under the cap. For example, with
                // max 3 and three picks held, a fourth tap shows the limit toast and changes
                // nothing.
                if (!isSelect(list.get(position).getId())) {
                    if (saveList.size() < max) {
                        saveList.add(list.get(position));
                        adapter.setSelect(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(TypeActivity.this, "最多选择" + max + "个标签", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Already picked: the entry with the same id is dropped from saveList and the
                    // adapter's selection for this row is updated.
                    for (int i = 0; i < saveList.size(); i++) {
                        if (saveList.get(i).getId() == list.get(position).getId()) {
                            saveList.remove(i);
                            adapter.setSelect(position);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Linear scan of saveList by id that stops at the first match; it returns false when saveList
     * is empty.
     */
    private boolean isSelect(int id) {
        boolean isSelect = false;
        for (int i = 0; i < saveList.size(); i++) {
            if (saveList.get(i).getId() == id) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    @Override
    public void onClick(View v) {
        // The return text and the save button both deliver the current picks; only the close icon
        // finishes without setting a result here.
        switch (v.getId()) {
            case R.id.tv_return:
                gotoSave();
                break;
            case R.id.tv_save:
                gotoSave();
                break;
            case R.id.iv_break:
                finish();
                break;

        }
    }

    private void gotoSave() {
        Intent intent = new Intent();
        // ArrayList is Serializable, so the whole pick list is stored under the key "type". An
        // empty list is still returned with RESULT_OK.
        intent.putExtra("type", saveList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getData() {
        // Posts the stored token, or an empty string when none is stored, to the category
        // endpoint. CallBackProxy unwraps the BaseApiResult envelope, so onSuccess receives the
        // FactoryTypeBean itself. On error only a toast is shown and the current list stays in
        // place.
        EasyHttp.post("category/list")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<FactoryTypeBean>, FactoryTypeBean>(new SimpleCallBack<FactoryTypeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(FactoryTypeBean response) {
                        setRV(response);
                    }
                }) {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child started with request code 1011 that returns OK triggers a fresh fetch. setRV
        // then rebuilds the list while saveList keeps the earlier picks.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            getData();
        }
    }
}
