/*
 * Connects the views of the password-reset screen to ForgetPasswordActivity's fields and click
 * handler. bind looks up each required view by its id and stores it in the matching field of the
 * target. For the three clickable views it also keeps the view in an InnerUnbinder and attaches a
 * listener that forwards to target.onClick. The returned InnerUnbinder later reverses this: it
 * removes the listeners, sets the target's fields to null, and throws on a second unbind call.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // listed view must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.ed_username, "field 'edUsername'");
    target.edUsername = finder.castView(view, R.id.ed_username, "field 'edUsername'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_confirm_password, "field 'edConfirmPassword'");
    target.edConfirmPassword = finder.castView(view, R.id.ed_confirm_password, "field 'edConfirmPassword'");
    view = finder.findRequiredView(source, R.id.ed_code_number, "field 'edCodeNumber'");
    target.edCodeNumber = finder.castView(view, R.id.ed_code_number, "field 'edCodeNumber'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // The view is kept here as well as in the target field, so unbind can still reach it to remove
    // the listener.
    unbinder.btOkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three listeners call the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_forget_password, "field 'actForgetPassword' and method 'onClick'");
    target.actForgetPassword = finder.castView(view, R.id.act_forget_password, "field 'actForgetPassword'");
    unbinder.forgetPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_code_number, "field 'btGetCodeNumber' and method 'onClick'");
    target.btGetCodeNumber = finder.castView(view, R.id.bt_get_code_number, "field 'btGetCodeNumber'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View btOkView;

    View forgetPasswordLayoutView;

    View getCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edUsername = null;
      target.edPassword = null;
      target.edConfirmPassword = null;
      target.edCodeNumber = null;
      btOkView.setOnClickListener(null);
      target.btOk = null;
      forgetPasswordLayoutView.setOnClickListener(null);
      target.actForgetPassword = null;
      getCodeView.setOnClickListener(null);
      target.btGetCodeNumber = null;
    }
  }
}
