/*
 * Runs a one-to-one chat screen with the peer whose id, title and logo arrive in the launching
 * intent. initView reads the intent and builds the list, and then initData loads stored history
 * through MainActivity's static store. When the intent asks for it, initData also sends a goods
 * card at once. Every outgoing message (text, goods card, selected goods card, uploaded image)
 * follows the same path: it is stored in history twice, the peer's chat-list entry is deleted and
 * re-inserted, the bean is appended and shown, and it is handed to MainActivity.handler with what
 * 4. Incoming lists reach the screen in front through the static upMessage and the shared current
 * field, which onRestart and onDestroy keep pointing at the visible chat.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ChatMessageRVAdapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ChatListBean;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.model.UpFile;
import com.alretro.factoryhouse.utils.AppManager;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.TimeUtils2;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

/**
 * 聊天消息界面
 */
public class ChatMessageActivity extends AppCompatActivity implements OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_talk)
    LinearLayout llTalk;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    //定义RecyclerView聊天消息列表
    RecyclerView rvList;
    /**
     * This chat's messages; the static upMessage reaches them through current, the chat in front,
     * so a chat opened on top of another does not take over its peer or its list.
     */
    private List<ChatMessageBean> messageBeans = new ArrayList<>();
    /**
     * Set in initView and onRestart, and cleared in onDestroy only by the activity it still points
     * to.
     */
    private static ChatMessageActivity current;
    private LinearLayoutManager chatLayoutManager;
    /**
     * The manager actually attached to rvList; initData uses it to jump to the last stored
     * message.
     */
    private LinearLayoutManager linearLayoutManager;
    private ChatMessageRVAdapter adapter;
    private String title;
    /**
     * Peer user id from the intent; it keys history queries and the chat-list entry, and it is the
     * to_user_id of every outgoing message.
     */
    private String id;
    private List<ChatListBean> listBeans = new ArrayList<>();
    private OrderInfo goodsInfo;
    /**
     * Stays true unless initData finds a stored chat-list entry for this peer, and only a non-new
     * chat loads history.
     */
    private boolean isNew = true;
    /**
     * Read from the intent; when true, initData sends goodsInfo as a card right after loading.
     */
    private boolean isGoodsInfo = false;
    protected String TAG;
    //动态权限
    RxPermissions rxPermissions;
    private ArrayList<String> imgPaths;
    /**
     * These three are filled from the 1008 result just before sendOrderGoods reads them.
     */
    private String sendGoodsIcon;
    private String sendGoodsName;
    private String sendGoodsId;
    private String logo;


    // 声明一个ProgressDialog类
    private ProgressDialog dialog;//进度对话框
    protected AppManager appManager = AppManager.getAppManager();
    /**
     * Gives EasyHttp a horizontal 0 to 100 progress dialog, created on first use and reused for
     * every later upload.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        //自定义进度对话框
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ChatMessageActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and handed back to it in onDestroy.
        appManager.addActivity(this);
        TAG = getPackageName() + "." + getClass().getSimpleName();
        BaseApplication.activityName = this.getClass().getSimpleName();
        setContentView(R.layout.activity_chat_message2);
        // ButterKnife.bind needs the content view set first. initView must run before initData
        // because it reads id and creates the adapter and layout manager that initData uses.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initData() {
        // A chat is not new when any stored chat-list entry has this peer as sender. Each such
        // entry is deleted here and then re-inserted below from the last history message.
        listBeans = MainActivity.queryList();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(id)) {
                MainActivity.deleteList(id);
                Log.d(TAG, "initData: 不是新的");
                isNew = false;
            }
        }
        if (!isNew) {
            // The re-inserted entry takes the content, send time and sender name of the last
            // stored message. For example, a history ending in "ok" sent at time T gives an entry
            // showing "ok" at T. The view then jumps to that message.
            messageBeans.addAll(MainActivity.queryHistory(id));
            MainActivity.insetListTime(id, messageBeans.get(messageBeans.size() - 1).getMsg_content()
                    , messageBeans.get(messageBeans.size() - 1).getSend_time()
                    , messageBeans.get(messageBeans.size() - 1).getFrom_user_name(), logo);
            adapter.setData(messageBeans);
            linearLayoutManager.scrollToPositionWithOffset(messageBeans.size() - 1, 0);
        } else {
            // A new chat starts empty, and nothing is written to the chat list until something is
            // sent.
            adapter.setData(new ArrayList<ChatMessageBean>());
        }
        if (isGoodsInfo) {
            sendGoods();
        }
    }

    protected void initView() {
        //设置RecyclerView列表
        rvList = findViewById(R.id.rv_chat_list);
        title = getIntent().getStringExtra("title");
        tvName.setText(getIntent().getStringExtra("title"));
        isGoodsInfo = getIntent().getBooleanExtra("isGoodsInfo", false);
        goodsInfo = (OrderInfo) getIntent().getSerializableExtra("goodsInfo");
        id = getIntent().getStringExtra("id");
        logo = getIntent().getStringExtra("logo");
        // chatId holds the open peer's id in application-wide state, and current lets the static
        // upMessage reach this instance.
        BaseApplication.chatId = id;
        current = this;
        //设置 toolbar
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with an empty intent before closing, so the launching screen
                // gets a result even though it carries no data.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setList();
    }

    private void setList() {
        //布局高度变小（如弹出软键盘）时滚动到最后一条消息
        llAll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != -1 && oldBottom > bottom) {
                    rvList.requestLayout();
                    // Posting waits until the requested layout has run, so the scroll targets the
                    // resized list. An empty list is skipped because size - 1 would be -1.
                    rvList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (messageBeans.size() != 0) {
                                rvList.smoothScrollToPosition(messageBeans.size() - 1);
                            }
                        }
                    });
                }
            }
        });
        //设置RecyclerView布局管理器
        chatLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        // The adapter is built over this chat's list. The "english" preference defaults to false.
        messageBeans = new ArrayList<>();
        adapter = new ChatMessageRVAdapter(this, messageBeans, id, (boolean) SPUtils.get("english", false), logo);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
    }

    /**
     * Called from outside the activity with the full message list. It only takes effect when the
     * last message's sender equals the id of the chat in front (current). The list must be
     * non-empty, and a chat must be in front.
     */
    public static void upMessage(List<ChatMessageBean> messageBeans) {
        ChatMessageActivity chat = current;
        // Only the sender of the last message is compared. A list ending in the user's own
        // outgoing message therefore leaves the screen untouched.
        if (chat.id.equals(messageBeans.get(messageBeans.size() - 1).getFrom_user_id())) {
            // Replaces the chat's list, not just its contents, so later sends append to the
            // caller's list.
            chat.messageBeans = messageBeans;
            chat.adapter.setData(messageBeans);
            // Both scrolls aim at the last item, once by list size and once by the adapter's
            // count.
            chat.rvList.scrollToPosition(chat.messageBeans.size() - 1);
            chat.rvList.scrollToPosition(chat.adapter.getItemCount() - 1);
        }
    }

    private void gotoSend(String content) {
        // Builds a text message (msg_type 1, history_type 2) from the logged-in user's stored
        // profile values.
        ChatMessageBean bean = new ChatMessageBean();
        // msg_id joins the millisecond clock and the user id as strings. For example, 5000 and
        // "42" give "500042".
        bean.setMsg_id(System.currentTimeMillis() + SPUtils.get("id", ""));
        bean.setFrom_user_name(SPUtils.get("name", ""));
        bean.setFrom_user_id(SPUtils.get("id", ""));
        // Text messages carry a formatted time from TimeUtils2, while the goods and image sends
        // store the millisecond count as a string.
        bean.setSend_time(TimeUtils2.getCurrentTimeStr());
        bean.setApp_type("android");
        bean.setMsg_type("1");
        bean.setInfo_type("1");
        bean.setFrom_user_token(SPUtils.get("token", ""));
        bean.setFrom_company_logo(SPUtils.get("headimg", ""));
        bean.setFrom_user_logo(SPUtils.get("headimg", ""));
        bean.setTo_user_id(id);
        bean.setHistory_type("2");
        bean.setMsg_content(content);
        // Saves the message to both history stores before the chat-list entry is touched.
        MainActivity.insetHistory(bean, id, title, SPUtils.get("companyId", "0"), System.currentTimeMillis() + "", "2", logo);
        MainActivity.insetHistory2(bean, id);
        // Any existing entry for this peer is removed, and a fresh one is inserted with this
        // content and the current millis, so the chat list shows this message as the latest.
        listBeans = MainActivity.queryList();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(id)) {
                MainActivity.deleteList(id);
            }
        }
        MainActivity.insetListTime(id, content, System.currentTimeMillis() + "", title, logo);
        // messageBeans is the list the adapter shows, or the caller's list after upMessage, so the
        // append followed by setData redraws it.
        messageBeans.add(bean);
        adapter.setData(messageBeans);

        rvList.scrollToPosition(messageBeans.size() - 1);
        rvList.scrollToPosition(adapter.getItemCount() - 1);

        // The input is cleared only after the bean has been stored and shown.
        edtMessage.setText("");
        // Handing the bean to MainActivity.handler with what 4 is the last step, after local
        // storage and display.
        Message message = new Message();
        message.what = 4;
        message.obj = bean;
        Log.d(TAG, "gotoSend: " + bean.toString());
        MainActivity.handler.sendMessage(message);


    }

    private void sendGoods() {
        // Sends goodsInfo from the intent as a goods card: history_type 3, with_obj_type 1, and
        // content "[链接]" plus the goods name. goodsInfo must be non-null here. The with_obj fields
        // let onItemClick reopen the goods by id.
        final ChatMessageBean bean = new ChatMessageBean();
        bean.setMsg_id(System.currentTimeMillis() + SPUtils.get("id", ""));
        bean.setFrom_user_name(SPUtils.get("name", ""));
        bean.setFrom_user_id(SPUtils.get("id", ""));
        bean.setSend_time(System.currentTimeMillis() + "");
        bean.setApp_type("android");
        bean.setMsg_type("1");
        bean.setInfo_type("1");
        bean.setFrom_user_token(SPUtils.get("token", ""));
        bean.setFrom_user_logo(SPUtils.get("headimg", ""));
        bean.setFrom_company_logo(SPUtils.get("headimg", ""));
        bean.setTo_user_id(id);
        bean.setHistory_type("3");
        bean.setWith_obj_img(goodsInfo.getUrl1());
        bean.setWith_obj_id(goodsInfo.getId());
        bean.setWith_obj_title(goodsInfo.getName());
        bean.setWith_obj_type("1");
        bean.setMsg_content("[链接]" + goodsInfo.getName());
        MainActivity.insetHistory(bean, id, title, SPUtils.get("companyId", "0"), System.currentTimeMillis() + "", "3", logo);
        MainActivity.insetHistory2(bean, id);
        listBeans = MainActivity.queryList();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(id)) {
                MainActivity.deleteList(id);
            }
        }
        MainActivity.insetListTime(id, "[链接]" + goodsInfo.getName(), System.currentTimeMillis() + "", title, logo);
        messageBeans.add(bean);
        adapter.setData(messageBeans);

        rvList.scrollToPosition(messageBeans.size() - 1);
        rvList.scrollToPosition(adapter.getItemCount() - 1);

        Message message = new Message();
        message.what = 4;
        message.obj = bean;
        Log.d(TAG, "sendGoods: " + bean.toString());
        MainActivity.handler.sendMessage(message);
    }

    private void sendOrderGoods() {
        // Follows the same flow as sendGoods, but the card comes from the goods picked in
        // SelectGoodsActivity, with with_obj_type 3. The bean's history_type is 4, while
        // insetHistory is passed type 3. onItemClick opens only types 1 and 2, so tapping this
        // card starts nothing.
        final ChatMessageBean bean = new ChatMessageBean();
        bean.setMsg_id(System.currentTimeMillis() + SPUtils.get("id", ""));
        bean.setFrom_user_name(SPUtils.get("name", ""));
        bean.setFrom_user_id(SPUtils.get("id", ""));
        bean.setSend_time(System.currentTimeMillis() + "");
        bean.setApp_type("android");
        bean.setMsg_type("1");
        bean.setInfo_type("1");
        bean.setFrom_user_token(SPUtils.get("token", ""));
        bean.setFrom_user_logo(SPUtils.get("headimg", ""));
        bean.setFrom_company_logo(SPUtils.get("headimg", ""));
        bean.setTo_user_id(id);
        bean.setHistory_type("4");
        bean.setWith_obj_img(sendGoodsIcon);
        bean.setWith_obj_id(sendGoodsId);
        bean.setWith_obj_title(sendGoodsName);
        bean.setWith_obj_type("3");
        bean.setMsg_content("[链接]" + sendGoodsName);
        MainActivity.insetHistory(bean, id, title, SPUtils.get("companyId", "0"), System.currentTimeMillis() + "", "3", logo);
        MainActivity.insetHistory2(bean, id);
        listBeans = MainActivity.queryList();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(id)) {
                MainActivity.deleteList(id);
            }
        }
        MainActivity.insetListTime(id, "[链接]" + sendGoodsName, System.currentTimeMillis() + "", title, logo);
        messageBeans.add(bean);
        adapter.setData(messageBeans);

        rvList.scrollToPosition(messageBeans.size() - 1);
        rvList.scrollToPosition(adapter.getItemCount() - 1);

        Message message = new Message();
        message.what = 4;
        message.obj = bean;
        Log.d(TAG, "sendOrderGoods: " + bean.toString());
        MainActivity.handler.sendMessage(message);
    }

    private void sendImg(String imagePath) {
        // Sends one uploaded image as msg_type 6, with the server path in with_obj_img and a fixed
        // placeholder text as content and list preview. upImgs calls it once per returned path.
        final ChatMessageBean bean = new ChatMessageBean();
        bean.setMsg_id(System.currentTimeMillis() + SPUtils.get("id", ""));
        bean.setFrom_user_name(SPUtils.get("name", ""));
        bean.setFrom_user_id(SPUtils.get("id", ""));
        bean.setSend_time(System.currentTimeMillis() + "");
        bean.setApp_type("android");
        bean.setMsg_type("6");
        bean.setInfo_type("1");
        bean.setFrom_user_token(SPUtils.get("token", ""));
        bean.setFrom_company_logo(SPUtils.get("headimg", ""));
        bean.setFrom_user_logo(SPUtils.get("headimg", ""));
        bean.setTo_user_id(id);
        bean.setHistory_type("2");
        bean.setMsg_content("图片");
        bean.setWith_obj_img(imagePath);
        MainActivity.insetHistory(bean, id, title, SPUtils.get("companyId", "0"), System.currentTimeMillis() + "", "2", logo);
        MainActivity.insetHistory2(bean, id);
        listBeans = MainActivity.queryList();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(id)) {
                MainActivity.deleteList(id);
            }
        }
        MainActivity.insetListTime(id, "图片", System.currentTimeMillis() + "", title, logo);
        messageBeans.add(bean);
        adapter.setData(messageBeans);

        rvList.scrollToPosition(messageBeans.size() - 1);
        rvList.scrollToPosition(adapter.getItemCount() - 1);

        edtMessage.setText("");
        Message message = new Message();
        message.what = 4;
        message.obj = bean;
        Log.d(TAG, "gotoSend: " + bean.toString());
        MainActivity.handler.sendMessage(message);


    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes messageBeans, the same list the adapter shows. A goods card (type 1) is
        // fetched fresh by id, and type 2 opens the order screen. An empty with_obj_id skips both.
        if ("1".equals(messageBeans.get(position).getWith_obj_type()) && !"".equals(messageBeans.get(position).getWith_obj_id())) {
            getGoodsInfo(messageBeans.get(position).getWith_obj_id());
        } else if ("2".equals(messageBeans.get(position).getWith_obj_type()) && !"".equals(messageBeans.get(position).getWith_obj_id())) {
            Intent intent = new Intent(ChatMessageActivity.this, OrderInfoActivity.class);
            intent.putExtra("id", messageBeans.get(position).getWith_obj_id());
            startActivity(intent);
        }
        // This check is separate from the card types, so an image message opens the photo viewer
        // with its with_obj_img path.
        if ("6".equals(messageBeans.get(position).getMsg_type())) {
            Intent intent = new Intent(ChatMessageActivity.this, ShowPhotoActivity.class);
            intent.putExtra("url", messageBeans.get(position).getWith_obj_img());
            startActivity(intent);
        }
    }

    private void getGoodsInfo(String goodsId) {
        // Posts the token and the goods id. CallBackProxy unwraps BaseApiResult, so onSuccess
        // receives the OrderInfo directly.
        PostRequest request = EasyHttp.post("releaseinfo/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", goodsId);
        request.execute(new CallBackProxy<BaseApiResult<OrderInfo>, OrderInfo>(new SimpleCallBack<OrderInfo>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(OrderInfo result) {
                // Any GoodsInfoActivity tracked by AppManager is asked to finish before a new one
                // starts with the fetched goods.
                appManager.finishActivity(GoodsInfoActivity.class);
                Intent intent = new Intent(ChatMessageActivity.this, GoodsInfoActivity.class);
                intent.putExtra("goodsInfo", result);
                startActivity(intent);
            }
        }) {
        });
    }

    /**
     * Back in front, such as when a chat opened on top of this one has closed: this is the open
     * chat again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        BaseApplication.activityName = getClass().getSimpleName();
        BaseApplication.chatId = id;
        current = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseApplication.chatId was set to the peer id in initView. Clearing it marks that no
        // chat is open; a chat that closes behind another leaves it to the one in front.
        if (current == this) {
            current = null;
            BaseApplication.chatId = "";
        }
        // Pairs with addActivity in onCreate.
        appManager.finishActivity(this);
    }

    @OnClick({R.id.iv_image, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // The image button asks for the camera permission first, and the picker opens only
                // when it is granted.
                getPermissions();
                break;
            case R.id.tv_send:
                // Empty text is not sent, but text made only of spaces still is.
                if (!"".equals(edtMessage.getText().toString())) {
                    gotoSend(edtMessage.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    //选择图片
    private void selectImage() {
        // Opens the multi-image picker with the camera shown, up to 9 images and no preselection.
        // The results come back to onActivityResult under request code 4.
        MultiImageSelector.create(this)
                .showCamera(true)
                .count(9)
                .multi()
                .origin(new ArrayList<String>())
                .start(this, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are acted on only with RESULT_OK. Code 4 carries picked paths in select_result,
        // and code 1008 carries the goods chosen in SelectGoodsActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                imgPaths = data.getStringArrayListExtra("select_result");
                upImgs(imgPaths);
            }
            if (requestCode == 1008) {
                sendGoodsId = data.getStringExtra("goodsId");
                sendGoodsIcon = data.getStringExtra("goodsIcon");
                sendGoodsName = data.getStringExtra("goodsName");
                sendOrderGoods();
            }
        }

    }

    //上传图片
    private void upImgs(List<String> imgPaths) {
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Multiplies before dividing in long arithmetic, so partial progress is not
                // truncated to 0. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.i("progress=" + progress);
                ((android.app.ProgressDialog) mProgressDialog.getDialog()).setProgress(progress);
                if (done) {
                    ((android.app.ProgressDialog) mProgressDialog.getDialog()).setMessage("上传完整");
                }
            }
        };
        ((android.app.ProgressDialog) mProgressDialog.getDialog()).setMessage("正在上传...");
        // All paths go in one request under upfile. The dialog text was reset just above because
        // an earlier finished upload leaves its done text on the reused dialog.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            fileList.add(new File(imgPaths.get(i)));
        }

        // Goes to baseUrl2 instead of the default base URL, and the reply is parsed by hand as
        // UpFile rather than through BaseApiResult.
        PostRequest request = EasyHttp.post("app/upload")
                .baseUrl(BaseApplication.baseUrl2)
                .params("token", SPUtils.get("token", ""))
                .addFileParams("upfile", fileList, progressCallBack);
        request.execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
            @Override
            public void onSuccess(String res) {
                UpFile uploadResult = GsonUtil.GsonToBean(res, UpFile.class);
                // Code 1000 counts as success. Each returned path becomes its own image message,
                // in the order the server lists them; any other code shows the server's msg.
                if (uploadResult.getCode() == 1000) {
                    for (int i = 0; i < uploadResult.getContent().getListPath().size(); i++) {
                        sendImg(uploadResult.getContent().getListPath().get(i));
                    }
                } else {
                    ToastUtil.showShortToast(uploadResult.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());

            }

        });
    }

    private void getPermissions() {
        // Only CAMERA is requested, and a fresh RxPermissions is created on each tap.
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            selectImage();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
    }

    /**
     * 显示提示信息
     **/
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.basic_help);
        builder.setMessage(R.string.basic_string_help_text);

        // 拒绝, 关闭对话框
        builder.setNegativeButton(R.string.basic_quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.basic_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Not cancelable, so the dialog closes only through its quit or settings button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own detail page, where the
        // denied permission can be granted.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // Opens goods selection with the chat title as factory name and the user's stored name.
        // The pick returns under request code 1008 and is sent by sendOrderGoods.
        Intent intent = new Intent(this, SelectGoodsActivity.class);
        intent.putExtra("factoryName", title);
        intent.putExtra("userName", SPUtils.get("name", ""));
        startActivityForResult(intent, 1008);
    }
}
