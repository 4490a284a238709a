/*
 * Declares a paged anchor list: the presenter offers refresh and load-more requests, and the view
 * takes each page with a flag for further pages.
 */
package com.live.cc.home.contract;

import com.live.cc.home.entity.HomeAnchorBean;

import java.util.List;

public interface HomeNewContract {
    interface View {
        void refreshSuccess(List<HomeAnchorBean> list, boolean hasMore);

        void loadMoreSuccess(List<HomeAnchorBean> list, boolean hasMore);
    }

    interface Presenter {
        void onRefresh();

        void loadMore();
    }
}
