/*
 * Makes the list success callback public and required in each subclass.
 */
package com.live.cc.baselibrary.net.observer;

import java.util.List;

/**
 * For a whole list.
 */
public abstract class BaseLablebserver<T> extends BaseEntityObserver<List<T>> {
    @Override
    public abstract void success(List<T> data);
}
