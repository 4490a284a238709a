/*
 * Ignores any data in a 200 answer and calls the no-argument success.
 */
package com.live.cc.baselibrary.net.observer;

/**
 * For answers without data.
 */
public abstract class BaseObserver extends BaseEntityObserver<Object> {
    public abstract void success();

    @Override
    protected void success(Object data) {
        success();
    }
}
