/*
 * Lists a wishlist as one banner row at position 0 followed by one row per product, so product row
 * n shows wishlistProducts.get(n - 1). The banner image comes from the BANNERIMAGE media base, and
 * each product row shows a title, price and image. All product-row taps go through one click
 * handler, which needs a network. It removes the item through WishListInterface, opens product
 * details, or adds the item to the bag, and reports wishlist and cart events to the hosting
 * activity. The row count is read live from the product list, plus one.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.interfaces.WishListInterface;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.wishlist.Banner;
import com.jalrevel.chumbakecomapp.modal.wishlist.Product;
import com.jalrevel.chumbakecomapp.modal.wishlist.WishlistModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;

public class WishListAdapter extends RecyclerView.Adapter {
    BaseSlidingJalrevelActivity activity;
    WishlistModal wishlistModal;
    /**
     * The list returned by the modal at construction; counting, binding and clicks all read this
     * list rather than asking the modal again.
     */
    ArrayList<Product> wishlistProducts;
    private final int VIEW_TYPE_PRODUCT = 2;
    private final int VIEW_TYPE_BANNER = 1;
    private WishListInterface wishListInterface;

    public WishListAdapter(WishListInterface listInterface,BaseSlidingJalrevelActivity activity, WishlistModal wishlistModal) {
        this.activity = activity;
        this.wishlistModal = wishlistModal;
        this.wishlistProducts = wishlistModal.getProducts();
        this.wishListInterface = listInterface;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Every code other than the product code gets the banner layout.
        if (viewType == VIEW_TYPE_PRODUCT) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.wishlist_row_item, parent, false);
            holder = new ViewHolder_WishList(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_sub_category_row_header, parent, false);
            holder = new ViewHolder_WishList_Banner(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int view_type = this.getItemViewType(position);
        if (view_type == VIEW_TYPE_BANNER) {
            initializeWishListHeader(wishlistModal.getBanner(), holder);
        } else if (view_type == VIEW_TYPE_PRODUCT) {
            {
                // Positions are shifted by one for the banner. A null entry is not bound, leaving
                // whatever the recycled holder showed before.
                if (wishlistProducts != null && wishlistProducts.get(position - 1) != null)
                    initializeWishListProducts(wishlistProducts.get(position - 1), holder);
            }
        }
    }

    private void initializeWishListHeader(Banner banner, RecyclerView.ViewHolder holder) {
        ViewHolder_WishList_Banner holder_wishList = (ViewHolder_WishList_Banner) holder;
        // The banner image URL is the BANNERIMAGE base joined directly to the banner's image path,
        // with no separator added.
        String base_url = SessionManager.getInstance(activity).getCommonURLData().getMEDIAURLS().getBANNERIMAGE();
        Utils.loadMediaUrl(activity, holder_wishList.banner_image, base_url + wishlistModal.getBanner().getImage());
    }


    private void initializeWishListProducts(Product product, RecyclerView.ViewHolder holder) {
        ViewHolder_WishList holderWishList = (ViewHolder_WishList) holder;
        holderWishList.product_name.setText(product.getTitle());
        holderWishList.product_price.setText("Rs." + Utils.decimalEliminator(product.getPrice()));
        // Product images use a base URL chosen by the product's aspect-ratio code, with the image
        // path appended directly.
        String mediaURL = Utils.getDefaultIconMediaUrl(activity, product.getImageAspectratioCode());
        Utils.loadImage(activity, holderWishList.product_image, mediaURL + product.getImageUrl());
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner: three products give four rows, with positions 1 to 3
        // mapping to list indices 0 to 2.
        return wishlistProducts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int view_type = VIEW_TYPE_PRODUCT;
        if (position == 0) {
            view_type = VIEW_TYPE_BANNER;
        }
        return view_type;
    }

    class ViewHolder_WishList_Banner extends RecyclerView.ViewHolder {
        ImageView banner_image;

        public ViewHolder_WishList_Banner(View v) {
            super(v);
            banner_image = (ImageView) v.findViewById(R.id.banner);
        }
    }

    /**
     * The name, price, image, heart and bag views all share this holder's one click handler, which
     * tells them apart by view identity.
     */
    class ViewHolder_WishList extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView product_image;
        ImageView heart_icon;
        ImageView add_to_bag;
        TextView product_name, product_price;


        public ViewHolder_WishList(View v) {
            super(v);
            heart_icon = (ImageView) v.findViewById(R.id.heart_icon);
            heart_icon.setOnClickListener(this);
            product_image = (ImageView) v.findViewById(R.id.wishlist_product);
            add_to_bag = (ImageView) v.findViewById(R.id.add_to_bag);
            product_name = (TextView) v.findViewById(R.id.textView13);
            product_price = (TextView) v.findViewById(R.id.textView12);
            product_name.setOnClickListener(this);
            product_price.setOnClickListener(this);
            product_image.setOnClickListener(this);
            add_to_bag.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Every action needs a network; without one, a snackbar is shown. The heart removes
            // the product by entity id, then reports a wishlist hit with the product title and 1.
            // The name, image or price open ProductDetailsActivity with the productURL extra, then
            // finish this screen. The bag icon asks the interface to add the entity id, and a cart
            // event is reported only when the title is non-empty.
            if (Utils.isNetworkStatusAvialable(activity)) {
                if (v == heart_icon) {
                    int product_id = wishlistProducts.get(getAdapterPosition() - 1).getEntityId();
                    wishListInterface.removeFromWishList(product_id);
                    activity.WishListHit(wishlistProducts.get(getAdapterPosition() - 1).getTitle(),1);
                }
                if (v == product_name || v == product_image || v == product_price) {
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("productURL", wishlistProducts.get(getAdapterPosition() - 1).getUrl());
                    activity.startActivity(intent);
                    activity.finish();
                }
                if (v == add_to_bag) {
                    wishListInterface.addToBag(wishlistProducts.get(getAdapterPosition() - 1).getEntityId());
                    if(!Utils.isEmptyString(wishlistProducts.get(getAdapterPosition() - 1).getTitle())){
                        activity.productCartHit(wishlistProducts.get(getAdapterPosition() - 1).getTitle(),"added product to cart event");
                    }
                }
            } else {
                activity.showSnackOnBottom(activity.getString(R.string.no_net_connection));
            }
        }
    }

}
