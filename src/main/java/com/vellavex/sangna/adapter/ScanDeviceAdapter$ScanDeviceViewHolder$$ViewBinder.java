/*
 * Links the name, address and signal TextViews of a ScanDeviceAdapter row holder, and lets that
 * link be undone once. bind creates the unbinder before any lookup, then finds tv_name, tv_address
 * and tv_signal in the source, casts each one to TextView and stores them in tvName, tvAddress and
 * tvSignal. unbind on the returned object nulls all three fields and forgets the holder.
 */
package com.vellavex.sangna.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class ScanDeviceAdapter$ScanDeviceViewHolder$$ViewBinder<T extends ScanDeviceAdapter.ScanDeviceViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ScanDeviceAdapter$ScanDeviceViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The lookups run in field order, so if one fails, the fields before it stay set and the
        // error names the field that failed.
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'"), R.id.tv_name, "field \'tvName\'");
        target.tvAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_address, "field \'tvAddress\'"), R.id.tv_address, "field \'tvAddress\'");
        target.tvSignal = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_signal, "field \'tvSignal\'"), R.id.tv_signal, "field \'tvSignal\'");
        return unbinder;
    }

    protected ScanDeviceAdapter$ScanDeviceViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ScanDeviceAdapter$ScanDeviceViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ScanDeviceAdapter.ScanDeviceViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a repeat call throws here instead of
            // clearing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tvName = null;
            target.tvAddress = null;
            target.tvSignal = null;
        }
    }
}
