/*
 * Pages the online-user list shown in HomeOnlineFragment, 12 users per request. onRefresh starts
 * at page 1 and loadMore steps the inherited page counter forward. Each call passes the list and
 * the observer's has-more flag to the view. Only loadMore overrides the failure hook, and it uses
 * it to undo its page step.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.home.contract.activity.OnlineUserListContract;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.views.fragment.HomeOnlineFragment;
import com.live.cc.net.ApiFactory;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class OnlineUserListPresenter extends BasePresenter<HomeOnlineFragment> implements OnlineUserListContract.Presenter {
    private int pageSize = 12;

    public OnlineUserListPresenter(HomeOnlineFragment view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        // If a refresh fails, this presenter gives the view no callback and page stays at 1.
        page = 1;
        ApiFactory.getInstance().getOnlineAnchorList(page, pageSize, new BaseEntityListObserver<PlatFormUserBean>() {
            @Override
            public void success(List<PlatFormUserBean> data, boolean isMore) {
                LogUtils.d("OnlineUserList getSeverData success size: " + data.size());
                view.refreshSuccess(data, isMore);
            }
        });
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the call asks for the page after the last one
        // requested.
        page++;
        ApiFactory.getInstance().getOnlineAnchorList(page, pageSize, new BaseEntityListObserver<PlatFormUserBean>() {
            @Override
            public void success(List<PlatFormUserBean> data, boolean isMore) {
                LogUtils.d("OnlineUserList loadMore success size: " + data.size());
                view.loadMoreSuccess(data, isMore);
            }

            @Override
            public void error() {
                // Undoes the increment so a retry requests the same page: page 3 fails, the
                // counter returns to 2, and the next loadMore asks for 3 again.
                page--;
            }
        });
    }
}
