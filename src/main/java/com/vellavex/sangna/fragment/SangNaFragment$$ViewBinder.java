/*
 * Binds a SangNaFragment's views from a source through ButterKnife's Finder. Each required view is
 * found by id and cast into the target field of the same name, including the SelectOneLayout and
 * DashBoardView widgets. rl_start and rl_f_c receive DebouncingOnClickListeners that call
 * target.onClick, so the fragment tells them apart by view id. The returned InnerUnbinder holds
 * those two views so that a single unbind call can remove their listeners and null all fifteen
 * fields; a second call throws IllegalStateException.
 */
package com.vellavex.sangna.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class SangNaFragment$$ViewBinder<T extends SangNaFragment> implements ViewBinder<T> {
  /**
   * The layout must contain every id below, because findRequiredView fails on a missing one and
   * its message names the field that was being bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
    // castView casts to whatever type the field declares, so a mismatch between the layout and the
    // field type fails here rather than at use.
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onClick'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    // The rl_start view is stored because unbind clears its listener after target.rlStart has been
    // nulled.
    unbinder.view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdl_heat, "field 'sdlHeat'");
    target.sdlHeat = finder.castView(view, R.id.sdl_heat, "field 'sdlHeat'");
    view = finder.findRequiredView(source, R.id.sdl_time, "field 'sdlTime'");
    target.sdlTime = finder.castView(view, R.id.sdl_time, "field 'sdlTime'");
    view = finder.findRequiredView(source, R.id.dbv_time, "field 'dbvTime'");
    target.dbvTime = finder.castView(view, R.id.dbv_time, "field 'dbvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_f_c, "field 'rlFC' and method 'onClick'");
    target.rlFC = finder.castView(view, R.id.rl_f_c, "field 'rlFC'");
    // The rl_f_c view is stored for the same reason, so its listener can be removed during unbind.
    unbinder.view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_heat, "field 'rlHeat'");
    target.rlHeat = finder.castView(view, R.id.rl_heat, "field 'rlHeat'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_temp_show, "field 'rlTempShow'");
    target.rlTempShow = finder.castView(view, R.id.rl_temp_show, "field 'rlTempShow'");
    view = finder.findRequiredView(source, R.id.rl_time_show, "field 'rlTimeShow'");
    target.rlTimeShow = finder.castView(view, R.id.rl_time_show, "field 'rlTimeShow'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.tvDu = finder.castView(view, R.id.tv_du, "field 'tvDu'");
    return unbinder;
  }

  /**
   * A subclass binder may override this to supply an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SangNaFragment> implements Unbinder {
    private T target;

    View view2131231082;

    View view2131231056;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first run, and that is what makes a repeated call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The two listeners are cleared through the stored views, and the fragment's bound fields are
     * all left null.
     */
    protected void unbind(T target) {
      target.ivStart = null;
      view2131231082.setOnClickListener(null);
      target.rlStart = null;
      target.sdlHeat = null;
      target.sdlTime = null;
      target.dbvTime = null;
      target.rlTime = null;
      target.tvTime = null;
      view2131231056.setOnClickListener(null);
      target.rlFC = null;
      target.rlHeat = null;
      target.tvLeft = null;
      target.tvRight = null;
      target.rlTempShow = null;
      target.rlTimeShow = null;
      target.tvTemp = null;
      target.tvDu = null;
    }
  }
}
