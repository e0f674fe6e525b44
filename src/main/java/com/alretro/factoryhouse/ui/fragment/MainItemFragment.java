/*
 * Fetches the company-type list with a POST that is cached on disk under one key, then lays the
 * items out as pages of eight in four-column grids inside a ViewPager that has a circle indicator.
 * `initView` must run before a reply arrives, because `setData` uses the pager adapter and the
 * host activity stored there. Tapping an item turns its page and position back into an index into
 * the full list and passes it to `MainActivity.gotoFactoryFragment`.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.GridViewAdapter;
import com.alretro.factoryhouse.adapter.ViewPagerAdapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.model.MainItem2;
import com.alretro.factoryhouse.model.MainItem3;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CirclePageIndicator;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MainItemFragment extends BaseFragment {

    @BindView(R.id.vp_main_item)
    ViewPager view_pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private ViewPagerAdapter adapter;
    private List<GridView> gridList = new ArrayList<>();
    private List<MainItem3> dataList = new ArrayList<>();
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast throws `ClassCastException` if this fragment is hosted by any activity other
        // than `MainActivity`.
        mainActivity = (MainActivity) getActivity();
        adapter = new ViewPagerAdapter();
        view_pager.setAdapter(adapter);
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(view_pager);
    }

    @Override
    protected void initData() {
        // The proxy unwraps the `BaseApiResult` envelope so the callbacks get `MainItem2`
        // directly. The cache lifetime is 86,400, one day in seconds.
        EasyHttp.post("companyType/listByParam")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24L * 60L * 60L)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_item_bean")
                .execute(new CallBackProxy<BaseApiResult<MainItem2>, MainItem2>(new SimpleCallBack<MainItem2>() {
                    @Override
                    public void onSuccess(MainItem2 mainItem2) {
                        // A reply for a fragment that has left its screen has no context to build
                        // the pages in.
                        if (getContext() == null) return;
                        dataList = mainItem2.getList();
                        setData();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }
                }) {
                });
    }

    private void setData() {
        // A second successful reply rebuilds every page, so the old grids are dropped first to
        // avoid duplicate pages.
        if (gridList.size() > 0) gridList.clear();

        // eight items per page, four columns per grid
        int pageCount = dataList.size() % 8 == 0 ? dataList.size() / 8 : dataList.size() / 8 + 1;
        // For example, 17 items give 17 / 8 + 1 = 3 pages and 16 items give 2. An empty list gives
        // none.
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(getContext());
            // Each grid adapter receives the whole list together with its page index `i`.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), dataList, i);
            gridView.setNumColumns(4);
            gridView.setAdapter(gridViewAdapter);
            // The anonymous listener can only capture an effectively final copy of the loop
            // counter.
            final int finalI = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // For example, position 2 on page 1 opens item 1 * 8 + 2 = 10 of `dataList`.
                    mainActivity.gotoFactoryFragment(finalI * 8 + position);
                }
            });
            gridList.add(gridView);
        }

        adapter.add(gridList);
    }
}
