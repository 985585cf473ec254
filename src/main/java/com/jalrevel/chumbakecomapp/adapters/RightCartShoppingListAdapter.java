/*
 * Lists the items in the right cart menu's shopping bag, binding name, price, quantity and image
 * for each row and sending plus, minus and clear taps to the owning fragment through its callback
 * interface. The bag model is held by reference and read through getCart().getItems() on each
 * bind, count and click, so a row's position is its index in that list. Bag changes happen in the
 * callback; the owner then updates the model and calls remove, add or another notify so positions
 * stay aligned. Zero items, or a null along the chain, reports an empty list and calls update(0).
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragment;
import com.jalrevel.chumbakecomapp.interfaces.RightCartShoppingListAdapterCallBack;
import com.jalrevel.chumbakecomapp.library.image_views.SquareImageView;
import com.jalrevel.chumbakecomapp.modal.bag.Item;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.utils.Utils;

public class RightCartShoppingListAdapter extends RecyclerView.Adapter<RightCartShoppingListAdapter.ViewHolder> {

    public static final String TAG = RightCartShoppingListAdapter.class.getSimpleName();
    BaseSlidingJalrevelActivity activity;
    RightCartShoppingListAdapterCallBack callBack;
    private RightCartMenu_ShoppingBag rightCartMenu_shoppingBag;

    /**
     * Takes a RightCartMenuFragment and stores it under the callback interface type, which the
     * fragment must implement for this assignment to compile.
     */
    public RightCartShoppingListAdapter(RightCartMenuFragment callBack, BaseSlidingJalrevelActivity activity, RightCartMenu_ShoppingBag rightCartMenu_shoppingBag) {
        this.activity = activity;
        this.callBack = callBack;
        this.rightCartMenu_shoppingBag = rightCartMenu_shoppingBag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.home_row_shopping_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes directly into the item list; a null bag or cart here throws, since
        // nothing is caught.
        initRightMenuCart(holder, rightCartMenu_shoppingBag.getCart().getItems().get(position));
    }

    private void initRightMenuCart(ViewHolder holder, Item item) {
        holder.product_name.setText(
                item.getName());
        holder.product_price.setText("Rs." +
                Utils.decimalEliminator(item.getPrice()));
        // Concatenating with "" selects the CharSequence overload of setText, not the resource-id
        // one.
        holder.one_counter.setText(item.getQty() + "");
        // The URL is the default icon media base for the item's aspect-ratio code followed by the
        // image path; if either step throws, the exception is only logged and no image is loaded
        // for the row.
        try {
            String url = Utils.getDefaultIconMediaUrl(activity, item.getImage_aspectratio_code());
            Utils.loadMediaUrl(activity, holder.shopped_product_icon, url + item.getImage());
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        try {
            // Only NullPointerException is caught, so a null bag, cart or item list counts as 0.
            itemCount = rightCartMenu_shoppingBag.getCart().getItems().size();
        } catch (NullPointerException e) {
            Log.e(TAG, "" + e);
        }
        // Called on every count query, so update(0) can repeat while the bag is empty; e.g. two
        // items return 2 and skip it.
        if (itemCount == 0)
            callBack.update(0);
        return itemCount;
    }

    /**
     * Only notifies RecyclerView; the model list must already have lost that entry, or rows and
     * data drift apart.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Only notifies RecyclerView; the model list must already contain the inserted entry at that
     * position.
     */
    public void add(String item, int position) {
        notifyItemInserted(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SquareImageView shopped_product_icon;
        public TextView product_name;
        public TextView product_price;
        public ImageView clear_icon;
        public ImageView minus_icon;
        public ImageView plus_icon;
        public TextView one_counter;

        public ViewHolder(View itemView) {
            super(itemView);

            clear_icon = (ImageView) itemView.findViewById(R.id.clear_row);
            // One listener, the holder itself, handles all three buttons, and onClick
            // distinguishes them by view reference.
            clear_icon.setOnClickListener(this);

            minus_icon = (ImageView) itemView.findViewById(R.id.minus_icon);
            minus_icon.setOnClickListener(this);

            plus_icon = (ImageView) itemView.findViewById(R.id.plus_icon);
            plus_icon.setOnClickListener(this);

            shopped_product_icon = (SquareImageView) itemView.findViewById(R.id.shopped_product_icon);

            product_name = (TextView) itemView.findViewById(R.id.product_description);
            product_price = (TextView) itemView.findViewById(R.id.net_product_price);

            one_counter = (TextView) itemView.findViewById(R.id.one_counter);
        }

        @Override
        public void onClick(View v) {
            if (v == minus_icon) {
                // getAdapterPosition is -1 (NO_POSITION) while a row is being removed or awaiting
                // layout; those taps are ignored rather than indexing the list.
                if (getAdapterPosition() >= 0) {
                    Item item = rightCartMenu_shoppingBag.getCart().getItems().get(getAdapterPosition());
                    // The trimmed product id is parsed to an int, e.g. " 7 " becomes 7;
                    // non-numeric text throws NumberFormatException. The bag call comes first, and
                    // the analytics hit is skipped for an empty name.
                    callBack.removeQtyFromBag(Integer.parseInt(item.getProductId().trim()), 1);
                    if (!Utils.isEmptyString(item.getName())) {
                        activity.productCartHit(item.getName(), "removed from cart event");
                    }
                }
            } else if (v == clear_icon) {
                if (getAdapterPosition() >= 0) {
                    Item item = rightCartMenu_shoppingBag.getCart().getItems().get(getAdapterPosition());
                    // Clear drops the whole product from the bag, so no quantity is given.
                    callBack.removeProductFromBag(Integer.parseInt(item.getProductId().trim()));
                    if (!Utils.isEmptyString(item.getName())) {
                        activity.productCartHit(item.getName(), "cleared product from cart event");
                    }
                }
            } else if (v == plus_icon) {
                if (getAdapterPosition() >= 0) {
                    Item item = rightCartMenu_shoppingBag.getCart().getItems().get(getAdapterPosition());
                    // Adds one unit of the row's product to the bag.
                    callBack.addtoBag(Integer.parseInt(item.getProductId().trim()), 1);
                    if (!Utils.isEmptyString(item.getName())) {
                        activity.productCartHit(item.getName(), "added product to cart event");
                    }
                }
            }
        }
    }
}
