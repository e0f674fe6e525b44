// Plain stand-in for WeChat sharing (WeChat is a service that is not rebuilt): it reports that
// WeChat is not installed, and a share attempt only shows that as a toast.
package com.alretro.factoryhouse.utils;

import android.content.Context;

public class WechatShareTool {
    public WechatShareTool(Context context) {
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public void shareImage(String imagePath, boolean toTimeline) {
        ToastUtil.showShortToast("未安装微信");
    }
}
