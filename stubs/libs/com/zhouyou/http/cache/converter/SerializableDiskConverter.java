// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter implements IDiskConverter {
}
