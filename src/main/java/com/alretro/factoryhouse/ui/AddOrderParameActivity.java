/*
 * Lets the user attach one custom parameter value to an order, and returns the updated saved list
 * as the "savelist" extra with RESULT_OK. The caller passes candidate parameters under "list" and
 * the already saved ones under "save"; for editing it also sets "isChange" and puts the parameter
 * under "req". In add mode setRV shows only candidates not yet saved, and a tap selects one. In
 * edit mode the name is fixed and only the value changes. The save step in onClick requires
 * selectItem to differ from -1, which a tap or edit mode sets.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.AddOrderParameAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.OrderParame;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 添加自定义参数
 */

public class AddOrderParameActivity extends BaseActivity implements View.OnClickListener {

    private TextView textView, tcDelete, tvSave;
    private View statusBar;
    private RecyclerView recyclerView;
    private EditText editText;

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_parame_type);
        textView = findViewById(R.id.tv_name);
        editText = findViewById(R.id.edt_value);
        tcDelete = findViewById(R.id.tv_delete);
        tvSave = findViewById(R.id.tv_save);

        findViewById(R.id.iv_break).setOnClickListener(this);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);

        tcDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        TextLayoutManager textLayoutManager = new TextLayoutManager();
        textLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(textLayoutManager);

        list = (ArrayList<OrderParame>) getIntent().getSerializableExtra("list");
        // list2 is the same object as list, so removals in setRV shrink both and its loop bound
        // follows them.
        list2 = list;
        savelist = (ArrayList<OrderParame>) getIntent().getSerializableExtra("save");
        isChaner = getIntent().getBooleanExtra("isChange", false);


        if (isChaner) {
            // 999 only gets past the -1 check in onClick, since the edit branch of setSave never
            // indexes list with it.
            selectItem = 999;
            req = (OrderParame) getIntent().getSerializableExtra("req");
            tcDelete.setVisibility(View.VISIBLE);
            editText.setText(req.getValue());
            selectId = req.getId();
            textView.setText(req.getName());
        } else {
            setRV();
            tcDelete.setVisibility(View.INVISIBLE);
        }

    }

    String selectId = "";
    int selectItem = -1;
    String strValue = "";
    private OrderParame req, data;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_delete:
                setDelete();
                break;
            case R.id.tv_save:
                if (selectItem == -1) {
                    ToastUtil.showLongToast("请完善信息");
                } else {
                    setSave();
                }
                break;
            case R.id.iv_break:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends back savelist with RESULT_OK without changing it here.
     */
    private void setDelete() {

        Intent intent = new Intent();
        /*序列化,将对象把对象转换为字节序列的过程我们称为对象的序列化*/
        intent.putExtra("savelist", savelist);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void setSave() {
        strValue = editText.getText().toString();
        // Edit mode replaces saved entries that share req's name with req carrying the new value,
        // appended at the end.
        if (isChaner) {
            for (int i = 0; i < savelist.size(); i++) {
                if (savelist.get(i).getName().equals(req.getName())) {
                    savelist.remove(i);
                }
            }
            req.setValue(strValue);
            savelist.add(req);

        } else {
            // Add mode copies id and name from the selected candidate. selectItem indexes the
            // filtered list the adapter shows.
            data = new OrderParame();
            data.setId(list.get(selectItem).getId());
            data.setValue(strValue);
            data.setName(list.get(selectItem).getName());
            savelist.add(data);
        }

        Intent intent = new Intent();
        /*序列化,将对象把对象转换为字节序列的过程我们称为对象的序列化*/
        intent.putExtra("savelist", savelist);
        setResult(RESULT_OK,intent);
        finish();
    }


    private AddOrderParameAdapter adapter;
    boolean isChaner;

    private void setRV() {

        ArrayList<OrderParame> data = new ArrayList<>();

        // Drop the parameters that are already saved
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < savelist.size(); j++) {
                // Matching is by name. Example: with list [A, B, C] and savelist [B], B is removed
                // at i 1 and i steps back, so C, now at 1, is checked next, leaving [A, C].
                if (savelist.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(i);
                    i--;
                    break;
                }
            }
        }

        Log.d(TAG, "setRV: " + list.size());
        adapter = new AddOrderParameAdapter(this, list);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("onItemClick", "onItemClick: " + position);
                // Tapping the selected item again clears the selection and both text fields, and
                // tapping another moves the selection.
                if (!isSelect(position)) {
                    selectItem = position;
                    textView.setText(list.get(position).getName());
                } else {
                    selectItem = -1;
                    textView.setText("");
                    editText.setText("");
                }

                // The adapter is told the new index, -1 for none, and redrawn to show it.
                adapter.setSelect(selectItem);
                adapter.notifyDataSetChanged();

            }
        });
        recyclerView.setAdapter(adapter);

    }

    private boolean isSelect(int item) {
        return selectItem == item;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_parame;
    }

    @Override
    protected void initData() {
    }

    ArrayList<OrderParame> list = new ArrayList<>();
    ArrayList<OrderParame> list2 = new ArrayList<>();
    /**
     * Replaced in initView by the intent's extras.
     */
    ArrayList<OrderParame> savelist = new ArrayList<>();


}
