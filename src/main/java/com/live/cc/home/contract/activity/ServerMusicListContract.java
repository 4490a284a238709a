/*
 * Declares a paged track list: refresh and load-more requests, answered with a page and whether
 * more follow.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.ServerMusicBean;

import java.util.List;

public interface ServerMusicListContract {
    interface View {
        void refreshSuccess(List<ServerMusicBean> list, boolean hasMore);

        void loadMoreSuccess(List<ServerMusicBean> list, boolean hasMore);
    }

    interface Presenter {
        void onRefresh();

        void loadMore();
    }
}
