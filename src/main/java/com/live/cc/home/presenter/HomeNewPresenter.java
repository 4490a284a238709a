/*
 * Pages the home screen's anchor list for a HomeNewFragment, asking ApiFactory for 12 items per
 * request. onRefresh restarts at page 1 and loadMore steps forward from whatever value the
 * inherited page counter holds. Each call hands the list and the observer's has-more flag back to
 * the view.
 */
package com.live.cc.home.presenter;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.HomeNewContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.views.fragment.HomeNewFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class HomeNewPresenter extends BasePresenter<HomeNewFragment> implements HomeNewContract.Presenter {
    /**
     * Sent as the page size on every request; isMore comes from the observer and is not computed
     * against this value.
     */
    private int pageSize = 12;

    public HomeNewPresenter(HomeNewFragment view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so a refresh always asks for the first page, whatever loadMore
        // left behind.
        page = 1;
        ApiFactory.getInstance().getHomeNewAnchorList(page, pageSize, new BaseEntityListObserver<HomeAnchorBean>() {
            @Override
            public void success(List<HomeAnchorBean> data, boolean isMore) {
                LogUtils.d("OnlineUserList getSeverData success size: " + data.size());
                view.refreshSuccess(data, isMore);
            }

            @Override
            public void error() {
                // On failure the view still gets refreshSuccess, with a null list and isMore true,
                // so it must handle a null list.
                view.refreshSuccess(null, true);
            }
        });
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so after a refresh (page 1) this call asks for page 2.
        page++;
        ApiFactory.getInstance().getHomeNewAnchorList(page, pageSize, new BaseEntityListObserver<HomeAnchorBean>() {
            @Override
            public void success(List<HomeAnchorBean> data, boolean isMore) {
                LogUtils.d("OnlineUserList loadMore success size: " + data.size());
                view.loadMoreSuccess(data, isMore);
            }

            @Override
            public void error() {
                view.loadMoreSuccess(null, true);
                // Rolls the counter back after telling the view, so a retry asks for the same
                // page: page 2 fails, page returns to 1, and the next loadMore requests 2 again.
                page--;
            }
        });
    }
}
