/*
 * Wires TestHelpActivity's views to its fields and click handlers, and undoes that wiring later.
 * bind looks up each required view by id in the source and casts it into the matching field on
 * target. For the three buttons it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. InnerUnbinder keeps those three button views so unbind can detach their
 * listeners; the image view gets no listener and is only nulled. bind must run before unbind, and
 * each unbinder can be unbound once.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class TestHelpActivity$$ViewBinder<T extends TestHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as soon as it is found;
    // subclasses may override createUnbinder to supply their own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if no view with this id exists in source; the string only describes
    // the binding in that failure message.
    view = finder.findRequiredView(source, R.id.iv_cion, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_cion, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onClick'");
    target.btEcg = finder.castView(view, R.id.bt_ecg, "field 'btEcg'");
    // Stored so unbind can detach the listener from this exact view.
    unbinder.btEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bp, "field 'btBp' and method 'onClick'");
    target.btBp = finder.castView(view, R.id.bt_bp, "field 'btBp'");
    unbinder.btBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video button is bound to both onClick overloads, so one debounced click calls
    // onClick(View) and then onClick().
    view = finder.findRequiredView(source, R.id.bt_video, "field 'btVideo', method 'onClick', and method 'onClick'");
    target.btVideo = finder.castView(view, R.id.bt_video, "field 'btVideo'");
    unbinder.btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TestHelpActivity> implements Unbinder {
    private T target;

    View btEcgView;

    View btBpView;

    View btVideoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before fields are cleared, so the views no longer call into the
     * activity.
     */
    protected void unbind(T target) {
      target.ivIcon = null;

      btEcgView.setOnClickListener(null);
      target.btEcg = null;

      btBpView.setOnClickListener(null);
      target.btBp = null;

      btVideoView.setOnClickListener(null);
      target.btVideo = null;

    }
  }
}
