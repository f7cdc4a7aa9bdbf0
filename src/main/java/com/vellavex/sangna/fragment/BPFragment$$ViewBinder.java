/*
 * Binds BPFragment's annotated view fields and its onClick handler to the views of an inflated
 * layout, and undoes that binding later. bind looks up each required view by id and casts it into
 * the matching fragment field. For the two buttons it also installs a DebouncingOnClickListener
 * that forwards to target.onClick, and keeps those button views in the InnerUnbinder it returns.
 * Calling unbind on that object nulls the fields and removes the listeners; a second call throws.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class BPFragment$$ViewBinder<T extends BPFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_bp_low, "field 'tvBpLow'");
    target.tvBpLow = finder.castView(view, R.id.tv_bp_low, "field 'tvBpLow'");
    view = finder.findRequiredView(source, R.id.tv_bp_high, "field 'tvBpHigh'");
    target.tvBpHigh = finder.castView(view, R.id.tv_bp_high, "field 'tvBpHigh'");
    view = finder.findRequiredView(source, R.id.et_calibration_bp_high, "field 'etCalibrationBpHigh'");
    target.etCalibrationBpHigh = finder.castView(view, R.id.et_calibration_bp_high, "field 'etCalibrationBpHigh'");
    view = finder.findRequiredView(source, R.id.et_calibration_bp_low, "field 'etCalibrationBpLow'");
    target.etCalibrationBpLow = finder.castView(view, R.id.et_calibration_bp_low, "field 'etCalibrationBpLow'");
    view = finder.findRequiredView(source, R.id.bt_calibration_bp, "field 'btCalibrationBp' and method 'onClick'");
    target.btCalibrationBp = finder.castView(view, R.id.bt_calibration_bp, "field 'btCalibrationBp'");
    // The button view is kept on the unbinder so its listener can still be removed after the
    // target's field has been nulled.
    unbinder.btCalibrationBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_measure_bp, "field 'btMeasureBp' and method 'onClick'");
    target.btMeasureBp = finder.castView(view, R.id.bt_measure_bp, "field 'btMeasureBp'");
    unbinder.btMeasureBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Separate factory so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BPFragment> implements Unbinder {
    private T target;

    View btCalibrationBpView;

    View btMeasureBpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so unbind works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvBpLow = null;
      target.tvBpHigh = null;
      target.etCalibrationBpHigh = null;
      target.etCalibrationBpLow = null;
      // Removing the listener stops the button from calling onClick on a fragment whose views have
      // been released.
      btCalibrationBpView.setOnClickListener(null);
      target.btCalibrationBp = null;
      btMeasureBpView.setOnClickListener(null);
      target.btMeasureBp = null;
    }
  }
}
