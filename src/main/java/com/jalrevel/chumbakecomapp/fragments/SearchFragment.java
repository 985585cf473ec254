/*
 * Turns a search string from the hosting activity into a sectioned list of products and categories
 * shown in a RecyclerView. searchKey places the search request, and onAPIResponse keeps the
 * SearchResult. tempData then builds the rows, and a new SearchListingAdapter is attached. The
 * adapter's view-all callback reaches update, which rebuilds the rows through viewAll with one
 * section expanded and then scrolls to it. The row list, the two typed lists and the merged
 * scratch list are shared fields that clearData empties in place before each rebuild. The last
 * SearchResult is kept, so view-all can rebuild without a new request.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.EndlessRecyclerOnScrollListener;
import com.jalrevel.chumbakecomapp.adapters.SearchListingAdapter;
import com.jalrevel.chumbakecomapp.interfaces.SearchListener;
import com.jalrevel.chumbakecomapp.interfaces.ViewAllListner;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.TempResults;
import com.jalrevel.chumbakecomapp.modal.searchResult.Category;
import com.jalrevel.chumbakecomapp.modal.searchResult.Product;
import com.jalrevel.chumbakecomapp.modal.searchResult.SearchResult;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;


public class SearchFragment extends BaseFragment implements SearchListener, ViewAllListner {

    public static final String TAG = "SearchActivity";

    // RecyclerView
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView searchRecyclerView;
    private RecyclerView.Adapter searchListingAdapter;

    BaseSlidingJalrevelActivity activity;
    RelativeLayout empty_result;
    SearchResult searchResult;
    /**
     * Scratch list holding every product and category of the current result, each tagged with its
     * type, before they are split into the two typed lists.
     */
    ArrayList<TempResults> results = new ArrayList<>();
    /**
     * The typed lists hold every item of their type, with no cap. The cap applies only to
     * temp_result, so the sizes that clearData snapshots are full counts.
     */
    ArrayList<TempResults> product = new ArrayList<>();
    ArrayList<TempResults> category = new ArrayList<>();
    /**
     * Rows handed to the adapter. Each non-empty section gets a header row, its items up to the
     * limit, and a view-all row when items are cut off.
     */
    ArrayList<TempResults> temp_result = new ArrayList<>();

    String searcedKey = "";

    int visibleCount;
    int currentPage=1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a BaseSlidingJalrevelActivity. Every later
        // call on activity depends on this cast.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideProgressLayout();
        jalrevelActivity.loadToolBar("HomePageFragmentSearchActivity");
        activity.unlockSideDrawers(false);
    }

    /**
     * Default build, with both sections capped at five items. Example: 7 products and 3 categories
     * give a header, 5 products, a view-all row, a header and 3 categories, which is 11 rows.
     */
    private void tempData() {
        int x, y, z;
        clearData();
        for (x = 0; x < searchResult.getProducts().size(); x++) {
            searchResult.getProducts().get(x).setType("Products");
            results.add(searchResult.getProducts().get(x));
        }
        for (y = 0; y < searchResult.getCategories().size(); y++) {
            searchResult.getCategories().get(y).setType("Categories");
            results.add(searchResult.getCategories().get(y));
        }

        // Splits the merged list back by the type set above, so product holds all products and
        // category all categories, in server order.
        for (z = 0; z < results.size(); z++) {

            if (results.get(z).getType().equalsIgnoreCase("Products")) {
                product.add(results.get(z));
            } else if (results.get(z).getType().equalsIgnoreCase("Categories")) {
                category.add(results.get(z));
            }
        }
        initMap(product, "Products", 5);
        initMap(category, "Categories", 5);
    }

    /**
     * Rebuilds the rows with the tagged section uncapped and the other at its earlier count, shown
     * five at a time. Example, with 12 products and 8 categories after tempData and tag
     * "Products": clearData returns 12 and 8, and results get 12 products then 8 categories. The
     * rows are a header, 12 products, a header, 5 categories and a view-all row, 20 rows in all.
     */
    private void viewAll(String tag) {
        // Sizes are read before clearing, from the typed lists of the previous build, so the
        // non-tagged section is refilled with as many items as it held before.
        HashMap<String, Integer> defSize = clearData();
        int defProductsSize = defSize.get("Products");
        int defCategoriesSize = defSize.get("Categories");

        int x, y, z;
        if (tag.equalsIgnoreCase("Categories")) {

            for (x = 0; x < searchResult.getCategories().size(); x++) {
                searchResult.getCategories().get(x).setType("Categories");
                results.add(searchResult.getCategories().get(x));
            }
            for (y = 0; y < defProductsSize; y++) {
                searchResult.getProducts().get(y).setType("Products");
                results.add(searchResult.getProducts().get(y));
            }

        } else if (tag.equalsIgnoreCase("Products")) {
            for (x = 0; x < searchResult.getProducts().size(); x++) {
                searchResult.getProducts().get(x).setType("Products");
                results.add(searchResult.getProducts().get(x));
            }
            for (y = 0; y < defCategoriesSize; y++) {
                searchResult.getCategories().get(y).setType("Categories");
                results.add(searchResult.getCategories().get(y));
            }
        }

        // Splits the items by type, so the loop order above does not affect row order. Both
        // branches below add products before categories.
        for (z = 0; z < results.size(); z++) {

            if (results.get(z).getType().equalsIgnoreCase("Products")) {
                product.add(results.get(z));
            } else if (results.get(z).getType().equalsIgnoreCase("Categories")) {
                category.add(results.get(z));
            }
        }
        if (tag.equalsIgnoreCase("Products")) {
            initMap(product, "Products", product.size());
            initMap(category, "Categories", 5);

        } else if (tag.equalsIgnoreCase("Categories")) {
            initMap(product, "Products", 5);
            initMap(category, "Categories", category.size());
        }


    }

    /**
     * A null or empty list adds no rows, not even a header. The view-all row takes the place of
     * item number limit, so it appears only when the list is longer than limit. With limit 5 and
     * exactly 5 items, the loop ends before z reaches 5, and passing the list's own size as limit
     * never adds one.
     */
    private void initMap(ArrayList<TempResults> result, String result_type, int limit) {
        if (result != null && result.size() > 0) {
            TempResults headerView = new TempResults();
            headerView.setIsHeader(true);
            headerView.setHeader_name(result_type);
            temp_result.add(headerView);
            int z;
            for (z = 0; z < result.size(); z++) {

                if (z ==limit) {
                    TempResults viewAllView = new TempResults();
                    viewAllView.setIsViewAll(true);
                    viewAllView.setHeader_name(result_type);
                    temp_result.add(viewAllView);
                    break;
                }
                temp_result.add(result.get(z));

            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.frag_search, null);
        // Registers this fragment so the activity delivers typed search strings to searchKey.
        activity.setSearchListener(this);


        //Define recyclerView
        searchRecyclerView = (RecyclerView) mView.findViewById(R.id.search_recycler_view);
        empty_result = (RelativeLayout) mView.findViewById(R.id.empty_result);
        searchRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        // onLoadMore is empty, so reaching the end of the list loads nothing more; the whole
        // result comes from one request.
        searchRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page, int visibleItemCount) {
            }
        });


        return mView;
    }

    @Override
    public void searchKey(String search) {
        if (Utils.isNetworkStatusAvialable(activity)) {
            // An empty key shows the empty layout without any request.
            if (Utils.isEmptyString(search)) {
                emptyResultView();
            } else {
                // trim applies to the whole URL string, so only leading and trailing spaces are
                // removed. The key is otherwise appended as typed and stored for the empty-result
                // message.
                placeRequest((APIMethods.SEARCH + search).trim(), SearchResult.class, null, false);
                activity.showProgressLayout();
                activity.SearchHit("Searching for ",search);
                searcedKey = search;

            }
        } else {
            // Offline, no request is made and the current rows stay on screen.
            Utils.showSnack(activity, getResources().getString(R.string.no_net_connection));
        }
    }


    /*
     * API CALL response Handler
     * */

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        activity.hideProgressLayout();
        Log.d(TAG, response + apiMethod);
        if (response instanceof SearchResult) {
            searchResult = (SearchResult) response;
            // An empty message marks success. Any other message is shown at the top, and the list
            // is replaced by the empty layout.
            String message = searchResult.getMessage().trim();
            if (message.equals("") || message== null) {

                tempData();

                // A new adapter is built for each result, over the same field lists that clearData
                // later empties in place.
                searchListingAdapter = new SearchListingAdapter(this, activity, temp_result, product, category);

                // recyclerview-animators 1.1.0's wrappers do not hand on the row view types
                searchRecyclerView.setAdapter(searchListingAdapter);
                loadResultView();


            } else {
                showSnackOnTop(message);
                emptyResultView();
            }

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        activity.hideProgressLayout();
        clearData();
        Log.d(TAG, error + apiMethod);

        emptyResultView();
    }


    /**
     * Clears all row data, reports the last searched key to the activity, and swaps the list for
     * the empty layout.
     */
    public void emptyResultView() {
        clearData();
        activity.SearchHit("No Results found for",searcedKey);
        empty_result.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);

    }

    /**
     * Returns the typed list sizes as they were before clearing, under "Products" and
     * "Categories". viewAll unboxes both values, and both keys are always put.
     */
    private HashMap<String, Integer> clearData() {
        HashMap<String, Integer> defSize = new HashMap<>();
        defSize.put("Products", product.size());
        defSize.put("Categories", category.size());
        temp_result.clear();
        results.clear();
        product.clear();
        category.clear();
        return defSize;
    }


    public void loadResultView() {
        empty_result.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void update(String tag) {
        viewAll(tag);
        searchListingAdapter = new SearchListingAdapter(this, activity, temp_result, product, category);
        searchRecyclerView.setAdapter(searchListingAdapter);
        loadResultView();
        if (tag.equalsIgnoreCase("Products")) {
            linearLayoutManager.scrollToPositionWithOffset(3,20);

        } else if (tag.equalsIgnoreCase("Categories")) {
            linearLayoutManager.scrollToPositionWithOffset(temp_result.size()-1,20);

        }
    }

}
