/*
 * Lists Bluetooth devices found by a scan, one row each showing the device name, its address and a
 * signal value. The device list and the signals list are parallel: one position indexes both,
 * while the row count comes from the device list alone. Rows use the item_scan_device layout in a
 * ScanDeviceViewHolder whose three TextViews ButterKnife fills. A listener set before binding
 * receives taps and long presses with the row view and its position.
 */
package com.vellavex.sangna.adapter;

import android.bluetooth.BluetoothDevice;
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

import java.util.List;

public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ScanDeviceViewHolder> {
    private static final String TAG = "ScanDeviceAdapter";
    private final Context context;
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * This list is read at the same index as bluetoothDevices, so it must hold at least as many
     * entries.
     */
    private List<Integer> signals;
    private final LayoutInflater layoutInflater;
    private OnRecyclerViewListenter onRecyclerViewListenter;

    public void setOnRecyclerViewListenter(OnRecyclerViewListenter onRecyclerViewListenter) {
        this.onRecyclerViewListenter = onRecyclerViewListenter;
    }

    public ScanDeviceAdapter(Context context, List<BluetoothDevice> bluetoothDevices, List<Integer> signals) {
        this.context = context;
        this.bluetoothDevices = bluetoothDevices;
        this.signals = signals;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ScanDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanDeviceViewHolder(layoutInflater.inflate(R.layout.item_scan_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final ScanDeviceViewHolder holder, final int position) {
        // BluetoothDevice.getName can return null for a device with no name, and TextView shows
        // null text as empty.
        holder.tvName.setText(bluetoothDevices.get(position).getName());
        holder.tvAddress.setText(bluetoothDevices.get(position).getAddress());
        // Adding an empty string turns the number into text, so -60 becomes "-60"; passing the
        // Integer straight to setText would pick the overload that takes a resource id.
        holder.tvSignal.setText(signals.get(position) + "");
        if (onRecyclerViewListenter!=null){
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
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the device list only; a null device list gives zero rows.
        return bluetoothDevices == null ? 0 : bluetoothDevices.size();
    }

    static class ScanDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_signal)
        TextView tvSignal;

        public ScanDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
