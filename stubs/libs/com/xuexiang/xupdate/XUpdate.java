// Small stand-in replacement for the XUpdate library (com.xuexiang.xupdate), written from the app's calls.
// update() POSTs to the check URL, runs the parser, and when it returns an entity with hasUpdate shows an
// AlertDialog whose confirm button opens the download URL (the system downloads the APK); no update or a
// failed check is only logged. As the app's absolute check URLs are placeholders, the check goes to the
// EasyHttp global base URL + the URL's path when that base URL is set (the app's backend answers it).
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.zhouyou.http.EasyHttp;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class XUpdate {
    private XUpdate() {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            final Handler main = new Handler(Looper.getMainLooper());
            EasyHttp.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Request request = new Request.Builder().url(checkUrl())
                                .post(new FormBody.Builder().build()).build();
                        final UpdateEntity entity;
                        try (Response response = EasyHttp.getOkHttpClient().newCall(request).execute()) {
                            if (!response.isSuccessful()) {
                                throw new IllegalStateException("HTTP " + response.code());
                            }
                            entity = parser.parseJson(response.body().string());
                        }
                        if (entity == null || !entity.isHasUpdate()) {
                            Log.i("XUpdate", "no new version");
                            return;
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                show(entity);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("XUpdate", "update check failed", e);
                    }
                }
            });
        }

        private String checkUrl() {
            String base = EasyHttp.getInstance().getBaseUrl();
            HttpUrl url = HttpUrl.parse(updateUrl);
            if (base == null || base.isEmpty() || url == null) {
                return updateUrl;
            }
            return EasyHttp.join(base, url.encodedPath().substring(1));
        }

        private void show(final UpdateEntity entity) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            String info = entity.getUpdateContent() == null ? "" : entity.getUpdateContent();
            if (entity.getSize() > 0) {
                info = "新版本大小：" + String.format("%.1f", entity.getSize() / 1024f) + "M\n\n" + info;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(info)
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
            if (!entity.isForce()) {
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        }
    }
}
