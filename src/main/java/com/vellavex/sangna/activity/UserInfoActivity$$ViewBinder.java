/*
 * Binds UserInfoActivity's profile views into its fields and routes their clicks to onClick, then
 * reverses that on unbind. bind fetches each required view by id from source and casts it to the
 * field's type. For every view except tv_gender it also records the view on InnerUnbinder and
 * attaches a DebouncingOnClickListener that calls target.onClick with the clicked view.
 * InnerUnbinder holds the target and the eight clickable views between the two calls. unbind
 * clears listeners and fields in the same order they were bound.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    // The debouncing listener drops a repeat tap that comes right after an accepted one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts the found view to the field's type, here the circle image view; on a mismatch
    // it fails with the description string.
    view = finder.findRequiredView(source, R.id.iv_user_setting_head_image, "field 'ivUserSettingHeadImage' and method 'onClick'");
    target.ivUserSettingHeadImage = finder.castView(view, R.id.iv_user_setting_head_image, "field 'ivUserSettingHeadImage'");
    unbinder.ivUserSettingHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_age, "field 'ucAge' and method 'onClick'");
    target.ucAge = finder.castView(view, R.id.uc_age, "field 'ucAge'");
    unbinder.ucAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_height, "field 'ucHeight' and method 'onClick'");
    target.ucHeight = finder.castView(view, R.id.uc_height, "field 'ucHeight'");
    unbinder.ucHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_weight, "field 'ucWeight' and method 'onClick'");
    target.ucWeight = finder.castView(view, R.id.uc_weight, "field 'ucWeight'");
    unbinder.ucWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_birthday, "field 'ucBirthday' and method 'onClick'");
    target.ucBirthday = finder.castView(view, R.id.uc_birthday, "field 'ucBirthday'");
    unbinder.ucBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    unbinder.btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_gender only displays text; gender taps go through rl_gender, bound next, so no listener
    // or unbinder slot is kept for this view.
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onClick'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    unbinder.rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Callers keep this to undo the bindings; it holds the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View tvNameView;

    View ivUserSettingHeadImageView;

    View ucAgeView;

    View ucHeightView;

    View ucWeightView;

    View ucBirthdayView;

    View btSaveView;

    View rlGenderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Takes the target as a parameter so an overriding subclass can clear extra bindings on the
     * same reference.
     */
    protected void unbind(T target) {
      tvNameView.setOnClickListener(null);
      target.tvName = null;

      ivUserSettingHeadImageView.setOnClickListener(null);
      target.ivUserSettingHeadImage = null;

      ucAgeView.setOnClickListener(null);
      target.ucAge = null;

      ucHeightView.setOnClickListener(null);
      target.ucHeight = null;

      ucWeightView.setOnClickListener(null);
      target.ucWeight = null;

      ucBirthdayView.setOnClickListener(null);
      target.ucBirthday = null;

      btSaveView.setOnClickListener(null);
      target.btSave = null;

      // tvGender never got a listener, so only its field is cleared.
      target.tvGender = null;

      rlGenderView.setOnClickListener(null);
      target.rlGender = null;

    }
  }
}
