/*
 * Shows one flat list of search results in a RecyclerView with four row kinds: section headers,
 * products, categories and a view-all row for each section. getItemViewType picks the kind for
 * each position from the TempResults header and view-all flags and its type string.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to the
 * product or category model to fill it. When a network is available, product and category taps
 * finish the hosting activity and open the product or subcategory screen, while the view-all row
 * hands its section name to the ViewAllListner. The row count is read from temp_result once, in
 * the constructor.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomePageSubCategoryActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.interfaces.ViewAllListner;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.TempResults;
import com.jalrevel.chumbakecomapp.modal.searchResult.Category;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;

public class SearchListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kind codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each code
     * maps to one layout and one holder class, so a new kind needs a branch in all three.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_PRODUCT = 1;
    private final int VIEW_TYPE_CATEGORY = 2;
    private final int VIEW_TYPE_VIEW_ALL = 3;
    ViewAllListner viewAllListner;
    BaseSlidingJalrevelActivity activity;
    ArrayList<TempResults> product = new ArrayList<>();
    ArrayList<TempResults> category = new ArrayList<>();
    private static final String TAG = "SearchListingAdapter";
    ArrayList<TempResults> temp_result = new ArrayList<>();
    /**
     * Row count fixed in the constructor from temp_result.size(); getItemCount returns this value,
     * so items added to or removed from temp_result later do not change the count unless a new
     * adapter is built.
     */
    int recyclerSize = 0;

    public SearchListingAdapter(ViewAllListner listner, BaseSlidingJalrevelActivity activity, ArrayList<TempResults> temp_result, ArrayList<TempResults> product, ArrayList<TempResults> category) {
        this.recyclerSize = 0;
        this.activity = activity;
        this.product = product;
        this.category = category;
        this.temp_result = temp_result;
        recyclerSize = temp_result.size();
        this.viewAllListner = listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Stays null only for a type code outside the four constants; getItemViewType returns none
        // but those four.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(this.activity).inflate(R.layout.search_result_type_header, parent, false);
            holder = new ViewHolderHeader(v);
        } else if (viewType == VIEW_TYPE_PRODUCT) {
            v = LayoutInflater.from(this.activity).inflate(R.layout.search_result_type_product, parent, false);
            holder = new ViewHolderProduct(v);
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            v = LayoutInflater.from(this.activity).inflate(R.layout.search_result_type_category, parent, false);
            holder = new ViewHolderCategory(v);
        } else if (viewType == VIEW_TYPE_VIEW_ALL) {
            v = LayoutInflater.from(this.activity).inflate(R.layout.search_result_type_view_all, parent, false);
            holder = new ViewHolderViewAll(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the same position, so the cast inside each initializer
        // matches the holder class created for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                initializeHeader(temp_result.get(position), holder);
                break;
            case VIEW_TYPE_PRODUCT:
                initializeProducts(temp_result.get(position), holder);
                break;
            case VIEW_TYPE_CATEGORY:
                initializeCategory(temp_result, holder, position);
                break;
            // The view-all row has nothing to bind; its holder reads the row's header name when it
            // is clicked.
            case VIEW_TYPE_VIEW_ALL:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return recyclerSize;
    }

    /**
     * Relies on getItemViewType having returned the product code only for items of type Products,
     * so the cast to the search-result Product model holds.
     */
    private void initializeProducts(TempResults products, RecyclerView.ViewHolder holder) {
        ViewHolderProduct viewHolderProduct = (ViewHolderProduct) holder;
        com.jalrevel.chumbakecomapp.modal.searchResult.Product product = (com.jalrevel.chumbakecomapp.modal.searchResult.Product) products;
        String image_url = product.getImageUrl();

        String product_name = product.getName();
        int ProductPrice = product.getPrice();
        // The list price is replaced by the special price only when getIsSpecialPrice() equals 1:
        // for example, a price of 999 with that flag set to 1 and a special price of 799 shows
        // Rs.799. A null flag throws inside the try, is logged, and leaves the list price. Because
        // the sale flag is read first, a null sale flag also skips the special-price check.
        try {
            Boolean SalesFlag = product.getIsSaleFlag().equals(1);
            Boolean isSpecialPrice = product.getIsSpecialPrice().equals(1);
            if(isSpecialPrice){
                ProductPrice = product.getSpecialPrice();
            }
        }catch (Exception E){
            Log.e(TAG,"Special Price Fetchin Exception");
        }
        // The media base URL depends on the product's aspect-ratio code, and the image path is
        // appended to it with no separator added.
        String base_url = Utils.getDefaultIconMediaUrl(activity,product.getImage_aspectratio_code());
        Utils.loadImage(this.activity, viewHolderProduct.product_image, base_url + image_url);
        viewHolderProduct.product_name.setText(product_name);
        viewHolderProduct.product_price.setText("Rs." + ProductPrice);
    }

    private void initializeCategory(ArrayList<TempResults> temp_result, RecyclerView.ViewHolder holder, int position) {
        TempResults t_res = temp_result.get(position);
        ViewHolderCategory viewHolderCategory = (ViewHolderCategory) holder;
        Category cat = (Category) t_res;
        // Category images use the CATEGORYIMAGE base from the session's common URL data, joined
        // directly to the item's image path.
        String base_url = SessionManager.getInstance(activity).getCommonURLData().getMEDIAURLS().getCATEGORYIMAGE();
        String image_url = cat.getImageUrl();
        Utils.loadImage(this.activity, viewHolderCategory.categpry_image,
                base_url + image_url);
        String text = cat.getName();
        // Any exception while setting the name is logged, leaving the row with its image but
        // without updated text.
        try {
            viewHolderCategory.cat_text2.setText(text);
        } catch (Exception e) {
            Log.e(TAG, e + "User Defined Exception");
        }

    }

    private void initializeHeader(TempResults results, RecyclerView.ViewHolder holder) {
        ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
        viewHolderHeader.header_name.setText(results.getHeader_name());
    }

    /**
     * A header row gets the header code whatever its other fields; a non-header view-all row
     * returns at once; otherwise the type string selects product or category. A row that is not a
     * header, not a view-all row and not of a recognised type keeps the header code and is bound
     * as a header.
     */
    @Override
    public int getItemViewType(int position) {
        int view_type = this.VIEW_TYPE_HEADER;
        TempResults tempResults = temp_result.get(position);
        if (!tempResults.isHeader()) {
            if (tempResults.isViewAll()) {
                view_type = this.VIEW_TYPE_VIEW_ALL;
                return view_type;
            }
            if (tempResults.getType() == "Products") {
                view_type = this.VIEW_TYPE_PRODUCT;
            }
            if (tempResults.getType() == "Categories") {
                view_type = this.VIEW_TYPE_CATEGORY;
            }
        }
        return view_type;
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView header_name;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            header_name = (TextView) itemView.findViewById(R.id.search_header_name);
        }
    }

    /**
     * The click listener sits on the whole product_parent layout, so a tap anywhere on the row
     * opens the product.
     */
    class ViewHolderProduct extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView product_image;
        TextView product_name;
        TextView product_price;
        RelativeLayout product_parent;

        public ViewHolderProduct(View itemView) {
            super(itemView);
            product_parent = (RelativeLayout) itemView.findViewById(R.id.product_parent);
            product_image = (ImageView) itemView.findViewById(R.id.product_image);
            product_price = (TextView) itemView.findViewById(R.id.product_price);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a network only a snackbar is shown. Otherwise the item at the holder's
            // current adapter position is cast to Product, the search screen is finished before
            // ProductDetailsActivity starts, and the product URL goes in the productURL extra.
            if (Utils.isNetworkStatusAvialable(activity)) {
                if (temp_result != null && temp_result.size() != 0) {
                    com.jalrevel.chumbakecomapp.modal.searchResult.Product product = (com.jalrevel.chumbakecomapp.modal.searchResult.Product) temp_result.get(getAdapterPosition());
                    activity.finish();
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("productURL", product.getUrl());
                    activity.startActivity(intent);
                }
            } else {
                activity.showSnackOnBottom(activity.getString(R.string.no_net_connection));
            }
        }
    }
    class ViewHolderCategory extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView categpry_image;
        TextView cat_text2;
        TextView categpry_name;
        LinearLayout category_parent;

        public ViewHolderCategory(View itemView) {
            super(itemView);
            category_parent = (LinearLayout) itemView.findViewById(R.id.category_parent);
            categpry_image = (ImageView) itemView.findViewById(R.id.categpry_image);
            cat_text2 = (TextView) itemView.findViewById(R.id.cat_text2);
            categpry_name = (TextView) itemView.findViewById(R.id.categpry_name);
            category_parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The category id is read only for the log line. HomePageSubCategoryActivity receives
            // just the category URL in the URL extra, and the search screen is finished first, as
            // for products.
            if (Utils.isNetworkStatusAvialable(activity)) {
                Category cat = (Category) temp_result.get(getAdapterPosition());
                String URL = cat.getUrl();
                String ID = cat.getCategoryId().toString().trim();
                Log.e("URL and ID are", URL + ", " + ID);
                activity.finish();
                Intent intent = new Intent(activity, HomePageSubCategoryActivity.class);
                intent.putExtra("URL", URL);
                activity.startActivity(intent);
            } else {
                activity.showSnackOnBottom(activity.getString(R.string.no_net_connection));
            }
        }
    }

    class ViewHolderViewAll extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView view_all;

        public ViewHolderViewAll(View itemView) {
            super(itemView);
            view_all = (ImageView) itemView.findViewById(R.id.view_all);
            view_all.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == view_all) {
                // The view-all row carries its section name as its header name. Only Categories or
                // Products, matched ignoring case, reach the listener, always passed in that exact
                // casing; any other name is ignored.
                String searchString = temp_result.get(getAdapterPosition()).getHeader_name();
                if (searchString.equalsIgnoreCase("Categories")) {
                    viewAllListner.update("Categories");
                } else if (searchString.equalsIgnoreCase("Products")) {
                    viewAllListner.update("Products");
                }
            }
        }
    }
}
