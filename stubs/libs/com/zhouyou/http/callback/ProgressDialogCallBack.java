// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.callback;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.disposables.Disposable;

/** Shows the dialog on start, dismisses it on completion or in onError (subclasses call super.onError). */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {
    private final Dialog dialog;
    private final boolean isShowProgress;
    private Disposable disposable;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        this(progressDialog, true, false);
    }

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.isShowProgress = isShowProgress;
        dialog = progressDialog == null ? null : progressDialog.getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCancel);
            if (isCancel) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void subscription(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onStart() {
        if (isShowProgress && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
