/*
 * Binds PhotoBrowseActivity's views to its fields and sends clicks from six of them to its single
 * onViewClicked handler. The constructor finds each view by id under a root view. For clickable
 * views it also keeps the view here, so that unbind can later remove the listener. unbind nulls
 * the activity's fields and those listeners. It throws if called a second time, because target is
 * then already null.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.R;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; this null is what a repeated unbind call detects before it throws.
   */
  private PhotoBrowseActivity target;

  /**
   * These six views are kept so unbind can detach their listeners after it has nulled the
   * activity's own fields.
   */
  private View ivBreakClickView;

  private View tvNextClickView;

  private View tvCutClickView;

  private View tvSelectClickView;

  private View ivSelectClickView;

  private View tvOilClickView;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(final PhotoBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakClickView = view;
    // The click gets the actual view, and the activity's switch on its id picks the action; the
    // base class suppresses clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and the thumbnail list are only bound, with no click handling; the activity
    // attaches their listeners itself.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tvCut' and method 'onViewClicked'");
    target.tvCut = Utils.castView(view, R.id.tv_cut, "field 'tvCut'", TextView.class);
    tvCutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text and the icon of the select control are bound separately, and both call the same
    // handler, which treats them alike.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil, "field 'tvOil' and method 'onViewClicked'");
    target.tvOil = Utils.castView(view, R.id.tv_oil, "field 'tvOil'", TextView.class);
    tvOilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    // A second unbind is rejected with an exception, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.tvPhotoNum = null;
    target.tvNext = null;
    target.banner = null;
    target.rvPhoto = null;
    target.tvCut = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.tvOil = null;

    // The listeners capture target, so leaving them on views that outlive this binding would keep
    // the activity referenced.
    ivBreakClickView.setOnClickListener(null);
    ivBreakClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvCutClickView.setOnClickListener(null);
    tvCutClickView = null;
    tvSelectClickView.setOnClickListener(null);
    tvSelectClickView = null;
    ivSelectClickView.setOnClickListener(null);
    ivSelectClickView = null;
    tvOilClickView.setOnClickListener(null);
    tvOilClickView = null;
  }
}
