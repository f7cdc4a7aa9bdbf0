/*
 * Binds the FrameLayout with id act_splash into SplashActivity.actSplash. The unbinder only clears
 * that field, because no listener is attached and no view needs keeping. A second unbind throws
 * IllegalStateException.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The lookup fails if the layout lacks act_splash, and the quoted field name appears in the
    // message.
    view = finder.findRequiredView(source, R.id.act_splash, "field 'actSplash'");
    target.actSplash = finder.castView(view, R.id.act_splash, "field 'actSplash'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actSplash = null;
    }
  }
}
