/*
 * Binds a HeartYearFragment's views from a source through ButterKnife's Finder. Each required view
 * is looked up by id and cast into the matching field on the target. bt_pre and bt_next also get
 * DebouncingOnClickListeners that forward clicks to target.onClick. The returned InnerUnbinder
 * keeps those two clickable views so that unbind can detach their listeners and null every bound
 * field; it works once only.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class HeartYearFragment$$ViewBinder<T extends HeartYearFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and the description string names the field in
   * that error, so every view here must exist in the inflated layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    // The view is kept on the unbinder because unbind nulls target.btPre and still needs the view
    // to clear its listener.
    unbinder.view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    unbinder.view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
   * A subclass binder may override this to return its own InnerUnbinder subclass, whose unbind(T)
   * can clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HeartYearFragment> implements Unbinder {
    private T target;

    View view2131230794;

    View view2131230790;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first run makes any second call throw instead of touching
     * the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view before the matching field is nulled, and
     * all six bound fields end null.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      view2131230794.setOnClickListener(null);
      target.btPre = null;
      view2131230790.setOnClickListener(null);
      target.btNext = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
    }
  }
}
