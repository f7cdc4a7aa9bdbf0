/*
 * Binds the scan label, device list and progress bar of a ScanDeviceActivity from source, and
 * sends clicks on the label to the activity's onClick through a debouncing listener. The label is
 * also kept in the returned unbinder, which removes its listener and clears all three fields; a
 * second unbind throws.
 */
package com.vellavex.sangna.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ScanDeviceActivity$$ViewBinder<T extends ScanDeviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.<View>findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = (TextView) finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    // Stored so that unbind can remove the listener from this view.
    unbinder.view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.progressBar = (ProgressBar) finder.castView(finder.<View>findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScanDeviceActivity> implements Unbinder {
    private T target;

    /**
     * The scan label, kept here only so its listener can be removed.
     */
    View view2131231251;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of working on a target that has been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are set to null.
      view2131231251.setOnClickListener(null);
      target.tvScan = null;
      target.recyclerView = null;
      target.progressBar = null;
    }
  }
}
