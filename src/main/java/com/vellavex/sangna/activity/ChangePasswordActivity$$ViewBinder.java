/*
 * Binds the password screen's three text fields and change button into the activity. Debouncing
 * click listeners, both forwarding to `onClick`, go on the change button and on the
 * `act_message_push` view. That view is bound for clicks only and has no field. The unbinder
 * records both clickable views so `unbind` can remove their listeners and null the four fields.
 * Unbinding works only once.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text fields get no listener, so only the field is assigned and nothing is recorded in
    // the unbinder.
    target.edOriginalPassword = finder.castView((View) finder.findRequiredView(source, R.id.ed_original_password, "field 'edOriginalPassword'"), R.id.ed_original_password, "field 'edOriginalPassword'");
    target.edNewPassword = finder.castView((View) finder.findRequiredView(source, R.id.ed_new_password, "field 'edNewPassword'"), R.id.ed_new_password, "field 'edNewPassword'");
    target.edConfirmNewPassword = finder.castView((View) finder.findRequiredView(source, R.id.ed_confirm_new_password, "field 'edConfirmNewPassword'"), R.id.ed_confirm_new_password, "field 'edConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onClick'");
    target.btChange = finder.castView(view, R.id.bt_change, "field 'btChange'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field receives this view; it is kept only in the unbinder so its listener can be
    // removed later.
    view = finder.findRequiredView(source, R.id.act_message_push, "method 'onClick'");
    unbinder.messagePushView = view;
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

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View changeView;

    View messagePushView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single-use: target is cleared after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edOriginalPassword = null;
      target.edNewPassword = null;
      target.edConfirmNewPassword = null;
      changeView.setOnClickListener(null);
      target.btChange = null;
      // `messagePushView` has no activity field to clear, so only its listener is removed.
      messagePushView.setOnClickListener(null);
    }
  }
}
