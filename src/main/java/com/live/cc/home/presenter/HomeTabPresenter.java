package com.live.cc.home.presenter;

import com.live.cc.home.contract.HomeTabContract;
import com.live.cc.home.views.fragment.HomeTabFragment;

import unnamed.bpa;

public class HomeTabPresenter extends bpa<HomeTabFragment> implements HomeTabContract.Presenter {
    public HomeTabPresenter(HomeTabFragment view) {
        super(view);
    }
}
