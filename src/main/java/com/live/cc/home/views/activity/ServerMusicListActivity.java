/*
 * Shows tracks in a pull-to-refresh list. onCreate wires the list, adapter and both listeners,
 * then asks the presenter for a first refresh. A pull calls onRefresh, and reaching the end calls
 * loadMore. refreshSuccess replaces the rows and loadMoreSuccess appends them; each ends the
 * layout's animation and marks no more data when the flag is false.
 */
package com.live.cc.home.views.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.contract.activity.ServerMusicListContract;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.presenter.activity.ServerMusicListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;


/**
 * The server's music list: name and singer a row.
 */
public class ServerMusicListActivity extends FragmentActivity implements ServerMusicListContract.View,
        OnRefreshListener, OnLoadMoreListener {
    private ServerMusicListPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Uses the platform's two-line list row: text1 holds the name and text2 the singer.
     */
    private final BaseQuickAdapter<ServerMusicBean, BaseViewHolder> adapter = new BaseQuickAdapter<ServerMusicBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        @Override
        protected void convert(BaseViewHolder helper, ServerMusicBean item) {
            helper.setText(android.R.id.text1, item.getName());
            helper.setText(android.R.id.text2, item.getSinger());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment_home_new layout, which supplies recylist and refreshLayout.
        setContentView(R.layout.fragment_home_new);
        RecyclerView list = findViewById(R.id.recylist);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        presenter = new ServerMusicListPresenter(this);
        presenter.start();
        // The first load starts at once, without waiting for a pull.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.onRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void refreshSuccess(List<ServerMusicBean> list, boolean hasMore) {
        // Replaces all rows, so a refresh after paging drops the earlier pages.
        adapter.setNewInstance(list);
        if (hasMore) {
            refreshLayout.finishRefresh(true);
        } else {
            // Ends the refresh and marks that there is no more data.
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<ServerMusicBean> list, boolean hasMore) {
        // A null page appends nothing but still ends the load below.
        if (list != null) adapter.addData(list);
        if (hasMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
