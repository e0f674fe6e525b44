/*
 * Lets the user pick a spending item for a bookkeeping entry from a left list of tabs and a right
 * list of that tab's items; tapping an item returns its name. Tabs and items live in one List of
 * AccountsTabList. It is read from SPUtils under "accountsList" in initData, changed in memory
 * when an item's flag is toggled, and written back in onStop. Tab 0 holds the flagged items copied
 * from the other tabs, and onStartClick keeps both places in step.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.AccountsTabAdapter;
import com.alretro.factoryhouse.adapter.AccountsTabListAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.AccountsListBean;
import com.alretro.factoryhouse.model.AccountsTabList;
import com.alretro.factoryhouse.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记账选择消费项目的界面
 */
public class AccountsListActivity extends BaseActivity implements AccountsTabListAdapter.OnItemStartListener{

    private TextView textView;
    private ListView lvTab, lvList;

    private View statusBar;

    /**
     * The index into this list is the tab position, and tabItem picks which tab's items the right
     * list shows.
     */
    private List<com.alretro.factoryhouse.model.AccountsTabList> listBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_accounts_list;
    }

    @Override
    protected void initView() {
        ((ImageView) findViewById(R.id.iv_break)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = findViewById(R.id.tv_title);
        lvTab = findViewById(R.id.lv_tab);
        lvList = findViewById(R.id.lv_list);

        statusBar = findViewById(R.id.statusBar);

        setStatusBarShow(true, statusBar);
    }

    AccountsTabAdapter tabAdapter;
    Gson gson = new Gson();

    /**
     * Builds the six default tabs, giving tab i the names from str(i+1), and saves them as JSON
     * under "accountsList". Every default item starts flagged true, which fits tab 0 already
     * listing every name from the other tabs.
     */
    private void saveDefaultTabs() {
        String str0[] = {"常用", "餐饮", "交通", "购物", "生意", "娱乐"};
        String str1[] = {"早餐", "午餐", "晚餐", "买菜", "打车", "公交", "加油", "宵夜", "买菜", "酒席应酬", "电影"};
        String str2[] = {"早餐", "午餐", "晚餐", "宵夜"};
        String str3[] = {"打车", "公交", "加油"};
        String str4[] = {"买菜"};
        String str5[] = {"酒席应酬"};
        String str6[] = {"电影"};
        for (int i = 0; i < str0.length; i++) {
            com.alretro.factoryhouse.model.AccountsTabList accountsTabList = new com.alretro.factoryhouse.model.AccountsTabList();
            accountsTabList.setName(str0[i]);


            // This local list shadows the field. Each tab gets a fresh one, and only the if below
            // that matches the tab's index fills it.
            List<AccountsListBean> listBeans = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < str1.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str1[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }

            if (i == 1) {
                for (int j = 0; j < str2.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str2[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }
            if (i == 2) {
                for (int j = 0; j < str3.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str3[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }
            if (i == 3) {
                for (int j = 0; j < str4.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str4[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }
            if (i == 4) {
                for (int j = 0; j < str5.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str5[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }
            if (i == 5) {
                for (int j = 0; j < str6.length; j++) {
                    AccountsListBean listBean = new AccountsListBean();
                    listBean.setIs(true);
                    listBean.setName(str6[j]);
                    listBeans.add(listBean);
                }
                accountsTabList.setListBeans(listBeans);
            }
            // Appends to the field, which is still the empty initial list when initData calls this
            // on first use; initData then replaces it with the parsed JSON.
            this.listBeans.add(accountsTabList);
        }

        String s = gson.toJson(this.listBeans);
        Log.d(TAG, "saveDefaultTabs: " + s);
        SPUtils.put("accountsList", s);
    }

    AccountsTabListAdapter listAdapter;

    @Override
    protected void initData() {
        // The saved JSON under "accountsList" is the source of the tabs and items shown here; on
        // first use saveDefaultTabs saves the defaults there.
        String list = SPUtils.get("accountsList", "");
        if (list.isEmpty()) {
            saveDefaultTabs();
            list = SPUtils.get("accountsList", "");
        }

        // Parsing produces new bean objects, so an item in tab 0 and its namesake in another tab
        // are distinct objects, and onStartClick matches them by name.
        listBeans = gson.fromJson(list, new TypeToken<List<com.alretro.factoryhouse.model.AccountsTabList>>() {
        }.getType());

        tabAdapter = new AccountsTabAdapter(this, listBeans, 0);
        lvTab.setAdapter(tabAdapter);
        lvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recreates the tab adapter with the tapped position in place of the initial 0,
                // then records the tab and refreshes the item list.
                tabAdapter = new AccountsTabAdapter(AccountsListActivity.this, listBeans, position);
                lvTab.setAdapter(tabAdapter);
                tabItem = position;
                setList();
            }
        });
        setList();
    }

    private void setList() {
        // A new item adapter is built on every call, so it reflects the current tabItem and any
        // flags onStartClick changed.
        listAdapter = new AccountsTabListAdapter(this, listBeans.get(tabItem).getListBeans());
        listAdapter.setOnItemStartClickListener(this);
        lvList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns the tapped item's name as the "name" extra with RESULT_OK and closes.
                // position indexes the current tab's item list.
                intent.putExtra("name", listBeans.get(tabItem).getListBeans().get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private int tabItem = 0;

    @Override
    public void onStartClick(int position, boolean is) {
        Log.d(TAG, "onStartClick: " + position + is);
        // 9999 marks "not found". setPosition is the item's index in tab 0, and setTab is the tab
        // whose entry at posit gets toggled.
        int setPosition = 9999;
        int setTab = 9999;
        int posit = position;

        // From tab 0 the tapped item is looked up by name in each other tab. break leaves only the
        // inner loop, so the last tab holding the name wins. Example: 早餐 at position 0 is found in
        // tab 1 at index 0, giving setTab 1, posit 0 and setPosition 0.
        if (tabItem == 0) {
            for (int j = 1; j < listBeans.size(); j++) {
                for (int i = 0; i < listBeans.get(j).getListBeans().size(); i++) {
                    if (listBeans.get(0).getListBeans().get(position).getName()
                            .equals(listBeans.get(j).getListBeans().get(i).getName())) {
                        posit = i;
                        setPosition = position;
                        setTab = j;
                        break;
                    }
                }
            }
        } else {
            // From another tab the item is searched by name in tab 0 (absent when unstarred). posit
            // stays the item's position in the current tab.
            setTab = tabItem;
            for (int j = 0; j < listBeans.get(0).getListBeans().size(); j++) {
                if (listBeans.get(tabItem).getListBeans().get(position).getName()
                        .equals(listBeans.get(0).getListBeans().get(j).getName())) {
                    setPosition = j;
                    setTab = tabItem;
                    break;
                }
            }
        }


        // Both copies get the flag flipped from is, and the tab 0 copy only when one was found.
        if (setPosition != 9999) listBeans.get(0).getListBeans().get(setPosition).setIs(!is);
        listBeans.get(setTab).getListBeans().get(posit).setIs(!is);
        // is holds the flag as it was before the tap: true removes the name from tab 0, false
        // appends the item there.
        if (is) {
            // Every copy in tab 0 goes, so a name listed there twice (买菜) is unstarred whole.
            String name = listBeans.get(setTab).getListBeans().get(posit).getName();
            listBeans.get(0).getListBeans().removeIf(bean -> name.equals(bean.getName()));
        } else {
            // Appends the very object from the source tab, so both tabs share it until the next
            // save and reload. Example: an unflagged 打车 tapped in tab 2 has no tab 0 match, so it
            // is flipped to true and added at the end of tab 0.
            listBeans.get(0).getListBeans().add(listBeans.get(setTab).getListBeans().get(posit));
        }


        // Rebuilds the right list so the changed flags and tab 0 contents show.
        setList();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves every flag and tab 0 change, so the next initData reads them back instead of the
        // defaults.
        SPUtils.put("accountsList", gson.toJson(listBeans));
    }
}
