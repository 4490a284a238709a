/*
 * Fires the refresh or load-more listener only when a drag is released beyond the touch slop,
 * starting at the list's top or end; unlike the library, it draws and animates no header or
 * footer.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a layout around one list that refreshes when
 * the list is pulled down at its top and loads more when pulled up at its end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean noMoreData;
    private boolean atTop;
    private boolean atEnd;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildAt(0);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTop = !list.canScrollVertically(-1);
            atEnd = !list.canScrollVertically(1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (pulled > slop && atTop && refreshListener != null) {
                refreshListener.onRefresh(this);
            } else if (-pulled > slop && atEnd && loadMoreEnabled && !noMoreData && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh(boolean success) {
        noMoreData = false;
    }

    public void finishRefreshWithNoMoreData() {
        noMoreData = true;
    }

    /** Load-more finished: nothing is animated here, so nothing is left to stop. */
    public void finishLoadMore(boolean success) {
    }

    public void finishLoadMoreWithNoMoreData() {
        finishRefreshWithNoMoreData();
    }
}
