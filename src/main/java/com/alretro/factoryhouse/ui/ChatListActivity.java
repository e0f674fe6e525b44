/*
 * Lists chat conversations in a RecyclerView, fed by MainActivity.queryList(), and opens either a
 * single conversation or the push-message list. The adapter and list are static so that the static
 * upList() can reload rows from anywhere. Reloads happen on onRestart and when the message screen
 * returns RESULT_OK for request 9999. Tapping a row stamps its look time and pushes the list back
 * to the adapter. It then rewrites that sender's stored entry through MainActivity before opening
 * ChatMessageActivity.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ChatListRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ChatListBean;

import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends BaseActivity {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chat_message)
    TextView tvMessage;
    @BindView(R.id.ll_chat_top)
    LinearLayout llChatTop;
    @BindView(R.id.rv_chat_list)
    RecyclerView rvList;
    @BindView(R.id.statusBar)
    View statusBar;

    private LinearLayoutManager chatLayoutManager;
    /**
     * Static so that the static upList() can refresh the list. upList() does nothing until
     * initData() has set the adapter, and after this screen is destroyed.
     */
    private static ChatListRVAdapter adapter;
    /**
     * Replaced, not filled, by each reload, so the adapter must be handed the new list through
     * setData.
     */
    private static List<ChatListBean> listBeans = new ArrayList<>();

    @Override
    protected void initData() {
        listBeans = MainActivity.queryList();
        adapter = new ChatListRVAdapter(this, listBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the current epoch milliseconds as a string; setData on the next line
                // makes the adapter see the changed row.
                listBeans.get(position).setLook_time(System.currentTimeMillis() + "");
                adapter.setData(listBeans);
                gotoMessage(listBeans.get(position));
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
        chatLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(chatLayoutManager);
    }

    @OnClick({R.id.iv_break, R.id.ll_chat_top})
    public void onViewClicked(View view) {
        // Any other clicked ID falls through and is ignored.
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.ll_chat_top:
                startActivity(new Intent(this, JpushListActivity.class));
                break;
        }
    }

    /**
     * Reloads from queryList() rather than patching rows, so any row edits not written through
     * MainActivity are lost.
     */
    public static void upList() {
        if (adapter == null) {
            return;
        }
        listBeans = MainActivity.queryList();
        adapter.setData(listBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only while this screen's RecyclerView still holds it. A newer
        // instance that has already replaced it keeps working after this older one is destroyed.
        if (adapter != null && rvList != null && rvList.getAdapter() == adapter) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Records this class's simple name in BaseApplication each time the screen comes back to
        // the foreground.
        BaseApplication.activityName = getClass().getSimpleName();
        upList();
    }

    private void gotoMessage(ChatListBean chatListBean) {
        // Deletes this sender's stored entry, then inserts it again with the same message, send
        // time, name and logo.
        MainActivity.deleteList(chatListBean.getFrom_user_id());
        MainActivity.insetListTime(chatListBean.getFrom_user_id(), chatListBean.getMsg_content(), chatListBean.getSend_time(), chatListBean.getName(), chatListBean.getLogo_url());
        Intent intent = new Intent(this, ChatMessageActivity.class);
        Log.d(TAG, "gotoMessage: id:"+chatListBean.getFrom_user_id());
        intent.putExtra("title", chatListBean.getName());
        intent.putExtra("id", chatListBean.getFrom_user_id());
        // Both "id" and "factoryId" carry the same sender ID.
        intent.putExtra("factoryId", chatListBean.getFrom_user_id());
        intent.putExtra("logo", chatListBean.getLogo_url());
        // 9999 is the request code that onActivityResult checks before reloading.
        startActivityForResult(intent, 9999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 9999 == requestCode) {
            upList();
        }
    }
}
