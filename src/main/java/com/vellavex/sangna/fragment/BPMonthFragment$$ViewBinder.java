/*
 * Binds BPMonthFragment's time label, previous and next buttons, and their shared onClick handler
 * to views found in an inflated layout. bind fills each field with findRequiredView and castView.
 * It installs debouncing listeners on both buttons and keeps those views in the InnerUnbinder it
 * returns. unbind later nulls the fields and removes the listeners, and it may be called only
 * once.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class BPMonthFragment$$ViewBinder<T extends BPMonthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The time label only gets a field assignment; it has no listener, so the unbinder does not
    // keep it.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    // Kept so unbind can remove this button's listener.
    unbinder.preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BPMonthFragment> implements Unbinder {
    private T target;

    View preView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      // Each listener is removed before its field is nulled, using the view kept on the unbinder.
      preView.setOnClickListener(null);
      target.btPre = null;
      nextView.setOnClickListener(null);
      target.btNext = null;
    }
  }
}
