/*
 * Connects the three period buttons of the history screen to the activity. `bind` finds each
 * button by id and stores it in the activity's field. It then attaches a debouncing click listener
 * that forwards to the activity's `onClick`. The returned unbinder records each view so that
 * `unbind` can later detach the listeners and null the fields. Unbinding works only once.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class BPHistoryActivity$$ViewBinder<T extends BPHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be recorded in it as soon as it is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field and method that need this view, for use when the
    // required id is not found in the layout.
    view = finder.findRequiredView(source, R.id.bt_week, "field 'btWeek' and method 'onClick'");
    target.btWeek = finder.castView(view, R.id.bt_week, "field 'btWeek'");
    unbinder.weekView = view;
    // All three listeners call the same `onClick`, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_month, "field 'btMonth' and method 'onClick'");
    target.btMonth = finder.castView(view, R.id.bt_month, "field 'btMonth'");
    unbinder.monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_year, "field 'btYear' and method 'onClick'");
    target.btYear = finder.castView(view, R.id.bt_year, "field 'btYear'");
    unbinder.yearView = view;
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

  protected static class InnerUnbinder<T extends BPHistoryActivity> implements Unbinder {
    private T target;

    View weekView;

    View monthView;

    View yearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is single-use: target is cleared after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses `bind` view by view, removing each listener so the view no longer reaches the
     * activity, then nulling the matching field.
     */
    protected void unbind(T target) {
      weekView.setOnClickListener(null);
      target.btWeek = null;

      monthView.setOnClickListener(null);
      target.btMonth = null;

      yearView.setOnClickListener(null);
      target.btYear = null;

    }
  }
}
