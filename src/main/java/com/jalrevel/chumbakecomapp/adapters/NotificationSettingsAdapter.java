/*
 * Shows a fixed list of notification kinds as rows, each row labelled with the matching entry of a
 * constant array.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;

/**
 * Rows of the notification settings page, one a kind of notification, each with its switch.
 */
public class NotificationSettingsAdapter extends RecyclerView.Adapter {
    /**
     * The array order is the row order, and its length is the item count.
     */
    private static final String[] SETTINGS = {"Offers", "Order updates", "New arrivals"};
    BaseSlidingJalrevelActivity activity;

    public NotificationSettingsAdapter(BaseSlidingJalrevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_row, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.setting_name)).setText(SETTINGS[position]);
    }

    @Override
    public int getItemCount() {
        // Always three rows, one per array entry.
        return SETTINGS.length;
    }
}
