/*
 * Declares a paged list of online users: the view takes each refreshed or added page with a flag
 * for further pages.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.PlatFormUserBean;

import java.util.List;

public interface OnlineUserListContract {
    interface View {
        void refreshSuccess(List<PlatFormUserBean> list, boolean hasMore);

        void loadMoreSuccess(List<PlatFormUserBean> list, boolean hasMore);
    }

    interface Presenter {
        void onRefresh();

        void loadMore();
    }
}
