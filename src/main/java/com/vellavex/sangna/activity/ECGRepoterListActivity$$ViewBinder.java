/*
 * Binds the report list activity's recycler view and search-time label from a view source, routes
 * debounced taps on the label to the activity's onClick, and returns an unbinder that later clears
 * those fields and the listener. bind must run before unbind, and unbind works once per binding.
 */
package com.vellavex.sangna.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ECGRepoterListActivity$$ViewBinder<T extends com.vellavex.sangna.activity.ECGRepoterListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the clickable view can be recorded on it for later listener
    // removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_search_time, "field 'tvSearchTime' and method 'onClick'");
    target.tvSearchTime = (TextView) finder.castView(view, R.id.tv_search_time, "field 'tvSearchTime'");
    unbinder.tvSearchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.vellavex.sangna.activity.ECGRepoterListActivity> implements Unbinder {
    private T target;

    View tvSearchTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target was nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      // Uses the view stored in the unbinder, since the matching target field is cleared just
      // after.
      tvSearchTimeView.setOnClickListener(null);
      target.tvSearchTime = null;
    }
  }
}
