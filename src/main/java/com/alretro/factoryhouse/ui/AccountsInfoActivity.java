/*
 * Shows accounting records as an expandable list, where each month passed in under the
 * "monthLists" extra becomes a collapsed group header and that month's days are its children.
 * initView must run before initData, since initData hands the groups to a PatrolGroupAdapter on
 * the RecyclerView set up there and then wires header clicks. The pinned-header decoration keeps
 * the current group's header at the top while scrolling.
 */
package com.alretro.factoryhouse.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alretro.factoryhouse.PinnedHeaderRecyclerView.ExpandGroupItemEntity;
import com.alretro.factoryhouse.PinnedHeaderRecyclerView.PinnedHeaderItemDecoration;
import com.alretro.factoryhouse.PinnedHeaderRecyclerView.PinnedHeaderRecyclerView;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.PatrolGroupAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.AccountsDayList;
import com.alretro.factoryhouse.model.AccountsMonthList;

import java.util.ArrayList;
import java.util.List;

public class AccountsInfoActivity extends BaseActivity implements View.OnClickListener{
    PinnedHeaderRecyclerView rvInfo;
    @Override
    protected void initView() {
        findViewById(R.id.iv_break).setOnClickListener(this);
        rvInfo = findViewById(R.id.rv_info);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        layoutManager = new LinearLayoutManager(this);
        rvInfo.setLayoutManager(layoutManager);
        rvInfo.addItemDecoration(new PinnedHeaderItemDecoration());
    }

    @Override
    protected void initData() {
        // The caller must put a serializable List of AccountsMonthList under "monthLists", and the
        // cast is unchecked.
        monthLists = (List<AccountsMonthList>) getIntent().getSerializableExtra("monthLists");

        for (int i = 0; i < monthLists.size(); i++) {
            ExpandGroupItemEntity<AccountsMonthList,AccountsDayList> entity = new ExpandGroupItemEntity<>();
            // Groups start collapsed, so the list first shows only month headers.
            entity.setExpand(false);
            entity.setParent(monthLists.get(i));
            // dayLists is reused as a holder, and each pass overwrites it with the next month's
            // day list.
            dayLists = monthLists.get(i).getDayList();
            entity.setChildList(dayLists);
            dataList.add(entity);
        }
        adapter = new PatrolGroupAdapter();
        //设置数据
        adapter.setData(dataList);
        rvInfo.setAdapter(adapter);
        initEvent();
    }

    private List<AccountsDayList> dayLists = new ArrayList();
    List<ExpandGroupItemEntity<AccountsMonthList, AccountsDayList>> dataList = new ArrayList<>();
    PatrolGroupAdapter adapter;
    LinearLayoutManager layoutManager;
    List<AccountsMonthList> monthLists;

    private void initEvent() {

        //Header点击监听
        rvInfo.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            // position is the adapter position of the tapped header. The same position is used to
            // toggle the group and to scroll the header to offset 0, so the expanded children
            // appear beneath it.
            @Override
            public void onPinnedHeaderClick(int position) {
                //点击Header使状态改变
                adapter.switchExpand(position);
                //使Header弹到顶部
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }



    private View statusBar;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounts_info;
    }
}
