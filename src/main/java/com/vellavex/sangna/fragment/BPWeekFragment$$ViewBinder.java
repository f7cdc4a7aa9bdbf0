/*
 * Connects the week fragment's views to its fields and sends clicks on its two buttons to the
 * fragment's onClick. It returns an unbinder that can later clear them. bind looks up each view
 * and stores it on the target. For the buttons it also keeps the view on the unbinder so that
 * unbind can remove their listeners; unbind may run only once.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class BPWeekFragment$$ViewBinder<T extends BPWeekFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each button view can be recorded on it as soon
    // as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    unbinder.btPreView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before it calls onClick.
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

  protected static class InnerUnbinder<T extends BPWeekFragment> implements Unbinder {
    private T target;

    View btPreView;

    View btNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is set to null, so a second call on the same unbinder fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      // Listeners are removed through the views stored on the unbinder, because the target's
      // fields are being set to null in the same pass.
      btPreView.setOnClickListener(null);
      target.btPre = null;
      btNextView.setOnClickListener(null);
      target.btNext = null;
    }
  }
}
