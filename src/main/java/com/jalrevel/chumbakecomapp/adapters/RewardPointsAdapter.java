/*
 * Shows a customer's loyalty points and current slab in a RecyclerView made of a single header
 * row. The item count is fixed at one, so only position 0 is ever bound, and getItemViewType maps
 * it to HEADER; every holder reaching onBindViewHolder is therefore a ViewHolderHeader. Points and
 * slab are read from the model on each bind, and a missing value at any level falls back to a
 * default.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.modal.profile.loyality.LoyalityPointsModal;

/**
 * {@link android.support.v7.widget.RecyclerView.Adapter} implementation.
 * This adapter implementation is specifically to show rewardPoints items
 */
public class RewardPointsAdapter extends RecyclerView.Adapter {
    /**
     * View type ids; HEADER also serves as the header's position in getItemViewType.
     */
    public static final int HEADER = 0;
    public static final int BODY = 1;

    LoyalityPointsModal loyalityPointsModal;

    BaseSlidingJalrevelActivity activity;

    public RewardPointsAdapter(BaseSlidingJalrevelActivity activity, LoyalityPointsModal rewards_list) {
        this.activity = activity;
        loyalityPointsModal = rewards_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than HEADER or BODY.
        RecyclerView.ViewHolder vh = null;
        if (viewType == HEADER) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.reward_points_row_header, parent, false);
            vh = new ViewHolderHeader(v);
        } else if (viewType == BODY) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.reward_points_row_body, parent, false);
            vh = new ViewHolderBody(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        initializeViewHolder(holder, position);
    }

    private void initializeViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds only because position 0 is the sole row; binding a ViewHolderBody here
        // would throw ClassCastException.
        ViewHolderHeader holder_header = (ViewHolderHeader) holder;
        String points = null;
        String slabtype = null;
        // Any exception, including a null anywhere in the chain, leaves points null so the default
        // below applies; e.g. a response with no customer shows "0" and "Slab Type : Newbie".
        try {
            points = (loyalityPointsModal.getResponse().getCustomer().getLoyaltyPoints()).toString();
        } catch (Exception e) {
        }
        try {
            slabtype = (loyalityPointsModal.getResponse().getCustomer().getCurrentSlab());
        } catch (Exception e) {
        }

        if (points == null)
            points = "0";
        if (slabtype == null)
            slabtype = "Newbie";

        holder_header.points.setText(points);
        holder_header.slabtype.setText("Slab Type : " + slabtype);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and any other position is a body row.
        return position == HEADER ? HEADER : BODY;
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView points;
        TextView slabtype;

        public ViewHolderHeader(View v) {
            super(v);
            points = (TextView) v.findViewById(R.id.textView25);
            slabtype = (TextView) v.findViewById(R.id.textView29);
        }

        @Override
        public void onClick(View v) {
        }
    }

    class ViewHolderBody extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolderBody(View v) {
            super(v);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
