/*
 * Connects ReleaseArticleActivity's view fields and click handling to its layout. The constructor
 * finds each view by id in source, which is the window's decor view by default, and stores it in
 * the matching field. The three clickable views all forward to onViewClicked through debouncing
 * listeners. unbind works only once: it clears the fields and removes the listeners.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ReleaseArticleActivity_ViewBinding implements Unbinder {
  private ReleaseArticleActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View tvSaveView;
  private View ivBreakView;
  private View ivImageView;

  @UiThread
  public ReleaseArticleActivity_ViewBinding(ReleaseArticleActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseArticleActivity_ViewBinding(final ReleaseArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops quick repeat clicks before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseArticleActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvSave = null;
    target.ivBreak = null;
    target.ivImage = null;
    target.edtTitle = null;
    target.edtMessage = null;
    target.rvPhoto = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
