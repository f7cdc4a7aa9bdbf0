/*
 * Looks up the month fragment's title text and its previous and next buttons as required views,
 * stores them in the target's fields, and sends clicks on both buttons to target.onClick through
 * debouncing listeners. The returned unbinder keeps the two button views so that unbind can detach
 * their listeners and null the three fields. Only one unbind is allowed.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class SleepMonthFragment$$ViewBinder<T extends SleepMonthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    // The button view is also kept on the unbinder, so unbind reaches it directly rather than
    // through the target's btPre field, which unbind nulls.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SleepMonthFragment> implements Unbinder {
    private T target;

    View btPreView;

    View btNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target after its first run, so a second call throws here instead of clearing
      // the fields again.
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
    }
  }
}
