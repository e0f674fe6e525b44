// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.cache.model;

/** FIRSTREMOTE: network first; on a network failure the last cached body (if not expired) is used. */
public enum CacheMode {
    FIRSTREMOTE
}
