/*
 * RecyclerView adapter that inflates item_wifi rows and fills each with one Wifi entry from a list
 * supplied at construction. The list is kept by reference, so the owner changes it in place and
 * must notify the adapter itself; getItemCount and binding read it live.
 */
package com.zennora.obtavo.activity.WifiConnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.obtavo.Model.Wifi;
import com.zennora.obtavo.R;

import java.util.List;

/**
 * The scanned networks, one row each: icon, SSID, then signal level and capabilities.
 */
public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiHolder> {

    private final List<Wifi> mList;

    public WifiAdapter(List<Wifi> list) {
        this.mList = list;
    }

    @Override
    public WifiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new WifiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(WifiHolder holder, int position) {
        Wifi wifi = mList.get(position);
        holder.icon.setImageDrawable(wifi.getIcon());
        holder.ssid.setText(wifi.getSsid());
        // For level "-67" and capabilities "[WPA2-PSK]" the second line reads "-67 dBm
        // [WPA2-PSK]", with two spaces before the capabilities.
        holder.details.setText(wifi.getLevel() + " dBm  " + wifi.getCapabilities());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the three view lookups once per row so binding does no findViewById calls.
     */
    static class WifiHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView ssid;
        TextView details;

        WifiHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.wifi_icon);
            ssid = view.findViewById(R.id.wifi_ssid);
            details = view.findViewById(R.id.wifi_details);
        }
    }
}
