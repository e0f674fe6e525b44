// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** POST builder: form fields, or multipart when files are added. URL = (baseUrl or global base URL) + path. */
public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final String url;
    private String baseUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>(); // {key, File, fileName, UIProgressResponseCallBack}
    private CacheMode cacheMode;
    private String cacheKey;
    private long cacheTime = -1;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file, String fileName, UIProgressResponseCallBack callBack) {
        files.add(new Object[]{key, file, fileName, callBack});
        return this;
    }

    public PostRequest addFileParams(String key, List<File> list, UIProgressResponseCallBack callBack) {
        for (File f : list) {
            files.add(new Object[]{key, f, f.getName(), callBack});
        }
        return this;
    }

    public PostRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public PostRequest cacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** Seconds; -1 = never expires. */
    public PostRequest cacheTime(long seconds) {
        cacheTime = seconds;
        return this;
    }

    public PostRequest cacheKey(String key) {
        cacheKey = key;
        return this;
    }

    /**
     * The converter argument is dropped in this stub, so the cache format does not change with it;
     * in RxEasyHttp the converter is what writes the cached data to disk and reads it back.
     */
    public PostRequest cacheDiskConverter(IDiskConverter converter) {
        return this;
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return run(callBack, null, callBack.getType());
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        return run(proxy.getCallBack(), proxy.getType(), proxy.getDataType());
    }

    private <T> Disposable run(final CallBack<T> cb, final Type resultType, final Type dataType) {
        final Task task = new Task();
        cb.subscription(task);
        onMain(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        EasyHttp.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object data;
                try {
                    data = parse(fetch(task), resultType, dataType);
                } catch (Throwable e) {
                    final ApiException ex = ApiException.handleException(e);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!task.isDisposed()) {
                                cb.onError(ex);
                            }
                        }
                    });
                    return;
                }
                @SuppressWarnings("unchecked") final T t = (T) data;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!task.isDisposed()) {
                            cb.onSuccess(t);
                            cb.onCompleted();
                        }
                    }
                });
            }
        });
        return task;
    }

    private static Object parse(String body, Type resultType, Type dataType) throws ApiException {
        if (dataType == String.class) {
            return body;
        }
        Object data;
        try {
            if (resultType == null) {
                data = GSON.fromJson(body, dataType);
            } else {
                ApiResult<?> result = GSON.fromJson(body, resultType);
                if (result == null) {
                    throw new ApiException(ApiException.ERROR.PARSE_ERROR, "解析错误");
                }
                if (!result.isOk()) {
                    throw new ApiException(result.getCode(), result.getMsg());
                }
                data = result.getData();
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new ApiException(e, ApiException.ERROR.PARSE_ERROR, "解析错误");
        }
        if (data == null) {
            throw new ApiException(ApiException.ERROR.NULLPOINTER_EXCEPTION, "NullPointerException");
        }
        return data;
    }

    private String fetch(Task task) throws Exception {
        try {
            Request request = new Request.Builder()
                    .url(EasyHttp.join(baseUrl == null || baseUrl.isEmpty() ? EasyHttp.getInstance().getBaseUrl() : baseUrl, url))
                    .post(body()).build();
            Call call = EasyHttp.getOkHttpClient().newCall(request);
            task.call = call;
            if (task.isDisposed()) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
                }
                writeCache(text);
                return text;
            }
        } catch (IOException e) {
            String cached = readCache();
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }

    private RequestBody body() {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                throw new IllegalArgumentException("Field map contained null value for key '" + e.getKey() + "'.");
            }
        }
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Object[] f : files) {
            String name = (String) f[2];
            String mime = URLConnection.guessContentTypeFromName(name);
            RequestBody part = RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), (File) f[1]);
            multi.addFormDataPart((String) f[0], name,
                    f[3] == null ? part : new ProgressBody(part, (UIProgressResponseCallBack) f[3]));
        }
        return multi.build();
    }

    private File cacheFile() {
        Context context = EasyHttp.getContext();
        if (cacheMode != CacheMode.FIRSTREMOTE || cacheKey == null || context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "easyhttp");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(cacheKey.hashCode()));
    }

    private void writeCache(String text) {
        File file = cacheFile();
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes("UTF-8"));
            } catch (IOException ignored) {
            }
        }
    }

    private String readCache() {
        File file = cacheFile();
        if (file == null || !file.isFile()
                || (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime * 1000L)) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static final class Task implements Disposable {
        volatile boolean disposed;
        volatile Call call;

        @Override
        public void dispose() {
            disposed = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Reports bytes written of one part to the main thread, once per percent step. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastStep = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long bytes = written;
                    final boolean done = bytes >= total;
                    long step = total > 0 ? bytes * 100 / total : 0;
                    if (step != lastStep || done) {
                        lastStep = step;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onUIResponseProgress(bytes, total, done);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
