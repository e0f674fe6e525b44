/*
 * Loads three news lists in one cached POST and shows one title from each of two lists in two
 * vertically scrolling tickers, using fixed text when a list is empty. After that, a background
 * thread posts message 199 to a main-thread `Handler` every three seconds, and the handler
 * advances both tickers through their lists. The loop runs while `isRunning` is true and the
 * thread is still the one stored in `worker`, so `onDestroyView` ends it by clearing both. Tapping
 * either ticker opens `MessageListActivity2`, and a boolean extra tells it which ticker was
 * tapped.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.model.ArticleBean;
import com.alretro.factoryhouse.model.MainMessage;
import com.alretro.factoryhouse.model.MainNews;
import com.alretro.factoryhouse.ui.MessageListActivity2;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.AutoVerticalScrollTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MainMessageFragment extends BaseFragment {
    @BindView(R.id.tv_message)
    AutoVerticalScrollTextView tvMessage;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_message2)
    AutoVerticalScrollTextView tvMessage2;

    private List<MainMessage> messageList = new ArrayList<>();
    private List<MainMessage> messageList2 = new ArrayList<>();
    private List<ArticleBean> articleList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * This counter is shared by both tickers and is incremented once per tick.
     */
    private int number = 1;
    private boolean isRunning = true;
    /**
     * Written on the main thread and read in the worker's loop condition; `volatile` makes the
     * null set in `onDestroyView` visible to that thread.
     */
    private volatile Thread worker;
    // rotates both tickers every time the worker thread posts message 199
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Rotation needs at least two entries in both source lists. Each ticker cycles
            // through its own source list with number % size.
            if (msg.what == 199 && messageList2.size() >= 2 && articleList.size() >= 2) {
                // For example, with three entries the first tick shows index 2 % 3 = 2, then 0,
                // then 1.
                ++number;
                // The null checks cover a tick that arrives after `unbind()` has cleared the view
                // fields.
                if (tvMessage2 != null) {
                    tvMessage2.next();
                    tvMessage2.setText("[工艺] " + articleList.get(number % articleList.size()).getTitle());
                }

                if (tvMessage != null) {
                    tvMessage.next();
                    tvMessage.setText("[消息] " + messageList2.get(number % messageList2.size()).getTitle());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_message2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setListView();
    }

    @Override
    protected void initData() {

    }

    private void setListView() {
        EasyHttp.post("news/get")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24L * 60L * 60L)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_message")
                .execute(new CallBackProxy<BaseApiResult<MainNews>, MainNews>(new SimpleCallBack<MainNews>() {
                    @Override
                    public void onSuccess(MainNews mainNews) {
                        messageList = mainNews.getNewsList();
                        articleList = mainNews.getTechnologyList();
                        messageList2 = mainNews.getGczjNewsList();
                        // `list` keeps every line appended here across replies, two per successful
                        // call.
                        if (messageList2.size() != 0) {
                            list.add("[消息] " + messageList2.get(0).getTitle());
                        } else {
                            list.add("新浪广东:箱工场APP在广州诞生,专业化平台在广东筑巢引凤");
                        }

                        if (articleList.size() != 0) {
                            list.add("[工艺] " + articleList.get(0).getTitle());
                        } else {
                            list.add("[工艺]  电脑包功能性布料种类详解（上）");
                        }

                        // If the views were unbound before the reply came back, no ticker text is
                        // set and no worker thread is started.
                        if (tvMessage == null || tvMessage2 == null) {
                            return;
                        }
                        // The last two entries are the ones this call just appended: the message
                        // line, then the article line.
                        tvMessage.setText(list.get(list.size() - 2));
                        tvMessage2.setText(list.get(list.size() - 1));
                        worker = new Thread() {
                            public void run() {
                                // Comparing with `worker` makes an older thread exit once a newer
                                // one replaces it or the field is cleared.
                                while (isRunning && worker == this) {
                                    SystemClock.sleep(3000);
                                    // Message 199 is the only `what` the handler acts on.
                                    handler.sendEmptyMessage(199);
                                }
                            }
                        };
                        worker.start();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }
                }) {
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loop sees this at its next check, after the current sleep, so one more message can
        // still be posted.
        isRunning = false;
        worker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @OnClick({R.id.tv_message, R.id.tv_message2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                Intent intent = new Intent(getContext(), MessageListActivity2.class);
                // The "is" extra is true for the message ticker and false for the article ticker.
                intent.putExtra("is", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tv_message2:
                Intent intent2 = new Intent(getContext(), MessageListActivity2.class);
                intent2.putExtra("is", false);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
                break;
        }
    }
}
