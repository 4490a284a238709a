/*
 * Receives the stages of an upload from CosManager: start, success with the stored path, error,
 * then completion.
 */
package com.live.cc.manager.cos;

public interface UploadCallback {
    void start();

    void uploadSuccess(String cosPath);

    void error();

    void completed();
}
