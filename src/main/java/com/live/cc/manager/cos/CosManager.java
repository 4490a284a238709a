/*
 * A singleton that hands the compressed file of the first picked item to ApiFactory.upload. It
 * relays each observer stage (start, success with the returned path, error and completion) to the
 * caller's UploadCallback.
 */
package com.live.cc.manager.cos;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.net.ApiFactory;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Uploads a picked image to the storage; the callback gets the stored path.
 */
public class CosManager {
    private static final CosManager instance = new CosManager();

    public static CosManager getInstance() {
        return instance;
    }

    public void upload(List<LocalMedia> data, final UploadCallback callback) {
        // Only item 0 is sent. The list must be non-empty and that item must have a compress path,
        // or the call throws before any request is made.
        ApiFactory.getInstance().upload(new File(data.get(0).getCompressPath()), new BaseEntityObserver<String>() {
            @Override
            public void start() {
                callback.start();
            }

            @Override
            protected void success(String cosPath) {
                callback.uploadSuccess(cosPath);
            }

            @Override
            public void error() {
                // The base observer's own error handling runs before the callback is told.
                super.error();
                callback.error();
            }

            @Override
            public void completed() {
                callback.completed();
            }
        });
    }
}
