/*
 * Shows a fixed list of ten notification rows from a single layout with no backing data. Binding
 * only switches the divider: it is hidden on the first row and shown on every other row.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;

public class NotificationAdapter extends RecyclerView.Adapter {
    BaseSlidingJalrevelActivity activity;

    public NotificationAdapter(BaseSlidingJalrevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new ViewHolder_Notification(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The else branch must reset the divider to visible, because a holder recycled from
        // position 0 would otherwise keep it hidden.
        if (position == 0) {
            ViewHolder_Notification holder_notification = (ViewHolder_Notification) holder;
            holder_notification.divider.setVisibility(View.INVISIBLE);
        } else {
            ((ViewHolder_Notification) holder).divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten, whatever data exists.
        return 10;
    }

    class ViewHolder_Notification extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView product_image;
        TextView offer_header, product_price;
        View divider;

        /**
         * Looks up the row's image, texts and divider once, so binding can reach them without
         * further searches.
         */
        public ViewHolder_Notification(View v) {
            super(v);
            product_image = (ImageView) v.findViewById(R.id.pdt_icon);

            offer_header = (TextView) v.findViewById(R.id.offer_header);

            product_price = (TextView) v.findViewById(R.id.offer_details);

            divider = v.findViewById(R.id.divider);


        }

        @Override
        public void onClick(View v) {
        }
    }
}
