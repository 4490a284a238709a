/*
 * Hosts the home tab: a view pager with two child pages, 推荐 and 新人, linked to a scrolling title
 * indicator, plus buttons that open the rank and search screens. init refills the title and page
 * lists on every call but builds the adapters, navigator and pager links only while the pager has
 * no adapter. The TabPage methods supply this tab's index, icon, indicator colour and title
 * resource.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.RankActivity;
import com.live.cc.broadcaster.views.activity.SearchActivity;
import com.live.cc.home.contract.HomeTabContract;
import com.live.cc.home.presenter.HomeTabPresenter;
import com.live.cc.main.views.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BaseFragment;
import unnamed.IndicatorAdapter;
import unnamed.NavigatorHelper;
import unnamed.TabPage;
import unnamed.TabPagerAdapter;
import unnamed.ViewPagerHelper;

/**
 * 首页标签页（推荐，新人）
 */

public class HomeTabFragment extends BaseFragment<HomeTabPresenter> implements TabPage, HomeTabContract.View {

    @BindView(R.id.indicator_message)
    MagicIndicator indicator;
    @BindView(R.id.vp_message_main)
    ViewPager viewPager;

    private IndicatorAdapter indicatorAdapter;
    private TabPagerAdapter pagerAdapter;
    /**
     * Index i here and in titleList describe the same page, so both lists must keep the same
     * length and order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public HomeTabPresenter initPresenter() {
        return new HomeTabPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // Titles and pages are added in matching order, so position 0 is 推荐 and position 1 is 新人.
        // They are cleared first, as init runs again each time the view is created.
        titleList.clear();
        fragments.clear();
        titleList.add("推荐");//推荐
        titleList.add("新人");//新人
        fragments.add(new HomeFragment());
        fragments.add(new HomeNewFragment());
        // The adapters, navigator and pager wiring are built once per bound pager. Later init
        // calls on the same view skip this block.
        if (viewPager.getAdapter() == null) {
            indicatorAdapter = new IndicatorAdapter(titleList, viewPager);
            // The child fragment manager ties the two pages to this fragment's lifecycle rather
            // than to the activity's.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            CommonNavigator navigator = new CommonNavigator(activity);
            // Keeps the selected title near 80% of the navigator's width while the titles scroll.
            navigator.setScrollPivotX(0.8f);
            navigator.setAdapter(indicatorAdapter);
            indicator.setNavigator(navigator);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The helper starts at tab 0, matching setCurrentItem(0) above, so indicator and pager
            // agree before bind links them.
            NavigatorHelper homePageNavigatorHelper = new NavigatorHelper(indicator);
            homePageNavigatorHelper.attach(indicator);
            homePageNavigatorHelper.select(0);
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick(R.id.iv_home_rank)
    void clickRank() {
        // Called from the debounced click listener set up in HomeTabFragment_ViewBinding.
        launchActivity(RankActivity.class);
    }

    @OnClick(R.id.iv_home_search)
    void clickSearch() {
        launchActivity(SearchActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public int getTabIndex() {
        // The value comes from the static MainActivity.homeTabIndex, so this tab's position is
        // whatever that field holds when the method is called.
        return MainActivity.homeTabIndex;
    }

    @Override
    public int getTabIcons() {
        return R.drawable.check_main_home;
    }

    @Override
    public int getTabIndicators() {
        return R.color.color_333333;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_video;
    }

}
