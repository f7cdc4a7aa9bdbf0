/*
 * Looks up each required view of a RegisterActivity in the given source, casts it and stores it in
 * the matching field of the activity. Clicks on five of these views are sent to the activity's one
 * onClick method through debouncing listeners. Those five views are also kept in the returned
 * unbinder, so unbind can remove their listeners before it clears every field on the activity.
 * bind must run before the fields are used, and each binding can be unbound only once.
 */
package com.vellavex.sangna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is the text Butter Knife uses in its error when the view is missing
    // or has the wrong type.
    target.edUsername = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_username, "field 'edUsername'"), R.id.ed_username, "field 'edUsername'");
    target.edNikename = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_nikename, "field 'edNikename'"), R.id.ed_nikename, "field 'edNikename'");
    // This view is both a field and a click source, so it is looked up once and reused for the
    // cast, the unbinder record and the listener.
    view = finder.<View>findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onClick'");
    target.ivMale = (ImageView) finder.castView(view, R.id.iv_male, "field 'ivMale'");
    unbinder.view2131230930 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they are passed on, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick uses its id to tell the five
        // sources apart.
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onClick'");
    target.ivFemale = (ImageView) finder.castView(view, R.id.iv_female, "field 'ivFemale'");
    unbinder.view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPassword = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
    target.edConfirmPassword = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_confirm_password, "field 'edConfirmPassword'"), R.id.ed_confirm_password, "field 'edConfirmPassword'");
    target.edCodeNumber = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_code_number, "field 'edCodeNumber'"), R.id.ed_code_number, "field 'edCodeNumber'");
    view = finder.<View>findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = (Button) finder.castView(view, R.id.bt_register, "field 'btRegister'");
    unbinder.view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is clickable as well, and its clicks reach the same onClick as the buttons.
    view = finder.<View>findRequiredView(source, R.id.act_register, "field 'actRegister' and method 'onClick'");
    target.actRegister = (LinearLayout) finder.castView(view, R.id.act_register, "field 'actRegister'");
    unbinder.view2131230734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = (ImageView) finder.castView(view, R.id.iv_code, "field 'ivCode'");
    unbinder.view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, so null here means the bindings are already cleared.
     */
    private T target;

    /**
     * Holds the ivMale view so its listener can be removed on unbind; this field and the four
     * below are all set in bind.
     */
    View view2131230930;

    View view2131230921;

    View view2131230795;

    View view2131230734;

    View view2131230915;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of working on fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so a later call is caught by the check above.
      target = null;
    }

    /**
     * Listeners are removed through the views stored in the unbinder, because the target's fields
     * are set to null in this same pass.
     */
    protected void unbind(T target) {
      target.edUsername = null;
      target.edNikename = null;
      view2131230930.setOnClickListener(null);
      target.ivMale = null;
      view2131230921.setOnClickListener(null);
      target.ivFemale = null;
      target.edPassword = null;
      target.edConfirmPassword = null;
      target.edCodeNumber = null;
      view2131230795.setOnClickListener(null);
      target.btRegister = null;
      view2131230734.setOnClickListener(null);
      target.actRegister = null;
      view2131230915.setOnClickListener(null);
      target.ivCode = null;
      target.edPhone = null;
    }
  }
}
