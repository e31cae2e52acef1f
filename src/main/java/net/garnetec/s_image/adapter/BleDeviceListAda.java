/*
 * Binds each Bluetooth device to a row and sends taps to one listener. For each row it looks up
 * the MAC among the names BleSpStore has saved and falls back to the device's own name. It also
 * adds a connected marker from BleManager after the MAC. The name view and the whole row have
 * separate click handlers, so a tap on the name reaches only onRenameClick.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.util.BleSpStore;

import patrolcar.bobi.cn.ble.BleManager;
import patrolcar.bobi.cn.ble.data.BleDevice;

/**
 * Bluetooth remotes as rows: the name saved for the MAC (else the device's own), the MAC and the
 * connection. A tap on the name renames, a tap elsewhere connects or disconnects.
 */
public class BleDeviceListAda extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    private final Context context;
    /**
     * Null until set, and taps are ignored while it is null; it is read at tap time, so it may be
     * set after rows are bound.
     */
    private OnDeviceClickListener listener;

    public interface OnDeviceClickListener {
        void onRenameClick(int position, BleDevice device);

        void onConnectClick(int position, BleDevice device);
    }

    public BleDeviceListAda(int layoutResId, List<BleDevice> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BleDevice item) {
        // Reads all saved names on every bind; a MAC with no entry, or an empty one, shows
        // item.getName() instead.
        String saved = BleSpStore.getAll(context).get(item.getMac());
        holder.setText(R.id.tv_name, TextUtils.isEmpty(saved) ? item.getName() : saved);
        // The connection state is read only when the row is bound, so the marker changes only
        // after the adapter rebinds the row, for example after notifyItemChanged.
        holder.setText(R.id.tv_address, item.getMac() + (BleManager.getInstance().isConnected(item) ? " 已连接" : ""));
        holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it follows moves; during a pending
                    // removal it can be -1 (RecyclerView.NO_POSITION).
                    listener.onRenameClick(holder.getAdapterPosition(), item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConnectClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
