/*
 * Connects StepYearFragment's six view fields to the inflated layout and routes clicks on the
 * previous and next buttons to its onClick. bind looks up each view by id, casts it into the
 * target field and, for the two buttons, stores the view in the returned InnerUnbinder. unbind
 * later uses those stored views to detach the click listeners before it clears every field.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class StepYearFragment$$ViewBinder<T extends StepYearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    unbinder.btPreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, then passes the clicked view to target.onClick.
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
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time_1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time_2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_time_3, "field 'tvTime3'");
    target.tvTime3 = finder.castView(view, R.id.tv_time_3, "field 'tvTime3'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StepYearFragment> implements Unbinder {
    private T target;

    View btPreView;

    View btNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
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
