/*
 * Binds the views of an ECGRepoterActivity to its fields. bind looks up each required view by
 * resource id in the source, casts it into the matching field, and gives the two tab views a click
 * listener that forwards to target.onClick. Those two views are also kept in the InnerUnbinder
 * that bind returns. Calling its unbind later removes both listeners and nulls every bound field;
 * calling unbind a second time throws IllegalStateException.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

/**
 * Typed on ECGRepoterActivity or a subclass, so one binder serves both. It writes the activity's
 * package-private fields directly, which works because both classes are in the same package.
 */
public class ECGRepoterActivity$$ViewBinder<T extends ECGRepoterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any view is bound so each clickable view can be recorded in
    // it as it is found. createUnbinder is a protected hook that a subclass can override to supply
    // its own InnerUnbinder.
    ECGRepoterActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in the source. The description string names
    // the field and method, so that error says which binding was missing.
    view = finder.findRequiredView(source, R.id.tv_ecg_reporter, "field 'tvEcgReporter' and method 'onClick'");
    target.tvEcgReporter = finder.castView(view, R.id.tv_ecg_reporter, "field 'tvEcgReporter'");
    // Kept so unbind can clear this listener later without looking the view up again.
    unbinder.tvEcgReporterView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // rapid double tap usually reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the reporter tab. Both tabs share the single onClick handler, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_ecg_hrv, "field 'tvEcgHrv' and method 'onClick'");
    target.tvEcgHrv = finder.castView(view, R.id.tv_ecg_hrv, "field 'tvEcgHrv'");
    unbinder.tvEcgHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so the unbinder needs no reference to them and only
    // their fields are cleared later.
    view = finder.findRequiredView(source, R.id.iv_hrv_slow, "field 'ivHrvSlow'");
    target.ivHrvSlow = finder.castView(view, R.id.iv_hrv_slow, "field 'ivHrvSlow'");
    view = finder.findRequiredView(source, R.id.iv_hrv_normal, "field 'ivHrvNormal'");
    target.ivHrvNormal = finder.castView(view, R.id.iv_hrv_normal, "field 'ivHrvNormal'");
    view = finder.findRequiredView(source, R.id.iv_hrv_fast, "field 'ivHrvFast'");
    target.ivHrvFast = finder.castView(view, R.id.iv_hrv_fast, "field 'ivHrvFast'");
    view = finder.findRequiredView(source, R.id.rl_ecg_hrv, "field 'rlEcgHrv'");
    target.rlEcgHrv = finder.castView(view, R.id.rl_ecg_hrv, "field 'rlEcgHrv'");
    view = finder.findRequiredView(source, R.id.tv_unusual, "field 'tvUnusual'");
    target.tvUnusual = finder.castView(view, R.id.tv_unusual, "field 'tvUnusual'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat1, "field 'tvHeartReat1'");
    target.tvHeartReat1 = finder.castView(view, R.id.tv_heart_reat1, "field 'tvHeartReat1'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat2, "field 'tvHeartReat2'");
    target.tvHeartReat2 = finder.castView(view, R.id.tv_heart_reat2, "field 'tvHeartReat2'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat3, "field 'tvHeartReat3'");
    target.tvHeartReat3 = finder.castView(view, R.id.tv_heart_reat3, "field 'tvHeartReat3'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat4, "field 'tvHeartReat4'");
    target.tvHeartReat4 = finder.castView(view, R.id.tv_heart_reat4, "field 'tvHeartReat4'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat5, "field 'tvHeartReat5'");
    target.tvHeartReat5 = finder.castView(view, R.id.tv_heart_reat5, "field 'tvHeartReat5'");
    view = finder.findRequiredView(source, R.id.tv_heart_reat6, "field 'tvHeartReat6'");
    target.tvHeartReat6 = finder.castView(view, R.id.tv_heart_reat6, "field 'tvHeartReat6'");
    view = finder.findRequiredView(source, R.id.tv_unusual_suggest, "field 'tvUnusualSuggest'");
    target.tvUnusualSuggest = finder.castView(view, R.id.tv_unusual_suggest, "field 'tvUnusualSuggest'");
    view = finder.findRequiredView(source, R.id.tv_repoter_unusual, "field 'tvRepoterUnusual'");
    target.tvRepoterUnusual = finder.castView(view, R.id.tv_repoter_unusual, "field 'tvRepoterUnusual'");
    view = finder.findRequiredView(source, R.id.rl_ecg_data, "field 'rlEcgData'");
    target.rlEcgData = finder.castView(view, R.id.rl_ecg_data, "field 'rlEcgData'");
    view = finder.findRequiredView(source, R.id.tv_hrv_data, "field 'tvHrvData'");
    target.tvHrvData = finder.castView(view, R.id.tv_hrv_data, "field 'tvHrvData'");
    return unbinder;
  }

  protected ECGRepoterActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ECGRepoterActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two views whose listeners must be removed. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ECGRepoterActivity> implements Unbinder {
    private T target;

    View tvEcgReporterView;

    View tvEcgHrvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so a repeat call fails here instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the anonymous click handlers, each of which holds a reference
     * to target. Nulling the fields then releases every bound view from the activity.
     */
    protected void unbind(T target) {
      tvEcgReporterView.setOnClickListener(null);
      target.tvEcgReporter = null;

      tvEcgHrvView.setOnClickListener(null);
      target.tvEcgHrv = null;

      target.ivHrvSlow = null;
      target.ivHrvNormal = null;
      target.ivHrvFast = null;
      target.rlEcgHrv = null;
      target.tvUnusual = null;
      target.tvHeartReat1 = null;
      target.tvHeartReat2 = null;
      target.tvHeartReat3 = null;
      target.tvHeartReat4 = null;
      target.tvHeartReat5 = null;
      target.tvHeartReat6 = null;
      target.tvUnusualSuggest = null;
      target.tvRepoterUnusual = null;
      target.rlEcgData = null;
      target.tvHrvData = null;
    }
  }
}
