/*
 * Wires the four period buttons of a StepHistoryActivity. bind finds each button by id, writes it
 * into the activity's field, keeps the view in the returned InnerUnbinder, and sets a click
 * listener that forwards to the activity's onClick. unbind later uses the kept views to remove
 * those listeners and nulls the four fields. It works once per binding and throws if called again.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class StepHistoryActivity$$ViewBinder<T extends StepHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, and its message names the field and onClick.
    view = finder.findRequiredView(source, R.id.bt_week, "field 'btWeek' and method 'onClick'");
    target.btWeek = finder.castView(view, R.id.bt_week, "field 'btWeek'");
    viewBinding.btWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_month, "field 'btMonth' and method 'onClick'");
    target.btMonth = finder.castView(view, R.id.bt_month, "field 'btMonth'");
    viewBinding.btMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_year, "field 'btYear' and method 'onClick'");
    target.btYear = finder.castView(view, R.id.bt_year, "field 'btYear'");
    viewBinding.btYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The all button is bound like the other three, so onClick receives its id and can select type
    // 3.
    view = finder.findRequiredView(source, R.id.bt_all, "field 'btAll' and method 'onClick'");
    target.btAll = finder.castView(view, R.id.bt_all, "field 'btAll'");
    viewBinding.btAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, so the unbinder no longer references the activity after
   * that.
   */
  protected static class InnerUnbinder<T extends StepHistoryActivity> implements Unbinder {
    private T target;

    View btWeekView;

    View btMonthView;

    View btYearView;

    View btAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the matching activity fields are
     * cleared alongside them.
     */
    protected void unbind(T target) {
      btWeekView.setOnClickListener(null);
      target.btWeek = null;

      btMonthView.setOnClickListener(null);
      target.btMonth = null;

      btYearView.setOnClickListener(null);
      target.btYear = null;

      btAllView.setOnClickListener(null);
      target.btAll = null;
    }
  }
}
