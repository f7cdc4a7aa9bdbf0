/*
 * Binds the sleep-year screen's views into a SleepYearFragment. bind looks up each required view
 * in the source by id, casts it into the matching target field, and wires both navigation buttons
 * to the target's onClick. The returned InnerUnbinder keeps the two button views so that unbind
 * can detach their listeners and clear every bound field. unbind may be called only once per bind.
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

public class SleepYearFragment$$ViewBinder<T extends com.vellavex.sangna.fragment.SleepYearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the button views can be stored in it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in the error the finder reports if the view is
    // missing or has another type.
    target.tvTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    View view;
    // The same View is kept in the unbinder, because unbinding must reach it after the target
    // field is cleared.
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'");
    target.btPre = (Button) finder.castView(view, R.id.bt_pre, "field 'btPre'");
    unbinder.viewBtPre = view;
    // Debounced so that a rapid repeat tap is dropped. Both buttons call the one onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = (Button) finder.castView(view, R.id.bt_next, "field 'btNext'");
    unbinder.viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1'"), R.id.tv_time_1, "field 'tvTime1'");
    target.tvTime2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2'"), R.id.tv_time_2, "field 'tvTime2'");
    target.tvTime3 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time_3, "field 'tvTime3'"), R.id.tv_time_3, "field 'tvTime3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.vellavex.sangna.fragment.SleepYearFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, so a non-null value marks the bindings as still live.
     */
    private T target;

    View viewBtPre;

    View viewBtNext;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      // The listener is removed through the stored view, since target.btPre is nulled on the next
      // line.
      viewBtPre.setOnClickListener(null);
      target.btPre = null;
      viewBtNext.setOnClickListener(null);
      target.btNext = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
    }
  }
}
