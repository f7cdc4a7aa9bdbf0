/*
 * Binds the four TextViews of the all-time step summary into a StepAllFragment by id. Each lookup
 * reports the quoted field name if its view is absent or has another type. The returned
 * InnerUnbinder clears those fields exactly once. No listeners are set, so unbinding only nulls
 * the fields.
 */
package com.vellavex.sangna.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class StepAllFragment$$ViewBinder<T extends com.vellavex.sangna.fragment.StepAllFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds only the target, because there are no listeners to detach later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvDay = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
    target.tvStep = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'"), R.id.tv_step, "field 'tvStep'");
    target.tvCalorie = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'"), R.id.tv_calorie, "field 'tvCalorie'");
    target.tvDistance = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.vellavex.sangna.fragment.StepAllFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, so a non-null value means the fields are still bound.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again on a released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDay = null;
      target.tvStep = null;
      target.tvCalorie = null;
      target.tvDistance = null;
    }
  }
}
