/*
 * Lists saved addresses in a RecyclerView, with one header row before them. getItemViewType picks
 * the header for position 0 and a body row for every later position. onBindViewHolder writes no
 * data, so rows show their layouts' own content. A tap on a row's delete icon removes the matching
 * entry from the caller's list and notifies the adapter. Taps on the edit icon and the header text
 * do nothing.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;

public class MyAddressAdapter extends RecyclerView.Adapter{
    public static final int HEADER =0;
    public static final int BODY =1;
    BaseSlidingJalrevelActivity activity;
    /**
     * The empty initial list is replaced by the constructor's list, which delete taps then modify
     * in place.
     */
    ArrayList<String> addressList = new ArrayList<>();

    public MyAddressAdapter(BaseSlidingJalrevelActivity activity, ArrayList<String> addressList) {
        this.activity = activity;
        this.addressList = addressList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for view types other than HEADER and BODY, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HEADER) {
            View v = LayoutInflater.from(activity).inflate(R.layout.address_header_row, parent, false);
            holder = new ViewHolderHeader(v);
        }
        else if(viewType == BODY) {
            View v = LayoutInflater.from(activity).inflate(R.layout.address_body_row, parent, false);
            holder = new ViewHolderBody(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The header comes first, so list index i shows at position i + 1.
        return addressList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
        {
            return HEADER;
        }
        else
            return BODY;
    }

    /**
     * Holds the header row's add-address text, which is registered as its own click target.
     */
    class ViewHolderHeader  extends RecyclerView.ViewHolder implements View.OnClickListener {
       TextView offer_header;

        public ViewHolderHeader (View v) {
            super(v);


            offer_header= (TextView)v.findViewById(R.id.add_address);
            offer_header.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
           if(v==offer_header)
           {
           }
        }

    }

    /**
     * Holds one address row; only the edit and delete icons get this holder as their listener.
     */
    class ViewHolderBody  extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView edit,recycle;
        TextView address,name,phone_number;
        CheckBox defualt_address;

        public ViewHolderBody (View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.user_name);
            phone_number = (TextView)v.findViewById(R.id.user_number);
            address = (TextView)v.findViewById(R.id.user_address);
            recycle = (ImageView)v.findViewById(R.id.delete_address);
            edit = (ImageView)v.findViewById(R.id.edit_address);
            edit.setOnClickListener(this);
            recycle.setOnClickListener(this);

            defualt_address = (CheckBox) v.findViewById(R.id.default_address_check);
        }

        @Override
        public void onClick(View v) {

            if(v==edit) {
            }
            else if (v==recycle) {
                // position 0 is the header row and cannot be removed
                if (getPosition() > 0) {
                    // The header sits at position 0, so this number counts the addresses from 1, e.g.
                    // tapping the third address removes index 2.
                    Utils.showSnack(activity, "Address " + (getPosition()) + " removed");
                    addressList.remove(getPosition() - 1);
                    // notifyItemRemoved animates the removed row, and notifyDataSetChanged then
                    // rebinds every row so later positions refresh.
                    notifyItemRemoved(getPosition());
                    notifyDataSetChanged();
                }
            }


        }

    }

}
