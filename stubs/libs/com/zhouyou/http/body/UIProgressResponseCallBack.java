// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.body;

/** Upload progress of one file part, called on the main thread. */
public abstract class UIProgressResponseCallBack {
    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
