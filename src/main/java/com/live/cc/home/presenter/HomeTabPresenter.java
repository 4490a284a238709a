/*
 * Binds a HomeTabFragment as the view of a presenter that adds nothing beyond BasePresenter.
 */
package com.live.cc.home.presenter;

import com.live.cc.home.contract.HomeTabContract;
import com.live.cc.home.views.fragment.HomeTabFragment;

import unnamed.BasePresenter;

public class HomeTabPresenter extends BasePresenter<HomeTabFragment> implements HomeTabContract.Presenter {
    public HomeTabPresenter(HomeTabFragment view) {
        super(view);
    }
}
