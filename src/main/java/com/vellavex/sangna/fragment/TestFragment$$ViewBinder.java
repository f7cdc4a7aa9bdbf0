/*
 * Connects TestFragment's six view fields to the inflated layout and sends clicks on the ECG, BP
 * and help views to its onClick. bind finds each view by id and casts it into the target field.
 * The three clickable views also get a listener and are kept in InnerUnbinder, whose unbind
 * removes those listeners and sets all six fields to null.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class TestFragment$$ViewBinder<T extends TestFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted description when the id is missing from source,
    // so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.iv_connect_status, "field 'ivConnectStatus'");
    target.ivConnectStatus = finder.castView(view, R.id.iv_connect_status, "field 'ivConnectStatus'");
    view = finder.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'");
    target.ivBattery = finder.castView(view, R.id.iv_battery, "field 'ivBattery'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onClick'");
    target.btEcg = finder.castView(view, R.id.bt_ecg, "field 'btEcg'");
    unbinder.btEcgView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    // All three clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bp, "field 'btBp' and method 'onClick'");
    target.btBp = finder.castView(view, R.id.bt_bp, "field 'btBp'");
    unbinder.btBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_help, "field 'tvTestHelp' and method 'onClick'");
    target.tvTestHelp = finder.castView(view, R.id.tv_test_help, "field 'tvTestHelp'");
    unbinder.tvTestHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, along with the clickable views whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends TestFragment> implements Unbinder {
    private T target;

    View btEcgView;

    View btBpView;

    View tvTestHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivConnectStatus = null;
      target.ivBattery = null;
      target.tvTime = null;
      btEcgView.setOnClickListener(null);
      target.btEcg = null;
      btBpView.setOnClickListener(null);
      target.btBp = null;
      tvTestHelpView.setOnClickListener(null);
      target.tvTestHelp = null;
    }
  }
}
