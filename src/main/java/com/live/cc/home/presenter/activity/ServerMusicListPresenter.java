/*
 * Pages the server music list for ServerMusicListActivity, 20 tracks per request with the fixed
 * "manual" argument, using the same refresh and load-more pattern on the inherited page counter.
 * BaseLablebserver returns no has-more flag, so it is derived here by comparing the page length
 * with pageSize.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.contract.activity.ServerMusicListContract;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.views.activity.ServerMusicListActivity;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class ServerMusicListPresenter extends BasePresenter<ServerMusicListActivity> implements ServerMusicListContract.Presenter {
    private int pageSize = 20;

    public ServerMusicListPresenter(ServerMusicListActivity view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        page = 1;
        ApiFactory.getInstance().getMusicList("manual", page, pageSize, new BaseLablebserver<ServerMusicBean>() {
            @Override
            public void success(List<ServerMusicBean> data) {
                // The list may be null, so its size is logged only when it is present; a null list
                // is still passed on to the view.
                if (null != data) {
                    LogUtils.d("getMusicList success data size: " + data.size());
                }
                // A full page means more may follow: 20 items gives true, 13 gives false, null
                // gives false. A last page of exactly 20 still gives true, and the next loadMore
                // then gets an empty page and false.
                view.refreshSuccess(data, data != null && data.size() == pageSize);
            }
        });
    }

    @Override
    public void loadMore() {
        page++;
        ApiFactory.getInstance().getMusicList("manual", page, pageSize, new BaseLablebserver<ServerMusicBean>() {
            @Override
            public void success(List<ServerMusicBean> data) {
                if (null != data) {
                    LogUtils.d("getMusicList success data size: " + data.size());
                }
                view.loadMoreSuccess(data, data != null && data.size() == pageSize);
            }

            @Override
            public void error() {
                // Restores the counter after a failed load, so the same page is requested next
                // time.
                page--;
            }
        });
    }
}
