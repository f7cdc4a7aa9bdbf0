/*
 * Fills every view field of a HealthFragment from an inflated layout and routes clicks on five of
 * those views to the fragment's onClick. bind looks up each required view by id, casts it to the
 * field's type and assigns it. For each clickable view it also records the view on an
 * InnerUnbinder and attaches a debouncing click listener. The returned unbinder reverses this
 * later: unbind detaches those five listeners and clears every field on the fragment, and it can
 * run only once. bind must therefore run before any field is read, and unbind only after bind.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class HealthFragment$$ViewBinder<T extends HealthFragment> implements ViewBinder<T> {
  /**
   * Binds in layout order, and the first view that is absent or of the wrong type stops the whole
   * bind with an exception, so no field after it is set.
   */
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; castView then casts the found view
    // to the type of the field it is assigned to. The quoted text only names the field in the
    // error message.
    target.ivConnectStatus = finder.castView(finder.findRequiredView(source, R.id.iv_connect_status, "field 'ivConnectStatus'"), R.id.iv_connect_status, "field 'ivConnectStatus'");
    target.ivBattery = finder.castView(finder.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'"), R.id.iv_battery, "field 'ivBattery'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    // The message names both the field and the onClick method, since this one view serves both,
    // and a missing view breaks both bindings at once.
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    // The view is kept here so that unbind can remove its listener even after the fragment's field
    // has been cleared.
    unbinder.shareView = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens one
    // screen rather than two; the handler passes the tapped view on, and onClick tells the five
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSuggestText = finder.castView(finder.findRequiredView(source, R.id.tv_suggest_text, "field 'tvSuggestText'"), R.id.tv_suggest_text, "field 'tvSuggestText'");
    target.tvDeepSleep = finder.castView(finder.findRequiredView(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'"), R.id.tv_deep_sleep, "field 'tvDeepSleep'");
    target.tvLightSleep = finder.castView(finder.findRequiredView(source, R.id.tv_light_sleep, "field 'tvLightSleep'"), R.id.tv_light_sleep, "field 'tvLightSleep'");
    target.tvDataStep = finder.castView(finder.findRequiredView(source, R.id.tv_data_step, "field 'tvDataStep'"), R.id.tv_data_step, "field 'tvDataStep'");
    target.tvBpLow = finder.castView(finder.findRequiredView(source, R.id.tv_bp_low, "field 'tvBpLow'"), R.id.tv_bp_low, "field 'tvBpLow'");
    target.tvBpHigh = finder.castView(finder.findRequiredView(source, R.id.tv_bp_high, "field 'tvBpHigh'"), R.id.tv_bp_high, "field 'tvBpHigh'");
    target.tvDataHeart = finder.castView(finder.findRequiredView(source, R.id.tv_data_heart, "field 'tvDataHeart'"), R.id.tv_data_heart, "field 'tvDataHeart'");
    target.tvDataStepSamll = finder.castView(finder.findRequiredView(source, R.id.tv_data_step_samll, "field 'tvDataStepSamll'"), R.id.tv_data_step_samll, "field 'tvDataStepSamll'");
    view = finder.findRequiredView(source, R.id.rl_include_step, "field 'rlIncludeStep' and method 'onClick'");
    target.rlIncludeStep = finder.castView(view, R.id.rl_include_step, "field 'rlIncludeStep'");
    unbinder.includeStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataSleepSamll = finder.castView(finder.findRequiredView(source, R.id.tv_data_sleep_samll, "field 'tvDataSleepSamll'"), R.id.tv_data_sleep_samll, "field 'tvDataSleepSamll'");
    target.tvIncludeDeepSleep = finder.castView(finder.findRequiredView(source, R.id.tv_include_deep_sleep, "field 'tvIncludeDeepSleep'"), R.id.tv_include_deep_sleep, "field 'tvIncludeDeepSleep'");
    target.tvIncludeDeepSleepData = finder.castView(finder.findRequiredView(source, R.id.tv_include_deep_sleep_data, "field 'tvIncludeDeepSleepData'"), R.id.tv_include_deep_sleep_data, "field 'tvIncludeDeepSleepData'");
    target.tvIncludeLightSleepData = finder.castView(finder.findRequiredView(source, R.id.tv_include_light_sleep_data, "field 'tvIncludeLightSleepData'"), R.id.tv_include_light_sleep_data, "field 'tvIncludeLightSleepData'");
    view = finder.findRequiredView(source, R.id.rl_include_sleep, "field 'rlIncludeSleep' and method 'onClick'");
    target.rlIncludeSleep = finder.castView(view, R.id.rl_include_sleep, "field 'rlIncludeSleep'");
    unbinder.includeSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataHeartSamll = finder.castView(finder.findRequiredView(source, R.id.tv_data_heart_samll, "field 'tvDataHeartSamll'"), R.id.tv_data_heart_samll, "field 'tvDataHeartSamll'");
    target.tvIncludeHeartDataMax = finder.castView(finder.findRequiredView(source, R.id.tv_include_heart_data_max, "field 'tvIncludeHeartDataMax'"), R.id.tv_include_heart_data_max, "field 'tvIncludeHeartDataMax'");
    target.tvIncludeHeartDataAvg = finder.castView(finder.findRequiredView(source, R.id.tv_include_heart_data_avg, "field 'tvIncludeHeartDataAvg'"), R.id.tv_include_heart_data_avg, "field 'tvIncludeHeartDataAvg'");
    target.tvIncludeHeartDataMin = finder.castView(finder.findRequiredView(source, R.id.tv_include_heart_data_min, "field 'tvIncludeHeartDataMin'"), R.id.tv_include_heart_data_min, "field 'tvIncludeHeartDataMin'");
    view = finder.findRequiredView(source, R.id.rl_include_heart, "field 'rlIncludeHeart' and method 'onClick'");
    target.rlIncludeHeart = finder.castView(view, R.id.rl_include_heart, "field 'rlIncludeHeart'");
    unbinder.includeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIncludeBpLow = finder.castView(finder.findRequiredView(source, R.id.tv_include_bp_low, "field 'tvIncludeBpLow'"), R.id.tv_include_bp_low, "field 'tvIncludeBpLow'");
    target.tvIncludeBpHigh = finder.castView(finder.findRequiredView(source, R.id.tv_include_bp_high, "field 'tvIncludeBpHigh'"), R.id.tv_include_bp_high, "field 'tvIncludeBpHigh'");
    view = finder.findRequiredView(source, R.id.rl_include_bp, "field 'rlIncludeBp' and method 'onClick'");
    target.rlIncludeBp = finder.castView(view, R.id.rl_include_bp, "field 'rlIncludeBp'");
    unbinder.includeBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWalkStepSmall = finder.castView(finder.findRequiredView(source, R.id.tv_walk_step_small, "field 'tvWalkStepSmall'"), R.id.tv_walk_step_small, "field 'tvWalkStepSmall'");
    target.tvWalkDistanceSmall = finder.castView(finder.findRequiredView(source, R.id.tv_walk_distance_small, "field 'tvWalkDistanceSmall'"), R.id.tv_walk_distance_small, "field 'tvWalkDistanceSmall'");
    target.tvWalkCalorieSmall = finder.castView(finder.findRequiredView(source, R.id.tv_walk_calorie_small, "field 'tvWalkCalorieSmall'"), R.id.tv_walk_calorie_small, "field 'tvWalkCalorieSmall'");
    target.tvRunStepSmall = finder.castView(finder.findRequiredView(source, R.id.tv_run_step_small, "field 'tvRunStepSmall'"), R.id.tv_run_step_small, "field 'tvRunStepSmall'");
    target.tvRunDistanceSmall = finder.castView(finder.findRequiredView(source, R.id.tv_run_distance_small, "field 'tvRunDistanceSmall'"), R.id.tv_run_distance_small, "field 'tvRunDistanceSmall'");
    target.tvRunCalorieSmall = finder.castView(finder.findRequiredView(source, R.id.tv_run_calorie_small, "field 'tvRunCalorieSmall'"), R.id.tv_run_calorie_small, "field 'tvRunCalorieSmall'");
    // The caller holds this object and must call unbind on it to release the views and listeners.
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder subclass that releases extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and the five clickable views between bind and unbind; a null target marks
   * that unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends HealthFragment> implements Unbinder {
    /**
     * Set only by bind; unbind calls setOnClickListener on each of them, so they must all be
     * non-null by then.
     */
    View shareView;

    View includeStepView;

    View includeSleepView;

    View includeHeartView;

    View includeBpView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only check and the clearing of target cannot be skipped by a
     * subclass, which may override only unbind(T).
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) has returned, so if that call throws, target stays set.
      target = null;
    }

    /**
     * Mirrors bind in order: each clickable view loses its listener just before the matching field
     * is cleared, and every view field ends up null.
     */
    protected void unbind(T target) {
      target.ivConnectStatus = null;
      target.ivBattery = null;
      target.tvTime = null;
      shareView.setOnClickListener(null);
      target.rlShare = null;
      target.tvSuggestText = null;
      target.tvDeepSleep = null;
      target.tvLightSleep = null;
      target.tvDataStep = null;
      target.tvBpLow = null;
      target.tvBpHigh = null;
      target.tvDataHeart = null;
      target.tvDataStepSamll = null;
      includeStepView.setOnClickListener(null);
      target.rlIncludeStep = null;
      target.tvDataSleepSamll = null;
      target.tvIncludeDeepSleep = null;
      target.tvIncludeDeepSleepData = null;
      target.tvIncludeLightSleepData = null;
      includeSleepView.setOnClickListener(null);
      target.rlIncludeSleep = null;
      target.tvDataHeartSamll = null;
      target.tvIncludeHeartDataMax = null;
      target.tvIncludeHeartDataAvg = null;
      target.tvIncludeHeartDataMin = null;
      includeHeartView.setOnClickListener(null);
      target.rlIncludeHeart = null;
      target.tvIncludeBpLow = null;
      target.tvIncludeBpHigh = null;
      includeBpView.setOnClickListener(null);
      target.rlIncludeBp = null;
      target.tvWalkStepSmall = null;
      target.tvWalkDistanceSmall = null;
      target.tvWalkCalorieSmall = null;
      target.tvRunStepSmall = null;
      target.tvRunDistanceSmall = null;
      target.tvRunCalorieSmall = null;
    }
  }
}
