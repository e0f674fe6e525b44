// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.cache.converter;

/** Marker: this stand-in caches the raw response text, so converters only select nothing. */
public interface IDiskConverter {
}
