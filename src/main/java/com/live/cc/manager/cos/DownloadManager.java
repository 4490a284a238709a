/*
 * Declares a public class with no fields, constructors or methods, so instances hold no state.
 */
package com.live.cc.manager.cos;

public class DownloadManager {
}
