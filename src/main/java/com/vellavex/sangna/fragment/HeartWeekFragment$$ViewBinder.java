/*
 * Wires a HeartWeekFragment to its layout. The time label and the previous and next buttons are
 * looked up as required views and assigned to the fragment. Both buttons report clicks to the one
 * onClick, which tells them apart by id. Unbinding reverses this: it removes the listeners through
 * views saved on the unbinder and clears the three fields.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class HeartWeekFragment$$ViewBinder<T extends HeartWeekFragment> implements ViewBinder<T>
  {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      target.tvTime = finder.castView(view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
      target.btPre = finder.castView(view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre' and method 'onClick'"), R.id.bt_pre, "field 'btPre'");
      unbinder.btPreView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been posted
      // back to the main thread, so a quick double tap does not move the window twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.btNext = finder.castView(view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'"), R.id.bt_next, "field 'btNext'");
      unbinder.btNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      return unbinder;
    }

    /** Creates the unbinder for {@code target}. */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HeartWeekFragment> implements Unbinder {
      private T target;

      View btPreView;

      View btNextView;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // An unbinder can unbind only once; this check against the cleared target enforces that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
      }

      protected void unbind(T target) {
        target.tvTime = null;
        btPreView.setOnClickListener(null);
        target.btPre = null;
        btNextView.setOnClickListener(null);
        target.btNext = null;
      }
    }
  }
