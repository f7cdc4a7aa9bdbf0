/*
 * Links the time TextView of an ECGPopAdapter row holder to its view, and lets that link be undone
 * exactly once. bind creates the unbinder first, then finds R.id.tv_time in the source, casts it
 * and stores it in tvTime. Calling unbind on the returned object nulls that field and drops the
 * holder.
 */
package com.vellavex.sangna.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

/**
 * Sets the tvTime field of ECGPopAdapter.TimeViewHolder from its row view, and clears it
 * again on unbind.
 */
public class ECGPopAdapter$TimeViewHolder$$ViewBinder<T extends ECGPopAdapter.TimeViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ECGPopAdapter$TimeViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView and castView both get the field description, so a view that is missing
        // or is not a TextView is reported against tvTime.
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'"), R.id.tv_time, "field \'tvTime\'");
        return unbinder;
    }

    protected ECGPopAdapter$TimeViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ECGPopAdapter$TimeViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ECGPopAdapter.TimeViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of doing
            // nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tvTime = null;
        }
    }
}
