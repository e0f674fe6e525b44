/*
 * Lets the user pick a province, city and area from a three-level picker filled from a bundled
 * JSON asset, type a street address, and hand both back to the calling screen as an activity
 * result. A tap on the city row reads the asset, parses it into Province objects, and builds three
 * nested lists whose indices line up level by level before opening the picker. The picker's
 * callback stores the chosen names and shows them, and the save button packs them with the typed
 * text into the result Intent.
 */
package com.alretro.factoryhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddressActivity extends BaseActivity implements View.OnClickListener {
    private View statusBar;
    private LinearLayout llCity;
    private ImageView ivBreak;
    private ImageView ivDelete;
    private TextView tvCity;
    private TextView tvSave;
    private EditText edtAddress;

    private Thread thread;
    /**
     * Top level of the picker data; options2Items.get(i) holds the cities of province i and
     * options3Items.get(i).get(k) the areas of city k in that province, so all three lists must
     * keep matching indices.
     */
    private ArrayList<Province> options1Items = new ArrayList();
    private ArrayList<List<Province.CityBean>> options2Items = new ArrayList();
    private ArrayList<List<List<Province.AreaBean>>> options3Items = new ArrayList();
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * These hold the chosen province, city and area names, not numeric ids, and stay null until a
     * picker selection is confirmed.
     */
    private String pid;
    private String cid;
    private String aid;

    @Override
    protected void initView() {
        llCity = findViewById(R.id.ll_factory_city);
        ivBreak = findViewById(R.id.iv_break);
        ivDelete = findViewById(R.id.iv_delete);
        tvCity = findViewById(R.id.tv_city);
        tvSave = findViewById(R.id.tv_save);
        edtAddress = findViewById(R.id.edt_address);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        llCity.setOnClickListener(this);
        ivBreak.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_delete:
                edtAddress.setText("");
                break;
            case R.id.ll_factory_city:
                // The asset is read and parsed again on every tap of the city row, before the
                // picker opens.
                initJsonData();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                // If no picker selection was ever confirmed, pid, cid and aid go into the result
                // as null extras.
                intent.putExtra("pid", pid);
                intent.putExtra("cid", cid);
                intent.putExtra("aid", aid);
                // The two texts are joined with no separator: a city line "A  B  C" and a typed
                // "No. 5" give "A  B  CNo. 5".
                intent.putExtra("address", tvCity.getText().toString() + edtAddress.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Walks each province's cities in order so that the positions in the second and third lists
     * match the wheel positions the picker reports.
     */
    private void initJsonData() {
        ArrayList<Province> jsonBean = parseData(getJson(this, "province.json"));
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<Province.CityBean> CityList = new ArrayList<>();
            ArrayList<List<Province.AreaBean>> Province_AreaList = new ArrayList<>();
            for (int k = 0; k < jsonBean.get(i).getCity().size(); k++) {
                CityList.add(jsonBean.get(i).getCity().get(k));
                ArrayList<Province.AreaBean> Province_AreaList_1 = new ArrayList<>();
                // A city with a null or empty area list gets one blank AreaBean, so the third
                // wheel always has an entry at index 0 and the selection callback can index into
                // it.
                if (jsonBean.get(i).getCity().get(k).getArea() == null
                        || jsonBean.get(i).getCity().get(k).getArea().size() == 0) {
                    Province_AreaList_1.add(new Province.AreaBean());
                } else {
                    Province_AreaList_1.addAll(jsonBean.get(i).getCity().get(k).getArea());
                }
                Province_AreaList.add(Province_AreaList_1);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        showPickerView();
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvCity.setText(options1Items.get(options1).getName() + "  " +
                        options2Items.get(options1).get(option2).getName() + "  " +
                        options3Items.get(options1).get(option2).get(options3).getName());
                pid = options1Items.get(options1).getName();
                cid = options2Items.get(options1).get(option2).getName();
                aid = options3Items.get(options1).get(option2).get(options3).getName();
            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .setTitleText("选择工厂地点")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(10, 0, 8)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Any failure is only logged, so the caller gets the provinces parsed before the error, or an
     * empty list when the text is empty or not a JSON array.
     */
    private ArrayList<Province> parseData(String result) {//Gson 解析
        ArrayList<Province> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Province entity = gson.fromJson(data.optJSONObject(i).toString(), Province.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Line breaks are dropped while joining, which JSON tolerates; a read failure is logged and
     * returns whatever was read so far, possibly an empty string.
     */
    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

}
