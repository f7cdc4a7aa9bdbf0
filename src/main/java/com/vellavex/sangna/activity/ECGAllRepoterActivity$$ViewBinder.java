/*
 * Attaches the activity's views and click handling once its layout is set, and returns an object
 * that later detaches them. bind looks up each required view by id, casts it into the matching
 * activity field, and gives the two tab labels and the history label a listener that forwards to
 * the activity's onClick. Those three views are kept in the returned InnerUnbinder. Calling unbind
 * on that object removes the listeners and nulls every field, and it may be called only once.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ECGAllRepoterActivity$$ViewBinder<T extends ECGAllRepoterActivity> implements ViewBinder<T> {
  /**
   * Views are found and cast in the order listed here. A missing id or a view of the wrong type
   * makes Butterknife throw, with the quoted field description in the message, so bind does not
   * return in that case.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ecg_reporter, "field 'tvEcgReporter' and method 'onClick'");
    target.tvEcgReporter = finder.castView(view, R.id.tv_ecg_reporter, "field 'tvEcgReporter'");
    // The view is also stored on the unbinder, because unbind must reach it later to detach the
    // click listener.
    unbinder.tvEcgReporterView = view;
    // Butterknife's debouncing listener drops a click that arrives before its reset has run on the
    // main thread, so a fast double tap calls onClick once. The clicked view is passed through so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ecg_hrv, "field 'tvEcgHrv' and method 'onClick'");
    target.tvEcgHrv = finder.castView(view, R.id.tv_ecg_hrv, "field 'tvEcgHrv'");
    unbinder.tvEcgHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up, cast and stored, and the unbinder keeps no
    // reference to them.
    target.ivHrvSlow = finder.castView((View) finder.findRequiredView(source, R.id.iv_hrv_slow, "field 'ivHrvSlow'"), R.id.iv_hrv_slow, "field 'ivHrvSlow'");
    target.ivHrvNormal = finder.castView((View) finder.findRequiredView(source, R.id.iv_hrv_normal, "field 'ivHrvNormal'"), R.id.iv_hrv_normal, "field 'ivHrvNormal'");
    target.ivHrvFast = finder.castView((View) finder.findRequiredView(source, R.id.iv_hrv_fast, "field 'ivHrvFast'"), R.id.iv_hrv_fast, "field 'ivHrvFast'");
    target.rlEcgHrv = finder.castView((View) finder.findRequiredView(source, R.id.rl_ecg_hrv, "field 'rlEcgHrv'"), R.id.rl_ecg_hrv, "field 'rlEcgHrv'");
    target.tvUnusual = finder.castView((View) finder.findRequiredView(source, R.id.tv_unusual, "field 'tvUnusual'"), R.id.tv_unusual, "field 'tvUnusual'");
    target.tvHeartReat1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat1, "field 'tvHeartReat1'"), R.id.tv_heart_reat1, "field 'tvHeartReat1'");
    target.tvHeartReat2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat2, "field 'tvHeartReat2'"), R.id.tv_heart_reat2, "field 'tvHeartReat2'");
    target.tvHeartReat3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat3, "field 'tvHeartReat3'"), R.id.tv_heart_reat3, "field 'tvHeartReat3'");
    target.tvHeartReat4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat4, "field 'tvHeartReat4'"), R.id.tv_heart_reat4, "field 'tvHeartReat4'");
    target.tvHeartReat5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat5, "field 'tvHeartReat5'"), R.id.tv_heart_reat5, "field 'tvHeartReat5'");
    target.tvHeartReat6 = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_reat6, "field 'tvHeartReat6'"), R.id.tv_heart_reat6, "field 'tvHeartReat6'");
    target.tvUnusualSuggest = finder.castView((View) finder.findRequiredView(source, R.id.tv_unusual_suggest, "field 'tvUnusualSuggest'"), R.id.tv_unusual_suggest, "field 'tvUnusualSuggest'");
    target.tvRepoterUnusual = finder.castView((View) finder.findRequiredView(source, R.id.tv_repoter_unusual, "field 'tvRepoterUnusual'"), R.id.tv_repoter_unusual, "field 'tvRepoterUnusual'");
    target.rlEcgData = finder.castView((View) finder.findRequiredView(source, R.id.rl_ecg_data, "field 'rlEcgData'"), R.id.rl_ecg_data, "field 'rlEcgData'");
    target.tvHrvData = finder.castView((View) finder.findRequiredView(source, R.id.tv_hrv_data, "field 'tvHrvData'"), R.id.tv_hrv_data, "field 'tvHrvData'");
    view = finder.findRequiredView(source, R.id.tv_ecg_history, "field 'tvEcgHistory' and method 'onClick'");
    target.tvEcgHistory = finder.castView(view, R.id.tv_ecg_history, "field 'tvEcgHistory'");
    unbinder.tvEcgHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a separate protected step so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that carry listeners. The target becomes null after the
   * first unbind.
   */
  protected static class InnerUnbinder<T extends ECGAllRepoterActivity> implements Unbinder {
    private T target;

    View tvEcgReporterView;

    View tvEcgHrvView;

    View tvEcgHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind fails here
      // instead of touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view held here, not through the activity field, and
     * only then is the field nulled.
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
      tvEcgHistoryView.setOnClickListener(null);
      target.tvEcgHistory = null;
    }
  }
}
