/*
 * Connects a ClockActivity to its layout: bind looks up fifteen required views by resource id,
 * casts each into the matching activity field, and gives the three clock rows and three switch
 * rows a click listener that forwards every click to the activity's single onClick. The six
 * clickable views are also kept on the InnerUnbinder that bind returns, because unbinding must
 * detach those listeners as well as null the fields. bind is meant to run once the content view is
 * set, and the returned unbinder's unbind at most once after that.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

/**
 * T is bounded by ClockActivity so the binder can assign the activity's package-private view
 * fields and call its onClick directly.
 */
public class ClockActivity$$ViewBinder<T extends ClockActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded on it as soon
    // as its listener is attached.
    ClockActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not found in source, and the description string names
    // the field in that error, so a missing view stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_clock_time_1, "field 'tvClockTime1'");
    // castView converts the found View to the field's declared type; a view of another type makes
    // it throw with the same description.
    target.tvClockTime1 = finder.castView(view, R.id.tv_clock_time_1, "field 'tvClockTime1'");
    view = finder.findRequiredView(source, R.id.tv_clock_repeat_1, "field 'tvClockRepeat1'");
    target.tvClockRepeat1 = finder.castView(view, R.id.tv_clock_repeat_1, "field 'tvClockRepeat1'");
    view = finder.findRequiredView(source, R.id.iv_switch_1, "field 'ivSwitch1'");
    target.ivSwitch1 = finder.castView(view, R.id.iv_switch_1, "field 'ivSwitch1'");
    view = finder.findRequiredView(source, R.id.rl_clock_1, "field 'rlClock1' and method 'onClick'");
    target.rlClock1 = finder.castView(view, R.id.rl_clock_1, "field 'rlClock1'");
    // The unbinder keeps its own reference so unbind can clear this listener without reading the
    // activity's field.
    unbinder.rlClock1View = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after an accepted one,
    // so a quick double tap on a row does not start the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clock_time_2, "field 'tvClockTime2'");
    target.tvClockTime2 = finder.castView(view, R.id.tv_clock_time_2, "field 'tvClockTime2'");
    view = finder.findRequiredView(source, R.id.tv_clock_repeat_2, "field 'tvClockRepeat2'");
    target.tvClockRepeat2 = finder.castView(view, R.id.tv_clock_repeat_2, "field 'tvClockRepeat2'");
    view = finder.findRequiredView(source, R.id.iv_switch_2, "field 'ivSwitch2'");
    target.ivSwitch2 = finder.castView(view, R.id.iv_switch_2, "field 'ivSwitch2'");
    view = finder.findRequiredView(source, R.id.rl_clock_2, "field 'rlClock2' and method 'onClick'");
    target.rlClock2 = finder.castView(view, R.id.rl_clock_2, "field 'rlClock2'");
    unbinder.rlClock2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clock_time_3, "field 'tvClockTime3'");
    target.tvClockTime3 = finder.castView(view, R.id.tv_clock_time_3, "field 'tvClockTime3'");
    view = finder.findRequiredView(source, R.id.tv_clock_repeat_3, "field 'tvClockRepeat3'");
    target.tvClockRepeat3 = finder.castView(view, R.id.tv_clock_repeat_3, "field 'tvClockRepeat3'");
    view = finder.findRequiredView(source, R.id.iv_switch_3, "field 'ivSwitch3'");
    target.ivSwitch3 = finder.castView(view, R.id.iv_switch_3, "field 'ivSwitch3'");
    view = finder.findRequiredView(source, R.id.rl_clock_3, "field 'rlClock3' and method 'onClick'");
    target.rlClock3 = finder.castView(view, R.id.rl_clock_3, "field 'rlClock3'");
    unbinder.rlClock3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch rows share the same onClick as the clock rows; the activity tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.rl_switch_1, "field 'rlSwitch1' and method 'onClick'");
    target.rlSwitch1 = finder.castView(view, R.id.rl_switch_1, "field 'rlSwitch1'");
    unbinder.rlSwitch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_2, "field 'rlSwitch2' and method 'onClick'");
    target.rlSwitch2 = finder.castView(view, R.id.rl_switch_2, "field 'rlSwitch2'");
    unbinder.rlSwitch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_3, "field 'rlSwitch3' and method 'onClick'");
    target.rlSwitch3 = finder.castView(view, R.id.rl_switch_3, "field 'rlSwitch3'");
    unbinder.rlSwitch3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller owns the returned unbinder and calls unbind on it to release the views.
    return unbinder;
  }

  /**
   * Kept as a separate overridable method so a subclass of this binder can supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views until unbind; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ClockActivity> implements Unbinder {
    private T target;

    View rlClock1View;

    View rlClock2View;

    View rlClock3View;

    View rlSwitch1View;

    View rlSwitch2View;

    View rlSwitch3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released, because
      // target is nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and removes the six click listeners so those views stop
     * referencing the activity; it works on the target passed in, which unbind supplies before
     * clearing its own copy.
     */
    protected void unbind(T target) {
      target.tvClockTime1 = null;
      target.tvClockRepeat1 = null;
      target.ivSwitch1 = null;
      rlClock1View.setOnClickListener(null);
      target.rlClock1 = null;
      target.tvClockTime2 = null;
      target.tvClockRepeat2 = null;
      target.ivSwitch2 = null;
      rlClock2View.setOnClickListener(null);
      target.rlClock2 = null;
      target.tvClockTime3 = null;
      target.tvClockRepeat3 = null;
      target.ivSwitch3 = null;
      rlClock3View.setOnClickListener(null);
      target.rlClock3 = null;
      rlSwitch1View.setOnClickListener(null);
      target.rlSwitch1 = null;
      rlSwitch2View.setOnClickListener(null);
      target.rlSwitch2 = null;
      rlSwitch3View.setOnClickListener(null);
      target.rlSwitch3 = null;
    }
  }
}
