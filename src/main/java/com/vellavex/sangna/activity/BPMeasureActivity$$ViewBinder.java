/*
 * Wires the BPMeasureActivity fields to their layout views and the start button to onClick, and
 * returns an Unbinder that later clears them. bind looks up each view once per target. The
 * returned InnerUnbinder keeps the target and the button view, so unbind can detach the listener
 * and null the fields. A second unbind throws.
 */
package com.vellavex.sangna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;
import com.vellavex.sangna.ui.EcgGraphicView;
import com.vellavex.sangna.ui.PPGGraphicView;

public class BPMeasureActivity$$ViewBinder<T extends BPMeasureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so every bound
    // field is set once bind returns.
    target.ecgGraphicView = (EcgGraphicView) finder.castView((View) finder.findRequiredView(source, R.id.ecg_graphic_View, "field 'ecgGraphicView'"), R.id.ecg_graphic_View, "field 'ecgGraphicView'");
    target.ppgGraphicView = (PPGGraphicView) finder.castView((View) finder.findRequiredView(source, R.id.ppg_graphic_View, "field 'ppgGraphicView'"), R.id.ppg_graphic_View, "field 'ppgGraphicView'");
    view = (View) finder.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onClick'");
    target.btStart = (Button) finder.castView(view, R.id.bt_start, "field 'btStart'");
    // Kept on the unbinder so unbind can still reach the button to remove its listener.
    unbinder.btStartView = view;
    // Clicks go through the library's debouncing listener, which calls target.onClick with no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.idTimer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_timer, "field 'idTimer'"), R.id.id_timer, "field 'idTimer'");
    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  protected static class InnerUnbinder<T extends BPMeasureActivity> implements Unbinder {
    private T target;
    View btStartView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override public final void unbind() {
      // target is nulled after the first unbind, which makes any later call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    protected void unbind(T target) {
      target.ecgGraphicView = null;
      target.ppgGraphicView = null;
      btStartView.setOnClickListener(null);
      target.btStart = null;
      target.idTimer = null;
    }
  }
}
