/*
 * Connects an ECGFragment to the views of its inflated layout through Butter Knife. bind looks up
 * each required view by id, casts it into the fragment's field and routes both button clicks to
 * the fragment's onClick. The returned InnerUnbinder keeps the two button views so that unbind can
 * detach their listeners later. A binding is undone once, since a second unbind throws.
 */
package com.vellavex.sangna.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;
import com.vellavex.sangna.ui.EcgHeartRateView;

public class ECGFragment$$ViewBinder<T extends ECGFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ecgGraphicView = (EcgHeartRateView) finder.castView(finder.findRequiredView(source, R.id.ecg_graphic_View, "field 'ecgGraphicView'"), R.id.ecg_graphic_View, "field 'ecgGraphicView'");
    View view;
    // Each button view is looked up once and reused for the field cast, the unbinder and the
    // listener.
    view = finder.findRequiredView(source, R.id.bt_ecg_data, "field 'btEcgData' and method 'onClick'");
    target.btEcgData = (Button) finder.castView(view, R.id.bt_ecg_data, "field 'btEcgData'");
    unbinder.btEcgDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timer = (TextView) finder.castView(finder.findRequiredView(source, R.id.timer, "field 'timer'"), R.id.timer, "field 'timer'");
    view = finder.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onClick'");
    target.btStart = (Button) finder.castView(view, R.id.bt_start, "field 'btStart'");
    unbinder.btStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ECGFragment> implements Unbinder {
    private T target;

    View btEcgDataView;

    View btStartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag and is null only after a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views because the fragment's button fields are
     * nulled here too.
     */
    protected void unbind(T target) {
      target.ecgGraphicView = null;

      btEcgDataView.setOnClickListener(null);
      target.btEcgData = null;
      target.timer = null;

      btStartView.setOnClickListener(null);
      target.btStart = null;
    }
  }
}
