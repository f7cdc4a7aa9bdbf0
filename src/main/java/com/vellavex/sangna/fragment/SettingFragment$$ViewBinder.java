/*
 * Wires the settings screen's views into a SettingFragment and later undoes that wiring. bind
 * looks up each required view by resource id, casts it into the matching target field and, for the
 * ten clickable views (the logout button among them), attaches a debouncing listener that forwards
 * to the target's one onClick method. Each view that gets a listener is also kept in the returned
 * InnerUnbinder, so unbind can detach those listeners and null every bound field. bind must come
 * before unbind, and each unbinder can be used once.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

/**
 * Writes straight into the target's fields, so those fields must be visible from this package and
 * not private.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as it is bound.
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is absent from the
    // source, so any id missing from the layout stops binding.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_nikename, "field 'tvNikename'");
    target.tvNikename = finder.castView(view, R.id.tv_nikename, "field 'tvNikename'");
    // The description mentions both the field and the method because this view fills a field and
    // also receives the click handler.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    // The raw View is kept apart from the target field so unbind can still reach it to remove the
    // listener.
    unbinder.rlUserInfoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not trigger
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which chooses the action by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message_push, "field 'rlMessagePush' and method 'onClick'");
    target.rlMessagePush = finder.castView(view, R.id.rl_message_push, "field 'rlMessagePush'");
    unbinder.rlMessagePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    unbinder.rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_use_help, "field 'rlUseHelp' and method 'onClick'");
    target.rlUseHelp = finder.castView(view, R.id.rl_use_help, "field 'rlUseHelp'");
    unbinder.rlUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    unbinder.rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_firmware_updade, "field 'rlFirmwareUpdate' and method 'onClick'");
    target.rlFirmwareUpdate = finder.castView(view, R.id.rl_firmware_updade, "field 'rlFirmwareUpdate'");
    unbinder.rlFirmwareUpdadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_software_update, "field 'rlSoftwareUpdate' and method 'onClick'");
    target.rlSoftwareUpdate = finder.castView(view, R.id.rl_software_update, "field 'rlSoftwareUpdate'");
    unbinder.rlSoftwareUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onClick'");
    target.btLogout = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
    unbinder.btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image views, like the date text below, get no listener, so the unbinder only clears
    // their fields.
    view = finder.findRequiredView(source, R.id.iv_connect_status, "field 'ivConnectStatus'");
    target.ivConnectStatus = finder.castView(view, R.id.iv_connect_status, "field 'ivConnectStatus'");
    view = finder.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'");
    target.ivBattery = finder.castView(view, R.id.iv_battery, "field 'ivBattery'");
    view = finder.findRequiredView(source, R.id.rl_news, "field 'rlNews' and method 'onClick'");
    target.rlNews = finder.castView(view, R.id.rl_news, "field 'rlNews'");
    unbinder.rlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clock, "field 'rlClock' and method 'onClick'");
    target.rlClock = finder.castView(view, R.id.rl_clock, "field 'rlClock'");
    unbinder.rlClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The caller keeps this object and calls unbind on it to release the views and listeners.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus one reference per view that was given a click
   * listener.
   */
  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    View rlUserInfoView;

    View rlMessagePushView;

    View rlChangePasswordView;

    View rlUseHelpView;

    View rlFeedbackView;

    View rlFirmwareUpdadeView;

    View rlSoftwareUpdateView;

    View btLogoutView;

    View rlNewsView;

    View rlClockView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // working on fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its saved view before the matching target field is nulled.
     * A subclass that binds more can override this and call super.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvUsername = null;
      target.tvNikename = null;
      rlUserInfoView.setOnClickListener(null);
      target.rlUserInfo = null;
      rlMessagePushView.setOnClickListener(null);
      target.rlMessagePush = null;
      rlChangePasswordView.setOnClickListener(null);
      target.rlChangePassword = null;
      rlUseHelpView.setOnClickListener(null);
      target.rlUseHelp = null;
      rlFeedbackView.setOnClickListener(null);
      target.rlFeedback = null;
      rlFirmwareUpdadeView.setOnClickListener(null);
      target.rlFirmwareUpdate = null;
      rlSoftwareUpdateView.setOnClickListener(null);
      target.rlSoftwareUpdate = null;
      btLogoutView.setOnClickListener(null);
      target.btLogout = null;
      target.ivConnectStatus = null;
      target.ivBattery = null;
      rlNewsView.setOnClickListener(null);
      target.rlNews = null;
      rlClockView.setOnClickListener(null);
      target.rlClock = null;
      target.tvTime = null;
    }
  }
}
