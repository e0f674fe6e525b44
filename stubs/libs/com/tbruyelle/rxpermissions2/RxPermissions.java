// Small stand-in replacement for the RxPermissions library (com.tbruyelle.rxpermissions2), written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * request(...) emits true at once when every permission is already granted; otherwise it asks Android
 * through a headless fragment and emits, when the answer arrives, whether all are granted now.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                FragmentActivity host = activity != null ? activity : fragment.getActivity();
                if (host == null) {
                    emitter.onNext(false);
                    emitter.onComplete();
                } else if (allGranted(host, permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    // For an instance built from a Fragment, this stub still uses the activity's
                    // fragment manager, where the library uses that fragment's child manager.
                    FragmentManager fm = host.getSupportFragmentManager();
                    RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
                    if (f == null) {
                        f = new RequestFragment();
                        fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
                    }
                    // Only one emitter is kept per headless fragment, so a second request made
                    // before the first answer replaces it and the first subscriber never gets a
                    // value. The library keeps a subject for each permission.
                    f.emitter = emitter;
                    f.requestPermissions(permissions, 42);
                }
            }
        });
    }

    static boolean allGranted(android.content.Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            if (e != null && getActivity() != null) {
                e.onNext(allGranted(getActivity(), permissions));
                e.onComplete();
            }
        }
    }
}
