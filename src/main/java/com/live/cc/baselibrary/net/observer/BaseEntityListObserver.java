package com.live.cc.baselibrary.net.observer;

import java.util.List;

/**
 * For a page of a list, with whether more pages follow.
 */
public abstract class BaseEntityListObserver<T> extends BaseEntityObserver<List<T>> {
    public abstract void success(List<T> data, boolean isMore);

    @Override
    protected void success(List<T> data) {
        success(data, response.is_more);
    }
}
