/*
 * Shows three task sections loaded together from "queryParam/getScoreParam" and turns taps into
 * actions. getData fills each section's title and adapter from the first three groups in the
 * response, by position. Taps in section one with operateOrNot 0 and operationType 2 fetch company
 * info and open ShopActivity. Taps in section two with operateOrNot 0 open a release screen chosen
 * by type. Taps in section three with type 6 show a bottom dialog that shares the image at
 * filePath through WechatShareTool. A RESULT_OK from a started activity reloads all sections.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.TaskRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.TaskBean;
import com.alretro.factoryhouse.model.TaskList;
import com.alretro.factoryhouse.utils.RecyclerViewDivider;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ShareUtil;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.utils.WechatShareTool;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.rv_task1)
    RecyclerView rvTask1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rv_task2)
    RecyclerView rvTask2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.rv_task3)
    RecyclerView rvTask3;
    TaskRVAdapter adapter1;
    TaskRVAdapter adapter2;
    TaskRVAdapter adapter3;
    /**
     * The list fields are replaced in onSuccess by the server's lists; the click listeners read
     * these fields, so positions always match the data the adapters show.
     */
    private List<TaskBean> list2 = new ArrayList<>();
    private List<TaskBean> list3 = new ArrayList<>();
    private List<TaskBean> list1 = new ArrayList<>();
    /**
     * Taken from the "filePath" extra; getStringExtra returns null when the extra is absent.
     */
    private String filePath;
    private Dialog bgSetDialog;
    private WechatShareTool wechatShare;
    ShareUtil shareUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
        shareUtil = new ShareUtil(this);
        wechatShare = new WechatShareTool(this);
        filePath = getIntent().getStringExtra("filePath");
        // Each RecyclerView gets its own manager, because a LayoutManager cannot be attached to
        // two RecyclerViews at once.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask1.addItemDecoration(new RecyclerViewDivider(this, DividerItemDecoration.VERTICAL));
        rvTask1.setLayoutManager(manager1);
        rvTask2.addItemDecoration(new RecyclerViewDivider(this, DividerItemDecoration.VERTICAL));
        rvTask2.setLayoutManager(manager2);
        rvTask3.addItemDecoration(new RecyclerViewDivider(this, DividerItemDecoration.VERTICAL));
        rvTask3.setLayoutManager(manager3);
        adapter1 = new TaskRVAdapter(this,list1);
        adapter2 = new TaskRVAdapter(this,list2);
        adapter3 = new TaskRVAdapter(this,list3);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both conditions must hold; any other item in this section does nothing.
                // companyId falls back to "" when it was never stored.
                if (list1.get(position).getOperateOrNot()==0&&list1.get(position).getOperationType()==2){
                    getFactoryInfo(SPUtils.get("companyId",""));
                }
            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list2.get(position).getOperateOrNot()==0){
                    // Types 3 and 4 open the same screen; values other than 3, 4 and 5 are
                    // ignored.
                    switch (list2.get(position).getOperationType()){
                        case 3:
                            Intent intent3 = new Intent(TaskActivity.this,ReleaseActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(TaskActivity.this,ReleaseActivity.class);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(TaskActivity.this,ReleaseArticleActivity.class);
                            // Started for result so a RESULT_OK return triggers onActivityResult,
                            // which reloads the lists.
                            startActivityForResult(intent5,1008);
                            break;
                    }
                }
            }
        });
        adapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only operationType is checked here, not operateOrNot.
                if (list3.get(position).getOperationType()==6){
                    showShare();
                }
            }
        });
        rvTask1.setAdapter(adapter1);
        rvTask2.setAdapter(adapter2);
        rvTask3.setAdapter(adapter3);
    }

    @Override
    protected void initData() {
        getData();
    }
    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }


    private void getData() {
        EasyHttp.post("queryParam/getScoreParam")
                .params("token", SPUtils.get("token",""))
                .execute(new CallBackProxy<BaseApiResult<List<TaskList>>, List<TaskList>>(new SimpleCallBack<List<TaskList>>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the sections keep whatever they showed before.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<TaskList> list) {
                        // The response is read by position, with group 0, 1 and 2 feeding sections
                        // 1, 2 and 3, so it must hold at least three groups or get throws
                        // IndexOutOfBoundsException.
                        tvTitle1.setText(list.get(0).getType());
                        tvTitle2.setText(list.get(1).getType());
                        tvTitle3.setText(list.get(2).getType());
                        list1 = list.get(0).getArry();
                        list2 = list.get(1).getArry();
                        list3 = list.get(2).getArry();
                        adapter1.setData(list1);
                        adapter2.setData(list2);
                        adapter3.setData(list3);
                    }
                }) {
                });
    }
    /**
     * Fetches the company's details and forwards them in the "factoryInfo" extra to ShopActivity;
     * errors only show a toast.
     */
    private void getFactoryInfo(String companyId) {
        EasyHttp.post("company/select")
                .params("token", SPUtils.get("token",""))
                .params("id", companyId)
                .execute(new CallBackProxy<BaseApiResult<FactoryInfo>, FactoryInfo>(new SimpleCallBack<FactoryInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(FactoryInfo factoryInfo) {
                        Intent intent = new Intent(TaskActivity.this,ShopActivity.class);
                        intent.putExtra("factoryInfo", factoryInfo);
                        startActivity(intent);
                    }
                }) {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so a RESULT_OK from any started activity reloads all three
        // sections.
        if (resultCode==RESULT_OK){
            getData();
        }
    }

    private void showShare() {
        // A new dialog is built on every call and reassigned to bgSetDialog, which the button
        // handlers dismiss.
        bgSetDialog = new Dialog(this, R.style.BottomDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);//得到加载view
        ImageView ivShareWxF = inflate.findViewById(R.id.iv_share_wx_f);
        ImageView ivShareWxNf = inflate.findViewById(R.id.iv_share_wx_nf);
        TextView tvCel = inflate.findViewById(R.id.tv_cel);
        tvCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgSetDialog.dismiss();
            }
        });
        ivShareWxF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two share buttons differ only in the boolean passed to shareImage, and each
                // closes the dialog afterwards.
                wechatShare.shareImage(filePath,false);
                bgSetDialog.dismiss();
            }
        });
        ivShareWxNf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare.shareImage(filePath,true);
                bgSetDialog.dismiss();
            }
        });
        bgSetDialog.setContentView(inflate);//将布局设置给Dialog
        Window dialogWindow = bgSetDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置弹出位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取窗口属性
        int screenWidth = getScreenWidth(this);
        // Example: on a 1080-pixel-wide screen the dialog is 1026 pixels wide. With bottom
        // gravity, y lifts it 20 pixels off the bottom edge.
        lp.width = (int) (screenWidth * 0.95);
        lp.y = 20;
        dialogWindow.setAttributes(lp);//设置窗口属性
        bgSetDialog.show();//显示对话框
    }
    /**
     * Returns the default display's width in pixels, read through the WindowManager service.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
