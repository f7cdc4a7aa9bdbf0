/*
 * Binds the views of ClockSettingActivity's layout to its fields, wires their clicks, and returns
 * an Unbinder that reverses this. bind looks up each required view in source and casts it into the
 * matching target field. For the eleven clickable views it attaches a debouncing listener that
 * forwards to target.onClick, and it saves each of those views in InnerUnbinder.
 * InnerUnbinder.unbind later detaches those listeners and nulls every bound field, and it may run
 * only once per bind.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ClockSettingActivity$$ViewBinder<T extends ClockSettingActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * is not of the field's type; the quoted description names the field, and the method, in that
   * error. A failure stops bind at that view, and fields assigned before it stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.ivOnce = finder.castView(finder.findRequiredView(source, R.id.iv_once, "field 'ivOnce'"), R.id.iv_once, "field 'ivOnce'");
    // One reused local: each clickable view is both cast into its field and stored in the
    // unbinder, so its listener can later be removed through the unbinder's own reference.
    View view;
    view = finder.findRequiredView(source, R.id.rl_once, "field 'rlOnce' and method 'onClick'");
    target.rlOnce = finder.castView(view, R.id.rl_once, "field 'rlOnce'");
    unbinder.rlOnceView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onClick once. Every clickable row, day and the save button goes to the
    // same onClick, which switches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEveryday = finder.castView(finder.findRequiredView(source, R.id.iv_everyday, "field 'ivEveryday'"), R.id.iv_everyday, "field 'ivEveryday'");
    view = finder.findRequiredView(source, R.id.rl_everyday, "field 'rlEveryday' and method 'onClick'");
    target.rlEveryday = finder.castView(view, R.id.rl_everyday, "field 'rlEveryday'");
    unbinder.rlEverydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCustom = finder.castView(finder.findRequiredView(source, R.id.iv_custom, "field 'ivCustom'"), R.id.iv_custom, "field 'ivCustom'");
    view = finder.findRequiredView(source, R.id.rl_custom, "field 'rlCustom' and method 'onClick'");
    target.rlCustom = finder.castView(view, R.id.rl_custom, "field 'rlCustom'");
    unbinder.rlCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sun, "field 'tvSun' and method 'onClick'");
    target.tvSun = finder.castView(view, R.id.tv_sun, "field 'tvSun'");
    unbinder.tvSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mon, "field 'tvMon' and method 'onClick'");
    target.tvMon = finder.castView(view, R.id.tv_mon, "field 'tvMon'");
    unbinder.tvMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tue, "field 'tvTue' and method 'onClick'");
    target.tvTue = finder.castView(view, R.id.tv_tue, "field 'tvTue'");
    unbinder.tvTueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wed, "field 'tvWed' and method 'onClick'");
    target.tvWed = finder.castView(view, R.id.tv_wed, "field 'tvWed'");
    unbinder.tvWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_thu, "field 'tvThu' and method 'onClick'");
    target.tvThu = finder.castView(view, R.id.tv_thu, "field 'tvThu'");
    unbinder.tvThuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fri, "field 'tvFri' and method 'onClick'");
    target.tvFri = finder.castView(view, R.id.tv_fri, "field 'tvFri'");
    unbinder.tvFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sat, "field 'tvSat' and method 'onClick'");
    target.tvSat = finder.castView(view, R.id.tv_sat, "field 'tvSat'");
    unbinder.tvSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    unbinder.btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two selectors get no listener here; the activity attaches its own change listeners to
    // them after binding.
    target.slHour = finder.castView(finder.findRequiredView(source, R.id.sl_hour, "field 'slHour'"), R.id.sl_hour, "field 'slHour'");
    target.slMinute = finder.castView(finder.findRequiredView(source, R.id.sl_minute, "field 'slMinute'"), R.id.sl_minute, "field 'slMinute'");
    return unbinder;
  }

  /**
   * A binder extending this one can override this to return its own InnerUnbinder subclass holding
   * extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that received click listeners; the view fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends ClockSettingActivity> implements Unbinder {
    private T target;

    View rlOnceView;

    View rlEverydayView;

    View rlCustomView;

    View tvSunView;

    View tvMonView;

    View tvTueView;

    View tvWedView;

    View tvThuView;

    View tvFriView;

    View tvSatView;

    View btSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard always runs: a second call finds target null and throws. Clearing target
     * after the work drops this unbinder's reference to the activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the saved view, and then the target field is nulled; views
     * without listeners only have their field nulled.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.ivOnce = null;
      rlOnceView.setOnClickListener(null);
      target.rlOnce = null;
      target.ivEveryday = null;
      rlEverydayView.setOnClickListener(null);
      target.rlEveryday = null;
      target.ivCustom = null;
      rlCustomView.setOnClickListener(null);
      target.rlCustom = null;
      tvSunView.setOnClickListener(null);
      target.tvSun = null;
      tvMonView.setOnClickListener(null);
      target.tvMon = null;
      tvTueView.setOnClickListener(null);
      target.tvTue = null;
      tvWedView.setOnClickListener(null);
      target.tvWed = null;
      tvThuView.setOnClickListener(null);
      target.tvThu = null;
      tvFriView.setOnClickListener(null);
      target.tvFri = null;
      tvSatView.setOnClickListener(null);
      target.tvSat = null;
      btSaveView.setOnClickListener(null);
      target.btSave = null;
      target.slHour = null;
      target.slMinute = null;
    }
  }
}
