/*
 * Connects the login screen's views to LoginActivity. The two text boxes become plain fields. The
 * login button, register button, forgot-password row and outer layout each get a field plus a
 * debouncing click listener that forwards to target.onClick. The clickable views are also kept in
 * the InnerUnbinder, whose unbind removes those listeners and nulls every field it set. A second
 * unbind call throws, because the target reference is cleared the first time.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // Kept so unbind can still reach the view after target.btLogin is set to null.
    unbinder.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    unbinder.registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_forget_password, "field 'rlForgetPassword' and method 'onClick'");
    target.rlForgetPassword = finder.castView(view, R.id.rl_forget_password, "field 'rlForgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole layout is clickable too; its clicks reach the same onClick, which uses them to
    // hide the keyboard.
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onClick'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    unbinder.loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginButtonView;

    View registerButtonView;

    View forgetPasswordView;

    View loginLayoutView;

    /**
     * Holds the target only until unbind, which sets it to null.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, using the unbinder's own view
     * reference.
     */
    protected void unbind(T target) {
      target.etUserName = null;
      target.etPassWord = null;
      loginButtonView.setOnClickListener(null);
      target.btLogin = null;
      registerButtonView.setOnClickListener(null);
      target.btRegister = null;
      forgetPasswordView.setOnClickListener(null);
      target.rlForgetPassword = null;
      loginLayoutView.setOnClickListener(null);
      target.llLogin = null;
    }
  }
}
