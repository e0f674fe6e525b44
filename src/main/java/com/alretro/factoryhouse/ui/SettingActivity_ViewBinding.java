/*
 * Binds SettingActivity's views into its fields, gives nine views a debouncing click listener and
 * remembers each so unbind can detach it. Eight of them pass the clicked view to
 * onViewClicked(View); the ninth sits on the source root itself and calls onViewClicked(). unbind
 * clears fourteen fields, then the nine listeners, and refuses to run twice.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.SlideSwitchButton.SlideSwitchButton;
import com.alretro.factoryhouse.view.CircleImageView;

/**
 * Binds SettingActivity's fields and click handlers. The click ids of the @Optional method are all
 * required fields as well, so they are looked up as required views and no null check is needed.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivSettingBreakView;
  private View llUserIconView;
  private View llUserNameView;
  private View llResetPasswordView;
  private View llBangdingView;
  private View llDeleteView;
  private View llVersionView;
  private View tvExitView;
  /**
   * Holds the source view itself, whose listener is the no-argument one.
   */
  private View rootView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With the decor view as source, the root listener below sits on the whole window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the field; findRequiredView still throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_setting_break, "field 'ivSettingBreak'");
    target.ivSettingBreak = Utils.castView(view, R.id.iv_setting_break, "field 'ivSettingBreak'", ImageView.class);
    ivSettingBreakView = view;
    // Debouncing drops a repeat tap before the main thread re-enables clicks, so a double tap acts
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBar is a plain View, so no cast or type check is done.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Cast to the app's CircleImageView; a plain ImageView under this id would fail the check.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "field 'llUserIcon'");
    target.llUserIcon = Utils.castView(view, R.id.ll_user_icon, "field 'llUserIcon'", LinearLayout.class);
    llUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only: no listener, unlike the ll_user_name row bound next.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset_password, "field 'llResetPassword'");
    target.llResetPassword = Utils.castView(view, R.id.ll_reset_password, "field 'llResetPassword'", LinearLayout.class);
    llResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bangding, "field 'llBangding'");
    target.llBangding = Utils.castView(view, R.id.ll_bangding, "field 'llBangding'", LinearLayout.class);
    llBangdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; any reaction to toggling must be set up by the activity itself.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.bt_switch, "field 'switchButton'", SlideSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is shown here while the ll_version row takes the tap.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like the other seven, passes the tapped view so the handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // @OnClick() without ids: ButterKnife binds the listener to the root (source) view.
    view = source;
    // Stored so unbind can remove this listener from the root view.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only taps that no clickable child consumes reach this listener.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields first, then listeners; the stored view copies keep the second step working after the
    // target's fields are null.
    target.ivSettingBreak = null;
    target.statusBar = null;
    target.ivUserIcon = null;
    target.llUserIcon = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.llUserName = null;
    target.llResetPassword = null;
    target.llBangding = null;
    target.switchButton = null;
    target.llDelete = null;
    target.tvAppVersion = null;
    target.llVersion = null;
    target.tvExit = null;

    ivSettingBreakView.setOnClickListener(null);
    ivSettingBreakView = null;
    llUserIconView.setOnClickListener(null);
    llUserIconView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llResetPasswordView.setOnClickListener(null);
    llResetPasswordView = null;
    llBangdingView.setOnClickListener(null);
    llBangdingView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    // The root listener is cleared too, or a tap on the root would still call onViewClicked on the
    // released activity.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
