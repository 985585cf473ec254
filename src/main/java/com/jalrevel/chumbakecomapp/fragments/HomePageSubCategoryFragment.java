/*
 * Shows a category's products in a grid with a banner and sub-category header, four sort tabs,
 * page loading on scroll and wishlist toggles. On creation the fragment requests the listing
 * sorted by new arrivals. That SubCategoryItemList response builds the header once, sets a fresh
 * adapter, and records the page count and category id. Reaching the bottom of the grid requests
 * the next page as AllProducts, whose products are appended to the list the adapter already shows.
 * currentPage, requestPlaced and scrollBottomHitActivated are shared by the scroll listener, the
 * response handlers and the sort calls, so a new page request waits until the last one has
 * finished.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomePageSubCategoryActivity;
import com.jalrevel.chumbakecomapp.adapters.HomePageSubCategoryGridViewAdapter;
import com.jalrevel.chumbakecomapp.interfaces.AddToWishListInterface;
import com.jalrevel.chumbakecomapp.library.HeaderFooterGridView;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.productListingInGrid.AllProducts;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.Product;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.ProductPages;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.SubCategoryItemList;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.SubCategoryItems;
import com.jalrevel.chumbakecomapp.modal.wishlist.AddedRemovedModelWishList;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is passed to the grid adapter as an AddToWishListInterface in updateGridView, so
 * wishlist add and remove requests are placed from here and their results come back through
 * onAPIResponse.
 */
public class HomePageSubCategoryFragment extends BaseFragment implements AddToWishListInterface {

    private static final String TAG = HomePageSubCategoryFragment.class.getSimpleName();

    TextView sort_arrivals, sort_selling, sort_on_sale,sort_price,empty_grid,header_tag;
    RelativeLayout loaderForThisPage,loader_pagination,sort_click_parent,triangle_sort;
    View headerView=null;
    HomePageSubCategoryGridViewAdapter homePageSubCategoryGridViewAdapter;
    SubCategoryItemList subCategoryItemList;
    HeaderFooterGridView subcategory_grid_view;
    /**
     * Together with headerView being null, this decides whether the banner and sub-category header
     * still has to be built.
     */
    boolean headerAdded = false;

    /**
     * currentPage starts at 2 because page 1 arrives with the full listing. totalPages caps
     * paging. categoryID replaces the ID placeholder in page URLs.
     */
    int grid_height=0,categoryID,totalPages=0,currentPage=2;

    /**
     * paginationUrl keeps the last page URL built, and onErrorResponse compares the failed
     * apiMethod with it to tell a page failure from the others. activeSort holds the sort key that
     * every later page URL repeats.
     */
    String paginationUrl=APIMethods.PRODUCTS,paginationSorlUrl=APIMethods.PRODUCTS_SORT,activeSort="";
    /**
     * The first suffix is added to basic_url for a full listing in sortingApiCall. The second is
     * added to page URLs in updateGridPagination.
     */
    String sortConstantApiCall1="?&sort=",sortConstantApiCall2="&sort=";
    ImageView back_press;
    BaseSlidingJalrevelActivity activity;
    HorizontalScrollView sort_layout_contents;
    /**
     * scrollBottomHitActivated is set by the scroll listener and cleared only on error.
     * requestPlaced is true while a page request is outstanding.
     */
    boolean scrollBottomHitActivated=false,requestPlaced=false;

    /**
     * Read from the "URL" argument in onCreateView. It is the base of every sorted listing
     * request.
     */
    String basic_url;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseSlidingJalrevelActivity, or this cast throws. Toolbar, cart count
        // and login mode all come from it.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    /**
     * Each resume refreshes the toolbar and cart count. The wishlist sync is skipped in LOOKAROUND
     * mode, and any exception from it, including a null login mode, is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar(TAG);
        activity.showToolBar();
        activity.updateRightCartCount(BaseSlidingJalrevelActivity.cartCount_value);
        try {
            if(!activity.getLoginMode().equals("LOOKAROUND")){
                wishlistUpdationCheck();
            }
        }catch (Exception e){
            Log.e(LOG_TAG, "Wish list updating exception.");
        }
    }

    /**
     * Runs only when a listing is loaded and WishListFragment has left a list of product ids. Each
     * product on page 1 and in the top-level list gets flag 1 if its entity id is in that list,
     * else 0. For example, ids [12, 40] mark product 40 with 1 and product 7 with 0. The static
     * list is then set to null so the sync happens once per change. A logged-out user only has the
     * list cleared, with no flags applied.
     */
    private void wishlistUpdationCheck() {
        if(subCategoryItemList!=null&&WishListFragment.existingProducts!=null) {
            if(activity.isUserLoggedIn()) {
                ArrayList<Integer> existingProducts = WishListFragment.existingProducts;
                showProgressLayout();
                int entityId;
                if (subCategoryItemList.getPage1() != null && subCategoryItemList.getPage1().getProducts() != null) {
                    if (subCategoryItemList.getPage1() != null && subCategoryItemList.getPage1().getProducts() != null) {
                        for (int k = 0; k < subCategoryItemList.getPage1().getProducts().size(); k++) {
                            entityId = subCategoryItemList.getPage1().getProducts().get(k).getEntityId();
                            if (existingProducts.contains(entityId)) {
                                subCategoryItemList.getPage1().getProducts().get(k).setInWishlistFlag(1);
                            } else {
                                subCategoryItemList.getPage1().getProducts().get(k).setInWishlistFlag(0);
                            }
                        }
                    }
                }
                if (subCategoryItemList.getProducts() != null) {
                    int currentEntotyId;
                    for (int j = 0; j < subCategoryItemList.getProducts().size(); j++) {
                        currentEntotyId = subCategoryItemList.getProducts().get(j).getEntityId();
                        if (existingProducts.contains(currentEntotyId)) {
                            subCategoryItemList.getProducts().get(j).setInWishlistFlag(1);
                        } else {
                            subCategoryItemList.getProducts().get(j).setInWishlistFlag(0);
                        }
                    }
                }
                // Flags were changed in place on the lists the adapter holds, so notifying is
                // enough to redraw the hearts.
                homePageSubCategoryGridViewAdapter.notifyDataSetChanged();
                hideProgressLayout();
                WishListFragment.existingProducts = null;
            }else{
                WishListFragment.existingProducts = null;
            }
        }
    }

    /**
     * The arguments must carry "URL", or getString on a null bundle throws. All clickable views
     * send their clicks to this fragment's onClick. The first listing request is placed before the
     * view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        basic_url = getArguments().getString("URL");

        mView = inflater.inflate(R.layout.frag_home_page_sub_category,null);

        loaderForThisPage = (RelativeLayout)mView.findViewById(R.id.loader_homepage_sub_category);

        back_press = (ImageView)mView.findViewById(R.id.back_press);
        back_press.setOnClickListener(this);

        sort_click_parent = (RelativeLayout)mView.findViewById(R.id.sort_click_parent);
        sort_click_parent.setOnClickListener(this);

        sort_layout_contents = (HorizontalScrollView)mView.findViewById(R.id.sort_layout_contents);
        triangle_sort = (RelativeLayout)mView.findViewById(R.id.triangle_sort);
        sort_arrivals = (TextView)mView.findViewById(R.id.arrivals);
        sort_selling = (TextView)mView.findViewById(R.id.selling);
        sort_on_sale = (TextView)mView.findViewById(R.id.on_sale);
        sort_price = (TextView)mView.findViewById(R.id.price);
        header_tag = (TextView)mView.findViewById(R.id.header_tag);

        sort_arrivals.setOnClickListener(this);
        sort_selling.setOnClickListener(this);
        sort_on_sale.setOnClickListener(this);
        sort_price.setOnClickListener(this);


        subcategory_grid_view = (HeaderFooterGridView)mView.findViewById(R.id.subcategory_grid_view);
        empty_grid = (TextView)mView.findViewById(R.id.empty_grid);

        loader_pagination = (RelativeLayout)mView.findViewById(R.id.loader_pagination);

        // The pagination loader stays hidden until updateGridPagination places a page request.
        paginationLoader(false);

        callInitialApi();

        subcategory_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        return mView;
    }

    private void paginationLoader(boolean makeVisible){
        if(makeVisible) {
            loader_pagination.setVisibility(View.VISIBLE);
        }else{
            loader_pagination.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all four tabs, highlights new arrivals and requests that sort. The Retry snackbar
     * uses it too, so a retry always starts over with new arrivals.
     */
    private void callInitialApi() {
        switchTextColor();
        focusedView(sort_arrivals);
        sortingApiCall("new_arrivals");
    }

    /**
     * Every response first hides the full-page loader. The response type then selects the
     * handling.
     */
    @Override
    public void onAPIResponse(Object response,String apiMethod) {
        hideProgressLayout();
        if(response instanceof AddedRemovedModelWishList){
            AddedRemovedModelWishList addedRemovedModelWishList = (AddedRemovedModelWishList)response;
            showSnackOnBottom(addedRemovedModelWishList.getMessage());
        }
        // A full listing (initial, sort or retry) replaces the stored list and then updates the
        // header text, header view, grid and paging values in that order.
        if(response instanceof SubCategoryItemList) {
            subCategoryItemList = (SubCategoryItemList)response;
            updateHeaderText();
            updateBanner_and_ListView();
            updateGridView();
            updateGridPaginationParameters();
        }
        // A page response is appended to the end of page 1's product list. That is the same list
        // object given to the adapter, so adjustGridsize's notify shows the new rows.
        if(response instanceof AllProducts){
            AllProducts allProducts = (AllProducts)response;
            int siz = subCategoryItemList.getPage1().getProducts().size();
            subCategoryItemList.getPage1().getProducts().addAll(siz,allProducts.getProducts());
            adjustGridsize();
        }
    }

    /**
     * The header tag shows the root category name. It is hidden when the listing, its root
     * category or the name is missing.
     */
    private void updateHeaderText() {
        if(subCategoryItemList!=null){
            if(subCategoryItemList.getRootCategory()!=null){
                if(subCategoryItemList.getRootCategory().getName()!=null) {
                    header_tag.setText(subCategoryItemList.getRootCategory().getName());
                }else{
                    header_tag.setVisibility(View.GONE);
                }
            }else{
                header_tag.setVisibility(View.GONE);
            }
        }else {
            header_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error,String apiMethod) {
        // After a failure the flags and loader are reset; a failed page is asked for again on the
        // next bottom hit. Without a cached listing the page stays covered by the loader and the
        // only way forward is the Retry snackbar; with a listing, only a message is shown.
        scrollBottomHitActivated =false;
        if (apiMethod.equals(paginationUrl)) {
            requestPlaced = false;
            // a sort placed since then has already set currentPage back to 2
            if (currentPage > 2)
                currentPage--;
        }
        paginationLoader(false);
        if(subCategoryItemList ==null) {
            showProgressLayout();
            snackRetry();
        }else {
            hideProgressLayout();
            showSnackOnTop("Oops! Something Went Wrong!");
        }
    }

    /**
     * The snackbar has indefinite length and cannot be swiped away, so the page stays blocked
     * until Retry is pressed. Retry shows the loader again and reruns callInitialApi.
     */
    private void snackRetry() {
        SnackbarManager.show
                (Snackbar.with(activity) // context
                        .text(getString(R.string.no_net_connection)) // text to display
                        .swipeToDismiss(false)
                        .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                        .textColor(Color.WHITE)
                        .actionLabel("Retry")
                        .actionColor(getResources().getColor(R.color.application_color))
                        .actionListener(new ActionClickListener() {
                            @Override
                            public void onActionClicked(Snackbar snackbar) {
                                showProgressLayout();
                                callInitialApi();
                            }
                        })
                , activity); // activity where it is displayed

    }

    /**
     * totalPages comes from page 1's product pages. For example, numPages 4 lets scrolling fetch
     * pages 2, 3 and 4, since currentPage starts at 2 and must stay at or below totalPages. A
     * missing value keeps the previous totalPages, which is 0 at first and so blocks paging.
     * categoryID is also updated only when the root category has an id.
     */
    private void updateGridPaginationParameters() {
        if(subCategoryItemList!=null && subCategoryItemList.getPage1()!=null && subCategoryItemList.getPage1().getProductPages()!=null) {
            ProductPages productPages = subCategoryItemList.getPage1().getProductPages();
            totalPages = productPages.getNumPages();
        }
        if(subCategoryItemList.getRootCategory()!=null&&subCategoryItemList.getRootCategory().getId()!=null){
            categoryID = subCategoryItemList.getRootCategory().getId();
        }
    }

    /**
     * Page 1's products are used whenever page 1 exists. The top-level products are used only when
     * page 1 is null, so a page 1 without products leads to the empty message. A new adapter is
     * made for each listing, so a sort replaces everything shown.
     */
    private void updateGridView() {
        List<Product> productList = null;
        if(subCategoryItemList.getPage1()!=null){
            if(subCategoryItemList.getPage1().getProducts()!=null)
                productList = subCategoryItemList.getPage1().getProducts();
        }else{
            if(subCategoryItemList.getProducts()!=null)
                productList = subCategoryItemList.getProducts();
        }
        if(productList!=null){
            empty_grid.setVisibility(View.GONE);
            sort_click_parent.setVisibility(View.VISIBLE);
            homePageSubCategoryGridViewAdapter = new HomePageSubCategoryGridViewAdapter(this,activity, productList);
            subcategory_grid_view.setAdapter(homePageSubCategoryGridViewAdapter);
            if(productList.size()!=0){
                adjustGridsize();
                hideProgressLayout();
                // The listener is installed only when there are products. Each new listing
                // installs a new one that replaces the old.
                subcategory_grid_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        // load the next page once the bottom of the grid is reached
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // A bottom hit counts only while online. Without a network, no page
                            // request is tried.
                            if (Utils.isNetworkStatusAvialable(activity)) {
                                scrollBottomHitActivated = true;
                                updateGridPagination();
                            }

                        }
                    }
                });
            }else{
                showEmptyGridMessage();
            }
        }else{
            showEmptyGridMessage();
        }
    }

    /**
     * INVISIBLE rather than GONE, so the sort bar's space is kept when the grid is empty.
     */
    private void showEmptyGridMessage() {
        empty_grid.setVisibility(View.VISIBLE);
        sort_click_parent.setVisibility(View.INVISIBLE);
    }

    /**
     * Called after the first listing and after each appended page. Clearing requestPlaced lets the
     * next bottom hit place another page request.
     */
    private void adjustGridsize() {
        homePageSubCategoryGridViewAdapter.notifyDataSetChanged();
        requestPlaced =false;
        paginationLoader(false);
    }

    private void updateBanner_and_ListView() {
        // The header view is added to the grid only once. Later sorts reuse it, so the banner and
        // sub-category row are not duplicated, also after the sub-category click has set the flag
        // back to false before opening a new screen.
        if(!headerAdded && headerView == null){
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            headerView = layoutInflater.inflate(R.layout.grid_view_header, null);
            RelativeLayout banner_parent = (RelativeLayout) headerView.findViewById(R.id.banner_parent);
            ImageView banner = (ImageView)headerView.findViewById(R.id.banner);

            if(subCategoryItemList!=null){
                if(subCategoryItemList.getRootCategory()!=null){
                    if(subCategoryItemList.getRootCategory().getBannerUrl()!=null){
                        String banner_url=subCategoryItemList.getRootCategory().getBannerUrl().toString();
                        // The banner URL is the session's common banner media base followed by the
                        // category's relative banner path.
                        String banner_media_url = SessionManager.getInstance(activity).getCommonURLData().getMEDIAURLS().getBANNERIMAGE();
                        // Banner height is 3/8 of the screen width, e.g. 1080 wide gives 405.
                        banner_parent.setLayoutParams(getAspectRatioParams(3, 8));
                        Utils.loadMediaUrl(activity,banner,banner_media_url+banner_url);
                        banner_parent.setVisibility(View.VISIBLE);
                    }else{
                        banner_parent.setVisibility(View.GONE);
                    }
                }else{
                    banner_parent.setVisibility(View.GONE);
                }
            }else {
                banner_parent.setVisibility(View.GONE);
            }

            LinearLayout banner_and_subcategory_parent = (LinearLayout)headerView.findViewById(R.id.banner_and_subcategory_parent);
            if(subCategoryItemList!=null){
                if(subCategoryItemList.getSubCategories()!=null) {
                    if (subCategoryItemList.getSubCategories().size()!=0) {
                        for (int i = 0; i < subCategoryItemList.getSubCategories().size(); i++) {
                            View v = LayoutInflater.from(activity).inflate(R.layout.home_category_lsting_row_item, banner_and_subcategory_parent, false);
                            // Each sub-category row is 1/3 of the screen width tall, e.g. 1080
                            // gives 360.
                            v.setLayoutParams(getAspectRatioParams(1, 3));
                            final SubCategoryItems subCategoryItem = subCategoryItemList.getSubCategories().get(i);
                            ImageView icon = (ImageView) v.findViewById(R.id.icon);
                            TextView tag1 = (TextView) v.findViewById(R.id.descp);
                            TextView tag2 = (TextView) v.findViewById(R.id.price);
                            String mediaUrl = SessionManager.getInstance(activity).getCommonURLData().getMEDIAURLS().getCATEGORYIMAGE();
                            String baseUrl = subCategoryItem.getThumbnail();
                            Utils.loadMediaUrl(activity, icon, mediaUrl + baseUrl);
                            String title = subCategoryItem.getTitle();
                            // The last word of the title goes in tag2 and the earlier words, each
                            // followed by a space, in tag1. "Home Decor Lamps" gives "Home Decor "
                            // and "Lamps". A one-word title hides tag1.
                            String parts[] = title.split(" ");
                            if (parts.length == 1) {
                                tag1.setVisibility(View.GONE);
                                tag2.setText(parts[0]);
                            } else if (parts.length > 1) {
                                String tag1Text = "";
                                for (int j = 0; j < parts.length - 1; j++) {
                                    tag1Text += parts[j] + " ";
                                }
                                tag1.setText(tag1Text);
                                tag2.setText(parts[parts.length - 1]);
                            }
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Utils.isNetworkStatusAvialable(activity)) {
                                        headerAdded = false;
                                        Intent intent = new Intent(activity, HomePageSubCategoryActivity.class);
                                        // The new screen gets the sub-category's URL under "URL",
                                        // the same key onCreateView reads as basic_url.
                                        intent.putExtra("URL", subCategoryItem.getUrl());
                                        activity.startActivity(intent);
                                    } else {
                                        showSnackOnBottom(getString(R.string.no_net_connection));
                                    }
                                }
                            });
                            banner_and_subcategory_parent.addView(v);
                        }
                    }else{
                        banner_and_subcategory_parent.setVisibility(View.GONE);
                    }
                }else{
                    banner_and_subcategory_parent.setVisibility(View.GONE);
                }
            }else {
                banner_and_subcategory_parent.setVisibility(View.GONE);
            }

            TextView products_header = (TextView)headerView.findViewById(R.id.products_header);
            if(subCategoryItemList!=null){
                if(subCategoryItemList.getRootCategory()!=null){
                    if(subCategoryItemList.getRootCategory().getName()!=null){
                        // The name is upper-cased and prefixed with "ALL " unless it already
                        // starts with it. "Lamps" gives "ALL LAMPS", and "All Mugs" gives "ALL
                        // MUGS".
                        String heading = subCategoryItemList.getRootCategory().getName().toUpperCase();
                        if(!heading.startsWith("ALL")) {
                            heading = "ALL " + heading;
                        }
                        products_header.setText(heading);
                    }else {
                        products_header.setVisibility(View.GONE);
                    }
                }else{
                    products_header.setVisibility(View.GONE);
                }
            }else {
                products_header.setVisibility(View.GONE);
            }
            // onAPIResponse calls this before updateGridView, so the header is in the grid before
            // the adapter is set.
            subcategory_grid_view.addHeaderView(headerView);
            headerAdded = true;
        }
    }

    /**
     * A page is requested only after a bottom hit, with no request outstanding and currentPage
     * within totalPages. For example, categoryID 57, currentPage 3 and sort price turn the
     * template's ID into 57 and PAGE_NO into 3, then add "&sort=price".
     */
    private void updateGridPagination() {
        if( scrollBottomHitActivated && !requestPlaced && currentPage<=totalPages){
            // The template is restored each time because the previous call overwrote paginationUrl
            // with a filled-in URL.
            paginationUrl = APIMethods.PRODUCTS;

            String req_id_updated = paginationUrl.replace("ID", categoryID+"");
            String page_updated = req_id_updated.replace("PAGE_NO",currentPage+"");
            paginationUrl = page_updated+sortConstantApiCall2+activeSort.trim();

            paginationLoader(true);
            placeRequest(paginationUrl,AllProducts.class, null, false, false);
            requestPlaced =true;
            // currentPage advances as soon as the request is placed. If that page fails,
            // onErrorResponse steps it back, so the next bottom hit asks for it again.
            currentPage++;
        }
    }

    /**
     * Back is handled before the network check, so it works offline. The sort bar toggle and sort
     * tabs need a network, and otherwise show the no-connection snackbar.
     */
    @Override
    public void onClick(View view) {

        if(view==back_press){
            activity.onBackPressed();
        }

        if(Utils.isNetworkStatusAvialable(activity)){
            if(view==sort_click_parent){
                toggleSortLayout();
            }else if(view.equals(sort_arrivals)) {
                sortingApiCall("new_arrivals");
                switchTextColor(sort_arrivals);
            }else if(view.equals(sort_selling)) {
                switchTextColor(sort_selling);
                sortingApiCall("best_selling");
            }else if(view.equals(sort_on_sale)) {
                switchTextColor(sort_on_sale);
                sortingApiCall("on_sale");
            }else if(view.equals(sort_price)) {
                switchTextColor(sort_price);
                sortingApiCall("price");
            }
        }else{
            showSnackOnBottom(getString(R.string.no_net_connection));
        }
    }

    /**
     * For example, basic_url followed by "?&sort=best_selling". Resetting currentPage to 2
     * restarts paging for the new sort, and activeSort makes later page URLs use the same sort.
     */
    private void sortingApiCall(String sortType) {
        activeSort = sortType;
        String new_base_URL = basic_url+sortConstantApiCall1+activeSort;
        showProgressLayout();
        placeRequest(new_base_URL, SubCategoryItemList.class, null, false, false);
        currentPage = 2;
    }

    /**
     * Resets all four tabs, then highlights only the given one.
     */
    private void switchTextColor(TextView view){
        normalView(sort_arrivals);
        normalView(sort_selling);
        normalView(sort_on_sale);
        normalView(sort_price);
        focusedView(view);
    }

    /**
     * Resets the tabs without highlighting any. callInitialApi then focuses new arrivals itself.
     */
    private void switchTextColor(){
        normalView(sort_arrivals);
        normalView(sort_selling);
        normalView(sort_on_sale);
        normalView(sort_price);
    }

    private void focusedView(TextView view) {
        view.setTypeface(null, Typeface.BOLD);
        view.setTextColor(getResources().getColor(R.color.black));
        // OR keeps the existing paint flags and adds the underline.
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.setTag("FOCUSED");
    }

    private void normalView(final TextView v) {
        v.setTypeface(null,Typeface.NORMAL);
        v.setTextColor(getResources().getColor(R.color.grey2));
        // This replaces all paint flags, which removes the underline that focusedView added.
        v.setPaintFlags(Paint.LINEAR_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        v.setTag("NORMAL");
    }

    /**
     * The triangle's visibility holds the open or closed state, and the contents follow it. An
     * INVISIBLE triangle matches neither branch, so the click does nothing.
     */
    private void toggleSortLayout() {
        if(triangle_sort.getVisibility()==View.VISIBLE){
            triangle_sort.setVisibility(View.GONE);
            sort_layout_contents.setVisibility(View.GONE);
        }else if(triangle_sort.getVisibility()==View.GONE){
            triangle_sort.setVisibility(View.VISIBLE);
            sort_layout_contents.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loader covers the page until the AddedRemovedModelWishList reply arrives. onAPIResponse
     * then shows its message at the bottom.
     */
    @Override
    public void addtoWishList(int product_id) {
        showProgressLayout();
        placeRequest(APIMethods.API_ADD_TO_WISHLIST+product_id,AddedRemovedModelWishList.class, null, false, false);
    }

    /**
     * Same flow as adding, with the remove endpoint followed by the product id.
     */
    @Override
    public void removeFromWishlist(int product_id) {
        showProgressLayout();
        placeRequest(APIMethods.API_REMOVE_FROM_WISHLIST +product_id,AddedRemovedModelWishList.class, null, false, false);
    }

    /**
     * Shows the full-page loader. Listing, wishlist and retry requests show it, and onAPIResponse
     * hides it on any response.
     */
    public void showProgressLayout(){
        loaderForThisPage.setVisibility(View.VISIBLE);
    }

    public void hideProgressLayout(){
        loaderForThisPage.setVisibility(View.GONE);
    }

    /**
     * Full width, with height equal to the screen width times x, integer-divided by y. Width 1080
     * with x 3 and y 8 gives 3240/8 = 405.
     */
    public ViewGroup.LayoutParams getAspectRatioParams(int x,int y){
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Utils.getScreenWidth()* x/y);
    }
}
