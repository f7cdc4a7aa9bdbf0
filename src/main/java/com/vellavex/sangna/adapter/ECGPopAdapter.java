/*
 * Shows a list of millisecond timestamps in a RecyclerView, one row per entry, with each time
 * turned into text by DateUtils.longTimeToStr. onCreateViewHolder inflates item_ecg_pop into a
 * TimeViewHolder, and ButterKnife fills its tvTime field. onBindViewHolder writes the text, and if
 * a listener was set beforehand it passes taps and long presses on with the row view and its
 * position.
 */
package com.vellavex.sangna.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.OnRecyclerViewListenter;
import com.vellavex.sangna.utils.DateUtils;

import java.util.List;

public class ECGPopAdapter extends RecyclerView.Adapter<ECGPopAdapter.TimeViewHolder> {
    private static final String TAG = "ECGPopAdapter";
    private final Context context;
    private List<Long> timestamps;
    private final LayoutInflater layoutInflater;
    private OnRecyclerViewListenter onRecyclerViewListenter;

    public void setOnRecyclerViewListenter(OnRecyclerViewListenter onRecyclerViewListenter) {
        this.onRecyclerViewListenter = onRecyclerViewListenter;
    }

    public ECGPopAdapter(Context context, List<Long> timestamps) {
        this.context = context;
        this.timestamps = timestamps;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes its layout params without attaching the row, because
        // RecyclerView adds the view itself.
        return new TimeViewHolder(layoutInflater.inflate(R.layout.item_ecg_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimeViewHolder holder, final int position) {
        holder.tvTime.setText(DateUtils.longTimeToStr(timestamps.get(position)));
        // The listener is checked at bind time, so rows bound before setOnRecyclerViewListenter is
        // called get click handlers only when they are bound again.
        if (onRecyclerViewListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListenter.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onRecyclerViewListenter.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the plain click handler
                    // also runs when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index into it.
        return timestamps == null ? 0 : timestamps.size();
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        public TimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
