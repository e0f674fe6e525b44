/*
 * Runs the company application form: company name, contact person, phone and an address picked on
 * another screen. When the "dast" intent extra is non-zero, getInfo loads the saved application
 * and setInfo copies it into both the fields and the views. The fields name, people, mobile,
 * address, pid, cid and aid are shared state: setInfo, onActivityResult and the submit click write
 * them, and next() reads them. A successful submit opens a payment screen under request 1007, and
 * this screen closes with RESULT_OK only once that screen returns RESULT_OK.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.model.ApplyCompany;
import com.alretro.factoryhouse.model.ApplyCompanyData;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public class ApplyActivity extends BaseActivity {
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_shop_address)
    LinearLayout llShopAddress;
    @BindView(R.id.edt_people_name)
    EditText edtPeople;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Form values sent by next(); name, people and mobile are re-read from the edit texts on every
     * submit click, and id stays empty unless an application was loaded.
     */
    private String name = "";
    private String people = "";
    private String mobile = "";
    private String id = "";
    /**
     * Status taken from the "dast" extra: 0 skips loading a saved application, and 4 blocks
     * address picking and submission.
     */
    private int isExamine;

    /**
     * Address text and three region ids, null until setInfo or an AddressActivity result (request
     * 1006) fills them; next() passes them to the request as they are.
     */
    private String address;
    private String pid;
    private String cid;
    private String aid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        isExamine = getIntent().getIntExtra("dast", 0);
        edtName = findViewById(R.id.edt_name);
        edtPeople = findViewById(R.id.edt_people_name);
        edtMobile = findViewById(R.id.edt_mobile);
        tvAddress = findViewById(R.id.tv_address);
        tvNext = findViewById(R.id.tv_next);
        // Any non-zero status, not only 4, loads the saved application.
        if (isExamine != 0) {
            getInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs initView so the status is read again from getIntent() and the saved application
        // can be reloaded.
        initView();
    }

    /**
     * Set by getInfo; when present, next() sends its id so the request carries the existing
     * record's id instead of an empty string.
     */
    private ApplyCompany applyCompany;

    private void getInfo() {
        // Posts only the stored token; the progress dialog comes from mProgressDialog, and errors
        // are shown as a short toast.
        EasyHttp.post("applyCompany/getByUsid").params("token", SPUtils.get("token", "")).execute(new CallBackProxy<BaseApiResult<ApplyCompany>, ApplyCompany>(new ProgressDialogCallBack<ApplyCompany>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(ApplyCompany response) {
                applyCompany = response;
                setInfo(response);
            }
        }) {
        });
    }

    private void next() {
        if (applyCompany != null) {
            // Copied on every submit, so a reload between submits picks up the newest id.
            id = applyCompany.getId();
        }
        // The region ids go out under the keys "prve", "city" and "coty", which carry pid, cid and
        // aid.
        EasyHttp.post("applyCompany/insert").params("token", SPUtils.get("token", "")).params("companyName", name).params("companyAddress", address).params("contacts", people)
                .params("phone", mobile).params("prve", pid).params("city", cid).params("coty", aid).params("id", id).execute(new CallBackProxy<BaseApiResult<ApplyCompanyData>, ApplyCompanyData>(new ProgressDialogCallBack<ApplyCompanyData>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(ApplyCompanyData response) {
                ToastUtil.showShortToast("提交成功");
                // The order number from the response is handed on to the payment screen; its
                // result arrives in onActivityResult under 1007.
                Intent intent = new Intent(ApplyActivity.this, PayAdvanceActivity.class);
                intent.putExtra("orderNo", response.getOrderNo());
                startActivityForResult(intent, 1007);
            }
        }) {
        });
    }

    /**
     * Fills the fields before the views, so a submit without picking a new address reuses the
     * loaded address and region ids.
     */
    private void setInfo(ApplyCompany response) {
        mobile = response.getPhone();
        name = response.getCompanyName();
        people = response.getContacts();
        address = response.getCompanyAddress();
        pid = response.getPrve();
        cid = response.getCity();
        aid = response.getCoty();
        edtMobile.setText(mobile);
        edtPeople.setText(people);
        edtName.setText(name);
        tvAddress.setText(address);
        // Locks on the response's own status, not isExamine, so the edit texts and button label
        // follow the server even though the click checks still follow the intent extra.
        if (response.getDast() == 4) {
            edtName.setFocusable(false);
            edtPeople.setFocusable(false);
            edtMobile.setFocusable(false);

            edtMobile.clearFocus();
            edtPeople.clearFocus();
            edtName.clearFocus();
            tvNext.setText("审核中");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, so a cancelled address pick keeps the previous
        // address.
        if (resultCode == RESULT_OK) {
            // Extras "address", "pid", "cid" and "aid" replace all four address values together.
            if (requestCode == 1006) {
                address = data.getStringExtra("address");
                tvAddress.setText(address);
                pid = data.getStringExtra("pid");
                cid = data.getStringExtra("cid");
                aid = data.getStringExtra("aid");
            }
            if (requestCode == 1007) {
                // Passes an OK result up to the caller once payment finishes.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Returns a new ProgressDialog on each getDialog call; both network requests share this
     * factory.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(ApplyActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };

    @OnClick({R.id.iv_break, R.id.ll_shop_address, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                // The back button always reports RESULT_OK, whether or not anything was submitted.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.ll_shop_address:
                if (isExamine == 4) {
                    ToastUtil.showShortToast("审核中无法修改信息");
                } else {
                    startActivityForResult(new Intent(ApplyActivity.this, AddressActivity.class), 1006);
                }
                break;
            case R.id.tv_next:
                if (isExamine == 4) {
                    ToastUtil.showShortToast("审核中无法修改信息");
                } else {
                    // Only these three texts are validated; the address and region ids are not
                    // checked before submitting.
                    name = edtName.getText().toString();
                    mobile = edtMobile.getText().toString();
                    people = edtPeople.getText().toString();
                    // Only an exactly empty string fails, so a name of " " passes and is
                    // submitted.
                    if ("".equals(mobile) || "".equals(name) || "".equals(people)) {
                        ToastUtil.showLongToast("请先完善信息");
                    } else {
                        next();
                    }
                }

                break;
        }
    }
}
