/*
 * Turns each API answer into one callback chosen by its code. onSubscribe calls start, and onNext
 * stores the answer and its message before dispatching: code 200 goes to success with the data,
 * 10001 to roomLock, 10002 to noPermission, and any other code to error. roomLock and noPermission
 * fall back to error unless a subclass overrides them. A failed stream takes its message from the
 * exception, shows it through error, then calls completed.
 */
package com.live.cc.baselibrary.net.observer;

import android.text.TextUtils;

import com.live.cc.net.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import unnamed.ToastUtils;

/**
 * Receives one API answer: start, then success, roomLock, noPermission or error, then completed.
 */
public abstract class BaseEntityObserver<T> implements Observer<BaseResponse<T>> {
    public static final int OK = 200;
    public static final int ROOM_LOCKED = 10001;
    public static final int NO_PERMISSION = 10002;
    protected BaseResponse<T> response;
    private String msg;

    protected abstract void success(T data);

    public void start() {
    }

    public void roomLock() {
        error();
    }

    public void noPermission() {
        error();
    }

    /** Shows the server's message. */
    public void error() {
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg);
    }

    public void completed() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Kept so subclasses can read fields beyond data, such as is_more for paging.
        this.response = response;
        msg = response.msg;
        if (response.code == OK) {
            success(response.data);
        } else if (response.code == ROOM_LOCKED) {
            roomLock();
        } else if (response.code == NO_PERMISSION) {
            noPermission();
        } else {
            error();
        }
    }

    @Override
    public void onError(Throwable e) {
        msg = e.getMessage();
        error();
        // RxJava ends a stream with either onError or onComplete, so completed runs once on either
        // path.
        completed();
    }

    @Override
    public void onComplete() {
        completed();
    }
}
