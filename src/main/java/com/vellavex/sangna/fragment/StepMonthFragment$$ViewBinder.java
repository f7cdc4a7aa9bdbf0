/*
 * Binds the month fragment's time label and its previous and next buttons from a layout source,
 * sending both button clicks to the fragment's onClick through debouncing listeners. bind returns
 * an InnerUnbinder that keeps the two button views, so that unbind can later detach their
 * listeners and clear all three fields. Unbinding works only once; a second call throws
 * IllegalStateException.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class StepMonthFragment$$ViewBinder<T extends StepMonthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button view can be stored on it as soon as the
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    // The view is kept on the unbinder because unbind needs it to remove the listener,
    // independently of the target field it also clears.
    unbinder.btPreView = view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StepMonthFragment> implements Unbinder {
    private T target;

    View btPreView;

    View btNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a repeated call fails before it
      // touches any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed through the stored views, so the buttons stop referring back to
     * the fragment once they are detached from it.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      btPreView.setOnClickListener(null);
      target.btPre = null;
      btNextView.setOnClickListener(null);
      target.btNext = null;
    }
  }
}
