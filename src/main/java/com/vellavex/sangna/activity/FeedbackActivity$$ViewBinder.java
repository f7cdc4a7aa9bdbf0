/*
 * Binds the feedback screen's text field, submit button and outer layout, and sends debounced taps
 * on the button and the layout to one onClick(View) on the activity, which tells them apart by
 * view id. The returned unbinder keeps both clickable views so it can remove their listeners, and
 * can be used once.
 */
package com.vellavex.sangna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class FeedbackActivity$$ViewBinder<T extends com.vellavex.sangna.activity.FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'"), R.id.et_feedback, "field 'etFeedback'");
    View view;
    // The same local variable is reused for each clickable view; its value is copied into the
    // unbinder before being overwritten.
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    unbinder.btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the activity's switch on its id picks the branch.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.act_message_push, "field 'actMessagePush' and method 'onClick'");
    target.actMessagePush = (LinearLayout) finder.castView(view, R.id.act_message_push, "field 'actMessagePush'");
    unbinder.actMessagePushView = view;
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

  protected static class InnerUnbinder<T extends com.vellavex.sangna.activity.FeedbackActivity> implements Unbinder {
    private T target;

    View btSubmitView;

    View actMessagePushView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would find target already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etFeedback = null;
      // Listeners come off the views kept in the unbinder, since the target fields are nulled
      // right after.
      btSubmitView.setOnClickListener(null);
      target.btSubmit = null;
      actMessagePushView.setOnClickListener(null);
      target.actMessagePush = null;
    }
  }
}
