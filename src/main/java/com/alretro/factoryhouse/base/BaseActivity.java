/*
 * Base for the app's screens that fixes the setup order in onCreate: register with AppManager,
 * record the screen name in BaseApplication.activityName, set the layout from getLayoutId, bind
 * views with ButterKnife, then call initView and initData. Subclasses can therefore use bound
 * views in both hooks, and initView always runs before initData. onDestroy undoes the registration
 * and the binding. Shared helpers cover the status bar, the expired-login dialog, image cropping,
 * the permission-settings dialog and sizing a ListView to its rows.
 */
package com.alretro.factoryhouse.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.utils.AppManager;
import com.alretro.factoryhouse.utils.SPUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /** Session keys cleared when the server says the login is no longer valid. */
    private static final String[] SESSION_KEYS = {"token", "mobile", "exp", "id", "headimg", "name", "XQ",
            "pid", "cate", "companyId", "applyStatus", "verified", "alipayAuth"};

    /**
     * Package name plus simple class name, set in onCreate; null before then.
     */
    protected String TAG;
    /** Where the camera writes its photo; kept when Android recreates the screen meanwhile. */
    protected String photo_path;
    protected AppManager appManager = AppManager.getAppManager();
    /**
     * Set by binding in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager.addActivity(this);
        TAG = getPackageName() + "." + getClass().getSimpleName();
        BaseApplication.activityName = getClass().getSimpleName();
        setContentView(getLayoutId());
        // Must come after setContentView, because ButterKnife finds the views in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result arriving after the activity is recreated can still find
        // its file.
        outState.putString("photo_path", photo_path);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when saved state exists, so the bundle is not null here.
        photo_path = savedInstanceState.getString("photo_path");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.removeActivity(this);
        // Unbinds once and drops the reference; the null check skips this if binding never
        // happened.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Draws the window under a translucent status bar and sizes the placeholder view to it. */
    protected void setStatusBarShow(boolean show, View statusBar) {
        // A null placeholder does nothing, not even the window flag.
        if (statusBar == null) {
            return;
        }
        if (show) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            // Without layout params the height is left unchanged, but the view is still shown.
            if (lp != null) {
                lp.height = getStatusBarHeight();
                statusBar.setLayoutParams(lp);
            }
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; id 0 means it was not
        // found, and the height is then 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the content out under a translucent status bar. */
    protected void fullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Clears the session, then offers to open the login screen (result 1011). */
    public void gotoLogin(String msg) {
        // The keys are removed before the finishing check, so the session is cleared even when no
        // dialog can be shown.
        for (String key : SESSION_KEYS) {
            SPUtils.remove(key);
        }
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 1011 brings the login result back to this activity's
                        // onActivityResult; the negative button only dismisses.
                        startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 1011);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Opens the cropper on source; the result comes back as UCrop.REQUEST_CROP. */
    protected void startCrop(Uri source, int aspectX, int aspectY) {
        // The timestamp gives each crop its own file in the cache dir, such as crop_<millis>.jpg.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).withAspectRatio(aspectX, aspectY).start(this);
    }

    public void showMissingPermissionDialog() {
        // Not cancelable, so back and outside touches do nothing; only the two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.basic_help)
                .setMessage(R.string.basic_string_help_text)
                .setNegativeButton(R.string.basic_quit, null)
                .setPositiveButton(R.string.basic_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /** Gives a list inside a scroll view the full height of its rows. */
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // If the list is already laid out, rows are measured at most its width; otherwise they are
        // measured UNSPECIFIED, at their natural width.
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row for each index, so rows are
            // measured fresh and nothing is recycled.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100px with a 2px divider give 300 + 2*2 =
        // 304; for an empty list, max keeps the divider term at 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
