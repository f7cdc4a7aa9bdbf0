/*
 * Connects the year fragment's header label, its three period labels and its two step buttons to
 * the fragment's fields, and sends button clicks to onClick. The two button views are kept on the
 * unbinder so unbind can remove their listeners before it sets all six fields to null. Calling
 * unbind a second time throws.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class BPYearFragment$$ViewBinder<T extends BPYearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each button view can be stored on it as soon as that view is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    unbinder.btPreView = view;
    // Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    unbinder.btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three period labels get no listener, so the unbinder stores no view for them and unbind
    // only sets their fields to null.
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time_1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time_2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_time_3, "field 'tvTime3'");
    target.tvTime3 = finder.castView(view, R.id.tv_time_3, "field 'tvTime3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BPYearFragment> implements Unbinder {
    private T target;

    View btPreView;

    View btNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      btPreView.setOnClickListener(null);
      target.btPre = null;
      btNextView.setOnClickListener(null);
      target.btNext = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
    }
  }
}
