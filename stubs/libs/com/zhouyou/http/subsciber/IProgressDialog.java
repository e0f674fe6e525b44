// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
