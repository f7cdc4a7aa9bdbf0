/*
 * Binds DeviceFragment's views with Butter Knife. bind finds each required view in the source by
 * id, casts it and stores it in the matching fragment field. It also routes clicks on the scan row
 * to the fragment's onClick through a debouncing listener. The returned unbinder keeps the
 * fragment and the scan row view. A single unbind call nulls every bound field and removes the
 * click listener, and a second call throws.
 */
package com.vellavex.sangna.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class DeviceFragment$$ViewBinder<T extends DeviceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_band_name, "field 'tvBandName'");
    target.tvBandName = (TextView) finder.castView(view, R.id.tv_band_name, "field 'tvBandName'");
    view = (View) finder.findRequiredView(source, R.id.iv_connect_status, "field 'ivConnectStatus'");
    target.ivConnectStatus = (ImageView) finder.castView(view, R.id.iv_connect_status, "field 'ivConnectStatus'");
    view = (View) finder.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'");
    target.ivBattery = (ImageView) finder.castView(view, R.id.iv_battery, "field 'ivBattery'");
    view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The description names both the field and the click method, so an error for a missing rl_scan
    // view reports both bindings.
    view = (View) finder.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = (RelativeLayout) finder.castView(view, R.id.rl_scan, "field 'rlScan'");
    // Kept here so unbind can remove the click listener after the fragment's rlScan field is
    // nulled.
    unbinder.rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'");
    target.tvBind = (TextView) finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target){return new InnerUnbinder<>(target);}
  protected static class InnerUnbinder<T extends DeviceFragment> implements Unbinder{
    private T target;
    View rlScanView;

    protected InnerUnbinder(T target){this.target = target;}

    @Override
    public final void unbind(){
      // A null target marks an unbinder that has already been used, so repeat calls fail at once
      // instead of touching the fragment again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvBandName = null;

      target.ivConnectStatus = null;

      target.ivBattery = null;

      target.ivArrow = null;

      // The listener is removed before rlScan is cleared. Without this, the view's listener would
      // keep a reference to the fragment.
      rlScanView.setOnClickListener(null);
      target.rlScan = null;

      target.tvBind = null;
    }
  }
}
